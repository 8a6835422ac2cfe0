/*
 * Picks a rest-period category and the lines of text to show from five boolean flags in the
 * launching intent. It then lists those lines in a vertical layout, with the first line in a
 * heading style. The chosen Global.RestPeriodType is stored back into the activity's own intent,
 * so gotoRestPeriod8 can later forward it to RestPeriod8 along with the half-time reserve flag.
 * The menu's home item returns to HKALPA.
 */
package org.dorleno.app.rp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.dorleno.app.Global;
import org.dorleno.app.HKALPA;
import org.dorleno.app.R;

public class RestPeriodGuide extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rest_period_guide);
		
		// Each flag defaults to false when its extra is absent, and the extra keys are string
		// resources, so callers must put the flags under the same resource strings.
		boolean isULRO = getIntent().getBooleanExtra(getString(R.string.isULRO), false);
		boolean sixHours = getIntent().getBooleanExtra(getString(R.string.sixHours), false);
		boolean thirteenHours = getIntent().getBooleanExtra(getString(R.string.thirteenHours), false);
		boolean seventyTwoHours = getIntent().getBooleanExtra(getString(R.string.seventyTwoHours), false);
		boolean suitableAccommodation = getIntent().getBooleanExtra(getString(R.string.suitableAccommodation), false);

		Global.RestPeriodType restPeriodType = null;
		List<String> m = null;
		
		// The flags are read in a fixed order. In the ULRO branch sixHours and thirteenHours are
		// never read, and suitableAccommodation is read only when isULRO, sixHours and
		// thirteenHours are all false. For example, isULRO=false, sixHours=true,
		// thirteenHours=false and seventyTwoHours=true lead to F_ULRO_T_6HRS_F_13HRS_T_72HRS.
		if (isULRO) {
			if (seventyTwoHours) {
				restPeriodType = Global.RestPeriodType.T_ULRO_F_6HRS_F_13HRS_T_72HRS;
				m = Arrays.asList(
					  "2 x Physiological Rest",
					  getResources().getString(R.string.aftls_7_1_21_3A_2x),
					  getResources().getString(R.string.aftls_7_1_21_3C_2x)
				);
			}
			else {
				restPeriodType = Global.RestPeriodType.T_ULRO_F_6HRS_F_13HRS_F_72HRS;
				m = Arrays.asList(
					  "2 x Physiological Rest",  
					  getResources().getString(R.string.aftls_7_1_21_3B_2x),
					  getResources().getString(R.string.aftls_7_1_21_3C_2x)
					  );
			}
		}
		else {
			if (sixHours) {
				if (thirteenHours) {
					if (seventyTwoHours) {
						restPeriodType = Global.RestPeriodType.F_ULRO_T_6HRS_T_13HRS_T_72HRS;
						m = Arrays.asList(
							  "Physiological Rest",
							  getResources().getString(R.string.aftls_7_1_21_3D),
							  getResources().getString(R.string.aftls_7_1_21_3A_b)
						);
					}
					else {
						restPeriodType = Global.RestPeriodType.F_ULRO_T_6HRS_T_13HRS_F_72HRS;
						m = Arrays.asList(
							  "Physiological Rest",  
							  getResources().getString(R.string.aftls_7_1_21_3D),
							  getResources().getString(R.string.aftls_7_1_21_3B_b)
						);
					}
				}
				else { // thirteenHours=F and sixHours=T
					if (seventyTwoHours) {
						restPeriodType = Global.RestPeriodType.F_ULRO_T_6HRS_F_13HRS_T_72HRS;
						m = Arrays.asList(
							  "Physiological Rest",
							  getResources().getString(R.string.aftls_7_1_21_3A),
							  getResources().getString(R.string.aftls_7_1_21_3C)
						);
					}
					else {
						restPeriodType = Global.RestPeriodType.F_ULRO_T_6HRS_F_13HRS_F_72HRS;
						m = Arrays.asList(
							  "Physiological Rest",
							  getResources().getString(R.string.aftls_7_1_21_3B),
							  getResources().getString(R.string.aftls_7_1_21_3C)
						);
					}
				}
			}
			else { // sixHours = F
				if (thirteenHours) {
					if (seventyTwoHours) {
						restPeriodType = Global.RestPeriodType.F_ULRO_F_6HRS_T_13HRS_T_72HRS;
						m = Arrays.asList(
							  "Physiological Rest",		
							  getResources().getString(R.string.aftls_7_1_21_2C),
							  getResources().getString(R.string.aftls_7_1_21_3A_b)
						);
					}
					else {
						restPeriodType = Global.RestPeriodType.F_ULRO_F_6HRS_T_13HRS_F_72HRS;
						m = Arrays.asList(
							  "Physiological Rest",
							  getResources().getString(R.string.aftls_7_1_21_2C),  
							  getResources().getString(R.string.aftls_7_1_21_3B_b)
						);
					}
				}
				else { // sixHours = F and thirteenHours=F
					// In this branch seventyTwoHours is not read; suitableAccommodation alone
					// chooses between the two lists, and only the T_SA list carries the extra
					// aftls_7_1_21_2A_c line.
					if (suitableAccommodation) {
						restPeriodType = Global.RestPeriodType.F_ULRO_F_6HRS_F_13HRS_T_SA;
						m = Arrays.asList(
							  "Normal Rest",
							  getResources().getString(R.string.aftls_7_1_21_2A),
							  getResources().getString(R.string.aftls_7_1_21_2A_c),
							  getResources().getString(R.string.aftls_7_1_21_2B)
						);
					}
					else {
						restPeriodType = Global.RestPeriodType.F_ULRO_F_6HRS_F_13HRS_F_SA;
						m = Arrays.asList(
							  "Normal Rest",
							  getResources().getString(R.string.aftls_7_1_21_2A),
							  getResources().getString(R.string.aftls_7_1_21_2B)
						);					
					}
				}
			}
		}
		
		// Written into this activity's own intent so gotoRestPeriod8 can read it back later. The
		// type always comes from the flags, even when a result extra replaces the text list below.
		getIntent().putExtra("restPeriodType", restPeriodType);

	    LinearLayout resultLayout = (LinearLayout)findViewById(R.id.resultLayout);
	    TextView t;

	    // RestPeriod0 and RestPeriod7 hand over the texts to show in the "result" extra.
	    if (getIntent().hasExtra("result")) {
	    	// The handed-over list is used as given, so its first entry also becomes the heading
	    	// line.
	    	m = getIntent().getStringArrayListExtra("result");
	    }

	    // start printing results
	    int i = 0;
	    // Index 0 is inflated from textview1 and every later line from white_textview. Views are
	    // inflated without attaching and then added at position i, so they keep the list order.
	    for (String temp : m) {      
	    	if (i == 0) {
	    		t = (TextView)getLayoutInflater().inflate(R.layout.textview1, resultLayout, false);
	    	}
	    	else {
	    		t = (TextView)getLayoutInflater().inflate(R.layout.white_textview, resultLayout, false);
	    	}
			t.setText(temp);
		    resultLayout.addView(t, i++);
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
				// CLEAR_TOP with SINGLE_TOP returns to an existing HKALPA instance by finishing
				// the activities above it, instead of stacking a new copy.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
	/** Opens RestPeriod8, passing on the rest period type and half-time reserve flag */
	public void gotoRestPeriod8(View view) {
	    Intent intent = new Intent(this, RestPeriod8.class);
	    // The type is read back from this activity's intent, where onCreate stored it. The
	    // half-time reserve flag is forwarded as received, and as false if it was absent.
	    intent.putExtra("restPeriodType", getIntent().getSerializableExtra("restPeriodType"));
	    intent.putExtra(getString(R.string.halfTimeReserve), getIntent().getBooleanExtra(getString(R.string.halfTimeReserve), false));
	    startActivity(intent);
	}	
}
