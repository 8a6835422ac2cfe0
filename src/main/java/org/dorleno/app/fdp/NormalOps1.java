/*
 * Stores the number on the tapped button in Global.ST and routes onward from Global.UA, NT and OP.
 * With UA false it goes to NormalOps3, and with UA true but NT false to NormalOps2. Only when both
 * are true does OP choose among InFltRelief1, SplitDuty1 and Parameters1.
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

public class NormalOps1 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.normal_ops_1);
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
		// Returns true after handling home so the framework stops looking for another handler;
		// other items go to the base class.
		if (id == R.id.action_home) {
			Intent myIntent = new Intent(NormalOps1.this, HKALPA.class);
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
		// The cast throws ClassCastException if this handler is bound to a view that is not a
		// Button.
		Button button = (Button) view;
		Global.ST = Integer.valueOf(button.getText().toString());

		if (Global.UA) {
			if (Global.NT) {
				// The literal is on the left, so a null OP falls through every test to Parameters1
				// instead of throwing.
				if ("LRO".equals(Global.OP)) {
					myIntent = new Intent(NormalOps1.this, InFltRelief1.class);
				} else if ("IFR".equals(Global.OP)) {
					myIntent = new Intent(NormalOps1.this, InFltRelief1.class);
				} else if ("SD".equals(Global.OP)) {
					myIntent = new Intent(NormalOps1.this, SplitDuty1.class);
				} else {
					myIntent = new Intent(NormalOps1.this, Parameters1.class);
				}
			} else {
				myIntent = new Intent(NormalOps1.this, NormalOps2.class);
			}
		} else {
			myIntent = new Intent(NormalOps1.this, NormalOps3.class);
		}

		// start new activity
		startActivity(myIntent);
	}

}
