package org.dorleno.app.rp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import org.dorleno.app.HKALPA;
import org.dorleno.app.R;

/**
 * Asks the 72-hour question and passes every flag it received on to RestPeriodGuide.
 */
public class RestPeriod6 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rest_period_6);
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
	 * Go to Rest Period Guide Activity.
	 * @param view clicked view 
	 */
    public void gotoRestPeriodGuide(View view) {
    	Button yesNo = (Button) view;
    	// Like RestPeriod4, this compares the button label with "Yes", so the label text works as
    	// a contract.
    	String text = yesNo.getText().toString();
    	Intent intent = new Intent(this, RestPeriodGuide.class);
    	boolean isThirteenHours = getIntent().getBooleanExtra(getString(R.string.thirteenHours), false);
    	// Both branches set the same value, so seventyTwoHours depends only on the button and not
    	// on thirteenHours.
    	if(isThirteenHours){
        	if("Yes".equals(text)){
        		intent.putExtra(getString(R.string.seventyTwoHours), true); 
        	}
        	else{
        		intent.putExtra(getString(R.string.seventyTwoHours), false); 
        	}
    	}
    	else{
        	if("Yes".equals(text)){
        		intent.putExtra(getString(R.string.seventyTwoHours), true); 
        	}
        	else{
        		intent.putExtra(getString(R.string.seventyTwoHours), false);  
        	}
    	}
    	intent.putExtra(getString(R.string.halfTimeReserve), getIntent().getBooleanExtra(getString(R.string.halfTimeReserve), false));
    	intent.putExtra(getString(R.string.isULRO), getIntent().getBooleanExtra(getString(R.string.isULRO), false));
    	intent.putExtra(getString(R.string.sixHours), getIntent().getBooleanExtra(getString(R.string.sixHours), false));
    	intent.putExtra(getString(R.string.thirteenHours), getIntent().getBooleanExtra(getString(R.string.thirteenHours), false));
    	// suitableAccommodation is always false on this path because the accommodation question is
    	// not asked.
    	intent.putExtra(getString(R.string.suitableAccommodation), false);
    	startActivity(intent);
    }

}
