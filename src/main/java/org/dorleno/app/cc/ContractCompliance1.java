/*
 * Menu screen of contract-compliance topics. Each goto handler is an onClick target that opens
 * ContractCompliance2 with a fixed subject title and that topic's text from string resources. The
 * options menu has a home item that returns to HKALPA; any other item falls through to the default
 * Activity handling.
 */
package org.dorleno.app.cc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import org.dorleno.app.HKALPA;
import org.dorleno.app.R;

public class ContractCompliance1 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contract_compliance_1);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.contract_compliance, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_home) {
			Intent intent = new Intent(this, HKALPA.class);
			// CLEAR_TOP finishes the activities stacked above an existing HKALPA, and SINGLE_TOP
			// hands the intent to that instance instead of creating a new one. Repeated home taps
			// therefore don't pile up copies.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Each goto handler takes a View so a layout onClick attribute can name it; the View itself is
	 * not used. The five handlers differ only in the subject and content extras, which
	 * ContractCompliance2 reads back by these exact keys.
	 */
	public void gotoContactability(View view) {
		Intent intent = new Intent(this, ContractCompliance2.class);
		intent.putExtra("subject", "Contactability");
		intent.putExtra("content", getString(R.string.cc_contactability));
		startActivity(intent);
	}
	
	public void gotoGDaysAndDDOs(View view) {
		Intent intent = new Intent(this, ContractCompliance2.class);
		intent.putExtra("subject", "G Days & DDOs");
		intent.putExtra("content", getString(R.string.cc_gdays_and_ddos));
		startActivity(intent);
	}
	
	public void gotoCommandersDiscretion(View view) {
		Intent intent = new Intent(this, ContractCompliance2.class);
		intent.putExtra("subject", "Commander's Discretion");
		intent.putExtra("content", getString(R.string.cc_commanders_discretion));
		startActivity(intent);
	}
	
	public void gotoReserve(View view) {
		Intent intent = new Intent(this, ContractCompliance2.class);
		intent.putExtra("subject", "Reserve");
		intent.putExtra("content", getString(R.string.cc_reserve));
		startActivity(intent);
	}
	
	public void gotoChangesAndDelays(View view) {
		Intent intent = new Intent(this, ContractCompliance2.class);
		intent.putExtra("subject", "Changes & Delays");
		intent.putExtra("content", getString(R.string.cc_changes_and_delays));
		startActivity(intent);		
	}
}
