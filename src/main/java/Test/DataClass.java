package Test;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each instance owns one MWMCR from TestMCRFactory and stays in sInstances from construction until
 * dispose(). f_Z takes up to 7 inputs and 2 outputs, Test_mn_Error up to 2 and 1, and Test_Data up
 * to 6 and 3.
 */
public class DataClass extends MWComponentInstance<DataClass>
{
  /**
   * Tracks all instances of this class so that they can be disposed together.
   */
  private final static Set<Disposable> sInstances = new HashSet<Disposable>();

 /**
  * Maintains information used in calling the <code>f_Z</code> MATLAB function.
  */
  private static final MWFunctionSignature sF_ZSignature =
    new MWFunctionSignature(/* max outputs = */      2,
                            /* has varargout = */    false,
                            /* function name = */    "f_Z",
                            /* max inputs = */       7,
                            /* has varargin = */     false);
 /**
  * Maintains information used in calling the <code>Test_mn_Error</code> MATLAB function.
  */
  private static final MWFunctionSignature sTest_mn_ErrorSignature =
    new MWFunctionSignature(/* max outputs = */      1,
                            /* has varargout = */    false,
                            /* function name = */    "Test_mn_Error",
                            /* max inputs = */       2,
                            /* has varargin = */     false);
 /**
  * Maintains information used in calling the <code>Test_Data</code> MATLAB function.
  */
  private static final MWFunctionSignature sTest_DataSignature =
    new MWFunctionSignature(/* max outputs = */      3,
                            /* has varargout = */    false,
                            /* function name = */    "Test_Data",
                            /* max inputs = */       6,
                            /* has varargin = */     false);
 /**
  * Shared initialization implementation - private
  * @throws MWException An error has occurred during the function call.
  */
  private DataClass (final MWMCR mcr) throws MWException
  {
    // Registration happens only after super(mcr) returns, so a failed base construction leaves
    // nothing in sInstances.
    super(mcr);
    // add this to sInstances
    synchronized(DataClass.class) {
      // sInstances is a plain HashSet, so every access is guarded by the same class lock as
      // dispose() and disposeAllInstances().
      sInstances.add(this);
    }
  }

  /**
   * Constructs a new instance of the <code>DataClass</code> class. The
   * resulting object is ready for its MATLAB function <code>f_Z</code> to be
   * called.
   * @throws MWException An error has occurred during the function call.
   */
  public DataClass() throws MWException
  {
   // Uses the default options, which extract the ctf archive to the cache and read it through the
   // class loader of TestMCRFactory.
   this(TestMCRFactory.newInstance());
  }

  /**
   * The one path serves as both the extract location and the directory the archive is read from.
   */
  private static MWComponentOptions getPathToComponentOptions(String path)
  {
      return new MWComponentOptions(new MWCtfExtractLocation(path), 
                                    new MWCtfDirectorySource(path));
  }
  
  /**
   * Constructs a new instance of the <code>DataClass</code> class. The
   * resulting object is ready for its MATLAB function <code>f_Z</code> to be
   * called.
   * @param pathToCtfArchive Path to the directory containing the ctf archive
   *      for this component.
   * @throws MWException An error has occurred during the function call.
   */
  public DataClass(String pathToCtfArchive) throws MWException
  {
   // The path is not checked here, so a null or wrong directory only surfaces when the runtime is
   // created.
   this(TestMCRFactory.newInstance(getPathToComponentOptions(pathToCtfArchive)));
  }

