/*
 * Stores the number on the tapped button in Global.ST, then picks the next screen from Global.UP,
 * UA, NT and OP, set by earlier screens. When UP is not 3 it goes to Parameters1. With UP 3, a
 * false UA leads to NormalOps3, and UA without NT to NormalOps2. Only when UA and NT are both true
 * does OP decide: LRO and IFR lead to InFltRelief1, SD to SplitDuty1, anything else to
 * Parameters1.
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

public class LongRangeOps3 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.long_range_ops_3);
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
			Intent myIntent = new Intent(LongRangeOps3.this, HKALPA.class);
			// Reuses an HKALPA already on the back stack, closing the screens above it, rather
			// than starting a new one.
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(myIntent);
			consumed = true;
		} else {
			consumed = super.onOptionsItemSelected(item);
		}

		return consumed;
	}

	public void gotoParameters1(View view) {
		Intent myIntent = null;
		Button button = (Button) view;
		// Integer.valueOf throws NumberFormatException when the button text is not a plain decimal
		// integer, so the bound button's label must be digits; for example "2" gives ST = 2.
		Global.ST = Integer.valueOf(button.getText().toString());
		
		if (Global.UP.equals(3)) {
			if (Global.UA) {
				if (Global.NT) {
					if ("LRO".equals(Global.OP)) {
						myIntent = new Intent(LongRangeOps3.this, InFltRelief1.class);
					} else if ("IFR".equals(Global.OP)) {
						myIntent = new Intent(LongRangeOps3.this, InFltRelief1.class);
					} else if ("SD".equals(Global.OP)) {
						myIntent = new Intent(LongRangeOps3.this, SplitDuty1.class);
					} else {
						myIntent = new Intent(LongRangeOps3.this, Parameters1.class);
					}
				} else {
					myIntent = new Intent(LongRangeOps3.this, NormalOps2.class);
				}
			} else {
				myIntent = new Intent(LongRangeOps3.this, NormalOps3.class);
			}
		} else {
			myIntent = new Intent(LongRangeOps3.this, Parameters1.class);
		}
			
		// start new activity
		startActivity(myIntent);
	}

}
