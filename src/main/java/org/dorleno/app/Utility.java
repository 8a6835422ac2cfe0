/*
 * Static helpers built around one convention: times and time-zone offsets are plain int minutes,
 * parsed from text such as "07:45", "12h30m" or "+08:00" and formatted back through pad, getTime,
 * getDay and getElapsedTime. Offsets convert between local and UTC minutes by plain addition and
 * subtraction, so a result can leave the 0–1439 range and relies on getAbsMinute, getTime and
 * getDay to display it. Other helpers read HTTP responses and streams into strings, pull a session
 * id from a cookie header and wrap a few Android calls. No state is kept here; several methods
 * only read values in Global, chiefly Global.DEBUG for logging.
 */
package org.dorleno.app;

import android.app.ActionBar;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

public class Utility {
	private static final String TAG = "Utility";

	/**
	 * Zero-pads only values below 10: 7 gives "07", 10 gives "10", 125 gives "125".
	 */
	public static String pad(int fromInt) {
	    return (fromInt >= 10) ? String.valueOf(fromInt) : "0" + String.valueOf(fromInt);
	}
	
	/**
	 * Parses "HH:mm" into minutes since midnight, e.g. "07:45" gives 7*60+45 = 465; a string
	 * without ':' or with non-numeric parts throws.
	 */
	public static Integer getMinute(String timeString) {
		String[] firstSplit = timeString.split(":");
		return (Integer.valueOf(firstSplit[0]) * 60) + (Integer.valueOf(firstSplit[1]));
	}
	
	/**
	 * With isTime true this parses "HH:mm"; otherwise it expects a duration like "12h30m", drops
	 * the last character, splits on 'h' and gives 12*60+30 = 750. Any parse failure is swallowed
	 * and 0 is returned.
	 */
	public static Integer getMinute(String timeString, boolean isTime) {
		Integer minute = 0;
		
		try {
			if (isTime) {
				minute = getMinute(timeString);
			} else {
				String hourMinute = timeString.substring(0, timeString.length() - 1);
				String[] firstSplit = hourMinute.split("h");
				minute = (Integer.valueOf(firstSplit[0]) * 60) + (Integer.valueOf(firstSplit[1]));
			}
			
		} catch (Exception e) {
		}
		
		return minute;
	}
	
	/**
	 * Reverse of the duration parsing: 750 splits into 12 hours and 30 minutes, formatted as
	 * "12h30m".
	 */
	public static String getElapsedTime(Integer totalMinute){
		Integer hour = totalMinute / 60;		
		Integer minute = totalMinute % 60;
		
		return pad(hour) + "h" + pad(minute) + "m";
	}
	
	/**
	 * Wraps any minute count onto a clock: 1530 gives hour 25 % 24 = 1, so "01:30"; -90 is first
	 * shifted by getAbsMinute to 1350, so "22:30".
	 */
	public static String getTime(int totalMinute) {
		int totalAbsMinute = getAbsMinute(totalMinute); 
		Integer hour = totalAbsMinute / 60;
		hour %= 24;
		Integer minute = totalAbsMinute % 60;
		
		return pad(hour) + ":" + pad(minute);
	}
	
	/**
	 * Day suffix for a minute count: 0–1439 gives "", 1530 gives " (+1d)". Negative values count
	 * one day back per started 1440 minutes, so -1 and -1440 both give " (-1d)" and -1441 gives "
	 * (-2d)".
	 */
	public static String getDay(int totalMinute) {
		String day = "";
		int dayCount = 0;

		if (totalMinute >= 0) {
			dayCount = totalMinute / 1440;

			if (dayCount > 0) {
				day = String.format(" (+%sd)", dayCount);
			}
		} else {
			dayCount = 0;

			for (int i = totalMinute; i < 0; i += 1440) {
				dayCount--;
			}

			day = String.format(" (%sd)", dayCount);
		}
			
		return day;
	}
	
	/**
	 * Maps a negative count into 0–1439 by taking the remainder and adding a day: -90 % 1440 =
	 * -90, plus 1440 = 1350. Exact multiples such as -1440 give 0. Non-negative counts pass
	 * through unchanged, not reduced modulo a day.
	 */
	public static int getAbsMinute(int totalMinute){
		int absMinute = 0;
		
		if (totalMinute >= 0) {
			absMinute = totalMinute;
		} else {
			absMinute = totalMinute % 1440;
			
			if (absMinute != 0) {
				absMinute += 1440;
			}
		}

		return absMinute;
	}
	
	/**
	 * UTC is local minus offset: 600 (10:00) at "+08:00" (480) gives 120; an unparsable zone
	 * string counts as offset 0.
	 */
	public static int toUtcMinute(int localMinute, String timezone) {	
		return localMinute - getTimeZoneValue(timezone);
	}
	
