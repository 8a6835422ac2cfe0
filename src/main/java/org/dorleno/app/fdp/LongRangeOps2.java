/*
 * Asks a yes/no question, records the answer in Global.PR and moves on to LongRangeOps3; the
 * action-bar home item goes back to HKALPA.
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

public class LongRangeOps2 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.long_range_ops_2);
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
			Intent myIntent = new Intent(LongRangeOps2.this, HKALPA.class);
			// CLEAR_TOP with SINGLE_TOP drops the screens stacked above an HKALPA already on the
			// back stack and hands that instance this intent instead of building a second copy.
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(myIntent);
			consumed = true;
		} else {
			consumed = super.onOptionsItemSelected(item);
		}

		return consumed;
	}

	public void gotoInFltRelief1(View view) {
		Button button = (Button) view;
		String value = button.getText().toString();

		// Only the exact, case-sensitive text "Yes" sets PR; any other button text, "yes"
		// included, clears it.
		if ("Yes".equals(value)) {
			Global.PR = true;
		} else {
			Global.PR = false;
		}

		// start new activity
		Intent myIntent = new Intent(LongRangeOps2.this, LongRangeOps3.class);
		startActivity(myIntent);
	}
}