  /**
   * Constructs a new instance of the <code>DataClass</code> class. The
   * resulting object is ready for its MATLAB function <code>f_Z</code> to be
   * called.
   * @param componentOptions Options to control behavior of the created instance 
   *      of this component.
   * @throws MWException An error has occurred during the function call.
   */
  public DataClass(MWComponentOptions componentOptions) throws MWException
  {
   // If these options carry no ctf source, the factory sets the default source on a copy, so the
   // caller's object is left unchanged.
   this(TestMCRFactory.newInstance(componentOptions));
  }
  /**
   * Frees native resources associated with this object
   */
  public void dispose()
  {
    try {
      // super.dispose() runs first so native resources are released while the instance is still
      // registered.
      super.dispose();
    } finally {
      // Done in finally, so the instance leaves sInstances even when super.dispose() throws.
      synchronized(DataClass.class) {
        sInstances.remove(this);
      }
    }
  }
  /**
   * Runs the <code>f_Z</code> MATLAB function as a main entry point.
   *
   * @param args Input arguments to the MATLAB function.
   */
  public static void main (String[] args)
  {
    try {
      // Starting the runtime, running f_Z, and disposing all sit in one try, so any Throwable from
      // them is printed rather than thrown out of main.
      MWMCR mcr = TestMCRFactory.newInstance();
      mcr.runMain( sF_ZSignature, args);
      // Reached only when runMain returns normally.
      mcr.dispose();
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }
  
  /**
    * Call dispose method for all existing instances of this class
    */
   public static void disposeAllInstances()
   {
   // dispose() takes this same lock again, which Java allows because monitors are reentrant. If
   // one dispose() throws, the instances after it stay registered.
   synchronized(DataClass.class) {
      // dispose() removes the instance from sInstances, so iterate over a copy
      for (Disposable i : new ArrayList<Disposable>(sInstances)) i.dispose();
      sInstances.clear();
   }
   }
   
  /**
   * Invokes the function named <code>f_Z</code> using feval. Input arguments
   * may be passed in as sub-classes of {@link MWArray} or as arrays of
   * standard Java types.
   *
   * @param lhs List in which to place output arguments of the function.
   * @param rhs List of input arguments of the function.
   * 
   * @throws MWException An error has occured during the function call.
   */
  public void f_Z(List lhs, List rhs) throws MWException
  {
    // The size of lhs sets how many outputs are requested, at most 2 for f_Z, and rhs may hold at
    // most 7 inputs.
    fMCR.invoke(lhs, rhs, sF_ZSignature);
  }
  
   /**
   * Invokes the function named <code>f_Z</code> using feval. Input arguments
   * may be passed in as sub-classes of {@link MWArray} or as arrays of
   * standard Java types.
   *
   * @param lhs Array in which to place output arguments of the function.
   * @param rhs Array of input arguments of the function.
   * 
   * @throws MWException An error has occured during the function call.
   */
  public void f_Z(Object lhs[], Object rhs[]) throws MWException
  {
   // Arrays.asList wraps the arrays without copying, so outputs land directly in the caller's lhs
   // array. A null array throws NullPointerException.
   fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sF_ZSignature);
  }
  
  /**
   * <p>Invokes the function named <code>f_Z</code> using feval, with
   * provided input arguments.</p>
   *
   * <p>The number of arguments passed to this Java method must be exactly one
    * more than the number of input arguments in the MATLAB call to
    * this function. For example, if the MATLAB call to this function was</p>
    * <pre>{@code [b, c] = a(x, y, z);}</pre>
    * <p>then the equivalent call from Java would be:</p>
    * <pre>{@code  [b, c] = a(nargout, x, y, z);}</pre>
   *
   * @param nargout Number of outputs expected from the <code>f_Z</code>
	 * MATLAB  function.
   * @param rhs   Variable number of input arguments.
   * @return      An Object array representing the return value from the MATLAB
   *              <code> f_Z </code> function.
   * @throws      MWException An error has occured during the function call.
   */
  public Object[] f_Z(int nargout, Object... rhs) throws MWException
  {
    // nargout becomes the array length, so 0 requests no outputs and a negative value throws
    // NegativeArraySizeException.
    Object[] lhs = new Object[nargout];
    // Outputs are written through the asList view into lhs, which is why the array itself is
    // returned.
    fMCR.invoke(Arrays.asList(lhs),
                MWMCR.getRhsCompat(rhs, sF_ZSignature),
                sF_ZSignature);
    return lhs;
  }
  /**
   * Invokes the function named <code>Test_mn_Error</code> using feval. Input
   * arguments may be passed in as sub-classes of {@link MWArray} or as arrays
   * of standard Java types.
   *
   * @param lhs List in which to place output arguments of the function.
   * @param rhs List of input arguments of the function.
   * 
   * @throws MWException An error has occured during the function call.
   */
  public void Test_mn_Error(List lhs, List rhs) throws MWException
  {
    // Test_mn_Error returns at most 1 output and takes at most 2 inputs.
    fMCR.invoke(lhs, rhs, sTest_mn_ErrorSignature);
  }
  
