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
 * Last question before RestPeriodGuide on the paths where sixHours is false.
 */
public class RestPeriod4 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rest_period_4);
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
    	Intent intent = new Intent(this, RestPeriodGuide.class);
    	Button yesNo = (Button) view;
    	String text = yesNo.getText().toString();
    	// The Yes/No answer is taken from the button's visible text, so renaming or translating
    	// the label "Yes" turns every answer into No.
    	if("Yes".equals(text)){
    		intent.putExtra(getString(R.string.suitableAccommodation), true);  
    	}
    	else{
    		intent.putExtra(getString(R.string.suitableAccommodation),false);  
    	}
    	intent.putExtra(getString(R.string.halfTimeReserve), getIntent().getBooleanExtra(getString(R.string.halfTimeReserve), false));
    	intent.putExtra(getString(R.string.isULRO), getIntent().getBooleanExtra(getString(R.string.isULRO), false));
    	intent.putExtra(getString(R.string.sixHours), getIntent().getBooleanExtra(getString(R.string.sixHours), false));
    	intent.putExtra(getString(R.string.thirteenHours), getIntent().getBooleanExtra(getString(R.string.thirteenHours), false));
    	// seventyTwoHours is always false here, because this path never asks the 72-hour question.
    	intent.putExtra(getString(R.string.seventyTwoHours), false);
    	startActivity(intent);
    }


}
