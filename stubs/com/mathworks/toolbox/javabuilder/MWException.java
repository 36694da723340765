/* Stand-in for the MATLAB Runtime's javabuilder library: see README.md. */
package com.mathworks.toolbox.javabuilder;

/**
 * Raised when the runtime cannot be created or a MATLAB function call fails.
 */
public class MWException extends Exception
{
  private static final long serialVersionUID = 1L;

  /**
   * @param message What went wrong.
   */
  public MWException(String message)
  {
    super(message);
  }

  /**
   * @param message What went wrong.
   * @param cause The exception behind it.
   */
  public MWException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
