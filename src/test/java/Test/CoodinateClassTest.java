/*
 * Checks CoodinateClass against fixed expected values in four ways: a call through the varargs
 * form, a call through output and input lists, the command-line main that prints to System.out,
 * and that disposing one instance or all of them makes later calls throw MWException.
 */
package Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CoodinateClassTest
{
  @Test
  public void testCoodinateGivesDistanceZAndP() throws MWException
  {
    CoodinateClass coodinate = new CoodinateClass();
    // The leading 3 sets how many outputs come back; each output is a double[][] read at [0][0].
    Object[] result = coodinate.Test_Coodinate(3, 0, 0, 3, 4, 10, 10, 8, 8);
    assertEquals(1.0, ((double[][]) result[0])[0][0], 1e-12);
    assertEquals(Math.exp(-0.5), ((double[][]) result[1])[0][0], 1e-12);
    assertEquals(5.0, ((double[][]) result[2])[0][0], 1e-12);
    // A zero last argument is refused with the n message instead of giving values.
    MWException e = assertThrows(MWException.class,
                                 () -> coodinate.Test_Coodinate(3, 0, 0, 3, 4, 10, 10, 8, 0));
    assertTrue(e.getMessage(), e.getMessage().contains("n must be a whole number of at least 1"));
    coodinate.dispose();
  }

  @Test
  public void fZThroughListsSetsEachOutput() throws MWException
  {
    CoodinateClass coodinate = new CoodinateClass();
    // The list's size of two sets how many outputs are asked for, and f_Z overwrites both null
    // slots with them.
    List<Object> lhs = new ArrayList<Object>(Arrays.asList(null, null));
    coodinate.f_Z(lhs, Arrays.asList(10.3, 10, 0.5, 0.4, 20, 25, "right"));
    assertEquals(2.18218, ((double[][]) lhs.get(0))[0][0], 1e-5);
    assertEquals(0.0145482, ((double[][]) lhs.get(1))[0][0], 1e-7);
    coodinate.dispose();
  }

  @Test
  public void mainPrintsTheFirstOutputAsAns()
  {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // System.out is swapped before main runs so that what it prints lands in the buffer, and the
    // finally restores it even if main throws.
    System.setOut(new PrintStream(printed, true));
    try {
      CoodinateClass.main(new String[] {"10.3", "10", "0.5", "0.4", "20", "25", "both"});
    } finally {
      System.setOut(out);
    }
    // Only the ans line is expected after trimming, so main must print nothing else to stdout.
    assertEquals("ans = 2.1822", printed.toString().trim());
  }

  @Test
  public void disposedInstancesRefuseCalls() throws MWException
  {
    CoodinateClass first = new CoodinateClass();
    CoodinateClass second = new CoodinateClass();
    first.dispose();
    // Disposing first leaves second working, so each instance ends only its own runtime; the empty
    // message means 2 and 3 pass the check.
    assertThrows(MWException.class, () -> first.Test_mn_Error(1, 2, 3));
    assertEquals("", second.Test_mn_Error(1, 2, 3)[0]);
    // disposeAllInstances also reaches second, which was never disposed by hand.
    CoodinateClass.disposeAllInstances();
    assertThrows(MWException.class, () -> second.Test_mn_Error(1, 2, 3));
  }
}
