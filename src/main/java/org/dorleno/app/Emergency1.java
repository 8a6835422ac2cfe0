/*
 * Shows the first emergency screen with the emergency menu, then sends the user either back to the
 * HKALPA screen or forward to Emergency3.
 */
package org.dorleno.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public class Emergency1 extends Activity {
		
	public static final String SHARED_PREFERENCE_KEY = "org.dorleno";
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emergency_1);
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
				// With both flags, an HKALPA instance already in the task comes to the front and
				// the screens above it are closed, instead of a new copy being stacked.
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
    
    /**
     * Starts Emergency3 on top of this screen; the public void method taking a View is the shape
     * Android needs for a layout click handler.
     */
    public void gotoEmergency2(View view) {
    	Intent intent = new Intent(this,  Emergency3.class);
    	startActivity(intent);
    }
    
}
