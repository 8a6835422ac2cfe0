/*
 * Collects the inputs for one rest period, then calculates and hands off its start and end times
 * in UTC, base and local clocks. onCreate reads the rest period type and the half-time-reserve
 * flag from the launching intent, and hides the table rows that do not apply to them. The picker
 * dialogs and fragments write their choices back into the tapped field through the shared static
 * curTextView. gotoRestPeriodResult reads every field, adjusts the duty time and type, and runs
 * calculate. The sleep-opportunity helpers supply calculate with minimum rest lengths, and the
 * result list is passed to RestPeriodResult.
 */
package org.dorleno.app.rp;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.Arrays;

import org.dorleno.app.Global;
import org.dorleno.app.Global.RestPeriodType;
import org.dorleno.app.HKALPA;
import org.dorleno.app.R;
import org.dorleno.app.Utility;
import org.dorleno.app.helper.DialogHelper;

public class RestPeriod8 extends FragmentActivity implements
		NumberPicker.OnValueChangeListener {
	private static final String TAG = "RestPeriod8";
	/**
	 * The field a picker last opened for; static so the static nested fragment classes can reach
	 * it, since they hold no reference to an activity instance.
	 */
	private static TextView curTextView = null;
	/**
	 * Tag text of that field, reused as the picker dialog title.
	 */
	private static String curPickerTitle = null;
	private static Drawable originalDrawable = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rest_period_8);

		// Kept statically as editText2's background before any changes.
		originalDrawable = ((EditText) findViewById(R.id.editText2))
				.getBackground();

		RestPeriodType restPeriodType = (RestPeriodType) getIntent()
				.getSerializableExtra("restPeriodType");
		if (Global.DEBUG)
			Log.d(TAG, "RestPeriodType: " + restPeriodType);

		SharedPreferences pref = getSharedPreferences(Global.SHARED_PREFERENCE_KEY,
				MODE_PRIVATE);

		// An empty saved value means no base time zone was ever stored, so the zero-offset zone
		// string is shown instead.
		String baseTimeZone = pref.getString("baseTimeZone", "");
		if (baseTimeZone.equals(""))
			baseTimeZone = Utility.getTimeZoneString(0);

		((EditText) findViewById(R.id.editText5)).setText(baseTimeZone);

		// For this type calculate zeroes both travel times, so the rows for those inputs are
		// hidden.
		if (RestPeriodType.F_ULRO_F_6HRS_F_13HRS_F_SA == restPeriodType) {
			((TableRow) findViewById(R.id.tableRow3))
					.setVisibility(View.GONE);
			((TableRow) findViewById(R.id.tableRow4))
					.setVisibility(View.GONE);
			((TableRow) findViewById(R.id.tableRow5))
					.setVisibility(View.GONE);
			((TableRow) findViewById(R.id.tableRow6))
					.setVisibility(View.GONE);
		}
		Utility.setHyperLinkStyle((TextView) findViewById(R.id.textView0));
		Utility.setHyperLinkStyle((TextView) findViewById(R.id.textView1));
		Utility.setHyperLinkStyle((TextView) findViewById(R.id.textView2));

		// The same extra is read again in gotoRestPeriodResult, so the hidden reserve rows and the
		// arithmetic always agree.
		boolean halfTimeReserve = getIntent().getBooleanExtra(
				getString(R.string.halfTimeReserve), false);
		if (!halfTimeReserve) {
			((TableRow) findViewById(R.id.tableRow11))
					.setVisibility(View.GONE);
			((TableRow) findViewById(R.id.tableRow12))
					.setVisibility(View.GONE);
		}
	}

	/**
	 * Inflates without attaching (false) and then adds the view itself, so the layout gets the row
	 * once; text reads like "label: true".
	 */
	public void setCustomTextView(LinearLayout linearLayout, String textInput,
			Boolean value) {
		TextView textView = (TextView) getLayoutInflater().inflate(
				R.layout.blue_textview, linearLayout, false);
		textView.setText(textInput + ": " + value);
		linearLayout.addView(textView);
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// Only logs; the time zone dialog reads the picker value when OK is pressed, not on each
		// change.
		if (Global.DEBUG)
			Log.d("value is", "" + newVal);
	}

	/**
	 * Reference popup; its dialog comes from DialogHelper, unlike popUp1, which sizes its own.
	 */
	public void popUp0(View view) {
		Dialog dialog = DialogHelper.getDialog(this);
		dialog.setContentView(R.layout.popup);
		TextView tv1 = (TextView) dialog.findViewById(R.id.textView);
		tv1.setText(Html
				.fromHtml("<h6>Rest Periods Following Reserve Duty</h6>"
						+ "<u><b>7.1.21.5.B.b</b></u>"
						+ "<br>Insert the time spent on Reserve Duty, but exclude any time between 2200-0800(L)"));
		dialog.show();
	}

	public void popUp1(View v) {
		// custom dialog
		final Dialog dialog = new Dialog(this);
		// Builds its own dialog: no title bar, centred, and 90% of screen width, e.g. 1080 px
		// gives 972 px.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup);

		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		lp.x = 0;
		lp.y = 0;
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// 设置宽度
		int width = dm.widthPixels;

		lp.width = (int) (width * 0.9);
		dialogWindow.setAttributes(lp);
		TextView tv1 = (TextView) dialog.findViewById(R.id.textView);
		tv1.setText(Html
				.fromHtml("<h6>Physiological Rest</h6>"
						+ "<u><b>7.1.21.3.E</b></u>"
						+ "<br>In the event of unforeseen circumstances, a Sleep Opportunity required by the provisions "
						+ "of this section may be provided between 2200 and 0930 instead of between the stipulated 2200 "
						+ "and 0800, provided the total Rest achieved is 14 hours or more."));
		dialog.show();
	}

	/**
	 * Shows commander's discretion rules; the switch it explains remaps the rest period type in
	 * gotoRestPeriodResult.
	 */
	public void popUp2(View view) {
		Dialog dialog = DialogHelper.getDialog(this);
		dialog.setContentView(R.layout.popup);
		TextView tv1 = (TextView) dialog.findViewById(R.id.textView);
		tv1.setText(Html
				.fromHtml("<h6>Commander's Discretion</h6><u><b>7.2.2.5</b></u><br>May reduce to minimum of 10 hours in Hotel room. Except that,<br><br>"
						+ "<u><b>7.2.2.6</b></u><br>Rest following ULRO must include one Physiological rest period.<br><br>"
						+ "<u><b>7.2.2.7</b></u><br>Will be considered exceptional.<br>Cannot be used to reduce successive Rest Periods.<br>"
						+ "Cannot be reduced once a rest has started (you must have commenced an FDP)."));
		dialog.show();
	}

	public void showTimeZoneDialog(final View v) {
		final Dialog d = new Dialog(this);
		d.setTitle(v.getTag().toString());
		d.setContentView(R.layout.dialog);
		Button b1 = (Button) d.findViewById(R.id.button1);
		Button b2 = (Button) d.findViewById(R.id.button2);
		final NumberPicker np = (NumberPicker) d
				.findViewById(R.id.numberPicker1);
		final ArrayList<String> al = new ArrayList<String>();
		// Offsets run from -720 to 780 minutes in hour steps, 26 entries, and a half-hour entry
		// follows 300, 540 and 600, making 29 entries, indices 0 to 28.
		for (int i = -720; i <= 780; i += 60) {
			String tz = Utility.getTimeZoneString(i);
			al.add(tz);
			if (i == 300 || i == 540 || i == 600)
				al.add(Utility.getTimeZoneString(i + 30));
		}
		// 28 is the last index of the 29-entry list built above; changing the loop needs this to
		// change with it.
		np.setMaxValue(28);
		np.setMinValue(0);
		// The field is shared with the time picker fragments, so OK writes into whichever field
		// opened this dialog last.
		curTextView = (TextView) v;
		// Starts the wheel at the entry whose text matches the field exactly.
		np.setValue(al.indexOf(curTextView.getText().toString()));
		np.setDisplayedValues(al.toArray(new String[al.size()]));
		np.setWrapSelectorWheel(false);
		np.setOnValueChangedListener(this);
		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker index maps straight back into the list, because the displayed values
				// are that same list.
				curTextView.setText(al.get(np.getValue()));
				d.dismiss(); // dismiss the dialog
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

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.rest_period, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home returns to the main screen; other items go to the default handling.
		boolean result;
		if (item.getItemId() == R.id.action_home) {
			Intent intent = new Intent(this, HKALPA.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	/**
	 * Opens a clock-time picker for the tapped field; the result is written in hh:mm form.
	 */
	public void showTimePickerDialog(View v) {
		DialogFragment newFragment = new TimePickerFragment();
		// The fragment keeps the view's id, so that onCreateDialog finds the field again.
		Bundle args = new Bundle();
		args.putInt("viewId", v.getId());
		newFragment.setArguments(args);
		newFragment.show(getSupportFragmentManager(), "timePicker");
	}

	/**
	 * Static nested fragment so the system can recreate it; it reaches the activity's fields only
	 * through the static members.
	 */
	public static class TimePickerFragment extends DialogFragment implements
			TimePickerDialog.OnTimeSetListener {
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// A recreated screen has new views: the field is found again by the id it was given.
			RestPeriod8.curTextView = (TextView) getActivity().findViewById(
					getArguments().getInt("viewId"));
			curPickerTitle = RestPeriod8.curTextView.getTag().toString();
			int totalMin = Utility
					.getMinute(RestPeriod8.curTextView.getText().toString());
			// Splits the parsed minutes for the dialog, e.g. 570 gives hour 9, minute 30, in
			// 24-hour mode.
			int hour = totalMin / 60, minute = totalMin % 60;
			TimePickerDialog tpd = new TimePickerDialog(this.getActivity(),
					this, hour, minute, true);
			tpd.setTitle(curPickerTitle);
			return tpd;
		}

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			// Writes the chosen time as two-digit hours and minutes joined by a colon.
			RestPeriod8.curTextView.setText(Utility.pad(hourOfDay) + ":"
					+ Utility.pad(minute));
		}
	}

	/**
	 * Same as showTimePickerDialog but for durations, parsed with the false flag and written as
	 * "hh" + "h" + "mm" + "m".
	 */
	public void showElapsedTimePickerDialog(View v) {
		DialogFragment newFragment = new ElapsedTimePickerFragment();
		Bundle args = new Bundle();
		args.putInt("viewId", v.getId());
		newFragment.setArguments(args);
		newFragment.show(getSupportFragmentManager(), "timePicker");
	}

	public static class ElapsedTimePickerFragment extends DialogFragment
			implements TimePickerDialog.OnTimeSetListener {
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			RestPeriod8.curTextView = (TextView) getActivity().findViewById(
					getArguments().getInt("viewId"));
			curPickerTitle = RestPeriod8.curTextView.getTag().toString();
			// The false flag selects the duration parse, matching the "h"/"m" text this fragment
			// writes back.
			int totalMin = Utility
					.getMinute(RestPeriod8.curTextView.getText().toString(),
							false);
			int hour = totalMin / 60, minute = totalMin % 60;
			TimePickerDialog tpd = new TimePickerDialog(this.getActivity(),
					this, hour, minute, true);
			tpd.setTitle(curPickerTitle);
			return tpd;
		}

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			RestPeriod8.curTextView.setText(Utility.pad(hourOfDay) + "h"
					+ Utility.pad(minute) + "m");
		}
	}

	/**
	 * Gathers all inputs, adjusts the duty time and the type, saves the base time zone, and starts
	 * RestPeriodResult with the type and the calculated list.
	 */
	public void gotoRestPeriodResult(View view) {

		boolean halfTimeReserve = getIntent().getBooleanExtra(
				getString(R.string.halfTimeReserve), false);

		String restStart = ((EditText) findViewById(R.id.editText3)).getText()
				.toString();
		String restTimeZone = ((EditText) findViewById(R.id.editText4))
				.getText().toString();
		String baseTimeZone = ((EditText) findViewById(R.id.editText5))
				.getText().toString();
		// Durations are parsed as minutes with the same false flag used for the elapsed-time
		// fields.
		int precedingDuty = Utility.getMinute(
				((EditText) findViewById(R.id.editText2)).getText().toString(),
				false);
		int reserveTime = Utility.getMinute(
				((EditText) findViewById(R.id.editText1)).getText().toString(),
				false);

		if (halfTimeReserve) {
			// Half the reserve time counts as duty; integer division drops odd minutes, e.g. 125
			// reserve minutes adds 62.
			precedingDuty += reserveTime / 2;
		}

		String travelFromAirport = ((EditText) findViewById(R.id.editText6))
				.getText().toString();
		String travelToAirport = ((EditText) findViewById(R.id.editText7))
				.getText().toString();
		boolean isUnforeseen = ((Switch) findViewById(R.id.switch1))
				.isChecked();
		boolean commanderDiscretion = ((Switch) findViewById(R.id.switch2))
				.isChecked();
		Intent intent = new Intent(this, RestPeriodResult.class);

		// save the baseTimeZone to persistence storage
		SharedPreferences pref = getSharedPreferences(Global.SHARED_PREFERENCE_KEY,
				MODE_PRIVATE);
		String savedBaseTimeZone = pref.getString("baseTimeZone", "");
		// Writes only when the base time zone changed, so onCreate shows the last used zone next
		// time.
		if (!savedBaseTimeZone.equals(baseTimeZone)) {
			SharedPreferences.Editor editor = pref.edit();

			editor.putString("baseTimeZone", baseTimeZone);
			// commit writes synchronously, so the value is stored before the next screen starts.
			editor.commit();
			if (Global.DEBUG)
				Log.d(TAG, String.format("Save %s:%s to preference",
						"baseTimeZone", baseTimeZone));
		}

		RestPeriodType restPeriodType = (RestPeriodType) getIntent()
				.getSerializableExtra("restPeriodType");
		// With discretion, the two types whose names begin with T_ULRO map to the matching
		// F_ULRO_T_6HRS variants; every other type becomes COMMANDERS_DISCRETION.
		if (commanderDiscretion) {
			if (RestPeriodType.T_ULRO_F_6HRS_F_13HRS_T_72HRS
					.equals(restPeriodType))
				restPeriodType = RestPeriodType.F_ULRO_T_6HRS_F_13HRS_T_72HRS;
			else if (RestPeriodType.T_ULRO_F_6HRS_F_13HRS_F_72HRS
					.equals(restPeriodType))
				restPeriodType = RestPeriodType.F_ULRO_T_6HRS_F_13HRS_F_72HRS;
			else
				restPeriodType = RestPeriodType.COMMANDERS_DISCRETION;

		}
		// The possibly remapped type is both sent on and used by calculate, so the result screen
		// matches the calculation.
		intent.putExtra("restPeriodType", restPeriodType);

		ArrayList<Integer> al = calculate(restPeriodType,
				Utility.getTimeZoneValue(restTimeZone), restStart,
				Utility.getTimeZoneValue(baseTimeZone), precedingDuty,
				Utility.getMinute(travelFromAirport, false),
				Utility.getMinute(travelToAirport, false), isUnforeseen);
		intent.putIntegerArrayListExtra("result", al);

		startActivity(intent);
	}

	// get minutes until one sleep opportunity (include AP) between
	// 2200 - 0800 (2200 - 0930 if unforeseen) is completed
	public int getMinForOneSleepOpportunity(int time, boolean isUnforeseen) {
		// Chooses the window end: 0930 when unforeseen, otherwise 0800; the window always starts
		// at 2200.
		return isUnforeseen ? getMinForOneSleepOpportunity(time, 22 * 60,
				9 * 60 + 30) : getMinForOneSleepOpportunity(time, 22 * 60,
				8 * 60);
	}

	/**
	 * Counts minutes from time until 480 consecutive minutes have fallen in the window from
	 * startTime to midnight and on to endTime; any minute outside the window resets the run. E.g.
	 * from 2000 with an 0800 end: 120 minutes of waiting, then 480 in the window, returning 600.
	 */
	public int getMinForOneSleepOpportunity(int time, int startTime, int endTime) {
		int rest = 0;
		// The loop treats clock % 1440 as the minute of the day.
		int clock = Utility.getAbsMinute(time);
		int count = 0;
		// The loop ends only after a full 8-hour run, so the result is at least 480.
		while (count < 8 * 60) {
			int minuteOfDay = clock % 1440;
			if ((minuteOfDay >= 0 && minuteOfDay < endTime) || (minuteOfDay >= startTime && minuteOfDay <= 1439)) {
				++count;
			} else
				count = 0;
			++clock;
			++rest;
		}
		// The result counts the waiting time before the run as well as the run itself.
		return rest;
	}

	// get minutes until two sleep opportunities (include AP) between
	// 2200 - 0800 & 2200 - 0800 are completed
	public int getMinForTwoSleepOpportunity(int time) {
		// Two 8-hour runs back to back in the fixed 2200-0800 window. From 2000: the first ends at
		// 0600 after 600 minutes; 0600-0800 counts 120, then resets at 0800; 840 minutes until
		// 2200; then 480 more. Total 2040 minutes, 34 hours.
		int rest = 0;
		int clock = Utility.getAbsMinute(time);
		int count = 0;
		// first sleep
		while (count < 8 * 60) {
			int minuteOfDay = clock % 1440;
			if ((minuteOfDay >= 0 && minuteOfDay < 8 * 60) || (minuteOfDay >= 22 * 60 && minuteOfDay <= 1439))
				++count;
			else
				count = 0;
			++clock;
			++rest;
		}
		// second sleep
		count = 0;
		// The second run starts where the first stopped; minutes left in the same night count
		// toward it but reset at 0800.
		while (count < 8 * 60) {
			int minuteOfDay = clock % 1440;
			if ((minuteOfDay >= 0 && minuteOfDay < 8 * 60) || (minuteOfDay >= 22 * 60 && minuteOfDay <= 1439))
				++count;
			else
				count = 0;
			++clock;
			++rest;
		}
		return rest;
	}

	/**
	 * Returns 14 values: a leading 0, then UTC start and end, base zone, base start and end, local
	 * zone, local start and end, applied minimum, sleep-opportunity minutes, both travel times and
	 * the total rest. A type matched by no branch leaves ends and minima at 0.
	 */
	public ArrayList<Integer> calculate(RestPeriodType restPeriodType,
			int localTimeZone, String restStart, int baseTimeZone,
			int precedingDuty, int travelFromAirport, int travelToAirport,
			boolean isUnforeseen) {
		if (Global.DEBUG) {
			Log.d(TAG, "restPeriodType: " + restPeriodType);
			Log.d(TAG, "localTimeZone: " + localTimeZone);
			Log.d(TAG, "restStart: " + restStart);
			Log.d(TAG, "baseTimeZone: " + baseTimeZone);
			Log.d(TAG, "precedingDuty: " + precedingDuty);
		}

		// Every branch sets minAppliedForShortRest and minForRestPeriod; minBeforeRestAp stays 0
		// where a branch does not compute it.
		int minForOneSleepOpportunity, minAppliedForShortRest = 0, minBeforeRestAp = 0, minForRestPeriod = 0;

		// The start is converted from local to UTC to base clock; each branch computes the end on
		// one clock and converts it to the other two.
		int localRestStart = Utility.getMinute(restStart), localRestEnd = 0, utcRestStart = Utility
				.toUtcMinute(localRestStart, localTimeZone), utcRestEnd = 0, baseRestStart = Utility
				.fromUtcMinute(utcRestStart, baseTimeZone), baseRestEnd = 0;

		// The types with T_72HRS count on the base clock; those with F_72HRS use local time.
		if (RestPeriodType.T_ULRO_F_6HRS_F_13HRS_T_72HRS == restPeriodType) {
			minBeforeRestAp = getMinForTwoSleepOpportunity(baseRestStart
					+ travelFromAirport);
			// At least 28 hours, or twice the duty minus both travel times. E.g. duty 900, travel
			// 60 and 60: max(1680, 1680) = 1680.
			minAppliedForShortRest = Math.max(28 * 60, precedingDuty * 2
					- travelFromAirport - travelToAirport);
			minForRestPeriod = Math.max(minAppliedForShortRest,
					minBeforeRestAp)
					+ travelFromAirport + travelToAirport;
			// One extra hour is added when the sleep-opportunity time decides the length.
			// Continuing the example with 2040 sleep minutes: 2040 + 120 travel + 60 = 2220.
			minForRestPeriod += minBeforeRestAp >= minAppliedForShortRest ? 60
					: 0;
			// The end is found on the base clock, then converted to UTC and from UTC to local.
			baseRestEnd = baseRestStart + minForRestPeriod;

			utcRestEnd = Utility.toUtcMinute(baseRestEnd, baseTimeZone);
			localRestEnd = Utility.fromUtcMinute(utcRestEnd, localTimeZone);
		} else if (RestPeriodType.T_ULRO_F_6HRS_F_13HRS_F_72HRS == restPeriodType) {
			// Same rule as above, but the sleep windows are counted from the local start.
			minBeforeRestAp = getMinForTwoSleepOpportunity(localRestStart
					+ travelFromAirport);
			minAppliedForShortRest = Math.max(28 * 60, precedingDuty * 2
					- travelFromAirport - travelToAirport);
			minForRestPeriod = Math.max(minAppliedForShortRest,
					minBeforeRestAp)
					+ travelFromAirport + travelToAirport;
			minForRestPeriod += minBeforeRestAp >= minAppliedForShortRest ? 60
					: 0;
			localRestEnd = localRestStart + minForRestPeriod;

			utcRestEnd = Utility.toUtcMinute(localRestEnd, localTimeZone);
			baseRestEnd = Utility.fromUtcMinute(utcRestEnd, baseTimeZone);
		} else if (RestPeriodType.F_ULRO_T_6HRS_T_13HRS_T_72HRS == restPeriodType
				|| RestPeriodType.F_ULRO_F_6HRS_T_13HRS_T_72HRS == restPeriodType) {
			// Fixed 34-hour minimum less travel, with two sleep opportunities counted on the base
			// clock.
			minBeforeRestAp = getMinForTwoSleepOpportunity(baseRestStart
					+ travelFromAirport);
			minAppliedForShortRest = 34 * 60 - travelFromAirport
					- travelToAirport;
			minForRestPeriod = Math.max(minAppliedForShortRest,
					minBeforeRestAp)
					+ travelFromAirport + travelToAirport;
			minForRestPeriod += minBeforeRestAp >= minAppliedForShortRest ? 60
					: 0;
			baseRestEnd = baseRestStart + minForRestPeriod;

			utcRestEnd = Utility.toUtcMinute(baseRestEnd, baseTimeZone);
			localRestEnd = Utility.fromUtcMinute(utcRestEnd, localTimeZone);
		}

		else if (RestPeriodType.F_ULRO_T_6HRS_T_13HRS_F_72HRS == restPeriodType
				|| RestPeriodType.F_ULRO_F_6HRS_T_13HRS_F_72HRS == restPeriodType) {
			// Same 34-hour rule, counted on the local clock.
			minBeforeRestAp = getMinForTwoSleepOpportunity(localRestStart
					+ travelFromAirport);
			minAppliedForShortRest = 34 * 60 - travelFromAirport
					- travelToAirport;
			minForRestPeriod = Math.max(minAppliedForShortRest,
					minBeforeRestAp)
					+ travelFromAirport + travelToAirport;
			minForRestPeriod += minBeforeRestAp >= minAppliedForShortRest ? 60
					: 0;

			localRestEnd = localRestStart + minForRestPeriod;

			utcRestEnd = Utility.toUtcMinute(localRestEnd, localTimeZone);
			baseRestEnd = Utility.fromUtcMinute(utcRestEnd, baseTimeZone);
		} else if (RestPeriodType.F_ULRO_T_6HRS_F_13HRS_T_72HRS == restPeriodType) {
			// One sleep opportunity is needed here, and the unforeseen switch extends its window
			// to 0930.
			minBeforeRestAp = getMinForOneSleepOpportunity(baseRestStart
					+ travelFromAirport, isUnforeseen);
			// Duty is floored at 14 hours before travel is removed, and the result at 10 hours.
			// E.g. duty 600, travel 30 and 30: max(600, 840 - 60) = 780.
			minAppliedForShortRest = Math.max(
					10 * 60,
					Math.max(precedingDuty, 14 * 60) - travelFromAirport
							- travelToAirport);
			minForRestPeriod = Math.max(minAppliedForShortRest,
					minBeforeRestAp)
					+ travelFromAirport + travelToAirport;
			minForRestPeriod += minBeforeRestAp >= minAppliedForShortRest ? 60
					: 0;
			baseRestEnd = baseRestStart + minForRestPeriod;
			utcRestEnd = Utility.toUtcMinute(baseRestEnd, baseTimeZone);
			localRestEnd = Utility.fromUtcMinute(utcRestEnd, localTimeZone);
		} else if (RestPeriodType.F_ULRO_T_6HRS_F_13HRS_F_72HRS == restPeriodType) {
			minBeforeRestAp = getMinForOneSleepOpportunity(localRestStart
					+ travelFromAirport, isUnforeseen);
			minAppliedForShortRest = Math.max(
					10 * 60,
					Math.max(precedingDuty, 14 * 60) - travelFromAirport
							- travelToAirport);
			minForRestPeriod = Math.max(minAppliedForShortRest,
					minBeforeRestAp)
					+ travelFromAirport + travelToAirport;
			minForRestPeriod += minBeforeRestAp >= minAppliedForShortRest ? 60
					: 0;
			localRestEnd = localRestStart + minForRestPeriod;

			utcRestEnd = Utility.toUtcMinute(localRestEnd, localTimeZone);
			baseRestEnd = Utility.fromUtcMinute(utcRestEnd, baseTimeZone);
		} else if (RestPeriodType.F_ULRO_F_6HRS_F_13HRS_T_SA == restPeriodType) {
			// Three duty bands: over 18 hours needs a sleep opportunity, over 12 up to 18 hours
			// uses the duty length, otherwise a flat 10 hours.
			if (precedingDuty > 18 * 60) {
				minForOneSleepOpportunity = getMinForOneSleepOpportunity(
						localRestStart, isUnforeseen);

				// Travel is subtracted from the sleep time so it can be compared with the applied
				// minimum, which also excludes travel.
				minBeforeRestAp = minForOneSleepOpportunity
						- travelFromAirport - travelToAirport;
				minAppliedForShortRest = Math.max(10 * 60, precedingDuty
						- travelFromAirport - travelToAirport);
				// When the sleep time is longer it becomes the applied minimum and is cleared, so
				// the result reports a single governing value.
				if (minBeforeRestAp > minAppliedForShortRest) {
					minAppliedForShortRest = minBeforeRestAp;
					minBeforeRestAp = 0;
				}
			} else if (precedingDuty > 12 * 60 && precedingDuty <= 18 * 60) {
				minAppliedForShortRest = Math.max(10 * 60, precedingDuty
						- travelFromAirport - travelToAirport);
			} else
				minAppliedForShortRest = 10 * 60;

			minForRestPeriod = Math.max(minAppliedForShortRest,
					minBeforeRestAp)
					+ travelFromAirport + travelToAirport;

			// Total rest is floored at 11 hours; the applied minimum is then recomputed so it plus
			// travel still matches. E.g. duty 660, travel 20 and 20: 640 rises to 660 and the
			// minimum becomes 620.
			if (minForRestPeriod < 11 * 60) {
				minForRestPeriod = 11 * 60;
				minAppliedForShortRest = 11 * 60 - travelFromAirport
						- travelToAirport;
			}
			localRestEnd = localRestStart + minForRestPeriod;
			utcRestEnd = Utility.toUtcMinute(localRestEnd, localTimeZone);
			baseRestEnd = Utility.fromUtcMinute(utcRestEnd, baseTimeZone);
		} else if (RestPeriodType.F_ULRO_F_6HRS_F_13HRS_F_SA == restPeriodType) {
			// No travel allowance: duty over 18 hours is compared with one sleep opportunity,
			// otherwise at least 12 hours or the duty length.
			if (precedingDuty > 18 * 60) {
				minForOneSleepOpportunity = getMinForOneSleepOpportunity(
						localRestStart, isUnforeseen);

				minAppliedForShortRest = precedingDuty;
				minBeforeRestAp = minForOneSleepOpportunity;
				if (minForOneSleepOpportunity > minAppliedForShortRest) {
					minAppliedForShortRest = minForOneSleepOpportunity;
					minBeforeRestAp = 0;
				}
			} else {
				minAppliedForShortRest = Math.max(12 * 60, precedingDuty);
			}

			// Zeroed before the list is built, so the result reports no travel for this type.
			travelFromAirport = 0;
			travelToAirport = 0;

			minForRestPeriod = Math.max(minAppliedForShortRest,
					minBeforeRestAp);

			localRestEnd = localRestStart + minForRestPeriod;

			utcRestEnd = Utility.toUtcMinute(localRestEnd, localTimeZone);
			baseRestEnd = Utility.fromUtcMinute(utcRestEnd, baseTimeZone);
		} else if (RestPeriodType.COMMANDERS_DISCRETION == restPeriodType) {

			// Fixed 600 minutes; the sleep-opportunity value stays 0, and travel is added on top.
			minAppliedForShortRest = 600;

			minForRestPeriod = minAppliedForShortRest + travelFromAirport
					+ travelToAirport;
			localRestEnd = localRestStart + minForRestPeriod;

			utcRestEnd = Utility.toUtcMinute(localRestEnd, localTimeZone);
			baseRestEnd = Utility.fromUtcMinute(utcRestEnd, baseTimeZone);
		}

		// The leading 0 and this fixed order are what RestPeriodResult reads by index; reordering
		// needs both ends changed.
		ArrayList<Integer> al = new ArrayList<Integer>(Arrays.asList(0,
				utcRestStart, utcRestEnd, baseTimeZone, baseRestStart,
				baseRestEnd, localTimeZone, localRestStart, localRestEnd,
				minAppliedForShortRest, minBeforeRestAp, travelFromAirport,
				travelToAirport, minForRestPeriod));
		return al;
	}
}
