/*
 * Shows one member's details as label and value rows from the "data" string list extra. The
 * adapter labels each row by its position, Rank for 0, Name for 1 and Phone for 2, and fills the
 * value from the list entry at that position. MemberList1 sends two entries, so two rows appear; a
 * Phone row needs a third entry.
 */
package org.dorleno.app.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.dorleno.app.Global;
import org.dorleno.app.HKALPA;
import org.dorleno.app.R;

public class MemberList2 extends Activity {
    private static final String TAG = "MemberList2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_list_2);

        Intent intent = getIntent();
        // The list is passed straight to the adapter, which keeps it and reads values from it.
        List<String> list = intent.getStringArrayListExtra("data");
        MemberList2Adapter listAdapter = new MemberList2Adapter(this, R.layout.member_list_2_row, list);
        ListView mainListView = (ListView) findViewById(R.id.mainListView);
        mainListView.setAdapter(listAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.member_list, menu);
        return true;
    }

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
     * Keeps its own reference to the list so getView and getCount read the same entries.
     */
    private class MemberList2Adapter extends ArrayAdapter<String> {
        Context context = null;
        List<String> list = null;
        int textViewResourceId;

        public MemberList2Adapter(Context context, int textViewResourceId, List<String> objects) {
            super(context, textViewResourceId, objects);
            this.context = context;
            this.list = objects;
            this.textViewResourceId = textViewResourceId;
        }

        /**
         * Inflates a fresh row on every call and ignores convertView, so rows are never recycled.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (Global.DEBUG)
                Log.d(TAG, "Position:" + position);

            View rowView = inflater.inflate(textViewResourceId, parent, false);
            TextView textView1 = (TextView) rowView.findViewById(R.id.textView1);
            TextView textView2 = (TextView) rowView.findViewById(R.id.textView2);

            // Positions after 2 set no label, so their textView1 keeps the text from the row
            // layout.
            if (position == 0) {
                textView1.setText("Rank");
            } else if (position == 1) {
                textView1.setText("Name");
            } else if (position == 2) {
                textView1.setText("Phone");
            }

            // Example: for ["rank", "first surname"], row 0 shows Rank with the rank and row 1
            // shows Name with the full name.
            textView2.setText(list.get(position));

            return rowView;
        }

        // over ride get count
        @Override
        public int getCount() {
            if (Global.DEBUG)
                Log.d(TAG, "Count:" + list.size());
            // The row count equals the list size, so each entry gets exactly one row.
            return list.size();
        }
    }
}
