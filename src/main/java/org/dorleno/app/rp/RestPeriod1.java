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
 * RestPeriod1: start of the "Rest" decision tree. 
 */
public class RestPeriod1 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rest_period_1);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.hkalpa, menu);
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
	 * Go to the decision tree if ULRO did not occur. 
	 */
    public void gotoRestPeriod2(View view) {
    	Intent intent = new Intent(this, RestPeriod2.class);
    	// Each later screen reads this flag and passes it on, so its value set here reaches
    	// RestPeriodGuide.
    	intent.putExtra(getString(R.string.isULRO), false);  //Send flag to the next DT
    	startActivity(intent);
    }
    
	/**
	 * Go to the decision tree if ULRO did occur. 
	 */
    public void gotoRestPeriod6(View view) {
    	Intent intent = new Intent(this, RestPeriod6.class);
    	// RestPeriod2 is skipped on this path, so the half time reserve and six hours flags are
    	// never set; later screens read them as false.
    	intent.putExtra(getString(R.string.isULRO), true);
    	startActivity(intent);
    }

}
