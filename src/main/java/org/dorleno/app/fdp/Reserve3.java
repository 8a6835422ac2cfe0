/*
 * Collects the last reserve inputs: report time, reserve start and time zone. Each is parsed with
 * Utility into minutes and stored in Global. The time-zone dialog and the time picker fragment
 * both write their choice back into the field that opened them, through the shared static
 * curTextView. gotoNext then picks the next screen from Global.RR, Global.EX and Global.OP, the
 * same way the earlier reserve screens do.
 */
package org.dorleno.app.fdp;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.ArrayList;

import org.dorleno.app.Global;
import org.dorleno.app.HKALPA;
import org.dorleno.app.R;
import org.dorleno.app.Utility;

/**
 * Class representing reserve_3.xml view.
 * Note this is the third one and the last one for reserve inputs.
 * 
 */
public class Reserve3 extends FragmentActivity implements NumberPicker.OnValueChangeListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reserve_3);
		
		// With Global.AR the two rows are hidden, and gotoNext then uses the report time as the
		// reserve start.
		if (Global.AR) {
			((TableRow)findViewById(R.id.tableRow1)).setVisibility(View.GONE);
			((TableRow)findViewById(R.id.tableRow2)).setVisibility(View.GONE);
		}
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

	/**
	 * Picker changes are only logged; the value is read when the OK button is pressed.
	 */
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		if (Global.DEBUG) Log.d("value is", "" + newVal);
	}
	
	/* reference the applicable text view */
	private static TextView curTextView = null;

	/**
	 * Display dialog box to choose time zone
	 * 
	 * @param v UI view
	 */
	public void showTimeZoneDialog(View v) {
		final Dialog d = new Dialog(Reserve3.this);
        d.setTitle("Time Zone");
        d.setContentView(R.layout.dialog);
        final Button b1 = (Button)d.findViewById(R.id.button1);
        final Button b2 = (Button)d.findViewById(R.id.button2);
        final NumberPicker np = (NumberPicker)d.findViewById(R.id.numberPicker1);
        final ArrayList<String> al = new ArrayList<String>();
        // Whole-hour offsets from -720 to 780 give 26 entries, and half-hour entries after 300,
        // 540 and 600 raise this to 29, so picker indexes run 0 to 28.
        for (int i = -720; i <= 780; i = i + 60) {
        	al.add(Utility.getTimeZoneString(i));
        	if (i == 300 || i == 540 || i == 600) {
        		al.add(Utility.getTimeZoneString(i + 30));
        	}
        }
        np.setMaxValue(al.size() - 1);
        np.setMinValue(0);
        curTextView = (TextView)v;
        // The field's current text preselects its own entry only if it matches one of the
        // generated strings exactly; otherwise indexOf gives -1.
        np.setValue(al.indexOf(curTextView.getText().toString()));
        np.setDisplayedValues(al.toArray(new String[al.size()]));
        np.setWrapSelectorWheel(false);
        
        np.setOnValueChangedListener(this);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// OK writes the chosen label back to the field that opened the dialog; the other
            	// button closes the dialog without changing it.
            	curTextView.setText(al.get(np.getValue()));
                d.dismiss();
            }
        });
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        d.show();
	}
	
	/**
	 * Display the clock to choose hour and minute
	 * 
	 * @param v UI view
	 */
	public void showTimePickerDialog(View v) {
	    DialogFragment newFragment = new TimePickerFragment();
	    Bundle args = new Bundle();
	    // Only the view id is handed over, so that the fragment can find the field again after the
	    // screen is rebuilt.
	    args.putInt("viewId", v.getId());
	    newFragment.setArguments(args);
	    newFragment.show(getSupportFragmentManager(), "timePicker");
	}
	
	/**
	 * Class showing the clock to choose hour and minute.
	 */
	public static class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
	    @Override
	    public Dialog onCreateDialog(Bundle savedInstanceState) {
	    	// A recreated screen has new views: the field is found again by the id it was given.
	    	curTextView = (TextView) getActivity().findViewById(getArguments().getInt("viewId"));
	    	// Utility.getMinute turns the field's text into a minute count, which is split into
	    	// hour and minute; for example, 465 gives 7 and 45.
	    	int minute = Utility.getMinute(curTextView.getText().toString());
	    	int hour = minute/60;
	    	minute = minute%60;
	        // Create a new instance of TimePickerDialog and return it
	        return new TimePickerDialog(getActivity(), this, hour, minute, true);
	    }

	    @Override
	    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
	        // The picker runs in 24-hour mode, and its result is written back as zero-padded hour
	        // and minute joined by a colon.
	        curTextView.setText(Utility.pad(hourOfDay) + ":" + Utility.pad(minute));
	    }
	}

	/**
	 * Logic to set the global variable according to the given input
	 * 
	 * @param view UI view
	 */
	public void gotoNext(View view) {
		Intent intent = null;
		
		Button btn = (Button) view;
		String input = btn.getText().toString();
		
		// The report time is read first because, under Global.AR, it also serves as the reserve
		// start.
		EditText editText2 = (EditText) findViewById(R.id.editText2);
		String reportTime = editText2.getText().toString();
		int reportMinute = Utility.getMinute(reportTime);
		Global.RPT = reportMinute;

		String reserveStart = reportTime;
		if (!Global.AR) {
			EditText editText1 = (EditText) findViewById(R.id.editText1);
			reserveStart = editText1.getText().toString();
		}
		int reserveStartMinute = Utility.getMinute(reserveStart);
		Global.RS = reserveStartMinute;
		
		EditText editText3 = (EditText) findViewById(R.id.editText3);
		String timeZone = editText3.getText().toString();
		// The time zone label chosen in the dialog is turned back into its value for Global.TZ.
		int timeZoneInt = Utility.getTimeZoneValue(timeZone);
		Global.TZ = timeZoneInt;
		// Global.LT is derived from the report time alone, by Utility.getStartTimeRange.
		Global.LT = Utility.getStartTimeRange(reportMinute);
		 
		// Routing order matters: RR together with EX goes to FlightDuty2 before Global.OP is
		// checked; ULRO and LRO have their own screens, and anything else falls through to
		// NormalOps1.
		if (Global.RR && Global.EX) {
			intent = new Intent(this, FlightDuty2.class);
			startActivity(intent);
		} else if ("ULRO".equals(Global.OP)) {
			intent = new Intent(this, ULRO1.class);
			startActivity(intent);
		} else if ("LRO".equals(Global.OP)) {
			intent = new Intent(this, LongRangeOps1.class);
			startActivity(intent);
		} else {
			intent = new Intent(this, NormalOps1.class);
			startActivity(intent);
		}
	}
}
