/*
 * Shows a summary of values collected on earlier screens and held in Global, then offers the way
 * on to MaxFDP1. onCreate first hides every optional row pair, then turns back on only the pairs
 * that the current OP and flags call for, so a row appears only when some branch below reveals it.
 * textView0, textView1 and textView5 are filled on every path with the OP description, UA and ST.
 * For ULRO, and for LRO when UP is 4, it also writes getUS() into Global.US.
 */
package org.dorleno.app.fdp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import org.dorleno.app.Global;
import org.dorleno.app.HKALPA;
import org.dorleno.app.R;
import org.dorleno.app.Utility;

public class Parameters1 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parameters_1);
		Utility.printGlobalVariable();

		// hiding unused fields
		((TableRow) findViewById(R.id.tableRow2)).setVisibility(View.GONE);
		((TableRow) findViewById(R.id.tableRow3)).setVisibility(View.GONE);
		((TableRow) findViewById(R.id.tableRow4)).setVisibility(View.GONE);
		((TableRow) findViewById(R.id.tableRow6)).setVisibility(View.GONE);
		((TableRow) findViewById(R.id.tableRow7)).setVisibility(View.GONE);
		((TableRow) findViewById(R.id.tableRow8)).setVisibility(View.GONE);
		((TableRow) findViewById(R.id.tableRow9)).setVisibility(View.GONE);

		((TableRow) findViewById(R.id.tableRow2L)).setVisibility(View.GONE);
		((TableRow) findViewById(R.id.tableRow3L)).setVisibility(View.GONE);
		((TableRow) findViewById(R.id.tableRow4L)).setVisibility(View.GONE);
		((TableRow) findViewById(R.id.tableRow6L)).setVisibility(View.GONE);
		((TableRow) findViewById(R.id.tableRow7L)).setVisibility(View.GONE);
		((TableRow) findViewById(R.id.tableRow8L)).setVisibility(View.GONE);
		((TableRow) findViewById(R.id.tableRow9L)).setVisibility(View.GONE);

		((TextView) findViewById(R.id.textView0)).setText(Utility.getOperationDesc(Global.OP));
		((TextView) findViewById(R.id.textView1)).setText(Global.UA ? "Yes" : "No");
		
		((TextView) findViewById(R.id.textView5)).setText(String.valueOf(Global.ST));
		
		// ULRO shows UP in row 4 and derives US from ST; for example, ST 3 gives US 90.
		if ("ULRO".equals(Global.OP)) {
			Global.US = getUS();
			((TableRow) findViewById(R.id.tableRow4)).setVisibility(View.VISIBLE);
			((TableRow) findViewById(R.id.tableRow4L)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.textView4)).setText(String.valueOf(Global.UP));
			
			if (Global.RH) {
			}
		} else if ("LRO".equals(Global.OP)) {
			// For LRO with UP 3, UA picks the value shown: LT in row 3 when true, UT in row 2 when
			// false. Rows 6 and 8 add RT as a time with BS, and PR as Yes/No. UP 4 only sets US,
			// and row 4 with UP is shown in every LRO case.
			if (Global.UP.intValue() == 3) {
				if (Global.UA) {
					((TableRow) findViewById(R.id.tableRow3)).setVisibility(View.VISIBLE);
					((TableRow) findViewById(R.id.tableRow3L)).setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.textView3)).setText(Global.LT);
				} else {
					((TableRow) findViewById(R.id.tableRow2)).setVisibility(View.VISIBLE);
					((TableRow) findViewById(R.id.tableRow2L)).setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.textView2)).setText(Global.UT);
				}

				((TableRow) findViewById(R.id.tableRow6)).setVisibility(View.VISIBLE);
				((TableRow) findViewById(R.id.tableRow6L)).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.textView6)).setText(Utility.getTime(Global.RT) + " / " + Global.BS);

				((TableRow) findViewById(R.id.tableRow8)).setVisibility(View.VISIBLE);
				((TableRow) findViewById(R.id.tableRow8L)).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.textView8)).setText(Global.PR ? "Yes" : "No");
			} else if (Global.UP.intValue() == 4) {
				Global.US = getUS();
			}
			
			((TableRow) findViewById(R.id.tableRow4)).setVisibility(View.VISIBLE);
			((TableRow) findViewById(R.id.tableRow4L)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.textView4)).setText(String.valueOf(Global.UP));
		} else if ("NORM".equals(Global.OP)) {
			// NORM shows just one of LT (when UA is true) or UT (when UA is false).
			if (Global.UA) {
				((TableRow) findViewById(R.id.tableRow3)).setVisibility(View.VISIBLE);
				((TableRow) findViewById(R.id.tableRow3L)).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.textView3)).setText(Global.LT);
			} else {
				((TableRow) findViewById(R.id.tableRow2)).setVisibility(View.VISIBLE);
				((TableRow) findViewById(R.id.tableRow2L)).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.textView2)).setText(Global.UT);
			}
		} else if ("IFR".equals(Global.OP) || "SD".equals(Global.OP)) {
			((TableRow) findViewById(R.id.tableRow6)).setVisibility(View.VISIBLE);
			((TableRow) findViewById(R.id.tableRow6L)).setVisibility(View.VISIBLE);
			// IFR appends " / " and BS after the RT time, while SD shows the time alone.
			if ("IFR".equals(Global.OP)) {
				((TextView) findViewById(R.id.textView6)).setText(Utility.getTime(Global.RT) + " / " + Global.BS);
			} else {
				((TextView) findViewById(R.id.textView6)).setText(Utility.getTime(Global.RT));
			}
			
			// This is the same UA choice between LT and UT as for NORM.
			if (Global.UA) {
				((TableRow) findViewById(R.id.tableRow3)).setVisibility(View.VISIBLE);
				((TableRow) findViewById(R.id.tableRow3L)).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.textView3)).setText(Global.LT);
			} else {
				((TableRow) findViewById(R.id.tableRow2)).setVisibility(View.VISIBLE);
				((TableRow) findViewById(R.id.tableRow2L)).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.textView2)).setText(Global.UT);
			}
		}
		
		// Row 7 needs both EX and RR; either one alone leaves it hidden.
		if (Global.EX && Global.RR) {
			((TableRow) findViewById(R.id.tableRow7)).setVisibility(View.VISIBLE);
			((TableRow) findViewById(R.id.tableRow7L)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.textView7)).setText(Utility.getTime(Global.RD));
		}

		// Row 9 appears only when NT is set.
		if (Global.NT) {
			((TableRow) findViewById(R.id.tableRow9)).setVisibility(View.VISIBLE);
			((TableRow) findViewById(R.id.tableRow9L)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.textView9)).setText(Global.NT ? "Yes" : "No");
		}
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
		// Home returns to an existing HKALPA and clears the screens above it.
		if (id == R.id.action_home) {
			Intent myIntent = new Intent(Parameters1.this, HKALPA.class);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(myIntent);
			consumed = true;
		} else {
			consumed = super.onOptionsItemSelected(item);
		}

		return consumed;
	}

	/**
	 * Maps ST so that 2 gives 45, 3 gives 90, and any other value gives 0. Because equals is
	 * called on ST, ST must not be null.
	 */
	public Integer getUS() {
		Integer us = 0;
	
		if (Global.ST.equals(2)) {
			us = 45;
		} else if (Global.ST.equals(3)) {
			us = 90;
		}
		
		return us;
	}

	/**
	 * Passes no extras, so none of the values shown here travel with this intent; they remain only
	 * in Global.
	 */
	public void gotoMaxFDP1(View view) {
		// start new activity
		Intent myIntent = new Intent(Parameters1.this, MaxFDP1.class);
		startActivity(myIntent);
	}
}
