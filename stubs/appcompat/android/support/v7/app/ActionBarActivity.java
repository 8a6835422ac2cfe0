/*
 * Stand-in for the support library's ActionBarActivity (appcompat-v7 is served in no version
 * here): a FragmentActivity and nothing more, so RestPeriod0 and RestPeriod7 compile and run with
 * the platform action bar.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * Unlike appcompat's class, this stub has no getSupportActionBar().
 */
public class ActionBarActivity extends FragmentActivity {
}
