/*
 * Compares, formats and names dates held as strings in "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd" form,
 * using Calendar for the arithmetic. The string comparison parses both values and then uses the
 * Calendar comparison by year, month and day. That is how cmpWithoutTimeWithNow checks whether a
 * timestamp falls on today's date. When parsing fails, the error is logged and a fixed result is
 * returned (0 or an empty string) instead of throwing.
 */
package sda.core;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateHelper
{
	/**
	 * Compares year, then month, then day of month, and returns the first difference it finds, so
	 * the sign gives the order but the size is not a day count: 2020-03-05 against 2020-01-30
	 * returns 2 from the month step.
	 */
	public static int cmpWithoutTime( Calendar a, Calendar b )
	{
		if ( a.get( Calendar.YEAR ) != b.get( Calendar.YEAR ) )
			return a.get( Calendar.YEAR ) - b.get( Calendar.YEAR );

		if ( a.get( Calendar.MONTH ) != b.get( Calendar.MONTH ) )
			return a.get( Calendar.MONTH ) - b.get( Calendar.MONTH );

		return a.get( Calendar.DAY_OF_MONTH ) - b.get( Calendar.DAY_OF_MONTH );
	}
	public static int cmpWithoutTime( String date, String date2 )
	{
		try
		{
			// Both inputs must include the time part; a date-only string fails to parse and takes
			// the catch path.
			SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss", Locale.ENGLISH );

			Calendar cal = Calendar.getInstance();
			Calendar cal2 = Calendar.getInstance();

			cal.setTime( sdf.parse( date ) );
			cal2.setTime( sdf.parse( date2 ) );

			return cmpWithoutTime( cal, cal2 );
		}
		catch ( ParseException e )
		{
			System.out.println();
			// The exception is also reported through LogHelper, and the method returns 0.
			LogHelper.e( "DateHelper::cmpWithoutTime(): " + e.getMessage(), e );
			return 0;
		}
	}
	public static boolean cmpWithoutTimeWithNow( String date )
	{
		return ( cmpWithoutTime( date, now() ) == 0 );
	}
	public static String now()
	{
		SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss", Locale.ENGLISH );
		return dateFormat.format( Calendar.getInstance().getTime() );
	}
	/**
	 * Negative offsets go back in time, and Calendar carries across month and year ends, so -1 on
	 * the first of a month yields the last day of the previous month.
	 */
	public static String dateFromToday( int daysFromToday, Locale locale )
	{
		DateFormat dateFormat = new SimpleDateFormat( "yyyy-MM-dd", locale );

		Calendar c = Calendar.getInstance();
		c.add( Calendar.DAY_OF_YEAR, daysFromToday );

		return dateFormat.format( c.getTime() );
	}


	public static String dayName( String date, String format, Locale locale )
	{
		try
		{
			// Parsing uses English rules whatever the target locale, and only the output weekday
			// name, such as "Monday", is localized; a parse failure yields an empty string.
			Date currentDate = new SimpleDateFormat( format, Locale.ENGLISH ).parse( date );
			return new SimpleDateFormat( "EEEE", locale ).format( currentDate );
		}
		catch ( ParseException pe )
		{
			pe.printStackTrace();
			return "";
		}
	}

	public static String dayName( String date, Locale locale )
	{
		return dayName( date, "yyyy-MM-dd", locale );
	}
}
