import Test.CoodinateClass;
import Test.DataClass;
import Test.DistanceClass;
import Test.DistanceClassRemote;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;

/**
 * The short example: calls each class's own function, then Test_Distance once more through a
 * DistanceClassRemote exported over RMI on the loopback address. Run after the build with
 * <code>java -cp target/classes example/Example.java</code>.
 */
public class Example
{
  /**
   * Prints each call and its results.
   * @param args Not used.
   * @throws Exception A call failed.
   */
  public static void main(String[] args) throws Exception
  {
    CoodinateClass coodinate = new CoodinateClass();
    DataClass data = new DataClass();
    DistanceClass distance = new DistanceClass();

    print("[Z, P, D] = Test_Coodinate(0, 0, 3, 4, 10, 10, 8, 8)",
          coodinate.Test_Coodinate(3, 0, 0, 3, 4, 10, 10, 8, 8));
    print("[H, P, CI] = Test_Data([10.2 10.4 10.3], [10.1 10.0 9.9 10.2], 0.2, 0.2, 0.95)",
          data.Test_Data(3, new double[] {10.2, 10.4, 10.3}, new double[] {10.1, 10.0, 9.9, 10.2},
                         0.2, 0.2, 0.95));
    String distanceCall = "[H, P, CI] = Test_Distance(10.3, 10, 0.5, 0.4, 20, 25, 0.95)";
    print(distanceCall, distance.Test_Distance(3, 10.3, 10, 0.5, 0.4, 20, 25, 0.95));
    print("msg = Test_C_Error(1.5)", distance.Test_C_Error(1, 1.5));
    print("msg = Test_mn_Error(0, 25)", data.Test_mn_Error(1, 0, 25));

    // The host's part of remote use: a proxy that forwards each call of the interface to the
    // DistanceClass instance, exported on the loopback address only.
    System.setProperty("java.rmi.server.hostname", "127.0.0.1");
    DistanceClassRemote proxy = (DistanceClassRemote) Proxy.newProxyInstance(
      DistanceClassRemote.class.getClassLoader(), new Class<?>[] {DistanceClassRemote.class},
      (self, method, methodArgs) -> {
        try {
          return DistanceClass.class.getMethod(method.getName(), method.getParameterTypes())
            .invoke(distance, methodArgs);
        } catch (InvocationTargetException e) {
          throw new RemoteException(e.getCause().getMessage(), e.getCause());
        }
      });
    DistanceClassRemote remote = (DistanceClassRemote) UnicastRemoteObject.exportObject(proxy, 0);
    try {
      print("over RMI: " + distanceCall, remote.Test_Distance(3, 10.3, 10, 0.5, 0.4, 20, 25, 0.95));
    } finally {
      UnicastRemoteObject.unexportObject(proxy, true);
    }

    CoodinateClass.disposeAllInstances();
    DataClass.disposeAllInstances();
    DistanceClass.disposeAllInstances();
  }

  private static void print(String call, Object[] results)
  {
    StringBuilder line = new StringBuilder(call).append(" ->");
    for (Object result : results)
      line.append(' ').append(result instanceof double[][]
                              ? Arrays.deepToString((double[][]) result) : "'" + result + "'");
    System.out.println(line);
  }
}