   /**
   * Invokes the function named <code>Test_mn_Error</code> using feval. Input
   * arguments may be passed in as sub-classes of {@link MWArray} or as arrays
   * of standard Java types.
   *
   * @param lhs Array in which to place output arguments of the function.
   * @param rhs Array of input arguments of the function.
   * 
   * @throws MWException An error has occured during the function call.
   */
  public void Test_mn_Error(Object lhs[], Object rhs[]) throws MWException
  {
   // Arrays.asList does not copy, so outputs are written straight into the caller's lhs array.
   fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sTest_mn_ErrorSignature);
  }
  
  /**
   * <p>Invokes the function named <code>Test_mn_Error</code> using feval, with
   * provided input arguments.</p>
   *
   * <p>The number of arguments passed to this Java method must be exactly one
    * more than the number of input arguments in the MATLAB call to
    * this function. For example, if the MATLAB call to this function was</p>
    * <pre>{@code [b, c] = a(x, y, z);}</pre>
    * <p>then the equivalent call from Java would be:</p>
    * <pre>{@code  [b, c] = a(nargout, x, y, z);}</pre>
   *
   * @param nargout Number of outputs expected from the <code>Test_mn_Error</code>
	 * MATLAB  function.
   * @param rhs   Variable number of input arguments.
   * @return      An Object array representing the return value from the MATLAB
   *              <code> Test_mn_Error </code> function.
   * @throws      MWException An error has occured during the function call.
   */
  public Object[] Test_mn_Error(int nargout, Object... rhs) throws MWException
  {
    // Only 0 or 1 fit this function's signature.
    Object[] lhs = new Object[nargout];
    fMCR.invoke(Arrays.asList(lhs),
                MWMCR.getRhsCompat(rhs, sTest_mn_ErrorSignature),
                sTest_mn_ErrorSignature);
    return lhs;
  }
  /**
   * Invokes the function named <code>Test_Data</code> using feval. Input
   * arguments may be passed in as sub-classes of {@link MWArray} or as arrays
   * of standard Java types.
   *
   * @param lhs List in which to place output arguments of the function.
   * @param rhs List of input arguments of the function.
   * 
   * @throws MWException An error has occured during the function call.
   */
  public void Test_Data(List lhs, List rhs) throws MWException
  {
    // The size of lhs sets how many outputs are requested, at most 3 for Test_Data, and rhs may
    // hold at most 6 inputs.
    fMCR.invoke(lhs, rhs, sTest_DataSignature);
  }
  
   /**
   * Invokes the function named <code>Test_Data</code> using feval. Input
   * arguments may be passed in as sub-classes of {@link MWArray} or as arrays
   * of standard Java types.
   *
   * @param lhs Array in which to place output arguments of the function.
   * @param rhs Array of input arguments of the function.
   * 
   * @throws MWException An error has occured during the function call.
   */
  public void Test_Data(Object lhs[], Object rhs[]) throws MWException
  {
   // Arrays.asList does not copy, so outputs are written straight into the caller's lhs array.
   fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sTest_DataSignature);
  }
  
  /**
   * <p>Invokes the function named <code>Test_Data</code> using feval, with
   * provided input arguments.</p>
   *
   * <p>The number of arguments passed to this Java method must be exactly one
    * more than the number of input arguments in the MATLAB call to
    * this function. For example, if the MATLAB call to this function was</p>
    * <pre>{@code [b, c] = a(x, y, z);}</pre>
    * <p>then the equivalent call from Java would be:</p>
    * <pre>{@code  [b, c] = a(nargout, x, y, z);}</pre>
   *
   * @param nargout Number of outputs expected from the <code>Test_Data</code>
	 * MATLAB  function.
   * @param rhs   Variable number of input arguments.
   * @return      An Object array representing the return value from the MATLAB
   *              <code> Test_Data </code> function.
   * @throws      MWException An error has occured during the function call.
   */
  public Object[] Test_Data(int nargout, Object... rhs) throws MWException
  {
    // The array length is the output count, at most 3 here. A negative nargout throws before any
    // call is made.
    Object[] lhs = new Object[nargout];
    // Results reach lhs through the asList view, so lhs is what gets returned.
    fMCR.invoke(Arrays.asList(lhs),
                MWMCR.getRhsCompat(rhs, sTest_DataSignature),
                sTest_DataSignature);
    return lhs;
  }
}
