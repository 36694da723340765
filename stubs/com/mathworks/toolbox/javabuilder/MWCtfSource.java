/* Stand-in for the MATLAB Runtime's javabuilder library: see README.md. */
package com.mathworks.toolbox.javabuilder;

import java.io.InputStream;

/**
 * Where a component's ctf archive is read from.
 */
public interface MWCtfSource
{
  /**
   * Opens the archive <code>componentName.ctf</code>.
   * @param componentName Name of the component.
   * @return The archive's bytes, to be closed by the caller.
   * @throws MWException The archive can't be found or read; the message says where it was looked for.
   */
  InputStream open(String componentName) throws MWException;
}
