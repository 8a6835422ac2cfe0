/*
 * Lets the user pick a number by tapping one of several buttons. The button's label is parsed into
 * Global.UP, then LongRangeOps2 or LongRangeOps3 opens; the two handlers differ only in that
 * destination.
 */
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

public class LongRangeOps1 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.long_range_ops_1);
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

	public void gotoLongRangeOps2(View view) {
		Button button = (Button) view;
		
		// Integer.valueOf throws NumberFormatException unless the label is plain integer text, so
		// buttons wired to these handlers need numeric labels. A label of "3" stores 3.
		Global.UP = Integer.valueOf(button.getText().toString());
		
		Intent intent = new Intent(this, LongRangeOps2.class);
		startActivity(intent);
	}

	public void gotoLongRangeOps3(View view) {
		Button button = (Button) view;
		
		Global.UP = Integer.valueOf(button.getText().toString());
		
		Intent intent = new Intent(this, LongRangeOps3.class);
		startActivity(intent);
	}
}
