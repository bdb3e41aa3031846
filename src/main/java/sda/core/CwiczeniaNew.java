/*
 * Renders a rhythm exercise as one bitmap from a metre name and a pattern of drawable names
 * separated by spaces, where '|' separates bars. getCwImage picks the bar-line and end-line
 * images, loads and measures the pattern images bar by bar, and resets the layout cursor. It then
 * lays the bars out by count: one row for a single bar, one or two rows for two bars depending on
 * screen width, and two rows for three or more. Every step merges the picture so far with the next
 * piece at cursor (cwImgX, cwImgY) on a canvas of cwWidth by cwHeight, and the end line is merged
 * last. All of this state lives in fields that are rebuilt on each call, so concurrent calls would
 * overwrite each other's layout.
 */
package sda.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CwiczeniaNew extends ContextWrapper
{
  /**
   * The picture being built; it is replaced by a new bitmap after every merge and returned from
   * getCwImage.
   */
  private Bitmap img;
  private final Bitmap imgNormalKrecha;
  private final Bitmap imgNormalKoniec;
  private final Bitmap imgBlad;
  private final Bitmap imgZKrecha;
  private final Bitmap imgZKoniec;
  /**
   * Separator and closing-line images in use for the current call, set by setupBarLine from the
   * normal or z variants.
   */
  private Bitmap imgKrecha;
  private Bitmap imgKoniec;
  private Bitmap imgMetrum;
  /**
   * Canvas size passed to every merge in the current layout.
   */
  private int cwWidth;
  private int cwHeight;
  /**
   * Drawing cursor where the next piece is merged; after the last bar it is where the end line
   * goes.
   */
  private int cwImgX;
  private int cwImgY;
  /**
   * Every non-separator pattern image in order, with per-bar total width in pixels and per-bar
   * image count kept in step.
   */
  private List<Bitmap> bmpList;
  private List<Integer> barsLenList;
  private List<Integer> barImgCountList;
  // odstęp w pionie między wierszami obrazka
  final int PRZERWA = 5;
  private final CwiczenieInfoBase cwInfoBase;

  public CwiczeniaNew (Context base)
  {
    super (base);
    // The separator, end-line and error images are loaded once per instance.
    imgNormalKrecha = BitmapHelper.loadImageFromDrawable ("krecha",  getResources (), getPackageName ());
    imgNormalKoniec = BitmapHelper.loadImageFromDrawable ("koniec",  getResources (), getPackageName ());
    imgBlad         = BitmapHelper.loadImageFromDrawable ("blad",    getResources (), getPackageName ());
    imgZKrecha      = BitmapHelper.loadImageFromDrawable ("zkrecha", getResources (), getPackageName ());
    imgZKoniec      = BitmapHelper.loadImageFromDrawable ("zkoniec", getResources (), getPackageName ());
    cwInfoBase      = CwiczenieInfoBase.getInstance (base);
  }

  public Bitmap getCwImage (String metrum, String pattern)
  {
    return getCwImage (metrum, pattern, ScreenHelper.getWidth (this));
  }

  public Bitmap getCwImage (String metrum, String pattern, int screenWidth)
  {
    // Blank input returns the shared error bitmap instance itself.
    if (pattern.trim ().equals ("") || metrum.trim ().equals ("")) return imgBlad;
    setupBarLine (metrum);
    prepareBarElements (metrum, pattern);
    prepareImageAlgorithmElements ();
    // Only one layout routine runs. For example, 'a b | c' gives bar widths [w(a)+w(b), w(c)] and
    // counts [2, 1], so the two-bar layout is used.
    if (barsLenList.size () == 1) makeOneBarImage ();
    if (barsLenList.size () == 2) makeTwoBarImage (screenWidth);
    if (barsLenList.size () >  2) makeMoreThanTwoBarImage ();

    // The end line goes at the cursor left after the last bar image; each layout already included
    // its width in cwWidth.
    img = BitmapHelper.mergeTwoBitmaps (img, imgKoniec, cwWidth, cwHeight, cwImgX, cwImgY);
    return img;
  }

  private void setupBarLine (String metrum)
  {
    // The metre is known to be non-blank here, so charAt(0) has a character; a leading 'z' selects
    // the zkrecha and zkoniec images.
    if (metrum.trim ().charAt (0) == 'z') setupMultiStaffBarLine ();
    else                                  setupOneStaffBarLine ();
  }

  private void setupOneStaffBarLine ()
  {
    imgKrecha = imgNormalKrecha;
    imgKoniec = imgNormalKoniec;
  }

  private void setupMultiStaffBarLine ()
  {
    imgKrecha = imgZKrecha;
    imgKoniec = imgZKoniec;
  }

  private void prepareBarElements (String metrum, String pattern)
  {
    loadMetrumImage (metrum);
    // Splitting on single spaces yields empty tokens where spaces repeat; those tokens are logged
    // and skipped.
    String[] patternArray = pattern.trim ().split (" ");
    bmpList        = new ArrayList<> ();
    barsLenList    = new ArrayList<> ();
    barImgCountList= new ArrayList<> ();
    Map<String, Bitmap> imgTab = new HashMap<> ();

    int barLen = 0;
    int barImgCount = 0;
    for (String aPatternArray : patternArray)
    {
      if (aPatternArray.equals (""))
      {
        LogHelper.w ("CwiczeniaNew::prepareBarElements(): ćwiczenie z błędem: `" + pattern + "`");
        continue;
      }

      // '|' closes the current bar even when it is empty, so '| |' records a bar of width 0.
      if (aPatternArray.equals ("|"))
      {
        barsLenList    .add (barLen);
        barImgCountList.add (barImgCount);
        barLen = 0;
        barImgCount = 0;
        continue;
      }

      // get ImgX from imgTab or load this image from drawable
      Bitmap tmpBmp;
      // The cache lives for one call, so a name repeated in the pattern is decoded once and the
      // same Bitmap appears several times in bmpList.
      if (!imgTab.containsKey (aPatternArray))
      {
        tmpBmp = BitmapHelper.loadImageFromDrawable (aPatternArray, getResources (), getPackageName ());
        imgTab.put (aPatternArray, tmpBmp);
      }
      else
      {
        tmpBmp = imgTab.get (aPatternArray);
      }

      barLen+= tmpBmp.getWidth ();
      barImgCount++;

      bmpList.add (tmpBmp);
    }
    // The last bar has no trailing '|', so it is added here if it holds any images; a pattern that
    // ends in '|' adds nothing more.
    if (barLen > 0)       barsLenList    .add (barLen);       // dodajemy ostatni takt (jeżeli nie został jeszcze dodany)
    if (barImgCount > 0)  barImgCountList.add (barImgCount);  // dodajemy ostatni takt (jeżeli nie został jeszcze dodany)
  }

  private void loadMetrumImage (String metrum)
  {
    // The metre string itself is used as the drawable name.
    imgMetrum = BitmapHelper.loadImageFromDrawable (metrum, getResources (), getPackageName ());
  }

  private void prepareImageAlgorithmElements ()
  {
    // A 1x1 blank starting image lets layouts merge the metre at an offset; the cursor and size
    // must be reset because they persist from the previous call.
    img = Bitmap.createBitmap (1, 1, BitmapHelper.CONFIG);
    cwWidth = 0;
    cwHeight = 0;
    cwImgX = 0;
    cwImgY = 0;
  }

  private void makeOneBarImage ()
  {
    img = imgMetrum;
    cwHeight = imgMetrum.getHeight ();
    cwImgX = imgMetrum.getWidth ();
    // Example: metre 40, bar 100 and end 10 give a width of 150, and the first note image goes at
    // x = 40.
    cwWidth = imgMetrum.getWidth () + barsLenList.get (0) + imgKoniec.getWidth ();
    for (int i = 0; i < bmpList.size (); i++)
    {
      Bitmap tmpBmp = bmpList.get (i);
      img = BitmapHelper.mergeTwoBitmaps (img, tmpBmp, cwWidth, cwHeight, cwImgX, cwImgY);
      cwImgX+= tmpBmp.getWidth ();
    }
  }

  private void makeTwoBarImage (int screenWidth)
  {
    int irXParam    = 0;
    boolean twoLine = false;

    // Two rows are used only when one row would be wider than 1.5 screen widths; for example, a
    // 400-pixel screen allows up to 600.
    cwWidth = imgMetrum.getWidth () + barsLenList.get (0) + imgKrecha.getWidth () + barsLenList.get (1) + imgKoniec.getWidth ();
    // obliczamy, czy musimy wyświetlać 'drugi wiersz'
    if (cwWidth > (int) (screenWidth * 1.5f))
    {
      twoLine = true;
      cwHeight = imgMetrum.getHeight () * 2 + PRZERWA;
      // The first row holds the metre, bar 1 and a separator. The second row repeats the separator
      // at its start, then holds bar 2 and the end line.
      int pierwsza = imgMetrum.getWidth () + barsLenList.get (0) + imgKrecha.getWidth ();
      int druga    = imgKrecha.getWidth () + barsLenList.get (1) + imgKoniec.getWidth ();
      if (pierwsza > druga)
      {
        // The narrower row is centred. If the first row is 300 and the second 200, the second row
        // starts at x = 50. Otherwise cwImgX shifts the first row right.
        irXParam = (pierwsza - druga) / 2;
        // The metre sits at the origin here, so it can be the starting image; the next merge
        // widens the canvas.
        img = imgMetrum;
        cwImgX = imgMetrum.getWidth ();
        cwWidth = pierwsza;
      }
      else
      {
        cwImgX = (druga - pierwsza) / 2;
        cwWidth = druga;
        // Here the metre needs an offset, so it is merged onto the blank placeholder instead.
        img = BitmapHelper.mergeTwoBitmaps (img, imgMetrum, cwWidth, cwHeight, cwImgX, cwImgY);
        cwImgX+= imgMetrum.getWidth ();
      }
    }
    else
    {
      img      = imgMetrum;
      cwHeight = imgMetrum.getHeight ();
      cwImgX   = imgMetrum.getWidth ();
    }

    int obrazkowWstawionych = 0;
    int liniiWstawionych = 0;

    // Draws each bar's images and a separator only after the first bar; the break after bar 2
    // leaves the end line to getCwImage.
    for (int i = 0; i < barImgCountList.size (); i++)
    {
      for (int j = 0; j < barImgCountList.get (i); j++)
      {
        Bitmap tmpBmp = bmpList.get (obrazkowWstawionych + j);
        img = BitmapHelper.mergeTwoBitmaps (img, tmpBmp, cwWidth, cwHeight, cwImgX, cwImgY);
        cwImgX += tmpBmp.getWidth ();
      }
      obrazkowWstawionych += barImgCountList.get (i);

      liniiWstawionych++;
      if (liniiWstawionych == 2) break;

      img = BitmapHelper.mergeTwoBitmaps (img, imgKrecha, cwWidth, cwHeight, cwImgX, cwImgY);
      cwImgX += imgKrecha.getWidth ();
      // In single-row mode, bar 2 follows the separator on the same row.
      if (!twoLine) continue;

      // Moves down by one separator height plus PRZERWA, returns to the row's start offset and
      // repeats the separator there.
      cwImgY += imgKrecha.getHeight () + PRZERWA;
      cwImgX  = irXParam;
      img = BitmapHelper.mergeTwoBitmaps (img, imgKrecha, cwWidth, cwHeight, cwImgX, cwImgY);
      cwImgX += imgKrecha.getWidth ();
    }
  }

  private void makeMoreThanTwoBarImage ()
  {
    int irXParam  = 0;

    // Three or more bars always take two rows, with bars 1 and 2 on the first row and the rest on
    // the second.
    cwHeight = imgMetrum.getHeight () * 2 + PRZERWA;
    int pierwsza = imgMetrum.getWidth () + barsLenList.get (0) + imgKrecha.getWidth () + barsLenList.get (1) + imgKrecha.getWidth ();
    // druga counts bar 3, plus a separator and bar 4 when there are exactly four bars.
    int druga    = imgKrecha.getWidth () + barsLenList.get (2) + imgKoniec.getWidth ();

    // na wypadek czterech taktów
    if (barsLenList.size () == 4) druga += imgKrecha.getWidth () + barsLenList.get (3);

    // Rows are centred as in the two-bar layout.
    if (pierwsza > druga)
    {
      irXParam = (pierwsza - druga) / 2;
      cwWidth = pierwsza;
    }
    else                // czyli druga >= pierwsza
    {
      cwImgX = (druga - pierwsza) / 2;
      cwWidth = druga;
    }

    // The metre is always merged at cwImgX, which stays 0 when the first row is wider.
    img = BitmapHelper.mergeTwoBitmaps (img, imgMetrum, cwWidth, cwHeight, cwImgX, cwImgY);
    cwImgX += imgMetrum.getWidth ();

    int obrazkowWstawionych = 0;
    int liniiWstawionych    = 0;

    for (int i = 0; i < barImgCountList.size (); i++)
    {
      for (int j = 0; j < barImgCountList.get (i); j++)
      {
        Bitmap tmpBmp = bmpList.get (obrazkowWstawionych + j);
        img = BitmapHelper.mergeTwoBitmaps (img, tmpBmp, cwWidth, cwHeight, cwImgX, cwImgY);
        cwImgX+= tmpBmp.getWidth ();
      }
      obrazkowWstawionych+= barImgCountList.get (i);

      liniiWstawionych++;
      // No separator follows the final bar; getCwImage draws the end line.
      if (liniiWstawionych == barsLenList.size ()) break;

      img = BitmapHelper.mergeTwoBitmaps (img, imgKrecha, cwWidth, cwHeight, cwImgX, cwImgY);
      cwImgX+= imgKrecha.getWidth ();

      // After bar 2 the cursor wraps to the second row, which starts with a repeated separator;
      // later bars continue on that row.
      if (liniiWstawionych == 2)
      {
        cwImgY+= imgKrecha.getHeight () + PRZERWA;
        cwImgX = irXParam;
        img = BitmapHelper.mergeTwoBitmaps (img, imgKrecha, cwWidth, cwHeight, cwImgX, cwImgY);
        cwImgX+= imgKrecha.getWidth ();
      }
    }
  }

  /**
   * Parses everything after the first character, so 'c12' gives 12. Names shorter than two
   * characters give -2 and unparsable ones give -1, and both cases are logged.
   */
  public static int extractNumber (String name)
  {
    if (name.length () < "c3".length ())
    {
      String s = "CwiczeniaNew::extractNumber(): ex_id = '" + name + "'";
      LogHelper.e (s, new Exception (s));
      return -2;
    }
    try
    {
      return Integer.parseInt (name.trim ().substring (1));
    }
    catch (NumberFormatException nfe)
    {
      LogHelper.e ("CwiczeniaNew::extractNumber(): ex_id = '" + name + "'", nfe);
      return -1;
    }
  }

  /**
   * Lookups by exercise id go to the CwiczenieInfoBase instance obtained in the constructor.
   */
  public String getRud (String ex_id)
  {
    return cwInfoBase.getRudimentName (ex_id);
  }

  public String getNotes (String ex_id)
  {
    return cwInfoBase.getNote (ex_id);
  }

  public String getMetrum (String ex_id)
  {
    return cwInfoBase.getMetrum (ex_id);
  }

}
