/* Stand-in for the MATLAB Runtime's javabuilder library: see README.md. It runs each call of the
 * component's MATLAB functions in GNU Octave's octave-cli. */
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * A component's runtime: its MATLAB files unpacked into a directory, which is on the path of every
 * octave-cli process that runs one of its functions.
 */
public class MWMCR implements Disposable
{
  /**
   * Octave 7 prints this line on stderr at every exit, even a good one.
   */
  private static final String sExitNoise =
    "error: ignoring const execution_exception& while preparing to exit\n";

  /**
   * Writes each output of the cell <code>o</code> as one line of the file <code>%s</code>.
   */
  private static final String sWriteOutputs =
    "f = fopen(%s, 'w');\n"
    + "for k = 1:numel(o)\n"
    + "  v = o{k};\n"
    + "  if ischar(v)\n"
    + "    fprintf(f, 'char'); fprintf(f, ' %%d', double(v'));\n"
    + "  elseif isnumeric(v) || islogical(v)\n"
    + "    fprintf(f, 'num %%d %%d', rows(v), columns(v)); fprintf(f, ' %%.17g', double(v));\n"
    + "  else\n"
    + "    fprintf(f, 'class %%s', class(v));\n"
    + "  end\n"
    + "  fprintf(f, '\\n');\n"
    + "end\n"
    + "fclose(f);\n";

  private final File fDirectory;

  private boolean fDisposed;

  private MWMCR(File directory)
  {
    fDirectory = directory;
  }

