/*
 * Collects planning times before Plan2: clock times as hours and minutes joined by a colon, and
 * durations as hours "h" minutes "m". Each value is filled from a 24-hour TimePickerDialog opened
 * from the tapped field. onCreate shows MAX_FDP and MAX_CD; when NT is set it prefills the first
 * two fields from RS and RPT converted with TZ, and otherwise it hides row 0. The picker fragments
 * share the tapped field through static fields set in onCreateDialog and read in onTimeSet, and
 * gotoPlan2 reads all six fields back as minutes and sends them as int extras.
 */
package org.dorleno.app.fdp;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;

import org.dorleno.app.Global;
import org.dorleno.app.HKALPA;
import org.dorleno.app.R;
import org.dorleno.app.Utility;

public class Plan1 extends FragmentActivity {

	/**
	 * Static so the static fragment classes can reach them. Each picker sets them from the tapped
	 * view's id when its dialog is made, and they keep the Activity's views alive after it is gone.
	 */
	private static TextView curTextView = null;
	private static String curPickerTitle = null;
	private static Drawable originalDrawable = null;
	private static final String TAG = Plan1.class.getName();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plan_1);

		// The background is read into the static field on each onCreate, taken from the
		// flight-time field as just inflated.
		originalDrawable = ((EditText) findViewById(R.id.plan1EditText4)).getBackground();
		Utility.printGlobalVariable();
		
		((TextView) findViewById(R.id.plan1MaxFDP)).setText(Utility.getElapsedTime(Global.MAX_FDP));
		((TextView) findViewById(R.id.plan1MaxCD)).setText(Utility.getElapsedTime(Global.MAX_CD));
		
		// Reserve start & reporting time are only prefilled when NT is set
		if (Global.NT) {
			// Both prefills happen only when NT is set; without it this method does not set these
			// two fields.
			int reserveStartTime = Utility.toUtcMinute(Global.RS, Global.TZ);
			((EditText) findViewById(R.id.plan1EditText0)).setText(Utility.getTime(reserveStartTime));
			
			int reportTime = Utility.toUtcMinute(Global.RPT, Global.TZ);
			((EditText) findViewById(R.id.plan1EditText1)).setText(Utility.getTime(reportTime));
		} else {
			((TableRow) findViewById(R.id.tableRow0)).setVisibility(View.GONE);
			// AR changes the label of field 1 only when NT is false; with NT set it has no effect
			// here.
			if (Global.AR) {
				((TextView) findViewById(R.id.textView1)).setText("Airport Reserve Start (UTC)");
			}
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
		boolean consumed = false;
		int id = item.getItemId();
		if (id == R.id.action_home) {
			Intent myIntent = new Intent(Plan1.this, HKALPA.class);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(myIntent);
			consumed = true;
		} else {
			consumed = super.onOptionsItemSelected(item);
		}

		return consumed;
	}
	
	/**
	 * Must be public and static, because the fragment manager recreates dialog fragments through a
	 * no-argument constructor, which an inner class tied to Plan1 cannot offer.
	 */
	public static class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// A recreated screen has new views: the field is found again by the id it was given.
			curTextView = (TextView) getActivity().findViewById(getArguments().getInt("viewId"));
			// The field must carry a tag, or toString on null throws; the tag's text becomes the
			// dialog title.
			curPickerTitle = curTextView.getTag().toString();
			int totalMin = Utility.getMinute(curTextView.getText().toString());
			// The field's minutes are split for the picker; for example, 135 minutes gives hour 2
			// and minute 15.
			int hour = totalMin / 60;
			int minute = totalMin % 60; 
			
			// The final true makes the picker use a 24-hour view.
			TimePickerDialog tpd = new TimePickerDialog(getActivity(), this, hour, minute, true);
			tpd.setTitle(curPickerTitle);
			return tpd;
		}

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			// Writes the chosen clock time back as two padded parts joined by a colon, into
			// whichever field curTextView last pointed at.
			curTextView.setText(Utility.pad(hourOfDay) + ":" + Utility.pad(minute));
		}
	}
	
	public static class ElapsedTimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
		
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			curTextView = (TextView) getActivity().findViewById(getArguments().getInt("viewId"));
			curPickerTitle = curTextView.getTag().toString();
			// Duration fields are parsed with the two-argument getMinute(…, false), just as in
			// gotoPlan2.
			int totalMin = Utility.getMinute(curTextView.getText().toString(), false);
			int hour = totalMin / 60;
			int minute = totalMin % 60; 
			
			TimePickerDialog tpd = new TimePickerDialog(getActivity(), this, hour, minute, true);
			tpd.setTitle(curPickerTitle);

			return tpd;
		}

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			// Durations are written as hours, "h", minutes, "m"; because the picker is a 24-hour
			// clock, a duration picked here stays below 24 hours.
			curTextView.setText(Utility.pad(hourOfDay) + "h" + Utility.pad(minute) + "m");
		}
	}
	
	public void showTimePickerDialog(View v) {
	    DialogFragment newFragment = new TimePickerFragment();
	    Bundle args = new Bundle();
	    // Only the field id goes into the arguments, which survive recreation, rather than the
	    // view itself.
	    args.putInt("viewId", v.getId());
	    newFragment.setArguments(args);
	    
	    newFragment.show(getSupportFragmentManager(), "timePicker");
	}
	
	public void showElapsedTimePickerDialog(View v) {
	    DialogFragment newFragment = new ElapsedTimePickerFragment();
	    Bundle args = new Bundle();
	    args.putInt("viewId", v.getId());
	    newFragment.setArguments(args);

	    newFragment.show(getSupportFragmentManager(), "timePicker");
	}
	
	/**
	 * Clock fields 0 to 2 are read with the one-argument getMinute, and duration fields 3 to 5
	 * with the false form. All six values are sent as int minutes.
	 */
	public void gotoPlan2(View view) {
		int reserveStartTime = Utility.getMinute(((EditText) findViewById(R.id.plan1EditText0)).getText().toString());
		int reportTime = Utility.getMinute(((EditText) findViewById(R.id.plan1EditText1)).getText().toString());
		int departureTime = Utility.getMinute(((EditText) findViewById(R.id.plan1EditText2)).getText().toString());
		
		int taxiIn = Utility.getMinute(((EditText) findViewById(R.id.plan1EditText3)).getText().toString(), false);
		int fltTime = Utility.getMinute(((EditText) findViewById(R.id.plan1EditText4)).getText().toString(), false);
		int taxiOut = Utility.getMinute(((EditText) findViewById(R.id.plan1EditText5)).getText().toString(), false);
		
		// start new activity
		Intent myIntent = new Intent(Plan1.this, Plan2.class);
		myIntent.putExtra("reserveStartTime", reserveStartTime);
		myIntent.putExtra("reportTime", reportTime);
		myIntent.putExtra("departureTime", departureTime);
		myIntent.putExtra("taxiIn", taxiIn);
		myIntent.putExtra("fltTime", fltTime);
		myIntent.putExtra("taxiOut", taxiOut);
		startActivity(myIntent);
	}
}
