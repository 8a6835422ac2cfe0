package org.dorleno.app.fdp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import org.dorleno.app.Global;
import org.dorleno.app.HKALPA;
import org.dorleno.app.R;
import org.dorleno.app.Utility;

/**
 * Computes the maximum FDP and commander's discretion, in minutes, from the choices in Global and
 * stores them in Global.MAX_FDP and Global.MAX_CD for the plan screens.
 */
public class MaxFDP1 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.max_fdp_1);
		Utility.printGlobalVariable();

		// Both values are in minutes. For example, 780 is shown as 13:00.
		Global.MAX_FDP = getMaxFDP();
		// Only a standard duty with neither extended duty nor reduced rest gets 3 hours.
		Global.MAX_CD = "NORM".equals(Global.OP) && !Global.EX && !Global.RR ? 3 * 60 : 2 * 60;

		((TextView) findViewById(R.id.maxFdp1MaxFDP)).setText(Utility.getElapsedTime(Global.MAX_FDP));
		((TextView) findViewById(R.id.maxFdp1MaxCD)).setText(Utility.getElapsedTime(Global.MAX_CD));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.flight_duty_period, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = false;
		int id = item.getItemId();
		if (id == R.id.action_home) {
			Intent myIntent = new Intent(MaxFDP1.this, HKALPA.class);
			// CLEAR_TOP with SINGLE_TOP brings back the running HKALPA and closes the screens
			// above it, instead of stacking a new home screen.
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(myIntent);
			consumed = true;
		} else {
			consumed = super.onOptionsItemSelected(item);
		}

		return consumed;
	}

	/**
	 * ULRO and four-pilot LRO start from a fixed maximum less Global.US, which Parameters1 has set
	 * from the sectors. The others take table A (acclimatised, by local time of report) or table B
	 * (by preceding rest), one column per sector, and in-flight rest extends that.
	 */
	public Integer getMaxFDP() {
		// ULRO and four-pilot LRO return before the table lookup, so ST and the tables are not
		// read for them. For example, ULRO with US of 60 gives 1200 - 60 = 1140 minutes.
		if ("ULRO".equals(Global.OP)) {
			return 20 * 60 - Global.US;
		}
		if ("LRO".equals(Global.OP) && Global.UP.intValue() == 4) {
			return 18 * 60 - Global.US;
		}

		// ST counts sectors from 1, so one sector reads column 0.
		int base = (Global.UA ? Global.TABLE_A.get(Global.LT) : Global.TABLE_B.get(Global.UT)).get(Global.ST - 1);

		if ("SD".equals(Global.OP)) {
			// Half the in-flight rest is added, using integer minutes. For example, a base of 780
			// with RT of 240 gives 900, capped at 1080.
			return Math.min(base + Global.RT / 2, 18 * 60);
		}
		if ("IFR".equals(Global.OP) || "LRO".equals(Global.OP)) {
			if ("Bunk".equals(Global.BS)) {
				return Math.min(base + Global.RT / 2, 18 * 60);
			}
			// A seat rather than a bunk adds only a third, capped at 900. For example, a base of
			// 780 with RT of 100 gives 780 + 33 = 813.
			return Math.min(base + Global.RT / 3, 15 * 60);
		}
		return base;
	}

	public void gotoPlan1(View view) {
		// start new activity
		Intent myIntent = new Intent(MaxFDP1.this, Plan1.class);
		startActivity(myIntent);
	}
}
