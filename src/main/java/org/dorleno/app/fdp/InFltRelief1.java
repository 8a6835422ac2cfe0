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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import org.dorleno.app.Global;
import org.dorleno.app.HKALPA;
import org.dorleno.app.R;
import org.dorleno.app.Utility;

/**
 * Asks for an in-flight relief rest time and the button choice, stores them in Global.BS and
 * Global.RT, then opens Parameters1.
 */
public class InFltRelief1 extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.in_flt_relief_1);
		
		Utility.printGlobalVariable();
		
		// Default target, so gotoParameters1 still works if the picker is never opened.
		curTextView = (EditText) findViewById(R.id.inFltRelief1EditText1);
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

/* start Time Picker */
	private static TextView curTextView = null;
	
	public void showTimePickerDialog(View v) {
        DialogFragment newFragment = new TimePickerFragment();
        curTextView = (TextView)v;
        newFragment.show(getSupportFragmentManager(), "timePicker");
    }

    public static class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
        	//Get the total number of minutes from textview
    		int totalMin = Utility.getMinute(curTextView.getText().toString(), false);
    		
    		int hour = totalMin / 60;
    		int minute = totalMin % 60;

            // Create a new instance of TimePickerDialog and return it
            return new TimePickerDialog(getActivity(), this, hour, minute, true);
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        	//Get the total number of minutes for the submitted time
        	int totalMin = Utility.getMinute(hourOfDay + ":" + minute);
        	
        	// Rest times above 0 and below 3 hours are set to 0; for example, 2:45 becomes 00h00m,
        	// while 3:00 stays as it is.
        	if (totalMin > 0 && totalMin < 3*60) {
        		//If less than 3 hours then consider as zero
        		totalMin = 0;
        	}
        	
        	//Update variable accordingly
        	curTextView.setText(Utility.pad(totalMin / 60) + "h" + Utility.pad(totalMin % 60) + "m");
        }
    }
/* end Time Picker */

public void gotoParameters1(View view) {
		
		// BS holds the label of the pressed button, so a change to the label changes the stored
		// value.
		Global.BS = ((Button)view).getText().toString();
		Global.RT = Utility.getMinute(curTextView.getText().toString(), false);
		
		Intent intent = new Intent(this, Parameters1.class);
		startActivity(intent);
	}
}
