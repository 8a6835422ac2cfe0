/*
 * Rest-period decision screen that reads four toggle buttons and picks a rest category title and
 * the matching rule texts from string resources. It hands them to RestPeriodGuide as a string
 * list. The action bar's home item returns to HKALPA, and any other item goes to the default
 * handling.
 */
package org.dorleno.app.rp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ToggleButton;

import java.util.ArrayList;

import org.dorleno.app.HKALPA;
import org.dorleno.app.R;

public class RestPeriod0 extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rest_period_0);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.rest_period, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		boolean result=true;
		switch (item.getItemId()) {
			case R.id.action_home:
	    	    Intent intent1 = new Intent(this, HKALPA.class);
	    	    // CLEAR_TOP drops every activity above an existing HKALPA from the back stack, and
	    	    // SINGLE_TOP lets that instance receive the intent instead of being recreated.
	    	    intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|  
	    	    		Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	    startActivity(intent1);
	    		break;
			default:
				result=super.onOptionsItemSelected(item);
		}
		return result;
	}
	
	public void gotoRestPeriod7(View view){
		ToggleButton tzLessThanSix = (ToggleButton) findViewById(R.id.restPeriod0Button1);
		ToggleButton precedingDutyMoreThanEighteen = (ToggleButton) findViewById(R.id.restPeriod0Button2);
		ToggleButton lrFDPMoreThanThirteen = (ToggleButton) findViewById(R.id.restPeriod0Button3);
		ToggleButton restStartsWithin72hrs = (ToggleButton) findViewById(R.id.restPeriod0Button4);
		
		//Title followed by the applicable AFTLS texts
		ArrayList<String> result = new ArrayList<String>();
		if(tzLessThanSix.isChecked()){
			// Button 3 is tested before button 2, so when both are checked the state of button 2
			// has no effect. Only this branch consults button 4.
			if(lrFDPMoreThanThirteen.isChecked()){
				result.add("Normal Rest (7.1.21.2C)");
				result.add(this.getResources().getString(R.string.aftls_7_1_21_2C));
				if(restStartsWithin72hrs.isChecked()){
					result.add(this.getResources().getString(R.string.aftls_7_1_21_3A_b));
				}
				else{
					result.add(this.getResources().getString(R.string.aftls_7_1_21_3B_b));				
				}
			}
			else if (precedingDutyMoreThanEighteen.isChecked()){
				result.add("Normal Rest (7.1.21.2A, 7.1.21.2B)");
				result.add(this.getResources().getString(R.string.aftls_7_1_21_2A));
				result.add(this.getResources().getString(R.string.aftls_7_1_21_2B));					
			}
			else{
				result.add("Normal Rest (7.1.21.2A)");
				result.add(this.getResources().getString(R.string.aftls_7_1_21_2A));
			}
		}
		else{
			if(restStartsWithin72hrs.isChecked()){
				result.add("Physiological Rest (7.1.21.3A)");
				result.add(this.getResources().getString(R.string.aftls_7_1_21_3A));
				result.add(this.getResources().getString(R.string.aftls_7_1_21_3C));
			}
			else{
				result.add("Physiological Rest (7.1.21.3B)");
				result.add(this.getResources().getString(R.string.aftls_7_1_21_3B));	
				result.add(this.getResources().getString(R.string.aftls_7_1_21_3C));
			}
		}
	    Intent intent = new Intent(this, RestPeriodGuide.class);
	    // The receiver gets the list under the key "result", with the title at index 0.
	    intent.putStringArrayListExtra("result", result);
	    startActivity(intent);
	}

}
