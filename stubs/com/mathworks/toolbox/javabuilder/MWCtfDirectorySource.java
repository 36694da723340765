/* Stand-in for the MATLAB Runtime's javabuilder library: see README.md. */
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the ctf archive as the file <code>componentName.ctf</code> in a directory.
 */
public class MWCtfDirectorySource implements MWCtfSource
{
  private final String fDirectory;

  /**
   * @param directory The directory that holds the archive.
   */
  public MWCtfDirectorySource(String directory)
  {
    fDirectory = directory;
  }

  /** {@inheritDoc} */
  public InputStream open(String componentName) throws MWException
  {
    if (fDirectory == null)
      throw new MWException("no directory given for " + componentName + ".ctf");
    File file = new File(fDirectory, componentName + ".ctf");
    try {
      return new FileInputStream(file);
    } catch (IOException e) {
      throw new MWException("cannot read " + file.getAbsolutePath(), e);
    }
  }
}
