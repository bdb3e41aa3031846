/*
 * Clears the static "instance" field of every table helper class named in TABLES by reflection, so
 * that the next test does not reuse a helper, or the Context it holds, from an earlier test.
 */
package sda.core;

import java.lang.reflect.Field;

/** The table helpers are static singletons holding the Context of the test that made them. */
public final class Singletons
{
  private static final String[] TABLES = {
      "AlternateExConfig", "Calibration", "CalibrationConfig", "Cwiczenia", "CwiczeniaExtras", "DayStat",
      "DialogTipConfig", "Extras", "ExtrasArt", "ExtrasExConfig", "ExtrasExStat", "FavExConfig", "Favourites",
      "MetronomeConfig", "Profile", "RudGroupStat", "SDAConfig", "SDAImportConfig", "SpeedEx", "SpeedExConfig",
      "SpeedExGroup", "SpeedExStat", "TechEx", "TechExConfig", "TechExStat", "WarmUpConfig", "WarmUpEx" };

  public static void reset () throws Exception
  {
    for (String t : TABLES)
    {
      // Each name must match an existing sda.core.table.Tabela class that declares "instance", or
      // reset throws and the calling test fails.
      Field f = Class.forName ("sda.core.table.Tabela" + t).getDeclaredField ("instance");
      f.setAccessible (true);
      // The first null is the ignored target of a static field. Assigning null drops the held
      // helper.
      f.set (null, null);
    }
  }
}
