package org.dorleno.app.fdp;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import org.dorleno.app.Global;
import org.dorleno.app.HKALPA;
import org.dorleno.app.R;
import org.dorleno.app.Utility;

/**
 * Class representing split duty(split_duty_1.xml) view.
 * 
 */
public class SplitDuty1 extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.split_duty_1);

		Utility.printGlobalVariable();
		
		// Until a picker is opened, curTextView is the duration field, so gotoParameters1 reads
		// it.
		curTextView = (EditText) findViewById(R.id.splitDuty1EditText1);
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

	/* reference the applicable text view */
	private static TextView curTextView = null;
	
	/**
	 * Display hour and minute clock
	 * 
	 * @param v UI view
	 */
	public void showTimePickerDialog(View v) {
	    DialogFragment newFragment = new TimePickerFragment();
	    curTextView = (TextView)v;
	    newFragment.show(getSupportFragmentManager(), "timePicker");
	}
	
	/**
	 * Class showing the clock to choose hour and minute.
	 */
	public static class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
	    @Override
	    public Dialog onCreateDialog(Bundle savedInstanceState) {
	    	// This uses the two-argument getMinute, which matches the "XXhYYm" format written by
	    	// onTimeSet.
	    	int minute = Utility.getMinute(curTextView.getText().toString(), false);
	    	int hour = minute/60;
	    	minute = minute%60;
	        // Create a new instance of TimePickerDialog and return it
	        return new TimePickerDialog(getActivity(), this, hour, minute, true);
	    }

	    @Override
	    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
	    	// hours below 3 are raised to 3
	    	if (hourOfDay < 3) {
	    		hourOfDay = 3;
	    	}
	    	curTextView.setText(Utility.pad(hourOfDay) + "h" + Utility.pad(minute) + "m");
	    }
	}
	
	/**
	 * Update the RT global variable from the chosen time
	 * and proceed to the Parameters1 activity.
	 * 
	 * @param view UI view
	 */
	public void gotoParameters1(View view) {
		// RT is read from whichever view curTextView refers to at this moment.
		Global.RT = Utility.getMinute(curTextView.getText().toString(), false);
		Intent intent = new Intent(this, Parameters1.class);
		startActivity(intent);
	}
}
