/*
 * Collects the table objects for one Context and runs two bulk deletions over them. deleteHistory
 * removes one user's rows from the three stat tables for extras, speed and technique exercises.
 * deleteAllUsers calls deleteAll on every one of the twenty tables, including configuration and
 * profiles. The calls run one after another, and nothing here undoes earlier deletions if a later
 * one throws.
 */
package sda.core;

import android.content.Context;

import sda.core.table.TabelaAlternateExConfig;
import sda.core.table.TabelaCalibration;
import sda.core.table.TabelaCalibrationConfig;
import sda.core.table.TabelaCwiczenia;
import sda.core.table.TabelaCwiczeniaExtras;
import sda.core.table.TabelaDayStat;
import sda.core.table.TabelaExtrasExConfig;
import sda.core.table.TabelaExtrasExStat;
import sda.core.table.TabelaFavExConfig;
import sda.core.table.TabelaFavourites;
import sda.core.table.TabelaMetronomeConfig;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaRudGroupStat;
import sda.core.table.TabelaSDAConfig;
import sda.core.table.TabelaSDAImportConfig;
import sda.core.table.TabelaSpeedExConfig;
import sda.core.table.TabelaSpeedExStat;
import sda.core.table.TabelaTechExConfig;
import sda.core.table.TabelaTechExStat;
import sda.core.table.TabelaWarmUpConfig;

public class SettingsHelper
{
	/**
	 * One reference per table, each set once in the constructor; a new table has to be added here,
	 * in the constructor and in deleteAllUsers if it should be wiped.
	 */
	private TabelaAlternateExConfig tAlternateExConfig;
	private TabelaCalibration tCalibration;
	private TabelaCalibrationConfig tCalibrationConfig;
	private TabelaCwiczenia tCwiczenia;
	private TabelaCwiczeniaExtras tCwiczeniaExtras;
	private TabelaDayStat tDayStat;
	private TabelaExtrasExConfig tExtrasExConfig;
	private TabelaExtrasExStat tExtrasExStat;
	private TabelaFavExConfig tFavExConfig;
	private TabelaFavourites tFavourites;
	private TabelaMetronomeConfig tMetronomeConfig;
	private TabelaProfile tProfile;
	private TabelaRudGroupStat tRudGroupStat;
	private TabelaSDAConfig tSDAConfig;
	private TabelaSDAImportConfig tSDAImportConfig;
	private TabelaSpeedExConfig tSpeedExConfig;
	private TabelaSpeedExStat tSpeedExStat;
	private TabelaTechExConfig tTechExConfig;
	private TabelaTechExStat tTechExStat;
	private TabelaWarmUpConfig tWarmUpConfig;

	public SettingsHelper( Context context )
	{
		// Every table comes from its own static getInstance with the same context.
		tAlternateExConfig = TabelaAlternateExConfig.getInstance( context );
		tCalibration = TabelaCalibration.getInstance( context );
		tCalibrationConfig = TabelaCalibrationConfig.getInstance( context );
		tCwiczenia = TabelaCwiczenia.getInstance( context );
		tCwiczeniaExtras = TabelaCwiczeniaExtras.getInstance( context );
		tDayStat = TabelaDayStat.getInstance( context );
		tExtrasExConfig = TabelaExtrasExConfig.getInstance( context );
		tExtrasExStat = TabelaExtrasExStat.getInstance( context );
		tFavExConfig = TabelaFavExConfig.getInstance( context );
		tFavourites = TabelaFavourites.getInstance( context );
		tMetronomeConfig = TabelaMetronomeConfig.getInstance( context );
		tProfile = TabelaProfile.getInstance( context );
		tRudGroupStat = TabelaRudGroupStat.getInstance( context );
		tSDAConfig = TabelaSDAConfig.getInstance( context );
		tSDAImportConfig = TabelaSDAImportConfig.getInstance( context );
		tSpeedExConfig = TabelaSpeedExConfig.getInstance( context );
		tSpeedExStat = TabelaSpeedExStat.getInstance( context );
		tTechExConfig = TabelaTechExConfig.getInstance( context );
		tTechExStat = TabelaTechExStat.getInstance( context );
		tWarmUpConfig = TabelaWarmUpConfig.getInstance( context );
	}

	/**
	 * Only the three per-user Stat tables are touched; the day and group stats, the profile and
	 * the configuration tables keep their rows.
	 */
	public void deleteHistory( String userName )
	{
		tExtrasExStat.deleteUser( userName );
		tSpeedExStat.deleteUser( userName );
		tTechExStat.deleteUser( userName );
	}
	/**
	 * Wipes each held table completely, not only rows tied to users.
	 */
	public void deleteAllUsers()
	{
		tAlternateExConfig.deleteAll();
		tCalibration.deleteAll();
		tCalibrationConfig.deleteAll();
		tCwiczenia.deleteAll();
		tCwiczeniaExtras.deleteAll();
		tDayStat.deleteAll();
		tExtrasExConfig.deleteAll();
		tExtrasExStat.deleteAll();
		tFavExConfig.deleteAll();
		tFavourites.deleteAll();
		tMetronomeConfig.deleteAll();
		tProfile.deleteAll();
		tRudGroupStat.deleteAll();
		tSDAConfig.deleteAll();
		tSDAImportConfig.deleteAll();
		tSpeedExConfig.deleteAll();
		tSpeedExStat.deleteAll();
		tTechExConfig.deleteAll();
		tTechExStat.deleteAll();
		tWarmUpConfig.deleteAll();
	}
}
