/* Stand-in for the MATLAB Runtime's javabuilder library: see README.md. */
package com.mathworks.toolbox.javabuilder.internal;

/**
 * The name and arity of a MATLAB function of the component.
 */
public class MWFunctionSignature
{
  final String fName;

  /**
   * @param maxOutputs Most outputs the function returns.
   * @param hasVarargout Whether it ends in varargout.
   * @param name The function's name.
   * @param maxInputs Most inputs the function takes.
   * @param hasVarargin Whether it ends in varargin.
   */
  public MWFunctionSignature(int maxOutputs, boolean hasVarargout, String name, int maxInputs,
                             boolean hasVarargin)
  {
    fName = name;
  }
}
