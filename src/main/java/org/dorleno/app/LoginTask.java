package org.dorleno.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.dorleno.app.helper.CryptoHelper;
import org.json.JSONObject;

/**
 * Login.
 * 
 */
public class LoginTask extends AsyncTask<String, Void, String> {

	/**
	 * Posts the member id and password to the service and passes the JSON result to the starting
	 * activity, which must implement AsyncResponse. The session cookie is kept by the default
	 * CookieHandler, so later requests of the app go with it.
	 */
	public String TAG = "LoginTask";

	// UI
	private Activity activity;

	// Progress dialog
	private ProgressDialog progressDialog;

	/**
	 * Constructor
	 * 
	 * @param activity
	 */
	public LoginTask(Activity activity) {
		this.activity = activity;
		progressDialog = new ProgressDialog(activity);
	}

	@Override
	protected void onPreExecute() {
		progressDialog.setMessage("Loading...");
		progressDialog.show();
	}

	/**
	 * @param params the member id and the password
	 */
	@Override
	protected String doInBackground(String... params) {
		if (!Utility.isNetworkAvailable(activity)) {
			return "{\"status\":\"no_connection\"}";
		}

		// The cookie manager is installed only once, so every later connection in the app shares
		// the session cookie this login receives.
		if (CookieHandler.getDefault() == null) {
			CookieHandler.setDefault(new CookieManager());
		}

		HttpURLConnection connection = null;
		// The time_out result covers any failure before the body is read. Once the body is read, a
		// later failure leaves result holding that body as received.
		String result = "{\"status\":\"time_out\"}";

		try {
			// Both fields are form-encoded, so a password with & or = in it cannot split the form.
			String form = "id=" + URLEncoder.encode(params[0], "UTF-8")
					+ "&password=" + URLEncoder.encode(params[1], "UTF-8");
			URL url = new URL("https://service.example/service/home/login");
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
			result = Utility.readInputStreamAsString(connection.getInputStream());
			if(Global.DEBUG) Log.d(TAG, "Login result: " + result);

			// The id and the encrypted password are saved only after a successful login. A failed
			// login keeps whatever was saved before.
			if (RequestStatus.SUCCESS.equals(new JSONObject(result).getString("status"))) {
				SharedPreferences.Editor editor = activity.getSharedPreferences(Global.SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE).edit();
				editor.putString("id", params[0]);
				// The password is stored only in the form encrypt gives: a fresh IV plus cipher
				// text, as Base64.
				editor.putString("password", CryptoHelper.encrypt(Global.KEY, params[1]));
				editor.commit();
			}
		} catch (Exception e) {
			if(Global.DEBUG) Log.d(TAG, e.getMessage());
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}

		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		// The starting activity must implement AsyncResponse, or this cast throws once the dialog
		// is closed.
		progressDialog.dismiss();
		((AsyncResponse) activity).processFinish(result);
	}
}
