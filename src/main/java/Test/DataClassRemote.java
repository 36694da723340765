/*
 * Mirrors the varargs methods and dispose of DataClass as a poolable interface; each call takes
 * nargout before its inputs and may throw RemoteException.
 */
package Test;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

public interface DataClassRemote extends Poolable
{
  public Object[] f_Z(int nargout, Object... rhs) throws RemoteException;
  public Object[] Test_mn_Error(int nargout, Object... rhs) throws RemoteException;
  public Object[] Test_Data(int nargout, Object... rhs) throws RemoteException;
  public void dispose() throws RemoteException;
}
