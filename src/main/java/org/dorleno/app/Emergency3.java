/*
 * Builds an HTML action checklist with phone links and one onward link, shows it in a WebView, and
 * turns every link tap into an Android intent instead of a page load. The link colour is read from
 * a TextView that is never shown, so the page follows the theme. Phone links open the dialer with
 * the number filled in, the gotoNext link opens Emergency4, and the home menu item returns to
 * HKALPA.
 */
package org.dorleno.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * Emergency plan 3
 * 
 */
public class Emergency3 extends Activity {

	private static final String TAG = "Emergency3";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Obtain the defined color from the TextView. 
		TextView tv = new TextView(getApplicationContext());
		ColorStateList csl = tv.getLinkTextColors();
		String color = "999999";
		try {
			// getDefaultColor gives an ARGB int, and substring(2) drops the alpha byte, e.g.
			// 0xFF33B5E5 becomes "ff33b5e5" and then "33b5e5"; a value with fewer than two hex
			// digits, such as 0, makes substring throw and the "999999" fallback stays.
			color = Integer.toHexString(csl.getDefaultColor()).substring(2);
		} catch(Exception e) {
			
		}
		if(Global.DEBUG) Log.d(TAG, "Color: " + color);

		// The layout has to be set before the findViewById call below, or the WebView lookup finds
		// nothing.
		setContentView(R.layout.emergency_3);
		setTitle("Emergency");
		
		// Content
		String resultString = "<html><head><style type='text/css'>" +
				"a {color:#" + color + ";}" +
				" h2{margin-top: 0px; color:#0066DD; font:normal 16px/2em arial;}" +
				" body {color:#333333; margin:0px; background-color: #eeeeee; font:normal 14px/1.3em arial;}" +
				" ol {margin: 7px 0px 0px 0px;  padding-left: 1.2em;} li {padding-bottom: 0.5em}" +
				" .btn {background-color: #337ab7; border: 1px solid transparent; border-radius: 4px; " +
				"cursor: pointer; display: inline-block; padding: 6px 12px; text-align: center; vertical-align: middle; text-decoration: none;}" +
				" .btn-info {background-color: #7BB9F7; border-color: #48A0F2; color: #fff;} .btn-info:hover {background-color: #6EB1F4; border-color: #48A0F2; color: #fff;}" +
				"</style></head><body>" +
				"<div style='height: 40px; line-height: 40px; background-color: #7eb9fe; color: #ffffff; padding: 0px 5px; font-weight: normal; text-align: center'>" +
				"IMMEDIATE ACTIONS" +
				"</div>" +
				"<div style='margin: 5px;'>" +
				
				"<div style='padding: 0px 8px; background-color: #ffffff; border-radius: 5px; border: 1px solid #cccccc;'>" +
				"<ol><li>Ensure the safety of your passengers and crew.</li><li>Stop the CVR.</li><li>Secure the aircraft to prevent removal or interference with its contents.</li><li>Notify CX.</li></ol>" +
				"</div>" +
				
				"<div style='padding: 0px 8px; background-color: #ffffff; border-radius: 5px; border: 1px solid #cccccc; margin-top: 5px; margin-bottom: 5px;'>" +
				"<div style=' border-bottom: solid 1px #dddddd'><span style='line-height: 36px;'>CX (Serious Incident/Accident)</span><a style='line-height: 36px; display: inline-block; float: right;' href='+85227478277'>+852 27478277</a></div>" +
				"<div><span style='line-height: 36px;'>CX (Incident/Non-emergency)</span><a style='line-height: 36px; display: inline-block; float: right' href='+85227478484'>+852 27478484</a></div>" +
				"</div>" +
				
				"<a class='btn btn-info' href='gotoNext' style='display: block; width: 100%; font: normal 14px/1.6em arial; box-sizing: border-box;'>Contact HKALPA / IFALPA</a>" +
				
				"</div>" +
				"</body></html>";
		
		WebView webView = (WebView) findViewById(R.id.webView1);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		
		webView.setWebViewClient(new WebViewClient() {
		    @Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {
			    if(Global.DEBUG) Log.d(TAG, ">URL: " + url);
			    // Relative hrefs resolve against the base URL passed to loadDataWithBaseURL, so
			    // removing that base gives back the raw href; a tap on gotoNext arrives as the
			    // base followed by gotoNext and leaves just gotoNext.
			    String phoneNo = url.replace("http://www.app-host.example/", "");
		    	Intent intent;
		    	if(phoneNo.equals("gotoNext")) {
		    		intent = new Intent(Emergency3.this, Emergency4.class);
		    	} else {
		    		// ACTION_DIAL only opens the dialer with the number filled in; the user still
		    		// places the call.
		    		intent = new Intent(Intent.ACTION_DIAL);
			    	if(Global.DEBUG) {
			    		Log.d(TAG, "Call: " + phoneNo);
			    		// Debug builds dial a fixed test number instead of the tapped one.
			    		intent.setData(Uri.parse("tel:+85200000000"));
			    	} else {
			    		intent.setData(Uri.parse("tel:" + phoneNo));
			    	}
		    	}
		    	startActivity(intent);
		        // Returning true tells the WebView the tap was handled here, so it never loads the
		        // link as a page.
		        return true;
		    }
		});
		
		// The base URL gives the relative links the known prefix that the client above removes; no
		// history URL is given.
		webView.loadDataWithBaseURL("http://www.app-host.example/", resultString, "text/html", "utf-8", null);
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

		if (!handled) {
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}
}
