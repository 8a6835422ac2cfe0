/*
 * Shows a searchable member list built from JSON cached in app_data under the id "member_list".
 * onCreate compares the "memberList" preference, the yyyyMMdd day of the last good download, with
 * today; if they differ it runs MemberListDownloadTask, otherwise it calls processFinish directly.
 * The task fetches the list, on an "ok" status replaces the cached row and stamps the day, then
 * passes its status JSON back to processFinish on the UI thread. processFinish either starts
 * another download, shows a login dialog, or renders the cached list with a live text filter;
 * tapping a row opens MemberList2 with that member's rank and name.
 */
package org.dorleno.app.member;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.dorleno.app.AsyncResponse;
import org.dorleno.app.Global;
import org.dorleno.app.HKALPA;
import org.dorleno.app.LoginTask;
import org.dorleno.app.R;
import org.dorleno.app.RequestStatus;
import org.dorleno.app.Utility;
import org.dorleno.app.adapter.MemberArrayAdapter;
import org.dorleno.app.dao.AppDataDAO;
import org.dorleno.app.entity.AppData;
import org.dorleno.app.entity.Member;
import org.dorleno.app.helper.CryptoHelper;
import org.dorleno.app.helper.DialogHelper;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * AsyncResponse lets the download task and LoginTask report back through processFinish.
 */
