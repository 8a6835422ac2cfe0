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

/**
 * Class representing reserve_2.xml view.
 * Note this is the second one for reserve inputs.
 * 
 */
public class Reserve2 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reserve_2);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.flight_duty_period, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;
	    switch (item.getItemId()) {
	        case R.id.action_home:
	        	Intent intent = new Intent(this, HKALPA.class);
	    		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	        	startActivity(intent);
	            ret = true;
	    }
	    if (ret == false) {
	    	ret = super.onOptionsItemSelected(item);	
	    }
	    return ret;
	}

	/**
	 * Logic to set the global variable according to the given input
	 * 
	 * @param view UI view
	 */
	public void gotoNext(View view) {
		Intent intent = null;
		
		// The screen's buttons share this handler, and the choice is read from the button's label.
		Button btn = (Button) view;
		String input = btn.getText().toString();
		 
		// Only the exact label "Yes" sets NT and leads to Reserve3. Any other label clears NT and
		// routes the same way as Reserve1.
		if ("Yes".equals(input)) {
			Global.NT = true;
			intent = new Intent(this, Reserve3.class);
		} else {
			Global.NT = false;
			if (Global.RR && Global.EX) {
				intent = new Intent(this, FlightDuty2.class);
			} else if ("ULRO".equals(Global.OP)) {
				intent = new Intent(this, ULRO1.class);
			} else if ("LRO".equals(Global.OP)) {
				intent = new Intent(this, LongRangeOps1.class);
			} else {
				intent = new Intent(this, NormalOps1.class);
			}
		}
		// Every branch assigns an intent, so it is never null here.
		startActivity(intent);
	}
}
