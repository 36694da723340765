/* Stand-in for the MATLAB Runtime's javabuilder library: see README.md. */
package com.mathworks.toolbox.javabuilder.pooling;

import java.rmi.Remote;

/**
 * Marks an interface whose instances may be used from another JVM over RMI.
 */
public interface Poolable extends Remote
{
}