public class MemberList1 extends Activity implements AsyncResponse {
    private static final String TAG = "MemberList1";
    /**
     * Kept in a field so the text watcher reads the adapter currently shown.
     */
    private MemberArrayAdapter listAdapter = null;
    /**
     * Kept in a field so the button listeners can dismiss the same dialog they belong to.
     */
    private Dialog loginDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_list);

        // Debug builds log every cached app_data row before anything else runs.
        if (Global.DEBUG) {
            AppDataDAO appDataDAO = new AppDataDAO(this);
            List<AppData> appDataList = appDataDAO.getAll();
            for (AppData appData : appDataList) {
                Log.d(TAG, appData.getAppDataId() + " " + appData.getContent());
            }
        }

        SharedPreferences pref = getSharedPreferences(Global.SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE);
        // Uses the device's default time zone, so the day changes at local midnight; only a
        // successful download writes this stamp, so a failed one is retried on the next open.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        String updatedDate = pref.getString("memberList", "");
        String currentDate = df.format(new Date());

        // Example: stamp "20240101" and today "20240102" do not match, so a download starts; a
        // matching stamp skips the network.
        if (!updatedDate.equals(currentDate)) {
            new MemberListDownloadTask(this).execute(new String[]{""});
        } else {
            // Skips the network and lets processFinish render the copy already in the database.
            processFinish("{\"status\":\"up_to_date\"}");
        }
    }

    /**
     * Parses result as a JSON object and routes by its "status". success starts a new download and
     * returns; fail shows the login dialog with the retry notice; no_session shows it without.
     * Every other status, including ok, no_connection, time_out and ones not listed, falls through
     * and renders whatever list is cached. Any exception, such as unparsable text or a missing
     * field, is caught at the end and nothing is rendered.
     */
    @Override
    public void processFinish(String result) {
        try {
            JSONObject data = new JSONObject(result);
            String status = data.getString("status");
            if (status.equals(RequestStatus.NO_CONNECTION) || status.equals(RequestStatus.UP_TO_DATE) || status.equals(RequestStatus.TIME_OUT)) {
                // show content from database
            } else if (status.equals(RequestStatus.SUCCESS)) {
                // Returning here means the list is only drawn when that next download finishes and
                // calls back in.
                new MemberListDownloadTask(this).execute(new String[]{""});
                return;
            } else if (status.equals(RequestStatus.FAIL)) {
                showLogInDialog(true);
                return;
            } else if (status.equals(RequestStatus.NO_SESSION)) {
                showLogInDialog(false);
                return;
            } else if (status.equals(RequestStatus.OK)) {

            }

            // Renders from the database rather than the task's result, so offline and time-out
            // cases still show the last saved list.
            AppDataDAO appDataDAO = new AppDataDAO(this);
            AppData appData = appDataDAO.get("member_list");

            if (Global.DEBUG)
                Log.d(TAG, "ProcessFinish: " + appData.getContent());

            ArrayList<Member> memberList = new ArrayList<Member>();
            // The cached content must be a JSON array of objects with string fields rank,
            // firstname, surname and type; one bad entry throws and stops the whole render.
            JSONArray jsonArray = new JSONArray(appData.getContent());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject memberData = jsonArray.getJSONObject(i);
                // The feed carries no creation date, so 0 is stored for it.
                memberList.add(new Member(
                        memberData.getString("rank"),
                        memberData.getString("firstname"),
                        memberData.getString("surname"),
                        memberData.getString("type"),
                        0L
                ));
            }

            listAdapter = new MemberArrayAdapter(this, memberList);
            EditText editText1 = (EditText) findViewById(R.id.editText1);
            // Filters on every keystroke using the whole current text, so deleting characters
            // widens the result again.
            editText1.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (Global.DEBUG)
                        System.out.println("Text [" + s + "]");
                    listAdapter.getFilter().filter(s.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });


            ListView mainListView = (ListView) findViewById(R.id.mainListView);
            mainListView.setAdapter(listAdapter);

            mainListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads through the ListView's adapter, so position refers to the filtered
                    // rows, not to memberList.
                    Member entry = (Member) parent.getAdapter().getItem(position);
                    Intent intent = new Intent(MemberList1.this, MemberList2.class);

                    // Order matters: MemberList2 labels index 0 as Rank and index 1 as Name.
                    ArrayList<String> al = new ArrayList<String>();
                    al.add(entry.getRank());
                    al.add(entry.getFirstName() + " " + entry.getSurname());
                    intent.putStringArrayListExtra("data", al);

                    startActivity(intent);
                }
            });

        } catch (Exception e) {
            if (Global.DEBUG) {
                Log.d(TAG, e.getMessage());
            }
        }
    }

    /**
     * Shows a login dialog built on the login layout with the stored id and decrypted password
     * filled in. button1 dismisses it and runs LoginTask for this activity; button2 dismisses it
     * and finishes the activity, so the user cannot reach the list without signing in.
     */
    public void showLogInDialog(boolean retry) {
        loginDialog = DialogHelper.getDialog(this, R.layout.login);
        loginDialog.setCancelable(false);
        loginDialog.setCanceledOnTouchOutside(false);

        SharedPreferences pref = getSharedPreferences(Global.SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE);
        String id = pref.getString("id", "");
        TextView editText1 = (TextView) loginDialog.findViewById(R.id.editText1);
        editText1.setText(id);

        // If reading or decrypting fails, the password field keeps its layout content and the user
        // types it instead.
        try {
            String password = pref.getString("password", "");
            password = CryptoHelper.decrypt(Global.KEY, password);//Get data from preferences and decrypt
            TextView editText2 = (TextView) loginDialog.findViewById(R.id.editText2);
            editText2.setText(password);
            if (Global.DEBUG)
                Log.d(TAG, "Decrypted password.");
        } catch (Exception e) {
            // leave the password field empty
        }

        // retry reveals textView3, the notice for a failed attempt.
        if (retry) {
            TextView textView3 = (TextView) loginDialog.findViewById(R.id.textView3);
            textView3.setVisibility(View.VISIBLE);
        }

        Button b1 = (Button) loginDialog.findViewById(R.id.button1);
        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EditText editText1 = (EditText) loginDialog.findViewById(R.id.editText1);
                String usrId = editText1.getText().toString();
                EditText editText2 = (EditText) loginDialog.findViewById(R.id.editText2);
                String pwd = editText2.getText().toString();

                // Dismissed before the task starts, so a later fail status can open a fresh dialog
                // in its place.
                loginDialog.dismiss();
                new LoginTask(MemberList1.this).execute(new String[]{usrId, pwd});
            }
        });

        Button b2 = (Button) loginDialog.findViewById(R.id.button2);
        b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                loginDialog.dismiss();
                finish();
            }
        });

        // Unlike DialogHelper's dialogs, this one is shown here.
        loginDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.member_list, menu);
        return true;
    }

    /**
     * The home item brings an existing HKALPA back to the front, finishing screens above it; other
     * items use the framework default.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_home:
                Intent intent = new Intent(this, HKALPA.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this.startActivity(intent);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Downloads the member list off the UI thread. It reports a status JSON: no_connection without
     * a network, time_out if the request fails, or the server's raw response once read. On an "ok"
     * response it saves the list and the day stamp before returning.
     */
    private class MemberListDownloadTask extends AsyncTask<String, Void, String> {
        private ProgressDialog progressDialog;
        private MemberList1 activity;
        public String TAG = "MemberListDownloadTask";
        private MemberArrayAdapter listAdapter;

        /**
         * Must be built on the UI thread, since the progress dialog is created here.
         */
        public MemberListDownloadTask(MemberList1 activity) {
            this.activity = activity;
            progressDialog = new ProgressDialog(activity);
        }

        // can use UI thread here
        protected void onPreExecute() {
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        // automatically done on worker thread (separate from UI thread)
        protected String doInBackground(String... args) {
            // Example: with no network the result stays {"status":"no_connection"}; with a network
            // it becomes time_out and is replaced only once the response body is read.
            String output = String.format("{\"status\":\"%s\"}", RequestStatus.NO_CONNECTION);
            if (Utility.isNetworkAvailable(activity)) {
                output = String.format("{\"status\":\"%s\"}", RequestStatus.TIME_OUT);
                // Connect to server to get the latest Member List here
                // Return [no_connection] if no connection
                // or [time_out] if cannot connect to server
                HttpURLConnection conn = null;
                try {
                    URL url = new URL("https://service.example/service/home/member_list");
                    conn = (HttpURLConnection) url.openConnection();

                    // From here on the raw server body is the result, even if the parsing below
                    // throws; an unparsable body then makes processFinish fail its own parse and
                    // render nothing.
                    output = Utility.readInputStreamAsString(conn.getInputStream());
                    if (Global.DEBUG)
                        Log.d(TAG, "Retrieve Member List: " + output);

                    JSONObject data = new JSONObject(output);
                    String status = data.getString("status");
                    // no_session is only logged; the response still goes back, so processFinish
                    // can ask for a login.
                    if (status.equals(RequestStatus.NO_SESSION)) {
                        if (Global.DEBUG)
                            Log.d(TAG, "Status: no_session: " + output);
                    } else if (status.equals(RequestStatus.OK)) {
                        // Only the "data" value is cached; the rest of the response is not stored.
                        String content = data.getString("data");

                        AppDataDAO appDataDAO = new AppDataDAO(activity);
                        // Deleting first keeps app_data_id unique, so insert does not clash with
                        // the previous copy.
                        appDataDAO.delete("member_list");
                        AppData appData = new AppData("member_list", content, false, new Timestamp(System.currentTimeMillis()));
                        appDataDAO.insert(appData);

                        // This is the outer activity's getSharedPreferences, reachable because the
                        // task is a non-static inner class.
                        SharedPreferences pref = getSharedPreferences(Global.SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
                        editor.putString("memberList", df.format(new Date()));
                        // commit writes synchronously, which is acceptable here because this runs
                        // on the worker thread.
                        editor.commit();

                        if (Global.DEBUG)
                            Log.d(TAG, "Status: success. Insert member_list into database: " + content);
                    }

                } catch (Exception e) {
                    if (Global.DEBUG) {
                        Log.d(TAG, e.getMessage());
                    }
                } finally {
                    conn.disconnect();
                }
            }

            return output;
        }

        // can use UI thread here
        protected void onPostExecute(final String output) {
            // Runs on the UI thread; the progress dialog is closed before processFinish may open a
            // login dialog.
            progressDialog.dismiss();
            activity.processFinish(output);
        }

        // can use UI thread here
        protected void onProgressUpdate(Void... values) {

        }
    }
}
