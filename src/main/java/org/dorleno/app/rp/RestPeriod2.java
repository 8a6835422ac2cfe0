package org.dorleno.app.rp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import org.dorleno.app.HKALPA;
import org.dorleno.app.R;
import org.dorleno.app.Utility;
import org.dorleno.app.WebView1;
import org.dorleno.app.helper.DialogHelper;

/**
 * RestPeriod2: previous duty step of the "Rest" decision tree. 
 */
public class RestPeriod2 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rest_period_2);
		//bold the text
		TextView tv = (TextView) findViewById(R.id.textView1);
		String fieldText = "Previous Duty 6 Time Zones or More? (7.1.21.3)<br/><b>OR</b><br/>2 WOCL FDPs and 6 Time Zones or More, without Physiological Rest? (7.1.21.1.E)";
		tv.setText(Html.fromHtml(fieldText)); 
		//set style
		TextView tv2 = (TextView) findViewById(R.id.textView2);
		Utility.setHyperLinkStyle(tv2); 
		TextView tv3 = (TextView) findViewById(R.id.textView3);
		Utility.setHyperLinkStyle(tv3);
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
	 * Go to Rest Period 6 Activity if the second switch is off. Go to Rest Period 3 Activity if it is on.
	 * @param view clicked view
	 */
    public void gotoYes(View view) {
    	Switch sw1 = (Switch) findViewById(R.id.switch1);
    	Switch sw2 = (Switch) findViewById(R.id.switch2);
    	Intent intent;
    	if(sw2.isChecked()){
    		intent = new Intent(this, RestPeriod3.class);
    	}
    	else{
    		intent = new Intent(this, RestPeriod6.class);
    	}
    	// The half time reserve switch value is passed on unchanged, whatever the next screen is.
    	intent.putExtra(getString(R.string.halfTimeReserve), sw1.isChecked());
    	intent.putExtra(getString(R.string.isULRO), false);
    	intent.putExtra(getString(R.string.sixHours), true);
        startActivity(intent);
    }

	/**
	 * Go to Rest Period 4 Activity if the second switch is off. Go to Rest Period 3 Activity if it is on.
	 * @param view clicked view
	 */
    public void gotoNo(View view) {
    	Switch sw1 = (Switch) findViewById(R.id.switch1);
    	Switch sw2 = (Switch) findViewById(R.id.switch2);
    	Intent intent;
    	if(sw2.isChecked()){
    		intent = new Intent(this, RestPeriod3.class);
    	}
    	else{
    		intent = new Intent(this, RestPeriod4.class);
    	}
    	intent.putExtra(getString(R.string.halfTimeReserve), sw1.isChecked());
    	intent.putExtra(getString(R.string.isULRO), false);
    	intent.putExtra(getString(R.string.sixHours), false);
    	startActivity(intent);
    }

	/**
	 * Go to Rest Period 6 Activity.
	 * @param view clicked view
	 */
    public void gotoULRO(View view) {
    	Switch sw1 = (Switch) findViewById(R.id.switch1);
    	Intent intent = new Intent(this, RestPeriod6.class);
    	intent.putExtra(getString(R.string.halfTimeReserve), sw1.isChecked());
    	intent.putExtra(getString(R.string.isULRO), true);
    	intent.putExtra(getString(R.string.sixHours), true);
    	startActivity(intent);
    }
    
	/**
	 * The body text comes from a string resource and is placed inside a fixed HTML wrapper for
	 * WebView1.
	 */
	public void displayNote(View view){
		Intent intent = new Intent(this, WebView1.class);
		intent.putExtra("title", "Rest Period");
		intent.putExtra("content", "<html><head><style type='text/css'>h2{margin-top: 0px; color:#0066DD; font:normal 16px/2em arial;} "
				+ "body {color:#333333; margin:5px; background-color: #eeeeee; font:normal 14px/1.5em arial;}</style></head>"
				+ "<body><div style='padding: 5px; background-color: #ffffff; border-radius: 5px; border: 1px solid #cccccc;'>"
				+ "<h2>Physiological Rest</h2>"
				+ "Select Yes if:<br/>"
				+ this.getResources().getString(R.string.rest_period_2)
				+ "</div></body></html>");
		startActivity(intent);
	}
	
	/**
	 * Both popups fill the shared popup layout, so its TextView id must stay the same for
	 * findViewById to find it.
	 */
	public void popUp1(View view) {
		final Dialog dialog = DialogHelper.getDialog(this);
		dialog.setContentView(R.layout.popup);
		TextView textView= (TextView) dialog.findViewById(R.id.textView);
		String html="<h6>Follows ULRO</h6>" +
				"<u><b>7.1.7.36</b></u><br>" +
				"Select YES if rest follows a ULRO duty. ULRO defined as a Scheduled Sector Time greater than 16 hours, four pilots boarded.";
		textView.setText(Html.fromHtml(html));
		dialog.show();
	}
	
	public void popUp2(View view) {
		final Dialog dialog = DialogHelper.getDialog(this);
		dialog.setContentView(R.layout.popup);
		TextView textView= (TextView) dialog.findViewById(R.id.textView);
		String html="<h6>Rest Periods Following Reserve Duty</h6>You may have to increase rest to account for time you spent on reserve before an FDP.<br>" +
				"Select YES if the following applies:<br><br><u><b>7.1.21.5.B.b</b></u><br>If the Duty for which the Flight Crew member is called out starts after the " +
				"finishing time of the Reserve Duty, and less than 10 hours after the time of notification, then the Rest Period immediately following that Duty will" +
				" be at least as long as that Duty Period for which the Flight Crew member is called plus half the time spent on Reserve Duty, excluding any period" +
				" of the Reserve Duty occurring between 2200 and 0800 local time.";
		textView.setText(Html.fromHtml(html));
		dialog.show();
	}
}
