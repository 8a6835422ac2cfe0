/*
 * Robolectric tests of the forum screen, each opening Forum1 and checking its WebView: the page it
 * loads, which links its WebViewClient intercepts, the login and no-connection dialogs, Refresh
 * and Back. Dialogs are read through ShadowDialog and their labels found with Screens.find.
 */
package org.dorleno.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.CookieHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ForumTest {
	private static final String FORUM = "https://members.forum-host.example/private/forum/";
	private static final String APP_LINK = "https://www.app-host.example/member/login";

	@Before
	public void setUp() throws Exception {
		// StubService is looked up by name at run time and its start method is invoked with a null
		// receiver, so start must be static.
		Class.forName("StubService").getMethod("start").invoke(null);
		// Clears any cookie handler left by an earlier test; LoginTask installs a new
		// CookieManager whenever the default is null.
		CookieHandler.setDefault(null);
		// AsyncTask background work runs directly on the calling thread rather than on a pool
		// thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	// Issue 5: the forum page opens; after the ping, app-host links open the login dialog, others load.
	@Test
	public void forumOpensAndPingedClientSendsAppHostLinksToLogin() {
		HKALPA home = Screens.open(HKALPA.class);
		Screens.tap(home, "Forum");
		WebView web = open(Screens.next(home, Forum1.class));
		assertEquals(FORUM, shadowOf(web).getLastLoadedUrl());
		WebViewClient client = shadowOf(web).getWebViewClient();
		assertFalse(client.shouldOverrideUrlLoading(web, FORUM + "topic/7"));
		// A dialog must already exist here, since getLatestDialog would otherwise return null, and
		// it must not be showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(client.shouldOverrideUrlLoading(web, APP_LINK));
		assertLoginShown();
	}

	// Issue 5: with no network the no-connection dialog shows and its button opens the login dialog.
	@Test
	public void noNetworkShowsNoConnectionDialogWhoseButtonOpensLogin() {
		Context ctx = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		WebView web = open(Screens.open(Forum1.class));
		Dialog noConnection = ShadowDialog.getLatestDialog();
		assertTrue(noConnection.isShowing());
		View root = noConnection.getWindow().getDecorView();
		assertNotNull(Screens.find(root, "No connection"));
		// Without a connection the app link is not intercepted, so the OK button is the route to
		// the login dialog.
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, APP_LINK));
		Screens.find(root, "OK").performClick();
		// Runs the work that the click posted to the main looper before the dialogs are checked.
		Screens.idle();
		assertFalse(noConnection.isShowing());
		assertLoginShown();
	}

	// Issue 5: Refresh reloads the page.
	@Test
	public void refreshReloads() {
		Forum1 forum = Screens.open(Forum1.class);
		WebView web = open(forum);
		assertTrue(forum.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh)));
		assertEquals(1, shadowOf(web).getReloadInvocations());
	}

	// Issue 5: Back steps back through the WebView history, then leaves.
	@Test
	public void backStepsThroughHistoryBeforeLeaving() {
		Forum1 forum = Screens.open(Forum1.class);
		WebView web = open(forum);
		shadowOf(web).pushEntryToHistory(FORUM);
		shadowOf(web).pushEntryToHistory(FORUM + "topic/7");
		forum.onBackPressed();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertFalse(forum.isFinishing());
		forum.onBackPressed();
		// After the first goBack one history entry is left, so the second Back cannot go back: the
		// count stays 1 and the activity finishes.
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertTrue(forum.isFinishing());
	}

	private static WebView open(Forum1 forum) {
		// Idles the main looper so the work Forum1 posted while opening has run before the WebView
		// is read.
		Screens.idle();
		return forum.findViewById(R.id.webView1);
	}

	private static void assertLoginShown() {
		Dialog login = ShadowDialog.getLatestDialog();
		assertTrue(login.isShowing());
		assertNotNull(Screens.find(login.getWindow().getDecorView(), "Member Login"));
	}
}
