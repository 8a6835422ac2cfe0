/*
 * Drives the member list through Robolectric against the local HTTPS service that StubService
 * starts: opening the screen with no session shows a login dialog, a good id and password download
 * the list, and a wrong one brings back a dialog with the retry notice. The search field narrows
 * the adapter, and tapping a row opens MemberList2. A list stored through AppDataDAO is shown
 * without a download when the "memberList" preference holds today's date or when there is no
 * active network. Each test starts the service and resets cookies in setUp, so sessions from
 * earlier tests don't carry over.
 */
package org.dorleno.app.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.net.CookieHandler;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.dorleno.app.HKALPA;
import org.dorleno.app.R;
import org.dorleno.app.Screens;
import org.dorleno.app.dao.AppDataDAO;
import org.dorleno.app.entity.AppData;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MemberListTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// StubService is loaded by reflection and its static start() is called; start() returns at
		// once if the server is already running or the port is already bound.
		Class.forName("StubService").getMethod("start").invoke(null);
		// member_list answers no_session unless a known JSESSIONID cookie is sent, so clearing the
		// default cookie handler keeps sessions from leaking between tests.
		CookieHandler.setDefault(null);
		// AsyncTask work then runs on the calling thread, so Screens.idle() is enough to finish a
		// download.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	// Issue 4 item 5: download, no_session, login, members.json listed, search narrows, a member opens.
	@Test
	public void loginListsMembersSearchNarrowsAndTapOpensMember() throws Exception {
		HKALPA home = Screens.open(HKALPA.class);
		Screens.tap(home, "Member List");
		MemberList1 screen = Screens.next(home, MemberList1.class);
		Screens.idle();
		login("M1001", "Runway27");
		ListView list = screen.findViewById(R.id.mainListView);
		assertEquals(Arrays.asList("CN Sam Hill", "FO Chris Lane", "SO Jordan Reed", "CN Taylor Marsh"), rows(list));
		EditText search = screen.findViewById(R.id.editText1);
		search.setText("Lan");
		// Filtering may finish later than the setText call, so the test waits for the count to
		// change instead of reading it straight away.
		poll(() -> list.getAdapter().getCount() == 1);
		assertEquals(Arrays.asList("FO Chris Lane"), rows(list));
		// Position 0 is the first row of the filtered list, which is the only match for "Lan".
		list.performItemClick(null, 0, 0);
		MemberList2 member = Screens.next(screen, MemberList2.class);
		assertEquals(Arrays.asList("Rank FO", "Name Chris Lane"), rows(member.findViewById(R.id.mainListView)));
		search.setText("");
		poll(() -> list.getAdapter().getCount() == 4);
	}

	// Issue 4 item 5: a wrong password brings the retry notice; the saved login fills the next dialog.
	@Test
	public void wrongPasswordRetriesAndSavedLoginFillsNextDialog() {
		MemberList1 screen = Screens.open(MemberList1.class);
		Screens.idle();
		// textView3 is the retry notice; the first login dialog keeps it hidden.
		assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.textView3).getVisibility());
		Dialog first = login("M1001", "wrong");
		Dialog retry = ShadowDialog.getLatestDialog();
		assertFalse(first.isShowing());
		assertTrue(retry.isShowing());
		assertEquals(View.VISIBLE, retry.findViewById(R.id.textView3).getVisibility());
		login("M1002", "Holding5");
		assertEquals(4, ((ListView) screen.findViewById(R.id.mainListView)).getAdapter().getCount());

		// Dropping the cookies and the "memberList" date makes the next screen download again and
		// ask for a login.
		CookieHandler.setDefault(null);
		ctx.getSharedPreferences("org.dorleno.app", 0).edit().remove("memberList").commit();
		Screens.open(MemberList1.class);
		Screens.idle();
		Dialog next = ShadowDialog.getLatestDialog();
		assertEquals("M1002", ((TextView) next.findViewById(R.id.editText1)).getText().toString());
		assertEquals("Holding5", ((TextView) next.findViewById(R.id.editText2)).getText().toString());
		// The saved id and password from the last successful login fill the fields, but the retry
		// notice stays hidden.
		assertEquals(View.GONE, next.findViewById(R.id.textView3).getVisibility());
	}

	// Issue 4 item 5: the stored list shows without a download when fetched today, and offline.
	@Test
	public void storedListShowsWhenFetchedTodayAndWithNoNetwork() {
		new AppDataDAO(ctx).insert(new AppData("member_list",
				"[{\"rank\":\"FO\",\"firstname\":\"Pat\",\"surname\":\"Stone\",\"type\":\"FULL\"}]", false, new Timestamp(0)));
		// The date in yyyyMMdd form marks the stored list as fetched today, so no login dialog is
		// created (assertNull below).
		ctx.getSharedPreferences("org.dorleno.app", 0).edit()
				.putString("memberList", new SimpleDateFormat("yyyyMMdd").format(new Date())).commit();
		Activity today = Screens.open(MemberList1.class);
		Screens.idle();
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(Arrays.asList("FO Pat Stone"), rows(today.findViewById(R.id.mainListView)));

		ctx.getSharedPreferences("org.dorleno.app", 0).edit().remove("memberList").commit();
		// A null active network stands for being offline; a dialog is created but not left
		// showing, and the stored list is used.
		shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Activity offline = Screens.open(MemberList1.class);
		Screens.idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(Arrays.asList("FO Pat Stone"), rows(offline.findViewById(R.id.mainListView)));
	}

	/**
	 * Fills the dialog that is showing, taps its Login button and idles until the request ends. It
	 * returns that dialog so the caller can check whether it closed.
	 */
	private static Dialog login(String id, String password) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		((EditText) dialog.findViewById(R.id.editText1)).setText(id);
		((EditText) dialog.findViewById(R.id.editText2)).setText(password);
		Screens.find(dialog.getWindow().getDecorView(), "Login").performClick();
		Screens.idle();
		return dialog;
	}

	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter build each row new. Each string is textView1, a
			// space, then textView2, e.g. "FO" and "Chris Lane" give "FO Chris Lane".
			View row = list.getAdapter().getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.textView1)).getText() + " "
					+ ((TextView) row.findViewById(R.id.textView2)).getText());
		}
		return rows;
	}

	private static void poll(BooleanSupplier done) throws InterruptedException {
		// Up to 500 rounds of 20 ms (about 10 s), idling the main looper each time. The final
		// assert fails if the condition never holds.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			Screens.idle();
		}
		assertTrue(done.getAsBoolean());
	}
}
