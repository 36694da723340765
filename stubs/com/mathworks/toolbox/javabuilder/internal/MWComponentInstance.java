/* Stand-in for the MATLAB Runtime's javabuilder library: see README.md. */
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;

/**
 * Base of the component's wrapper classes: holds the runtime that their calls go to.
 * @param <T> The wrapper class.
 */
public class MWComponentInstance<T> implements Disposable
{
  /**
   * The runtime of this instance.
   */
  protected final MWMCR fMCR;

  /**
   * @param mcr The runtime of this instance.
   */
  public MWComponentInstance(MWMCR mcr)
  {
    fMCR = mcr;
  }

  /**
   * Disposes the runtime of this instance.
   */
  public void dispose()
  {
    fMCR.dispose();
  }
}
