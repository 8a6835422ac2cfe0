/*
 * Pings the members server: it shows a Loading dialog, fetches the ping endpoint off the UI
 * thread, and passes the response body, or a small JSON status of its own, to the activity's
 * processFinish. The activity passed in has to implement AsyncResponse.
 */
package org.dorleno.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Ping.
 * 
 */
public class PingTask extends AsyncTask<String, Void, String> {

	public String TAG = "PingTask";

	// UI
	private Activity activity;

	// Progress dialog
	private ProgressDialog progressDialog;

	/**
	 * Constructor
	 * 
	 * @param activity
	 */
	public PingTask(Activity activity) {
		this.activity = activity;
		progressDialog = new ProgressDialog(activity);
	}

	@Override
	protected void onPreExecute() {
		progressDialog.setMessage("Loading...");
		progressDialog.show();
	}

	@Override
	protected String doInBackground(String... urls) {
		// With no network available, no request is made and a no_connection status is returned at
		// once.
		if (!Utility.isNetworkAvailable(activity)) {
			return "{\"status\":\"no_connection\"}";
		}
		
		HttpURLConnection connection = null;
		// Set in advance so that any failure while opening or reading the connection returns a
		// time_out status.
		String result = "{\"status\":\"time_out\"}";
		
		try {
			URL url = new URL("https://members.forum-host.example/service/home/ping");
			connection = (HttpURLConnection) url.openConnection();
			result = Utility.readInputStreamAsString(connection.getInputStream());
			if(Global.DEBUG) Log.d(TAG, "Ping result: " + result);
		} catch (Exception e) {
			if(Global.DEBUG) Log.d(TAG, e.getMessage());
		} finally {
			connection.disconnect();
		}
		
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		// This runs on the UI thread, so the dialog is closed before the activity reacts to the
		// result.
		progressDialog.dismiss();
		((AsyncResponse) activity).processFinish(result);
	}

	@Override
	protected void onProgressUpdate(Void... values) {

	}
}
