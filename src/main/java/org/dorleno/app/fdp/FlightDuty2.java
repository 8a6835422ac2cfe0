/*
 * Reached from FlightDuty1 when both reduced rest and extended duty are on. It takes one duration
 * through a time picker, stores it in minutes as Global.RD, and forwards to the screen for
 * Global.OP. The static curTextView ties the activity to the static fragment: onCreate points it
 * at the edit text, showTimePickerDialog repoints it, the fragment reads and rewrites it, and
 * gotoNext reads it last.
 */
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

public class FlightDuty2 extends FragmentActivity {
	private String ex = null;
	private String rr = null;
	private String ua = null;
	private String op = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_duty_2);
		
		Utility.printGlobalVariable();
		
		// Set here so gotoNext has a view to read even if the picker is never opened.
		curTextView = (EditText) findViewById(R.id.flightDuty2EditText1);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.flight_duty_period, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_home) {
			Intent intent = new Intent(this, HKALPA.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
/*********************************************/
	/* start Time Picker						 */
	/*********************************************/
	private static TextView curTextView = null;
	
    /**
     * Static, so the framework can recreate the fragment without an activity instance. It reaches
     * the chosen view only through curTextView.
     */
    public static class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
        	//Get the total number of minutes from textview
    		int totalMin = Utility.getMinute(curTextView.getText().toString(), false);
    		
    		// Splits the minute total for the picker; for example, 135 minutes opens it at 2 and
    		// 15.
    		int hour = totalMin / 60;
    		int minute = totalMin % 60;

            // Create a new instance of TimePickerDialog and return it
            return new TimePickerDialog(getActivity(), this, hour, minute, true);
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        	// Writes the time back as hours, "h", minutes, "m", the text that gotoNext and the
        	// next onCreateDialog parse with Utility.getMinute.
        	curTextView.setText(Utility.pad(hourOfDay) + "h" + Utility.pad(minute) + "m");
        }
    }
    
	public void showTimePickerDialog(View v) {
        DialogFragment newFragment = new TimePickerFragment();
        curTextView = (TextView)v;
        newFragment.show(getSupportFragmentManager(), "timePicker");
    }
/*********************************************/
	/* end Time Picker							 */
	/*********************************************/

    public void gotoNext(View view) {
    	// Reads whichever view the picker last wrote, or the initial edit text if the picker was
    	// never used.
    	Global.RD = Utility.getMinute(curTextView.getText().toString(), false);
		
    	Intent intent;
    	
    	if ("ULRO".equals(Global.OP)) {
			intent = new Intent(this, ULRO1.class);
		} else if ("LRO".equals(Global.OP)) {
			intent = new Intent(this, LongRangeOps1.class);
		} else {
			intent = new Intent(this, NormalOps1.class);
		}

		startActivity(intent);
    }
}
