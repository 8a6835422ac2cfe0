/*
 * Stores the tapped button's text in Global.UT and moves on by Global.OP: LRO and IFR go to
 * InFltRelief1, SD to SplitDuty1, and everything else to Parameters1. The menu's home item returns
 * to HKALPA.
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

public class NormalOps3 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.normal_ops_3);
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
			Intent myIntent = new Intent(NormalOps3.this, HKALPA.class);
			// These flags bring an existing HKALPA to the front and close whatever lies above it.
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(myIntent);
			consumed = true;
		} else {
			consumed = super.onOptionsItemSelected(item);
		}

		return consumed;
	}

	public void gotoNext(View view) {
		Intent myIntent = null;
		Button button = (Button) view;
		// UT is kept as the raw label text with no parsing, so any button text is accepted.
		Global.UT = button.getText().toString();

		// Comparing from the literal side means a null OP reaches the final else and opens
		// Parameters1 rather than throwing.
		if ("LRO".equals(Global.OP)) {
			myIntent = new Intent(NormalOps3.this, InFltRelief1.class);
		} else if ("IFR".equals(Global.OP)) {
			myIntent = new Intent(NormalOps3.this, InFltRelief1.class);
		} else if ("SD".equals(Global.OP)) {
			myIntent = new Intent(NormalOps3.this, SplitDuty1.class);
		} else {
			myIntent = new Intent(NormalOps3.this, Parameters1.class);
		}

		// start new activity
		startActivity(myIntent);
	}
}
