/*
 * Shows the second emergency screen with the emergency menu, whose home item returns to the HKALPA
 * screen; this screen opens no other screen itself.
 */
package org.dorleno.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Emergency plan 2
 * 
 */
public class Emergency2 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.emergency_2);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.emergency, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;

		switch (item.getItemId()) {
			case R.id.action_home:
				Intent i = new Intent(this, HKALPA.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
				handled = true;
				break;
		}

		// Any item other than home gets the framework's default handling, and that result is
		// returned.
		if (!handled) {
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}
}
