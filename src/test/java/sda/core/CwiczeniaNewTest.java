package sda.core;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

/**
 * Widths of the drawables (all 48 px high): m44 20, j4r/j4l 24, krecha 4, koniec 10, blad 48.
 * Two rows are 48 + PRZERWA 5 + 48 = 101 px high.
 */
@RunWith(RobolectricTestRunner.class)
public class CwiczeniaNewTest
{
  private final CwiczeniaNew cw = new CwiczeniaNew (RuntimeEnvironment.getApplication ());

  private void assertSize (int w, int h, Bitmap b)
  {
    assertEquals ("width", w, b.getWidth ());
    assertEquals ("height", h, b.getHeight ());
  }

  @Test
  public void oneBarIsMetrumNotesAndEnd ()
  {
    // 20 + 4 * 24 + 10
    assertSize (126, 48, cw.getCwImage ("m44", "j4r j4l j4r j4l", 1000));
  }

  @Test
  public void twoBarsBreakIntoTwoRowsOnlyWhenWiderThanOneAndAHalfScreens ()
  {
    // one row: 20 + 48 + 4 + 48 + 10 = 130, and 130 > (int) (87 * 1.5) = 130 is false
    assertSize (130, 48, cw.getCwImage ("m44", "j4r j4l | j4r j4l", 87));
    // two rows at 86 (129 < 130): first 20 + 48 + 4 = 72, second 4 + 48 + 10 = 62
    assertSize (72, 101, cw.getCwImage ("m44", "j4r j4l | j4r j4l", 86));
    // a wider second row sets the width: first 20 + 24 + 4 = 48, second 4 + 72 + 10 = 86
    assertSize (86, 101, cw.getCwImage ("m44", "j4r | j4r j4l j4r", 50));
  }

  @Test
  public void threeOrFourBarsAlwaysTakeTwoRows ()
  {
    // first row 20 + 48 + 4 + 48 + 4 = 124, second 4 + 24 + 10 = 38
    assertSize (124, 101, cw.getCwImage ("m44", "j4r j4l | j4r j4l | j4r", 5000));
    // first row 20 + 24 + 4 + 24 + 4 = 76, second 4 + 48 + 10 + 4 + 48 = 114 (the fourth bar joins it)
    assertSize (114, 101, cw.getCwImage ("m44", "j4r | j4l | j4r j4l | j4r j4l", 5000));
  }

  @Test
  public void blankPatternOrMetrumGivesTheErrorImage ()
  {
    Bitmap blad = cw.getCwImage ("m44", "   ", 1000);
    assertSize (48, 48, blad);
    assertSame (blad, cw.getCwImage (" ", "j4r j4l", 1000));
  }
}
