/*
 * Shared constants: the bitmap pixel format, the default image name, and logging and feature
 * flags. The boolean and string values are compile-time constants, so they are inlined into the
 * classes that use them.
 */
package sda.core;

import android.graphics.Bitmap;

public final class Config
{
  public static final Bitmap.Config BMP_FORMAT = Bitmap.Config.ARGB_8888;
  public static final String DEFAULT_IMAGE = "ic_user.png";
  public static final boolean LOG_ENABLE = true;
  public static final boolean EXTRAS_EX_PLAY_HIDE_BUTTONS = true;
  public static final boolean SPEED_EX_HIDE_BUTTONS = true;
  public static final boolean TECHNICAL_EX_HIDE_BUTTONS = true;
  public static final boolean FAVOURITES_HIDE_BUTTONS = true;

  public static final boolean FORCE_UPDATE = false;
  public static final boolean DEBUG_BILLING_API = false;
}
