package org.dorleno.app.fdp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Switch;

import org.dorleno.app.Global;
import org.dorleno.app.HKALPA;
import org.dorleno.app.R;

/**
 * Class representing reserve_1.xml view.
 * Note this is the first one for reserve inputs.
 * 
 */
public class Reserve1 extends Activity {

	private static final String TAG = "Reserve1";

	/**
	 * Only sets the layout; all input handling happens in gotoNext.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reserve_1);
		if (Global.DEBUG) Log.d(TAG, "onCreate...........................................");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.flight_duty_period, menu);
		return true;
	}
	
	/**
	 * Home clears the stack back to HKALPA; other items go to the superclass.
	 */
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
	 * @param view The UI view
	 */
	public void gotoNext(View view) {
		// switch1 sets AR and switch2 picks the next screen.
		Switch airportReserveSwitch = (Switch) findViewById(R.id.switch1);
		Switch nightSwitch = (Switch) findViewById(R.id.switch2);
		
		// AR is stored before leaving so later screens can read it.
		Global.AR = airportReserveSwitch.isChecked();
		
		Intent intent = null;
		 
		// When switch2 is on, NT is reset and Reserve2 asks for it. When switch2 is off, NT is
		// left as it is and the route follows RR, EX and OP, the same order used on the later
		// reserve screens.
		if (nightSwitch.isChecked()) {
			Global.NT = false;
			intent = new Intent(this, Reserve2.class);
			startActivity(intent);
		} else if (Global.RR && Global.EX) {
			intent = new Intent(this, FlightDuty2.class);
			startActivity(intent);
		} else if ("ULRO".equals(Global.OP)) {
			intent = new Intent(this, ULRO1.class);
			startActivity(intent);
		} else if ("LRO".equals(Global.OP)) {
			intent = new Intent(this, LongRangeOps1.class);
			startActivity(intent);
		} else {
			intent = new Intent(this, NormalOps1.class);
			startActivity(intent);
		}
	}
}
