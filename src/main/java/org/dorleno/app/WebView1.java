/*
 * Displays the HTML string from the starting Intent's "content" extra in a WebView, with the
 * "title" extra as the activity title, and offers a home menu action. With a null base URL,
 * relative links in the content have nothing to resolve against.
 */
package org.dorleno.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

public class WebView1 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view_1);

		String title = getIntent().getStringExtra("title");
		String content = getIntent().getStringExtra("content");
		
		setTitle(title);
		WebView wv = (WebView) findViewById(R.id.webView1);
		wv.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.web_view, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean result = false;

	    switch(item.getItemId()) {
	    case R.id.action_home:
	        Intent intent = new Intent(this, HKALPA.class);
	        // CLEAR_TOP finishes the activities above an existing HKALPA, and SINGLE_TOP hands
	        // that instance the intent instead of recreating it.
	        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	        startActivity(intent);
	        result = true;
	        break;

	    default:
	        result = super.onOptionsItemSelected(item);
	    }

	    return result;
	}

}
