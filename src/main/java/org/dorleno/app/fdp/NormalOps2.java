/*
 * Offers two ways on: a direct jump to SplitDuty1, or a button whose text is stored in Global.LT
 * before gotoNextView routes by Global.OP. LRO and IFR both lead to InFltRelief1, SD to
 * SplitDuty1, and any other value, null included, to Parameters1.
 */
package org.dorleno.app.fdp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import org.dorleno.app.Global;
import org.dorleno.app.HKALPA;
import org.dorleno.app.R;
import org.dorleno.app.Utility;

public class NormalOps2 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.normal_ops_2);
		Utility.printGlobalVariable();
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
			// Home closes the screens above an existing HKALPA instead of opening a new one.
			Intent myIntent = new Intent(NormalOps2.this, HKALPA.class);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(myIntent);
			consumed = true;
		} else {
			consumed = super.onOptionsItemSelected(item);
		}

		return consumed;
	}

	/**
	 * Goes to SplitDuty1 without touching LT or checking OP.
	 */
	public void gotoSplitDuty1(View view) {
		// start new activity
		Intent myIntent = new Intent(NormalOps2.this, SplitDuty1.class);
		startActivity(myIntent);
	}

	public void gotoNext(View view) {
		Button button = (Button) view;
		// LT keeps the button's label as raw text; it is not parsed.
		Global.LT = button.getText().toString();

		gotoNextView();
	}

	/**
	 * Takes no view, so it routes on the stored OP alone; every path starts exactly one activity.
	 */
	public void gotoNextView() {
		Intent myIntent = null;
		
		if ("LRO".equals(Global.OP)) {
			myIntent = new Intent(NormalOps2.this, InFltRelief1.class);
		} else if ("IFR".equals(Global.OP)) {
			myIntent = new Intent(NormalOps2.this, InFltRelief1.class);
		} else if ("SD".equals(Global.OP)) {
			myIntent = new Intent(NormalOps2.this, SplitDuty1.class);
		} else {
			myIntent = new Intent(NormalOps2.this, Parameters1.class);
		}
		
		startActivity(myIntent);
	}
}
