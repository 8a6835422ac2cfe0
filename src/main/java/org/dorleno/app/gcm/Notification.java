/*
 * Shows one pushed message as a bubble and clears its status-bar notification once the screen
 * opens. onCreate reads the "content" and "date" extras into an inflated bubble layout and adds it
 * at the top of resultLayout, then cancels the notification whose id arrives in the "nid" extra.
 * The options menu offers a home item that brings HKALPA back to the front.
 */
package org.dorleno.app.gcm;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dorleno.app.HKALPA;
import org.dorleno.app.R;

public class Notification extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification);

        LinearLayout rLayout = (LinearLayout) findViewById(R.id.resultLayout);

        String content = getIntent().getStringExtra("content");
        String date = getIntent().getStringExtra("date");
        // attachToRoot is false so the bubble takes rLayout's layout params but is not added yet;
        // addView below places it.
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.bubble, rLayout, false);
        TextView textView1 = (TextView) linearLayout.findViewById(R.id.textView1);
        // A missing extra gives null here, and setText(null) simply shows an empty field.
        textView1.setText(content);

        TextView textView2 = (TextView) linearLayout.findViewById(R.id.textView2);
        textView2.setText(date);

        // Index 0 places the bubble first in resultLayout.
        rLayout.addView(linearLayout, 0);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing "nid" extra falls back to 0, so notification id 0 is the one cancelled.
        mNotificationManager.cancel(getIntent().getIntExtra("nid", 0));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.hkalpa, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_home:
                Intent intent = new Intent(this, HKALPA.class);
                // CLEAR_TOP with SINGLE_TOP finishes any activities above an existing HKALPA and
                // hands it this intent instead of creating a second instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this.startActivity(intent);
                break;
            default:
                // Items this screen does not handle go to the framework default.
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
