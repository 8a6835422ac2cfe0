/*
 * Computes and shows a duty plan from minute-of-day values passed as intent extras. It derives the
 * actual FDP and its end time, compares them with Global.MAX_FDP and Global.MAX_CD, and fills the
 * plan_2 table. When the required CD fits within MAX_CD, it also shows the latest push times with
 * nil CD and with maximum CD; otherwise those cells read "Insufficient CD". Global.NT and
 * Global.AR, set on earlier screens, decide whether the reserve start row is shown and how a label
 * reads.
 */
package org.dorleno.app.fdp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import org.dorleno.app.Global;
import org.dorleno.app.HKALPA;
import org.dorleno.app.R;
import org.dorleno.app.Utility;

/**
 * Class representing plan_2.xml view.
 * Shows the results with table format.
 * 
 */
public class Plan2 extends Activity {
	
	/*
	 * Give input parameter to the UI
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plan_2);
		
		Utility.printGlobalVariable();
		
		int reserveStartTime = getIntent().getIntExtra("reserveStartTime", 0);
		int reportTime = getIntent().getIntExtra("reportTime", 0);
		int departureTime = getIntent().getIntExtra("departureTime", 0);
		int taxiIn = getIntent().getIntExtra("taxiIn", 0);
		int fltTime = getIntent().getIntExtra("fltTime", 0);
		int taxiOut = getIntent().getIntExtra("taxiOut", 0);
		// A departure earlier in the day than the report time is taken as the next day: report
		// 1380 (23:00) with departure 60 gives departure 1500.
		if (departureTime < reportTime) {
			departureTime += 1440;
		}
		// Span from report to block-in: with departure 1500, taxi out 15, flight 600, taxi in 10
		// and report 1380, actualFDP is 745 and endTime is 2125.
		int actualFDP = departureTime + taxiOut + fltTime + taxiIn - reportTime;
		int endTime = reportTime + actualFDP;
		int maxFDP = Global.MAX_FDP;
		// Minutes by which the plan overruns MAX_FDP; a plan within the limit needs none, so
		// negative values become 0.
		int cdRqd = actualFDP - Global.MAX_FDP;
		if (cdRqd < 0) {
			cdRqd = 0;
		}
		int maxCD = Global.MAX_CD;
		
		((TextView)findViewById(R.id.plan2RPT)).setText(Utility.getTime(reportTime));
		((TextView)findViewById(R.id.plan2EU)).setText(Utility.getTime(departureTime) + Utility.getDay(departureTime));
		((TextView)findViewById(R.id.plan2EndTime)).setText(Utility.getTime(endTime) + Utility.getDay(endTime));
		((TextView)findViewById(R.id.plan2ActualFDP)).setText(Utility.getElapsedTime(actualFDP));
		((TextView)findViewById(R.id.plan2MaxFDP)).setText(Utility.getElapsedTime(maxFDP));
		((TextView)findViewById(R.id.plan2CdRqd)).setText(Utility.getElapsedTime(cdRqd));
		((TextView)findViewById(R.id.plan2MaxCD)).setText(Utility.getElapsedTime(maxCD));
		
		// Push times are only worth showing when the required CD can be covered by the maximum CD.
		if (cdRqd > maxCD) {
			((TextView)findViewById(R.id.plan2PushNilCD)).setText("Insufficient CD");
			((TextView)findViewById(R.id.plan2PushMaxCD)).setText("Insufficient CD");
		} else {
			// Latest push that keeps the duty inside MAX_FDP: report time plus MAX_FDP, minus the
			// taxi and flight minutes; results of 1440 or more are folded back into one day.
			Integer pushNilCD = Global.MAX_FDP + reportTime - taxiOut - fltTime - taxiIn;
			pushNilCD = pushNilCD < 1440 ? pushNilCD : pushNilCD % 1440;
			
			// Same calculation with MAX_CD added to the allowed span.
			Integer pushMaxCD = Global.MAX_FDP + reportTime + Global.MAX_CD - taxiOut - fltTime - taxiIn;
			pushMaxCD = pushMaxCD < 1440 ? pushMaxCD : pushMaxCD % 1440;
			
			((TextView)findViewById(R.id.plan2PushNilCD)).setText(Utility.getTime(pushNilCD));
			((TextView)findViewById(R.id.plan2PushMaxCD)).setText(Utility.getTime(pushMaxCD));
		}
		
		// The reserve start row is shown only when Global.NT is set; otherwise the row is hidden,
		// and with Global.AR the textView1 label is changed to the airport reserve wording.
		if (Global.NT) {
			((TextView)findViewById(R.id.plan2ReserveStartTime)).setText(Utility.getTime(reserveStartTime));
		} else {
			((TableRow)findViewById(R.id.tableRow0)).setVisibility(View.GONE);
			if (Global.AR) {
				((TextView)findViewById(R.id.textView1)).setText("Airport Reserve Start (UTC)");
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
		boolean ret = false;
	    // Only the home action is handled here, by returning to HKALPA and clearing the activities
	    // above it; any other item goes to the superclass.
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
}
