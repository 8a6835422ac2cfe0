/*
 * First step of the flight duty period flow. It reads the extended-duty, reduced-rest,
 * unacclimatised and reserve switches plus the tapped operation button, writes them into the
 * static Global fields, and opens the next screen chosen from them. Later screens such as
 * FlightDuty2 route on Global.OP, so gotoNext has to run before them. popUp shows the
 * acclimatisation rules in a dialog.
 */
package org.dorleno.app.fdp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.dorleno.app.Global;
import org.dorleno.app.HKALPA;
import org.dorleno.app.R;
import org.dorleno.app.Utility;

public class FlightDuty1 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_duty_1);
		
		TextView textView1 = (TextView) findViewById(R.id.textView1);
		  
		//to add underline
		textView1.setTextColor(textView1.getLinkTextColors());
		// OR-ing the flag keeps the paint's existing flags. Together with the link text color set
		// above, it makes the label look like a link.
		textView1.setPaintFlags(textView1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		
		Utility.printGlobalVariable();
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

	public void onToggleClicked(View view) {
        // Is the toggle on?
		ToggleButton t = (ToggleButton) view;
        t.isChecked();
    }

	public void resetValue() {
		Global.RH = false;
		Global.RD = 0;
	}
	
	// onclick event for flight_duty_1
	public void gotoNext(View view) {
		// Global.reset runs before any field below is written, so the values from this pass are
		// the ones later screens see.
		Global.reset();
		
		Switch extendedDuty = (Switch) findViewById(R.id.flightDuty1_button1);
		Switch reducedRest = (Switch) findViewById(R.id.flightDuty1_button2);
		Switch unacclimatized = (Switch) findViewById(R.id.flightDuty1_button3);
		Switch reserve = (Switch) findViewById(R.id.flightDuty1_button4);
		
		Button button = (Button) view;
		Global.EX = extendedDuty.isChecked();
		Global.RR = reducedRest.isChecked();
		Global.UA = unacclimatized.isChecked();
		// The tapped button's label becomes the operation code through Utility.getOperation. The
		// routing below and FlightDuty2 both compare it with "ULRO" and "LRO".
		Global.OP = Utility.getOperation(button.getText().toString());
		Intent intent;
		
		// Reserve wins over everything else. Otherwise reduced rest plus extended duty goes to
		// FlightDuty2, and only after that does the operation code decide. For example, reserve
		// off, reduced rest on, extended duty off and "LRO" opens LongRangeOps1; any code other
		// than the two named opens NormalOps1.
		if (reserve.isChecked()) {
			intent = new Intent(this, Reserve1.class);
		} else {
			if (Global.RR && Global.EX) {
				intent = new Intent(this, FlightDuty2.class);
			} else if ("ULRO".equals(Global.OP)) {
				intent = new Intent(this, ULRO1.class);
			} else if ("LRO".equals(Global.OP)) {
				intent = new Intent(this, LongRangeOps1.class);
			} else {
				intent = new Intent(this, NormalOps1.class);
			}
		}

		startActivity(intent);
	}
	
	// onclick event for flight_duty_1
		public void popUp(View v) {
			
				/** Creating the PopUp Dialog */
				final Dialog dialog = new Dialog(this);
				// The no-title feature has to be requested before setContentView, because Android
				// rejects window feature requests once content is set.
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.popup);
				
				// Set the width of the dialog proportional to 90% of the screen width
				Window window = dialog.getWindow();
				WindowManager.LayoutParams wlp = window.getAttributes();

				window.setGravity(Gravity.CENTER);
				wlp.x = 0;
				wlp.y = 0;
				
				DisplayMetrics metrics = getResources().getDisplayMetrics(); // screen metrics
				int width = metrics.widthPixels; // screen width in pixels
				// The dialog is 90% of the screen width; for example, 1080 px gives 972 px.
				wlp.width = (int) (width * 0.9);
				
				window.setAttributes(wlp);
				
				TextView tv = (TextView) dialog.findViewById(R.id.textView);
				String string = "";
				// The rule text is built as HTML so that its heading, bold and underline survive
				// Html.fromHtml into the TextView.
				string += "<h6>Acclimatised</h6>";
				string += "<p><u><b>7.1.7.1.A</b></u><br>When a crew member finishes a Duty Period at a place where the local time differs by more than 3 hours from his Home Base time zone, straightaway he will be considered as Unacclimatised.</p>";
				string += "<p><u><b>7.1.7.1.B</b></u><br>An Unacclimatised Flight Crew member will become Acclimatised again ";
				string += "if:</p>";
				string += "<b>a)</b> He finished a Duty Period at Home Base, or at a place with the same local time as his Home Base, no more than 48 hours after the start of the last Duty Period which took him away from his Home Base time zone or";
				string += "<br><br><b>b)</b> He has completed a Recovery Period.";
				tv.setText(Html.fromHtml(string));
				dialog.show();
			}
}
