/* Stand-in for the MATLAB Runtime's javabuilder library: see README.md. */
package com.mathworks.toolbox.javabuilder;

import java.io.InputStream;

/**
 * Reads the ctf archive as the resource <code>componentName.ctf</code> beside a class.
 */
public class MWCtfClassLoaderSource implements MWCtfSource
{
  private final Class<?> fClass;

  /**
   * @param cls The class whose loader and package hold the archive.
   */
  public MWCtfClassLoaderSource(Class<?> cls)
  {
    fClass = cls;
  }

  /** {@inheritDoc} */
  public InputStream open(String componentName) throws MWException
  {
    InputStream in = fClass.getResourceAsStream(componentName + ".ctf");
    if (in == null)
      throw new MWException("no resource " + componentName + ".ctf beside " + fClass.getName());
    return in;
  }
}
