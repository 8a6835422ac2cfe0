/*
 * Builds an HTML page with two contact numbers, a checklist of points and the list of questions a
 * responder will ask, shows it in a WebView, and turns every link tap into a dialer intent. This
 * page has no onward link, so every href in it is handled as a phone number. The link colour comes
 * from a TextView that is never shown, so the page follows the theme, and the home menu item
 * returns to the HKALPA screen.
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
 * Emergency plan 4
 * 
 */
public class Emergency4 extends Activity {

	private static final String TAG = "Emergency4";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Obtain the defined color from the TextView. 
		TextView tv = new TextView(getApplicationContext());
		// A TextView made on the application context reports the theme's link colours without
		// being displayed; only the default colour is used.
		ColorStateList csl = tv.getLinkTextColors();
		String color = "999999";
		try {
			// substring(2) removes the alpha byte from the ARGB value, e.g. 0xFF0099CC gives
			// "ff0099cc" and then "0099cc"; if toHexString returns fewer than two digits,
			// substring throws and "999999" remains.
			color = Integer.toHexString(csl.getDefaultColor()).substring(2);
		} catch(Exception e) {
			
		}
		if(Global.DEBUG) Log.d(TAG, "Color: " + color);
		
		// The layout is set first so the findViewById call below can find the WebView.
		setContentView(R.layout.emergency_4);
		setTitle("Emergency");
		
		// Content
		String resultString = "<html><head><style type='text/css'>" +
				"a{color: #" + color + ";}" +
				" h2{margin-top: 0px; color:#0066DD; font:normal 16px/2em arial;}" +
				" body {color:#333333; margin:5px; background-color: #eeeeee; font:normal 14px/1.3em arial;}" +
				" ul {padding-left: 1.2em;} li {padding-bottom: 0.5em}" +
				"</style></head><body>" +
				
				"<div style='padding: 0px 8px; background-color: #ffffff; border-radius: 5px; border: 1px solid #cccccc;'>" +
				"<div style=' border-bottom: solid 1px #dddddd'><span style='line-height: 38px;'>HKALPA</span><a style='line-height: 38px; display: inline-block; float: right;' href='+85227360491'>+852 27360491</a></div>" +
				"<div><span style='line-height: 38px;'>IFALPA</span><a style='line-height: 38px; display: inline-block; float: right' href='+441202653110'>+44 1202653110</a></div>" +
				"</div>" +
				
				"<div style='padding: 0px 8px; background-color: #ffffff; border-radius: 5px; border: 1px solid #cccccc; margin-top: 5px;'>" +
				"<p><b>FIVE POINTS YOU CAN&#39;T AFFORD TO FORGET</b></p>" +
				"<ul><li>Call <a href='+85227360491'>HKALPA</a> or call <a href='+441202653110'>IFALPA</a> immediately.</li>" +
				"<li>Wait for your representative to arrive BEFORE making any statement or giving interviews, if possible. &nbsp;" +
				"If forced to provide a written statement, user this sample:<div style='" +
				"margin-top: 5px; border-radius: 3px; padding: 2px 5px; background-color: #E5E9FF; color: #333333" +
				"'>\"My Association advises me to have my representative present before proceeding further.\"</div></li>" +
				"<li>Contact your family and advise them that HKALPA will send someone to help them. &nbsp;Do not invite your family to the scene.</li>" +
				"<li>Make copies of all the original documents relating to the flight and keep them, along with any personal notes, to yourself.&nbsp;</li>" +
				"<li>Remember, HKALPA is the only participant without any other economic interest to protect following an accident and has only your interest to protect.&nbsp;</li>" + 
				"</ul>" +
				"<hr />" +
				"<p>As soon as you are assured that the immediate needs of your passengers and fellow crew members are being met, " +
				"immediately call HKALPA on the accident/incident hotline <a href='+85227360491'>+852 2736 0491</a> or IFALPA. " +
				"The operator will ask you a series of questions, and will then activate the HKALPA Emergency Response Plan. " +
				"A member of the HKALPA Critical Incident Response Program will " +
				"contact you as soon as possible.</p><p>Questions to be asked by the CIRP Member:&nbsp;</p>" +
				"<ol>" +
				"<li>Name</li>" +
				"<li>Contact number</li>" +
				"<li>Alternate contact number</li>" +
				"<li>Your location</li>" +
				"<li>Rank</li>" +
				"<li>When did the event happen (local time)?</li>" +
				"<li>Where did it happen?</li>" +
				"<li>Which Airline?</li>" +
				"<li>Flight number?</li>" +
				"<li>Aircraft type?</li>" +
				"<li>At which phase of the flight did it happen? (Parked, taxi, takeoff, landing)</li>" +
				"<li>Is the extent of the damage major, minor or hull loss?</li>" +
				"<li>Name of the pilot in command?</li>" +
				"<li>Where are the crew?</li>" +
				"<li>Where are the passengers?</li></ol>" +
				"<p>The quicker HKALPA is informed, the better. HKALPA will inform AOA/DPA/E&amp;APA as applicable. HKALPA will advise you of your rights.</p>" +
				"</div></body></html>";
				
		WebView webView = (WebView) findViewById(R.id.webView1);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		
		webView.setWebViewClient(new WebViewClient() {
		    @Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {
			    if(Global.DEBUG) Log.d(TAG, ">URL: " + url);
			    // Each href is a bare number resolved against the base URL given to
			    // loadDataWithBaseURL; removing that base leaves the href text, which is then
			    // dialled as tel: plus that text.
			    String phoneNo = url.replace("http://www.app-host.example/", "");
			    // ACTION_DIAL opens the dialer with the number filled in but does not place the
			    // call, so no call permission is needed.
			    Intent intent = new Intent(Intent.ACTION_DIAL);
			    if(Global.DEBUG) {
		    		// Debug builds dial a fixed test number and ignore the tapped href.
		    		intent.setData(Uri.parse("tel:+85200000000"));
		    	} else {
		    		intent.setData(Uri.parse("tel:" + phoneNo));
		    	}
			    startActivity(intent);
		        // Returning true stops the WebView from loading the link itself, so the page stays
		        // as it is behind the dialer.
		        return true;
		    }
		});
		
		// The page is loaded from a string with a base URL, so its relative hrefs carry the prefix
		// that the client removes; no history URL is given.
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
				// If an HKALPA instance is already in the task, these flags bring it forward and
				// close the emergency screens above it instead of making a new copy.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
				handled = true;
				break;
		}

		// Other items fall back to the framework's handling and its return value.
		if (!handled) {
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}
}