	public static int toUtcMinute(int localMinute, int timezone) {	
		return localMinute - timezone;
	}
	
	public static int fromUtcMinute(int utcMinute, String timezone) {	
		return utcMinute + getTimeZoneValue(timezone);
	}
	
	public static int fromUtcMinute(int utcMinute, int timezone) {	
		return utcMinute + timezone; 
	}
	
	
	/**
	 * Converts hour values to whole minutes, truncating toward zero: 1.5 gives 90, 0.99 gives 59.
	 * A null array yields an empty list.
	 */
	public static List<Integer> getMinuteList(Double[] values) {
		List<Integer> result = new ArrayList<Integer>();
		
		if (values != null) {
			for (Double value: values) {
				value *= 60;
				result.add(value.intValue());
			}
		}
		
		return result;
	}
	
	
	/**
	 * Lines are joined with no separator because readLine strips terminators, so two lines "a" and
	 * "b" become "ab"; bytes are decoded with the platform default charset.
	 */
	public static String fromStream(InputStream in) throws IOException {	
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
	    StringBuilder out = new StringBuilder();
		String line;
		
		while ((line = reader.readLine()) != null) {
	        out.append(line);
	    }
		
		return out.toString();
	}
	
	/**
	 * Exact, case-sensitive match of a full label to its short code; any other label gives "".
	 */
	public static String getOperation(String from) {
		String result = "";
		
		if (from.equals("Ultra Long Range")) {
			result = "ULRO";
		} else if (from.equals("Long Range")) {
			result = "LRO";
		} else if (from.equals("Standard")) {
			result = "NORM";
		} else if (from.equals("In Flt Relief (Standard)")) {
			result = "IFR";
		} else if (from.equals("Split Duty (Standard)")) {
			result = "SD";
		}
		
		return result;
	}
	
	/**
	 * Maps a short code back to a display label, not always the text getOperation accepts ("ULRO"
	 * gives "ULR"); unknown or null codes give "".
	 */
	public static String getOperationDesc(String from) {
		String result = "";
		
		if ("ULRO".equals(from)) {
			result = "ULR";
		} else if ("LRO".equals(from)) {
			result = "Long Range";
		} else if ("NORM".equals(from)) {
			result = "Standard";
		} else if ("IFR".equals(from)) {
			result = "In Flt Relief";
		} else if ("SD".equals(from)) {
			result = "Split Duty";
		}
		
		return result;
	}
	
	/**
	 * Formats a signed offset: -330 gives "-" plus getTime(330), i.e. "-05:30", which
	 * getTimeZoneValue parses back to -330.
	 */
	public static String getTimeZoneString(int timezone) {
		String text = "";
		
		if (timezone >= 0) {
			 text = "+" + getTime(timezone);
		} else {
			text = "-" + getTime(Math.abs(timezone));
		}
		
		return text;
	}
	
	/**
	 * Any first character other than '+' is treated as a minus sign and skipped. Null, empty or
	 * malformed strings fall into the catch and give 0.
	 */
	public static int getTimeZoneValue(String timezone) {
		int timezoneVal = 0;
	
		try {
			if (timezone.charAt(0) == '+') {
				timezoneVal = getMinute(timezone.substring(1));
			} else {
				timezoneVal = getMinute(timezone.substring(1));
				timezoneVal = -timezoneVal;
			}
		} catch (Exception e) {
			
		}
			
		return timezoneVal;
	}
	
	public static void initActionBar(final ActionBar actionBar) {
    }

	/**
	 * Buckets a minute-of-day into a band, e.g. 450 (07:30) gives "0700 - 0759". The last branch
	 * takes everything at or above 1320 or at or below 419, including negatives and values past a
	 * day, so every int lands in a band and null is never returned.
	 */
	public static String getStartTimeRange(int startTime) {
		String range = null;
		
		if (startTime >= 420 && startTime <= 479) {
			range = "0700 - 0759";
		} else if (startTime >= 480 && startTime <= 779) {
			range = "0800 - 1259";
		} else if (startTime >= 780 && startTime <= 1079) {
			range = "1300 - 1759";
		} else if (startTime >= 1080 && startTime <= 1319) {
			range = "1800 - 2159";
		} else if (startTime >= 1320 || startTime <=419 ) {
			range = "2200 - 0659";
		}
		
		return range;
	}
	
