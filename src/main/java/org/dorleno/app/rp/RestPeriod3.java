package org.dorleno.app.rp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import org.dorleno.app.HKALPA;
import org.dorleno.app.R;

/**
 * Middle step: adds the thirteenHours flag and copies the flags it received from RestPeriod2.
 */
public class RestPeriod3 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rest_period_3);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.rest_period, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
				boolean result=true;
				switch (item.getItemId()) {
					case R.id.action_home:
			    	    Intent intent1 = new Intent(this, HKALPA.class);
			    	    intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|  
			    	    		Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    	    startActivity(intent1);
			    		break;
					default:
						result=super.onOptionsItemSelected(item);
				}
				return result;
	}

	/**
	 * Go to Rest Period 6 Activity.
	 * @param view clicked view
	 */
    public void gotoYes(View view) {
    	Intent intent = new Intent(this, RestPeriod6.class);
    	// Missing extras default to false, so opening this screen without them behaves as if every
    	// answer were No.
    	intent.putExtra(getString(R.string.halfTimeReserve), getIntent().getBooleanExtra(getString(R.string.halfTimeReserve), false));
    	intent.putExtra(getString(R.string.isULRO), getIntent().getBooleanExtra(getString(R.string.isULRO), false));
    	intent.putExtra(getString(R.string.sixHours), getIntent().getBooleanExtra(getString(R.string.sixHours), false));
    	intent.putExtra(getString(R.string.thirteenHours), true);
    	startActivity(intent);
    }

	/**
	 * Go to Rest Period 4 Activity if the six hours flag is not set. Go to Rest Period 6 Activity if it is set.
	 * @param view clicked view
	 */
    public void gotoNo(View view) {
    	boolean isSixHours = getIntent().getBooleanExtra(getString(R.string.sixHours), false);
    	Intent intent;
    	// Only the sixHours flag received from RestPeriod2 decides the next screen; a Yes answer
    	// always goes to RestPeriod6.
    	if(isSixHours){ 
    		intent = new Intent(this, RestPeriod6.class);
    	}
    	else{
    		intent = new Intent(this, RestPeriod4.class);
    	}
    	intent.putExtra(getString(R.string.halfTimeReserve), getIntent().getBooleanExtra(getString(R.string.halfTimeReserve), false));
    	intent.putExtra(getString(R.string.isULRO), getIntent().getBooleanExtra(getString(R.string.isULRO), false));
    	intent.putExtra(getString(R.string.sixHours), isSixHours);
    	intent.putExtra(getString(R.string.thirteenHours), false);

    	startActivity(intent);
    }

}
