/*
 * Builds MATLAB runtime instances for the Test component. The no-argument newInstance uses default
 * options that extract the archive to the cache and load it through this class's loader. The other
 * overload fills in that default archive source when the caller's options have none, then passes
 * the options, component name, id and a fixed int array to MWMCR.newInstance.
 */
package Test;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

public class TestMCRFactory
{
   
    // Static Members
    
    private static final String sComponentId = "Test_E734236ACD6FECF3D79527B7940A2097";
  
    private static final String sComponentName = "Test";
  
    /** Default options: extract to cache, load the ctf archive via this class's loader */
    private static final MWComponentOptions sDefaultComponentOptions = 
        new MWComponentOptions(
                               MWCtfExtractLocation.EXTRACT_TO_CACHE,
                               new MWCtfClassLoaderSource(TestMCRFactory.class)
    );
  
    //  Constructor
    private TestMCRFactory()
    {
        // Never called.
    }
    
    public static MWMCR newInstance(MWComponentOptions componentOptions) throws MWException
    {
        // A null componentOptions throws NullPointerException here. The default source is set on a
        // new options object built from the caller's, not on the caller's own object.
        if (null == componentOptions.getCtfSource()) {
            componentOptions = new MWComponentOptions(componentOptions);
            componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        return MWMCR.newInstance(
                                 componentOptions,
                                 TestMCRFactory.class, 
                                 sComponentName, 
                                 sComponentId,
                                 new int[]{9,6,0}
                                 );
    }
  
    public static MWMCR newInstance() throws MWException
    {
        return newInstance(sDefaultComponentOptions);
    }
}
