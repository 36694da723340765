/* Stand-in for the MATLAB Runtime's javabuilder library: see README.md. */
package com.mathworks.toolbox.javabuilder;

import java.io.File;

/**
 * The directory that a component's MATLAB files are unpacked into.
 */
public class MWCtfExtractLocation
{
  /**
   * A directory of its own under <code>java.io.tmpdir</code>.
   */
  public static final MWCtfExtractLocation EXTRACT_TO_CACHE =
    new MWCtfExtractLocation(new File(System.getProperty("java.io.tmpdir"), "ctf_cache").getPath());

  private final String fDirectory;

  /**
   * @param directory The directory to unpack into.
   */
  public MWCtfExtractLocation(String directory)
  {
    fDirectory = directory;
  }

  /**
   * @return The directory to unpack into.
   */
  public String getDirectory()
  {
    return fDirectory;
  }
}
