/*
 * Holds app-wide constants, mutable static fields that any code can read and set, and two lookup
 * tables. Each table maps a range label to a list of integers that Utility.getMinuteList builds
 * from five decimal values. The tables are filled once by the static initializer blocks when the
 * class is first used, and reset() puts most of the mutable fields back to their starting values.
 */
package org.dorleno.app;

import android.util.Log;

import java.util.HashMap;
import java.util.List;

/**
 * Global variables & constants.
 * 
 */
public class Global {
	private static final String TAG = "Global";
	
	/**
	 * Because this is a boxed Boolean, it is not a compile-time constant, so the if (DEBUG) checks
	 * stay in the code and run; while it is false, none of them logs.
	 */
	public static final Boolean DEBUG = false;
	
	public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	
	public static final String SHARED_PREFERENCE_KEY = "org.dorleno.app";
	public static final String SENDER_ID = "1084926335213";
	public static final String PROPERTY_REG_ID = "registration_id";
	public static final String PROPERTY_APP_VERSION = "appVersion";
	
	public static final String VERSION = "20141102";
	public static final int RETENTION = 43200;
	public static final String KEY = "2n6psa";
	
	public static Boolean EX = false;
	public static Boolean RR = false;
	public static Boolean UA = false;
	public static Boolean AR = false;
	public static String OP = "";
	public static Integer RD = 0;
	public static Integer ST = 0;
	public static Integer US = 0;
	public static Integer UP = 0;
	public static String LT = "";
	public static String UT = "";
	public static Integer RT = 0;
	public static String BS = "";
	public static Boolean RH = false;
	public static Integer MAX_FDP = 0;
	public static Integer MAX_CD = 0;
	public static Integer RPT = 0;
	public static Boolean PR = false;
	public static Boolean NT = false;
	public static Integer RS = 0;
	public static Integer TZ = 0;
	
	public static HashMap<String, List<Integer>> TABLE_A = new HashMap<String, List<Integer>>();
	public static HashMap<String, List<Integer>> TABLE_B = new HashMap<String, List<Integer>>();

	static {
		
		//0700 – 0759 13.0 12.25 11.5 10.75 10.0
		//0800 – 1259 14.0 13.25 12.5 11.75 11.0
		//1300 – 1759 13.0 12.25 11.5 10.75 10.0
		//1800 – 2159 12.0 11.25 10.50 9.75 9.0
		//2200 – 0659 11.0 10.25 9.50 9.0 9.0
		
		TABLE_A.put("0700 - 0759", Utility.getMinuteList(new Double[] { 13.0, 12.25, 11.5, 10.75, 10.0 }));
		// The TABLE_A keys use a plain hyphen, not the dash in the comment above, so a lookup has
		// to match the key text exactly; each row keeps its five values in the order given.
		TABLE_A.put("0800 - 1259", Utility.getMinuteList(new Double[] { 14.0, 13.25, 12.5, 11.75, 11.0 }));
		TABLE_A.put("1300 - 1759", Utility.getMinuteList(new Double[] { 13.0, 12.25, 11.5, 10.75, 10.0 }));
		TABLE_A.put("1800 - 2159", Utility.getMinuteList(new Double[] { 12.0, 11.25, 10.5, 9.75, 9.0 }));
		TABLE_A.put("2200 - 0659", Utility.getMinuteList(new Double[] { 11.0, 10.25, 9.5, 9.0, 9.0 }));
		
		if(DEBUG) Log.d(TAG, "Table A size: " + TABLE_A.size());
		// HashMap iteration order is unspecified, so the debug output need not follow insertion
		// order; nothing is logged unless DEBUG is true.
		for (String key : TABLE_A.keySet()) {
			List<Integer> values = TABLE_A.get(key);
			if(DEBUG) Log.d(TAG, String.format("%s:[", key));
			for (Integer item : values) {
				if(DEBUG) Log.d(TAG, item + ",");
			}
			if(DEBUG) Log.d(TAG, "]");
		}
	}
	
	static {

		// This second static block runs after the first, in source order; the first and third
		// TABLE_B rows get the same five values.
		TABLE_B.put("0 - 18 hrs", Utility.getMinuteList(new Double[] { 13.0, 12.25, 11.5, 10.75, 10.0 }));
		TABLE_B.put("18 - 30 hrs", Utility.getMinuteList(new Double[] { 11.5, 11.0, 10.5, 9.75, 9.0 }));
		TABLE_B.put("> 30 hrs", Utility.getMinuteList(new Double[] { 13.0, 12.25, 11.5, 10.75, 10.0 }));
		
		if(DEBUG) Log.d(TAG, "Table B size: " + TABLE_B.size());
		for (String key : TABLE_B.keySet()) {
			List<Integer> values = TABLE_B.get(key);
			if(DEBUG) Log.d(TAG, String.format("%s:[", key));
			for (Integer item : values) {
				if(DEBUG) Log.d(TAG, item + ",");
			}
			if(DEBUG) Log.d(TAG, "]");
		}
	}

	/**
	 * Sets the mutable fields back to their declared starting values, except RS and TZ, which keep
	 * whatever value they were last given.
	 */
	public static void reset() {
		EX = false;
		RR = false;
		UA = false;
		AR = false;
		OP = "";
		RD = 0;
		ST = 0;
		US = 0;
		UP = 0;
		LT = "";
		UT = "";
		RT = 0;
		BS = "";
		RH = false;
		MAX_FDP = 0;
		MAX_CD = 0;
		RPT = 0;
		PR = false;
		NT = false;
	}

	public enum RestPeriodType {
		T_ULRO_F_6HRS_F_13HRS_T_72HRS,
		T_ULRO_F_6HRS_F_13HRS_F_72HRS,
		F_ULRO_T_6HRS_T_13HRS_T_72HRS,
		F_ULRO_T_6HRS_T_13HRS_F_72HRS,
		F_ULRO_T_6HRS_F_13HRS_T_72HRS,
		F_ULRO_T_6HRS_F_13HRS_F_72HRS,
		F_ULRO_F_6HRS_T_13HRS_T_72HRS,
		F_ULRO_F_6HRS_T_13HRS_F_72HRS,
		F_ULRO_F_6HRS_F_13HRS_T_SA,
		F_ULRO_F_6HRS_F_13HRS_F_SA,
		/**
		 * Commander discretion.
		 */
		COMMANDERS_DISCRETION;
	}

}
