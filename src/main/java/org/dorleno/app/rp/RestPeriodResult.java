/*
 * Shows rest-period timings for UTC, base and local time, taken from an integer list extra. It
 * also works out the local rest start, rest end and pick-up times from the travel time and two
 * intervals. All times are minute counts, shown through Utility with a day suffix. Three static
 * fields link the screen's callbacks: onCreate sets the text view, spinner and local end time, and
 * showTimePickerDialog repoints the text view at the tapped field. TimePickerFragment reads and
 * writes that text view, and showAlertDialog checks the entered time plus the spinner's day offset
 * against the stored end time.
 */
package org.dorleno.app.rp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.List;

import org.dorleno.app.Global;
import org.dorleno.app.HKALPA;
import org.dorleno.app.R;
import org.dorleno.app.Utility;

public class RestPeriodResult extends FragmentActivity {
    private static final String TAG = "RestPeriodResult";

    /**
     * Static so the nested static TimePickerFragment can reach it. It holds whichever text view
     * onCreate or showTimePickerDialog set last.
     */
    private static TextView curTextView = null;

    private static Spinner spinner = null;

    /**
     * Set from localEndTime in onCreate; showAlertDialog compares the next duty start against it,
     * in minutes.
     */
    private static Integer localRestEnd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rest_period_result);

        LinearLayout resultLayout = (LinearLayout) findViewById(R.id.resultLayout);

        // Positions are fixed: 0 to 2 hold the UTC zone, start and end, 3 to 5 the base ones, and
        // 6 to 8 the local ones. Then 9 is minInterval, 10 interval, 11 travelToHotel and 13
        // minRestPeriod. Position 12 is not read, and the list must have at least 14 entries.
        List < Integer > result = getIntent().getIntegerArrayListExtra("result");

        int utcTimeZone = result.get(0).intValue();
        int utcStartTime = result.get(1).intValue();
        int utcEndTime = result.get(2).intValue();
        int baseTimeZone = result.get(3).intValue();
        int baseStartTime = result.get(4).intValue();
        int baseEndTime = result.get(5).intValue();
        int localTimeZone = result.get(6).intValue();
        int localStartTime = result.get(7).intValue();
        int localEndTime = result.get(8).intValue();
        int minInterval = result.get(9).intValue();
        int interval = result.get(10).intValue();
        int travelToHotel = result.get(11).intValue();
        int minRestPeriod = result.get(13).intValue();
        curTextView = (TextView) findViewById(R.id.editText1);
        spinner = (Spinner) findViewById(R.id.spinner1);
        localRestEnd = localEndTime;

        // Rest starts after travel to the hotel; for example, a local start of 600 plus travel of
        // 30 gives 630.
        int localRestStartTime = localStartTime + travelToHotel;
        int localRestEndTime;
        int localPickUpTime;
        if (Global.DEBUG) {
            Log.d(TAG, String.format("interval:%s minInterval:%s", Utility.getElapsedTime(interval), Utility.getElapsedTime(minInterval)));
        }

        // If the interval meets the minimum, rest fills the whole interval and pick-up follows 60
        // minutes later, so 630 + 600 gives a rest end of 1230 and a pick-up of 1290. Otherwise
        // rest lasts only the minimum interval and pick-up equals the rest end.
        if (interval >= minInterval) {
            localRestEndTime = localRestStartTime + interval;
            localPickUpTime = localRestEndTime + 60;
        } else {
            localRestEndTime = localRestStartTime + minInterval;
            localPickUpTime = localRestEndTime;
        }

        TextView t = null;

        t = (TextView) findViewById(R.id.restPeriodResultTextView0);
        t.setText(Utility.getElapsedTime(minRestPeriod));

        t = (TextView) findViewById(R.id.restPeriodResultTextView1);
        t.setText("UTC (" + Utility.getTimeZoneString(utcTimeZone) + ")");

        t = (TextView) findViewById(R.id.restPeriodResultTextView2);
        t.setText(Utility.getTime(utcStartTime) + Utility.getDay(utcStartTime));

        t = (TextView) findViewById(R.id.restPeriodResultTextView3);
        t.setText(Utility.getTime(utcEndTime) + Utility.getDay(utcEndTime));

        t = (TextView) findViewById(R.id.restPeriodResultTextView4);
        t.setText("Base (" + Utility.getTimeZoneString(baseTimeZone) + ")");

        t = (TextView) findViewById(R.id.restPeriodResultTextView5);
        t.setText(Utility.getTime(baseStartTime) + Utility.getDay(baseStartTime));

        t = (TextView) findViewById(R.id.restPeriodResultTextView6);
        t.setText(Utility.getTime(baseEndTime) + Utility.getDay(baseEndTime));

        t = (TextView) findViewById(R.id.restPeriodResultTextView7);
        t.setText("Local (" + Utility.getTimeZoneString(localTimeZone) + ")");

        t = (TextView) findViewById(R.id.restPeriodResultTextView8);
        t.setText(Utility.getTime(localStartTime) + Utility.getDay(localStartTime));

        t = (TextView) findViewById(R.id.restPeriodResultTextView9);
        t.setText(Utility.getTime(localEndTime) + Utility.getDay(localEndTime));

        t = (TextView) findViewById(R.id.restPeriodResultTextView11);
        t.setText("Local (" + Utility.getTimeZoneString(localTimeZone) + ")");

        t = (TextView) findViewById(R.id.restPeriodResultTextView12);
        t.setText(Utility.getTime(localStartTime) + Utility.getDay(localStartTime));

        t = (TextView) findViewById(R.id.restPeriodResultTextView13);
        t.setText(Utility.getTime(localRestStartTime) + Utility.getDay(localRestStartTime));

        t = (TextView) findViewById(R.id.restPeriodResultTextView14);
        t.setText(Utility.getTime(localRestEndTime) + Utility.getDay(localRestEndTime));

        t = (TextView) findViewById(R.id.restPeriodResultTextView15);
        t.setText(Utility.getTime(localPickUpTime) + Utility.getDay(localPickUpTime));

        t = (TextView) findViewById(R.id.restPeriodResultTextView16);
        t.setText(Utility.getTime(localEndTime) + Utility.getDay(localEndTime));

        // The type is only logged; it does not change what is shown.
        Global.RestPeriodType restPeriodType = (Global.RestPeriodType) getIntent().getSerializableExtra("restPeriodType");
        if (Global.DEBUG) {
            Log.d(TAG, "RestPeriodType: " + restPeriodType);
        }

        // Equal only when travelToHotel is zero, and then rows 3 and 4 are hidden.
        if (localStartTime == localRestStartTime) {
            ((TableRow) findViewById(R.id.tableRow3)).setVisibility(View.GONE);
            ((TableRow) findViewById(R.id.tableRow4)).setVisibility(View.GONE);
        }

        // Same case as the minimum-interval branch above, where pick-up equals rest end; rows 5
        // and 6 are hidden.
        if (interval < minInterval) {
            ((TableRow) findViewById(R.id.tableRow5)).setVisibility(View.GONE);
            ((TableRow) findViewById(R.id.tableRow6)).setVisibility(View.GONE);
        }

        // Rows 7 and 8 are hidden when the computed rest end matches the local end time.
        if (localEndTime == localRestEndTime) {
            ((TableRow) findViewById(R.id.tableRow7)).setVisibility(View.GONE);
            ((TableRow) findViewById(R.id.tableRow8)).setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.rest_period, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
        case R.id.action_home:
            Intent intent = new Intent(this, HKALPA.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    // time picker
    public void showTimePickerDialog(View v) {
        // curTextView is pointed at the tapped view first, because TimePickerFragment takes its
        // default time from curTextView and writes the chosen time back to it.
        DialogFragment newFragment = new TimePickerFragment();
        curTextView = (TextView) v;
        newFragment.show(getSupportFragmentManager(), "timePicker");
    }

	public void showAlertDialog(View v) {
		// 1. Instantiate an AlertDialog.Builder with its constructor
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		// The field's text becomes minutes through Utility.getMinute. Spinner values +1d, +2d and
		// +3d add 1440 minutes per day and any other value adds nothing, so 390 with +1d becomes
		// 1830.
		Integer nextDPStart = Utility.getMinute(curTextView.getText().toString());
		
		String nextDPStartDay = (String)spinner.getSelectedItem();
		if ("+1d".equals(nextDPStartDay)) {
			nextDPStart += 1440;
		}
		else if ("+2d".equals(nextDPStartDay)) {
			nextDPStart += 2880;
		}
		else if ("+3d".equals(nextDPStartDay)) {
			nextDPStart += 4320;
		}
		
		// The comparison is with localRestEnd, which onCreate set to the local end time rather
		// than the computed rest end. A start exactly equal to it counts as legal.
		if (nextDPStart < localRestEnd) {
			builder.setMessage("Next Duty Period starts too early");
		}
		else {
			builder.setMessage("Next Duty Period start time is legal");
		}
			   
		// The listener is empty, so the button only dismisses the dialog.
		builder.setNeutralButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
			   });
		builder.show();
	}
	
    public static class TimePickerFragment extends DialogFragment
            implements TimePickerDialog.OnTimeSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the time shown in the tapped text view as the default values for the picker
            int totalMin = Utility.getMinute(curTextView.getText().toString());
            // Total minutes are split into 24-hour picker fields; for example, 390 gives hour 6
            // and minute 30.
            int hour = totalMin / 60;
            int minute = totalMin % 60;
            
            // Create a new instance of TimePickerDialog (24-hour) and return it
            return new TimePickerDialog(getActivity(), this, hour, minute, true);
        }

        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        	// Writes HH:MM back through Utility.pad with no day suffix, so a later showAlertDialog
        	// or a reopened picker reads the new time.
        	curTextView.setText(Utility.pad(hourOfDay) + ":" + Utility.pad(minute));
        }
    }
}
