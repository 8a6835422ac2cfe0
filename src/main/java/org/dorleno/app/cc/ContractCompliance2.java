/*
 * Detail screen for one topic: it shows the "subject" and "content" string extras set by
 * ContractCompliance1 in two text views, with the same home menu as the list screen.
 */
package org.dorleno.app.cc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import org.dorleno.app.HKALPA;
import org.dorleno.app.R;

public class ContractCompliance2 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contract_compliance_2);

		TextView textView1 = (TextView) findViewById(R.id.textView1);
		// Both extras go through Html.fromHtml, so HTML tags inside the resource text show as
		// formatting rather than as literal markup.
		textView1.setText(Html.fromHtml(getIntent().getStringExtra("subject")));
		
		TextView textView2 = (TextView) findViewById(R.id.textView2);
		textView2.setText(Html.fromHtml(getIntent().getStringExtra("content")));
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
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
