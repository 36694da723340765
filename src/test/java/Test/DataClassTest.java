/*
 * Checks DataClass: a two-vector comparison with a one-sided interval, f_Z filling an Object array
 * that the caller owns, the sample-size messages of Test_mn_Error, and that a missing archive
 * directory is named in the constructor's error.
 */
package Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.mathworks.toolbox.javabuilder.MWException;

import org.junit.Test;

public class DataClassTest
{
  @Test
  public void testDataComparesTheMeansOfTwoVectors() throws MWException
  {
    DataClass data = new DataClass();
    Object[] result = data.Test_Data(3, new double[] {1, 2, 3}, new double[] {2, 3, 4, 5}, 1, 1, 0.9,
                                     "left");
    assertEquals(1.0, ((double[][]) result[0])[0][0], 0);
    assertEquals(0.0247673, ((double[][]) result[1])[0][0], 1e-7);
    // With tail "left" the interval has no lower bound, so its first element is negative infinity.
    assertArrayEquals(new double[] {Double.NEGATIVE_INFINITY, -0.521199},
                      ((double[][]) result[2])[0], 1e-6);
    // An empty first vector is refused with the m message.
    MWException e = assertThrows(MWException.class,
                                 () -> data.Test_Data(3, new double[0], new double[] {2}, 1, 1, 0.9));
    assertTrue(e.getMessage(), e.getMessage().contains("m must be a whole number of at least 1"));
    data.dispose();
  }

  @Test
  public void fZThroughArraysFillsTheCallersArray() throws MWException
  {
    // This constructor reads Test.ctf from the given directory, here the build output.
    DataClass data = new DataClass("target/classes/Test");
    Object[] lhs = new Object[2];
    data.f_Z(lhs, new Object[] {10.3, 10, 0.5, 0.4, 20, 25, "left"});
    assertEquals(2.18218, ((double[][]) lhs[0])[0][0], 1e-5);
    // The left tail gives 0.985452, which is one minus the right-tail 0.0145482 of the same inputs
    // in CoodinateClassTest.
    assertEquals(0.985452, ((double[][]) lhs[1])[0][0], 1e-6);
    data.dispose();
  }

  @Test
  public void mnErrorNamesTheFirstBadSampleSize() throws MWException
  {
    DataClass data = new DataClass();
    assertEquals("", data.Test_mn_Error(1, 20, 25)[0]);
    // m is checked before n: with m at 0 only m is named, and with m at 20 the 2.5 fails as not a
    // whole number.
    assertEquals("m must be a whole number of at least 1", data.Test_mn_Error(1, 0, 2.5)[0]);
    assertEquals("n must be a whole number of at least 1", data.Test_mn_Error(1, 20, 2.5)[0]);
    data.dispose();
  }

  @Test
  public void wrongCtfDirectoryIsNamed()
  {
    MWException e = assertThrows(MWException.class, () -> new DataClass("no/such/dir"));
    assertTrue(e.getMessage(), e.getMessage().contains("no/such/dir/Test.ctf"));
  }
}
