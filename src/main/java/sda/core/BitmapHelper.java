/*
 * Static bitmap helpers. One composites two bitmaps onto a new canvas of a given size. The other
 * loads a drawable by name from resources and falls back to the drawable named bledna when the
 * name is not found.
 */
package sda.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapHelper
{
  public static final Bitmap.Config CONFIG = Config.BMP_FORMAT;

  public static Bitmap mergeTwoBitmaps (Bitmap firstBitmap, Bitmap secondBitmap, int canvasWidth, int canvasHeight, int rightMargin, int bottomMargin)
  {
    Bitmap bitmap = Bitmap.createBitmap (canvasWidth, canvasHeight, CONFIG);
    // If either input is null, the caller gets the blank canvas of the requested size.
    if (firstBitmap == null || secondBitmap == null) return bitmap;

    Canvas canvas = new Canvas (bitmap);
    canvas.drawBitmap (firstBitmap, 0, 0, null);
    // Despite their margin names, the last two parameters act as the x and y offset of the second
    // bitmap. It is drawn over the first bitmap, which sits at the origin, and anything past the
    // canvas edge is clipped.
    canvas.drawBitmap (secondBitmap, rightMargin, bottomMargin, null);
    return bitmap;
  }

  public static Bitmap loadImageFromDrawable (String fileName, Resources resources, String packageName)
  {
    int id = resources.getIdentifier (fileName, "drawable", packageName);
    // getIdentifier returns 0 when no drawable matches the name.
    if (id == 0)
    {
      // nie udało się załadować rysunku 'fileName'
      LogHelper.w ("BitmapHelper::loadImageFromDrawable(): could not load image, name = '" + fileName + "' packageName = '" + packageName + "'");
      id = resources.getIdentifier ("bledna", "drawable", packageName);
    }
    InputStream stream = resources.openRawResource (id);
    try
    {
      return Bitmap.createBitmap (BitmapFactory.decodeStream (stream));
    }
    finally
    {
      // Close errors are ignored, so they cannot replace the returned bitmap or a decode
      // exception.
      try
      {
        stream.close ();
      }
      catch (IOException e)
      {
      }
    }
  }
}
