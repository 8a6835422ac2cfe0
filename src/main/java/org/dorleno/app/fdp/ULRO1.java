package org.dorleno.app.fdp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import org.dorleno.app.Global;
import org.dorleno.app.HKALPA;
import org.dorleno.app.R;

/**
 * Ultra long range ops screen: collects Global.ST; a ULRO always has four pilots boarded.
 */
public class ULRO1 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ulro_1);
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
			Intent myIntent = new Intent(ULRO1.this, HKALPA.class);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(myIntent);
			consumed = true;
		} else {
			consumed = super.onOptionsItemSelected(item);
		}

		return consumed;
	}

	public void gotoParameters1(View view) {
		Button button = (Button) view;
		// The button's label is the sector count and must parse as an integer. Both values go into
		// Global before the next screen starts, because later screens read Global, not the intent.
		Global.ST = Integer.valueOf(button.getText().toString());
		Global.UP = 4;

		// start new activity
		Intent myIntent = new Intent(ULRO1.this, Parameters1.class);
		startActivity(myIntent);
	}
}