  /**
   * Unpacks the component's ctf archive into its folder of the options' extract location.
   * @param options Where the archive is read from and unpacked to.
   * @param cls The component's class.
   * @param name The component's name, which names its archive.
   * @param id The component's id.
   * @param version The component's version.
   * @return The component's runtime.
   * @throws MWException The archive can't be found, read or unpacked.
   */
  public static MWMCR newInstance(MWComponentOptions options, Class<?> cls, String name, String id,
                                  int[] version) throws MWException
  {
    File directory = new File(options.getExtractLocation().getDirectory(), name + "_" + id);
    try (InputStream in = options.getCtfSource().open(name);
         ZipInputStream zip = new ZipInputStream(in)) {
      directory.mkdirs();
      for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
        if (!entry.isDirectory())
          Files.copy(zip, new File(directory, new File(entry.getName()).getName()).toPath(),
                     StandardCopyOption.REPLACE_EXISTING);
      }
    } catch (IOException e) {
      throw new MWException("cannot unpack " + name + ".ctf into " + directory, e);
    }
    return new MWMCR(directory.getAbsoluteFile());
  }

  /**
   * @param rhs Input arguments of a call.
   * @param signature The function called.
   * @return The input arguments as a list.
   */
  public static List<Object> getRhsCompat(Object[] rhs, MWFunctionSignature signature)
  {
    return Arrays.asList(rhs);
  }

  /**
   * Calls a function with <code>lhs.size()</code> outputs and sets the elements of lhs to them.
   * @param lhs Receives the outputs: a double[rows][cols] for a numeric or logical one, a String
   *     for a char one.
   * @param rhs The inputs: Number, Boolean, String, null, or 1-D or 2-D arrays of them.
   * @param signature The function called.
   * @throws MWException The runtime is disposed, an input or output can't be converted, or the
   *     function failed; the message is Octave's.
   */
  public void invoke(List<Object> lhs, List<?> rhs, MWFunctionSignature signature)
    throws MWException
  {
    if (fDisposed)
      throw new MWException(signature.fName + ": the runtime has been disposed");
    File outputs = null;
    try {
      outputs = File.createTempFile("outputs", ".txt");
      run("o = cell(1, " + lhs.size() + ");\n"
          + (lhs.isEmpty() ? "" : "[o{:}] = ") + call(signature.fName, rhs) + ";\n"
          + String.format(sWriteOutputs, quote(outputs.getPath())));
      List<String> lines = Files.readAllLines(outputs.toPath(), StandardCharsets.UTF_8);
      for (int k = 0; k < lhs.size(); k++)
        lhs.set(k, toJava(signature.fName, lines.get(k).split(" ")));
    } catch (IOException e) {
      throw new MWException(signature.fName + ": cannot read the outputs", e);
    } finally {
      if (outputs != null)
        outputs.delete();
    }
  }

  /**
   * Calls a function as a MATLAB prompt would, with each argument as a char row vector and no
   * output variables, and copies what it prints to System.out.
   * @param signature The function called.
   * @param args Its arguments.
   * @throws MWException The function failed; the message is Octave's.
   */
  public void runMain(MWFunctionSignature signature, String[] args) throws MWException
  {
    run(call(signature.fName, Arrays.asList(args)) + "\n");
  }

  /**
   * Ends this runtime: later calls throw MWException.
   */
  public void dispose()
  {
    fDisposed = true;
  }

  /**
   * Runs a script in octave-cli with the component's folder on the path, copying what it prints to
   * System.out and System.err.
   */
  private void run(String script) throws MWException
  {
    File out = null;
    File err = null;
    try {
      out = File.createTempFile("stdout", ".txt");
      err = File.createTempFile("stderr", ".txt");
      Process octave = new ProcessBuilder("octave-cli", "--norc", "--quiet")
        .redirectOutput(out).redirectError(err).start();
      try (Writer in = new OutputStreamWriter(octave.getOutputStream(), StandardCharsets.UTF_8)) {
        in.write("addpath(" + quote(fDirectory.getPath()) + ");\n" + script);
      }
      int status = octave.waitFor();
      System.out.print(new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
      String errors = new String(Files.readAllBytes(err.toPath()), StandardCharsets.UTF_8)
        .replace(sExitNoise, "");
      if (status != 0)
        throw new MWException(errors.trim());
      System.err.print(errors);
    } catch (IOException | InterruptedException e) {
      throw new MWException("cannot run octave-cli: " + e.getMessage(), e);
    } finally {
      if (out != null)
        out.delete();
      if (err != null)
        err.delete();
    }
  }

  private static String call(String name, List<?> rhs) throws MWException
  {
    StringBuilder call = new StringBuilder(name).append('(');
    for (int k = 0; k < rhs.size(); k++)
      call.append(k > 0 ? ", " : "").append(toMatlab(rhs.get(k)));
    return call.append(')').toString();
  }

  /**
   * A MATLAB expression of a Java value, at full double precision.
   */
  private static String toMatlab(Object value) throws MWException
  {
    if (value == null)
      return "[]";
    if (value instanceof Number) {
      double d = ((Number) value).doubleValue();
      return Double.isNaN(d) ? "NaN" : Double.isInfinite(d) ? (d > 0 ? "Inf" : "-Inf")
        : Double.toString(d);
    }
    if (value instanceof Boolean)
      return value.toString();
    if (value instanceof String) {
      StringBuilder codes = new StringBuilder("char([");
      for (byte b : ((String) value).getBytes(StandardCharsets.UTF_8))
        codes.append(codes.length() > 6 ? "," : "").append(b & 0xff);
      return codes.append("])").toString();
    }
    if (value.getClass().isArray()) {
      StringBuilder matrix = new StringBuilder("[");
      for (int k = 0; k < Array.getLength(value); k++) {
        Object element = Array.get(value, k);
        boolean row = element != null && element.getClass().isArray();
        matrix.append(k > 0 ? (row ? ";" : ",") : "").append(toMatlab(element));
      }
      return matrix.append(']').toString();
    }
    throw new MWException("cannot pass a " + value.getClass().getName() + " to MATLAB");
  }

  /**
   * A Java value of one output line written by sWriteOutputs.
   */
  private static Object toJava(String name, String[] fields) throws MWException
  {
    if (fields[0].equals("char")) {
      byte[] bytes = new byte[fields.length - 1];
      for (int k = 0; k < bytes.length; k++)
        bytes[k] = (byte) Integer.parseInt(fields[k + 1]);
      return new String(bytes, StandardCharsets.UTF_8);
    }
    if (!fields[0].equals("num"))
      throw new MWException(name + ": cannot return a value of class " + fields[1]);
    int rows = Integer.parseInt(fields[1]);
    double[][] values = new double[rows][Integer.parseInt(fields[2])];
    for (int k = 3; k < fields.length; k++) {
      String field = fields[k];
      values[(k - 3) % rows][(k - 3) / rows] = field.endsWith("Inf")
        ? (field.startsWith("-") ? Double.NEGATIVE_INFINITY : Double.POSITIVE_INFINITY)
        : Double.parseDouble(field);
    }
    return values;
  }

  private static String quote(String text)
  {
    return "'" + text.replace("'", "''") + "'";
  }
}
