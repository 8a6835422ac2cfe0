package org.dorleno.app.rp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import org.dorleno.app.HKALPA;
import org.dorleno.app.R;

/**
 * Shows the three strings in the intent; any missing extra shows as empty text.
 */
public class RestPeriod5 extends Activity {

	/**
	 * Display the three text fields passed in the intent.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rest_period_5);
		
		TextView tv1 = (TextView)findViewById(R.id.restPeriod5TextView1);
		// The extra keys are plain literals, not string resources, and the sender must use the
		// same names.
		tv1.setText(this.getIntent().getStringExtra("textField1"));
		
		TextView tv2 = (TextView)findViewById(R.id.restPeriod5TextView2);
		tv2.setText(this.getIntent().getStringExtra("textField2"));
	
		TextView tv3 = (TextView)findViewById(R.id.restPeriod5TextView3);
		tv3.setText(this.getIntent().getStringExtra("textField3"));
		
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

}
