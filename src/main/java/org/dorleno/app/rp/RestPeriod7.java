package org.dorleno.app.rp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

import org.dorleno.app.HKALPA;
import org.dorleno.app.R;

/**
 * Reached from RestPeriod0's result path; builds its own result list rather than relying only on
 * flags.
 */
public class RestPeriod7 extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rest_period_7);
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
    	String text = yesNo.getText().toString();
    	ArrayList<String> result = new ArrayList<String>();
    	// The list follows the RestPeriod0 layout: a title first, then the AFTLS texts.
    	result.add("Physiological Rest");
    	result.add(this.getResources().getString(R.string.aftls_7_1_21_2C));
    	Intent intent = new Intent(this, RestPeriodGuide.class);
    	if("Yes".equals(text)){
    		// The button label decides both the third text and the seventyTwoHours flag, so the
    		// two always agree.
    		result.add(this.getResources().getString(R.string.aftls_7_1_21_3A_b));
    		intent.putExtra(getString(R.string.seventyTwoHours), true); 
    	}else{
    		result.add(this.getResources().getString(R.string.aftls_7_1_21_3B_b));
    		intent.putExtra(getString(R.string.seventyTwoHours), false); 
    	}
    	// halfTimeReserve and suitableAccommodation are not sent; RestPeriodGuide gets whatever
    	// default it uses for them.
    	intent.putStringArrayListExtra("result", result);
    	intent.putExtra(getString(R.string.isULRO), getIntent().getBooleanExtra(getString(R.string.isULRO), false));
    	intent.putExtra(getString(R.string.sixHours), getIntent().getBooleanExtra(getString(R.string.sixHours), false));
    	intent.putExtra(getString(R.string.thirteenHours), getIntent().getBooleanExtra(getString(R.string.thirteenHours), false));
    	startActivity(intent);
    }


}
