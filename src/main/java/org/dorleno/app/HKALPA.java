package org.dorleno.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import org.dorleno.app.cc.ContractCompliance1;
import org.dorleno.app.fdp.FlightDuty1;
import org.dorleno.app.member.MemberList1;
import org.dorleno.app.rp.RestPeriod0;
import org.dorleno.app.rp.RestPeriod1;

/**
 * Home screen: one button per section, each opening that section's first screen. Every other
 * screen's Home item returns here.
 */
public class HKALPA extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hkalpa);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.hkalpa, menu);
		// Returning true is what makes the inflated menu show.
		return true;
	}

	/**
	 * Each goto method is a click handler named in the layout, so it must stay public, take one
	 * View and keep its name. HomeTest taps every button by its label and checks which screen
	 * starts.
	 */
	public void gotoFlightDuty1(View view) {
		startActivity(new Intent(this, FlightDuty1.class));
	}

	public void gotoRestPeriod1(View view) {
		startActivity(new Intent(this, RestPeriod1.class));
	}

	public void gotoRestPeriod0(View view) {
		startActivity(new Intent(this, RestPeriod0.class));
	}

	public void gotoContractCompliance1(View view) {
		startActivity(new Intent(this, ContractCompliance1.class));
	}

	public void gotoEmergency1(View view) {
		startActivity(new Intent(this, Emergency1.class));
	}

	public void gotoMemberList1(View view) {
		startActivity(new Intent(this, MemberList1.class));
	}

	public void gotoForum1(View view) {
		startActivity(new Intent(this, Forum1.class));
	}
}
