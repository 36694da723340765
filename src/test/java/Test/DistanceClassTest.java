/*
 * Checks DistanceClass: the decision, p value and interval for both tails and for the right tail,
 * the C range check reached by exception and by Test_C_Error, f_Z's default tail and its refusals,
 * and that Example, run in a child JVM, prints the same Test_Distance line directly and over RMI.
 */
package Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DistanceClassTest
{
  @Test
  public void testDistanceGivesDecisionPAndInterval() throws MWException
  {
    DistanceClass distance = new DistanceClass();
    Object[] both = distance.Test_Distance(3, 10.3, 10, 0.5, 0.4, 20, 25, 0.95);
    assertEquals(1.0, ((double[][]) both[0])[0][0], 0);
    // Both tails give 0.0290963, twice the right-tail 0.0145482 seen in CoodinateClassTest, and
    // the interval is finite at both ends.
    assertEquals(0.0290963, ((double[][]) both[1])[0][0], 1e-7);
    assertArrayEquals(new double[] {0.0305495, 0.5694505}, ((double[][]) both[2])[0], 1e-7);
    // At C 0.99 with the right tail the decision flips to 0, and the interval runs up to positive
    // infinity.
    Object[] right = distance.Test_Distance(3, 10.3, 10, 0.5, 0.4, 20, 25, 0.99, "right");
    assertEquals(0.0, ((double[][]) right[0])[0][0], 0);
    assertArrayEquals(new double[] {-0.0198200, Double.POSITIVE_INFINITY},
                      ((double[][]) right[2])[0], 1e-7);
    // A C of 1.5 makes Test_Distance throw rather than return a message.
    MWException e = assertThrows(MWException.class,
                                 () -> distance.Test_Distance(3, 10.3, 10, 0.5, 0.4, 20, 25, 1.5));
    assertTrue(e.getMessage(), e.getMessage().contains("C must be a number between 0 and 1"));
    distance.dispose();
  }

  @Test
  public void cErrorThroughOptionsWithoutASource() throws MWException
  {
    // Options without a ctf source get the factory's default source on a copy.
    MWComponentOptions options = new MWComponentOptions(MWCtfExtractLocation.EXTRACT_TO_CACHE, null);
    DistanceClass distance = new DistanceClass(options);
    assertNull(options.getCtfSource());
    assertEquals("", distance.Test_C_Error(1, 0.95)[0]);
    // A C of exactly 1 is refused while 0.95 passes, so 1 lies outside the range; this function
    // returns the message as an output instead of throwing.
    assertEquals("C must be a number between 0 and 1", distance.Test_C_Error(1, 1)[0]);
    distance.dispose();
  }

  @Test
  public void fZByNargoutDefaultsToBothTailsAndRejectsOthers() throws MWException
  {
    DistanceClass distance = new DistanceClass();
    // Six inputs with no tail give the same p as Test_Distance's both-tails case.
    Object[] result = distance.f_Z(2, 10.3, 10, 0.5, 0.4, 20, 25);
    assertEquals(2.18218, ((double[][]) result[0])[0][0], 1e-5);
    assertEquals(0.0290963, ((double[][]) result[1])[0][0], 1e-7);
    MWException e = assertThrows(MWException.class,
                                 () -> distance.f_Z(1, 10.3, 10, 0.5, 0.4, 20, 25, "up"));
    assertTrue(e.getMessage(), e.getMessage().contains("tail must be"));
    // Asking f_Z for three outputs fails before any value comes back.
    e = assertThrows(MWException.class, () -> distance.f_Z(3, 10.3, 10, 0.5, 0.4, 20, 25));
    assertTrue(e.getMessage(), e.getMessage().contains("too many outputs"));
    distance.dispose();
  }

  @Test
  public void exampleGetsTheSameResultOverRmi() throws Exception
  {
    // The child runs Example with the same java as this test, in source-file mode with
    // target/classes as its class path, so a build must come first.
    Process example = new ProcessBuilder(
      new File(System.getProperty("java.home"), "bin/java").getPath(),
      "-cp", "target/classes", "example/Example.java").redirectErrorStream(true).start();
    List<String> lines = new ArrayList<String>();
    // Merged stderr is read to the end before waitFor, so a child that fills its pipe cannot
    // stall.
    BufferedReader reader = new BufferedReader(new InputStreamReader(example.getInputStream()));
    for (String line = reader.readLine(); line != null; line = reader.readLine())
      lines.add(line);
    // On a nonzero exit the failure message lists every printed line.
    assertEquals(lines.toString(), 0, example.waitFor());
    // Index 2 is Example's third print, the direct Test_Distance, and index 5 is the RMI one after
    // the two message prints, so each print must be one line and nothing else may print.
    String direct = lines.get(2);
    assertTrue(direct, direct.startsWith("[H, P, CI] = Test_Distance(")
                       && direct.contains("[[0.0290963"));
    // Behind its prefix, the RMI line must match the direct one exactly.
    assertEquals("over RMI: " + direct, lines.get(5));
  }
}
