/*
 * Robolectric tests of the guide screens (contract compliance, emergency, pushed notifications and
 * RestPeriod5) and of their Home menu item. getNextStartedActivity removes each intent as it
 * returns it, so the checks must read started screens in the order they were started.
 */
package org.dorleno.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dorleno.app.cc.ContractCompliance1;
import org.dorleno.app.cc.ContractCompliance2;
import org.dorleno.app.gcm.Notification;
import org.dorleno.app.rp.RestPeriod5;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class GuidesTest {

	/**
	 * Emergency pages load their HTML with this base URL, so a relative href such as
	 * '+85227478277' resolves to HOST + "+85227478277", the URL the WebViewClient receives.
	 */
	private static final String HOST = "http://www.app-host.example/";

	// Job: each contract compliance topic opens ContractCompliance2 with its subject and text.
	@Test
	public void contractComplianceTopicsShowTheirText() {
		ContractCompliance1 menu = Screens.open(ContractCompliance1.class);
		String[] topics = { "Contactability", "G Days & DDOs", "Commander's Discretion", "Reserve", "Changes & Delays" };
		int[] texts = { R.string.cc_contactability, R.string.cc_gdays_and_ddos, R.string.cc_commanders_discretion,
				R.string.cc_reserve, R.string.cc_changes_and_delays };
		// Every tap is on the same menu screen; Screens.next takes the intent that this tap just
		// started, so iteration i checks only topic i.
		for (int i = 0; i < topics.length; i++) {
			Screens.tap(menu, topics[i]);
			ContractCompliance2 topic = Screens.next(menu, ContractCompliance2.class);
			assertEquals(topics[i], Screens.text(topic, R.id.textView1));
			// The string resource holds HTML; comparing with Html.fromHtml(...).toString() expects
			// the screen to show the rendered text, not the tags.
			assertEquals(topics[i], Html.fromHtml(menu.getString(texts[i])).toString(), Screens.text(topic, R.id.textView2));
		}
	}

	// Job: Emergency1 leads to Emergency3, whose links dial or open Emergency4, whose links dial.
	@Test
	public void emergencyLinksDialAndLeadOn() {
		Emergency1 first = Screens.open(Emergency1.class);
		Screens.tap(first, "Accident / Incident");
		Emergency3 actions = Screens.next(first, Emergency3.class);
		WebView page = actions.findViewById(R.id.webView1);
		assertEquals(HOST, shadowOf(page).getLastLoadDataWithBaseURL().baseUrl);
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("href='+85227478277'"));
		// Must run before gotoNext: it consumes the dial intent, which leaves the Emergency4
		// intent next in the queue.
		assertDials(actions, page, "+85227478277");
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, HOST + "gotoNext"));
		Emergency4 contacts = Screens.next(actions, Emergency4.class);
		WebView contactPage = contacts.findViewById(R.id.webView1);
		assertEquals(HOST, shadowOf(contactPage).getLastLoadDataWithBaseURL().baseUrl);
		assertDials(contacts, contactPage, "+85227360491");
		assertDials(contacts, contactPage, "+441202653110");
		// Emergency2 is expected to put exactly one view under its content frame.
		assertEquals(1, ((android.view.ViewGroup) Screens.open(Emergency2.class).findViewById(android.R.id.content)).getChildCount());
	}

	private static void assertDials(Activity screen, WebView page, String number) {
		WebViewClient client = shadowOf(page).getWebViewClient();
		// true means the WebView does not load the URL itself; the client starts a dial intent
		// instead.
		assertTrue(client.shouldOverrideUrlLoading(page, HOST + number));
		Intent dial = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + number, dial.getDataString());
	}

	// Job: a pushed message posts a notification whose tap shows the message and date in a bubble
	// and cancels that notification only.
	@Test
	public void notificationShowsMessageAndCancelsIt() {
		Context app = RuntimeEnvironment.getApplication();
		for (String nid : new String[] { "42", "43" }) {
			// The c2dm RECEIVE action, limited to the app's package, reaches the app's receiver;
			// two nids are sent so that one notification can be checked as cancelled while the
			// other stays posted.
			app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
					.putExtra("content", "Roster meeting moved").putExtra("date", "2024-05-01 10:30").putExtra("nid", nid));
		}
		// Broadcasts are delivered on the main looper, so idling runs the receiver for both before
		// the notifications are read.
		Screens.idle();
		NotificationManager manager = app.getSystemService(NotificationManager.class);
		android.app.Notification posted = shadowOf(manager).getNotification(42);
		assertEquals(app.getString(R.string.app_name), shadowOf(posted).getContentTitle());
		// The screen opens with the exact intent stored in the notification's PendingIntent, the
		// one a tap would send.
		Notification screen = Screens.open(Notification.class, shadowOf(posted.contentIntent).getSavedIntent());
		LinearLayout result = screen.findViewById(R.id.resultLayout);
		assertEquals(1, result.getChildCount());
		assertEquals("Roster meeting moved", ((TextView) result.getChildAt(0).findViewById(R.id.textView1)).getText().toString());
		assertEquals("2024-05-01 10:30", ((TextView) result.getChildAt(0).findViewById(R.id.textView2)).getText().toString());
		// Each message is posted under its own nid, so cancelling 42 must leave 43 posted.
		assertNull(shadowOf(manager).getNotification(42));
		assertNotNull(shadowOf(manager).getNotification(43));
	}

	// Job: RestPeriod5 shows its three texts.
	@Test
	public void restPeriod5ShowsItsThreeTexts() {
		// Extras textField1 to textField3 map in order to restPeriod5TextView1 to
		// restPeriod5TextView3.
		Intent intent = new Intent().putExtra("textField1", "Rest 12:00").putExtra("textField2", "From 08:00")
				.putExtra("textField3", "To 20:00");
		RestPeriod5 screen = Screens.open(RestPeriod5.class, intent);
		assertEquals("Rest 12:00", Screens.text(screen, R.id.restPeriod5TextView1));
		assertEquals("From 08:00", Screens.text(screen, R.id.restPeriod5TextView2));
		assertEquals("To 20:00", Screens.text(screen, R.id.restPeriod5TextView3));
	}

	// Job: the Home item of these screens returns to HKALPA, clearing the screens above it.
	@Test
	public void homeItemReturnsToHkalpa() {
		Class<?>[] screens = { ContractCompliance1.class, Emergency1.class, Emergency2.class, Emergency3.class,
				Emergency4.class, Notification.class, RestPeriod5.class };
		for (Class<?> type : screens) {
			Activity screen = Screens.open(type.asSubclass(Activity.class));
			// The class name is the failure message, naming the screen whose Home item broke.
			assertTrue(type.getName(), screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_home)));
			Intent home = shadowOf(screen).getNextStartedActivity();
			assertEquals(HKALPA.class.getName(), home.getComponent().getClassName());
			assertTrue(type.getName(), (home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		}
	}
}