	public static void printGlobalVariable() {
    	if (Global.DEBUG) {
    		Log.d(TAG, "********************");
        	Log.d(TAG, String.format("Option [OP: %s, EX: %s, RR: %s, UA: %s, AR: %s]", Global.OP, Global.EX, Global.RR, Global.UA, Global.AR));
        	Log.d(TAG, String.format("Common [ST: %s, US: %s, RD: %s, PR: %s, NT: %s]", Global.ST, Global.US, Global.RD, Global.PR, Global.NT));
        	Log.d(TAG, String.format("ULR    [UP: %s, RH: %s]", Global.UP, Global.RH));
        	Log.d(TAG, String.format("Normal [LT: %s, UT: %s, RT: %s, BS: %s]", Global.LT, Global.UT, Global.RT, Global.BS));
        	Log.d(TAG, String.format("Result [Max FDP: %s, Max CD : %s]", Global.MAX_FDP, Global.MAX_CD));
        	Log.d(TAG, "********************");
    	}
    }
	
	/**
	 * Reads only the first Set-Cookie header. A JSESSIONID cookie with no trailing ';' runs to the
	 * end of the header.
	 */
	public static String parseSessionID(HttpResponse response) {
		String id = null;

		try {
			// A response without Set-Cookie gives a null header, so getValue throws, the catch
			// logs it and null is returned.
			Header header = response.getFirstHeader("Set-Cookie");
			String cookie = header.getValue();
			String key = "JSESSIONID=";
			int start = cookie.indexOf(key);
			int end = -1;

			if (cookie.contains("JSESSIONID")) {
			    end = cookie.indexOf(";", start);
			    end = end < 0 ? cookie.length() : end;
			    // Skips past the key: for "JSESSIONID=ab12; Path=/" this takes "ab12".
			    id = cookie.substring(start + key.length(), end);
			    
			    if (Global.DEBUG) {
			    	// the session id itself is not logged
			    	Log.d(TAG, "id parsed");
			    }
			}
		} catch (Exception ex) {
			if (Global.DEBUG) {
				Log.d(TAG, ex.getMessage());
			}
		}

		return id;
	}

	/**
	 * Same line joining as fromStream but decoded as UTF-8; a read error is only logged, so the
	 * caller gets the text read before it, possibly "", instead of an exception.
	 */
	public static String readInputStreamAsString(InputStream in)
	        throws Exception {

	    BufferedReader br = null;
	    StringBuilder sb = new StringBuilder();

	    String line;
	    try {

	        br = new BufferedReader(new InputStreamReader(in , "UTF-8"));
	        while ((line = br.readLine()) != null) {
	            sb.append(line);
	        }

	    } catch (Exception e) {
	    	if (Global.DEBUG) {
	    		Log.d(TAG, e.getMessage());
	    	}
	    }

	    return sb.toString();

	}

	/**
	 * Reads the response entity as UTF-8 with line breaks removed; a missing entity or read error
	 * is logged and the partial text, possibly "", is returned.
	 */
	public static String getContent(HttpResponse response) throws Exception {
		BufferedReader rd = null;
		StringBuilder sb = new StringBuilder();

	    String line;
	    try {
	    	HttpEntity entity = response.getEntity();
	    	rd = new BufferedReader(new InputStreamReader(entity.getContent(), "UTF-8"));
	        while ((line = rd.readLine()) != null) {
	            sb.append(line);
	        }

	    } catch (Exception e) {
	    	if (Global.DEBUG) {
	    		Log.d(TAG, e.getMessage());
	    	}
	    }

	    return sb.toString();

	}
	
	public static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// Turns the checked lookup failure into an unchecked exception so callers need no
			// handler.
			throw new RuntimeException("Could not get package name: " + e);
		}
	}
	
	public static boolean isNetworkAvailable(Context context) {
	   ConnectivityManager cm = (ConnectivityManager) context
	      .getSystemService(Context.CONNECTIVITY_SERVICE);

	   // getActiveNetworkInfo returns null when no network is active, hence the null check before
	   // isConnected.
	   NetworkInfo netInfo = cm.getActiveNetworkInfo();
	   if (netInfo != null && netInfo.isConnected()) {
	      return true;
	   }
	   return false;
	}

	public static void setHyperLinkStyle(TextView textView) {
		if (Global.DEBUG) {
			Log.d(TAG, "Color: " + textView.getLinkTextColors());
		}
		
		// The link colour state list becomes the text colour, and the underline flag is OR-ed in
		// so existing paint flags survive.
		textView.setTextColor(textView.getLinkTextColors());
		textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);		
	}


	/**
	 * Removes every entry in the preference file named by Global.SHARED_PREFERENCE_KEY; other
	 * preference files are left as they are.
	 */
	public static void clearSharedPreference(Context context){
	    // commit writes synchronously on the calling thread.
	    SharedPreferences sp = context.getSharedPreferences(Global.SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = sp.edit();
	    /* clearing Shared preferences record */
	    editor.clear();
	    editor.commit();
	}

}
