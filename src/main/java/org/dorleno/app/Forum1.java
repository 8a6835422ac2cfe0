/*
 * Loads the members forum page in a WebView, then runs a PingTask whose JSON result comes back
 * through processFinish. The status picks the next step: a no-connection dialog for no_connection
 * or time_out, the login dialog for no_session, or, for ping, a new link handler that opens the
 * login dialog for links to the app host and lets other links load. Any other status leaves the
 * page as it is, and a result that cannot be parsed also opens the login dialog.
 */
package org.dorleno.app;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import org.dorleno.app.helper.DialogHelper;
import org.json.JSONObject;

public class Forum1 extends Activity implements AsyncResponse {

	private static final String TAG = "Forum1";

	// UI
	private Dialog loginDialog = null;
	private Dialog noConnectionDialog = null;
	private WebView webView = null;

	private String url = "https://members.forum-host.example/private/forum/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forum_1);
		webView = (WebView) findViewById(R.id.webView1);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.d(TAG, ">Go to URL:" + url);
				// Returning false lets the WebView load each link itself; this first handler only
				// logs.
				return false;
			}
		});
		webView.loadUrl(url);
		// PingTask casts the activity it is given to AsyncResponse, so this class has to keep
		// implementing that interface.
		new PingTask(this).execute();
	}

	public void showNoConnectionDialog() {
		noConnectionDialog = DialogHelper.getDialog(this, R.layout.no_connection);
		// Neither Back nor an outside touch closes this dialog; only its button does, and that
		// button replaces it with the login dialog.
		noConnectionDialog.setCancelable(false); //Controls the Back button
		noConnectionDialog.setCanceledOnTouchOutside(false); //Controls Touch outside.
		Button button = (Button) noConnectionDialog.findViewById(R.id.button1);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				noConnectionDialog.dismiss();
				loginDialog = DialogHelper.getLogInDialog(Forum1.this, false);
				loginDialog.show();
			}
		});
		noConnectionDialog.show();
	}

	@Override
    public void processFinish(String result) {
		if(Global.DEBUG) Log.d(TAG, "Result from LoginTask/PingTask in JSON format: " + result);
		try {
			JSONObject obj = new JSONObject(result);// Load the JSON object
			String status = obj.getString("status");
			if (status.equals(RequestStatus.NO_CONNECTION) || status.equals(RequestStatus.TIME_OUT)) {
				showNoConnectionDialog();
			} else if(status.equals(RequestStatus.NO_SESSION)) {
				loginDialog = DialogHelper.getLogInDialog(this, false);
				loginDialog.show();
			} else if(status.equals(RequestStatus.PING)) {
				webView = (WebView) findViewById(R.id.webView1);
				WebSettings webSettings = webView.getSettings();
				webSettings.setJavaScriptEnabled(true);
				webView.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						boolean handled = false;
						// The parameter shadows the field, hence Forum1.this; the field is set
						// before the host check, so a later ping status reloads the last link seen
						// here, even one that was intercepted.
						Forum1.this.url = url;
						if(url.contains("www.app-host.example")) {
							loginDialog = DialogHelper.getLogInDialog(Forum1.this, false);
							loginDialog.show();
							handled = true;
						} else {
							Log.d(TAG, ">Go to URL:" + url);
						}
						return handled;
					}
				});
				webView.loadUrl(url);
			}
		} catch (Exception ex) {
			// Reached when the result is not valid JSON or has no status string; only this path
			// opens the login dialog with the flag set to true.
			loginDialog = DialogHelper.getLogInDialog(Forum1.this, true);
			loginDialog.show();
			if(Global.DEBUG) Log.d(TAG, "processFinish: " + ex.getMessage());
		}
    }
    
	@Override
	public void onBackPressed() {
		// Back steps through the WebView history before it leaves the screen.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.forum, menu);
		return true;
	}
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	boolean handled = false;
    	
    	switch (item.getItemId()) {
	    	case R.id.action_refresh:
	    		// Reloads whichever page the WebView is showing at the moment.
	    		webView.reload();
	    		handled = true;
	    		break;
    	}
    	
    	if (!handled) {
    		handled = super.onOptionsItemSelected(item);
    	}
    	
    	return handled;
    }
    
}
