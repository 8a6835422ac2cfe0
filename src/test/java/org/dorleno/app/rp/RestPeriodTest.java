/*
 * Drives the rest period screens through Robolectric by tapping buttons by their text: RestPeriod1
 * leads through RestPeriod2/4 or RestPeriod6 to RestPeriodGuide, then RestPeriod8, where calc
 * fills the duty, start and travel fields and taps Calculate to reach RestPeriodResult. guideTexts
 * and rules turn the guide's title and rule texts into lists of strings to compare. RestPeriod0
 * and RestPeriod7 are opened directly to check which rule texts their answers choose. Both time
 * zone fields are always +08:00, so local and base times match in every calc.
 */
package org.dorleno.app.rp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.dorleno.app.R;
import org.dorleno.app.Screens;
import org.dorleno.app.WebView1;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RestPeriodTest {

	/**
	 * Taps the button or view labelled tap on from, then returns the activity that the tap
	 * started, cast to type.
	 */
	private static <T extends Activity> T go(Activity from, String tap, Class<T> type) {
		Screens.tap(from, tap);
		return Screens.next(from, type);
	}

	private static List<String> guideTexts(RestPeriodGuide guide) {
		ViewGroup layout = (ViewGroup) guide.findViewById(R.id.resultLayout);
		List<String> texts = new ArrayList<String>();
		// Stops before the last child of resultLayout; every other child is read as a TextView.
		for (int i = 0; i < layout.getChildCount() - 1; i++) {
			texts.add(((TextView) layout.getChildAt(i)).getText().toString());
		}
		return texts;
	}

	/**
	 * Builds the expected guide content: the title first, then each string resource in the order
	 * given.
	 */
	private static List<String> rules(Activity a, String title, int... ids) {
		List<String> texts = new ArrayList<String>(Arrays.asList(title));
		for (int id : ids) {
			texts.add(a.getString(id));
		}
		return texts;
	}

	private static void set(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/**
	 * duty and the two travel fields take durations like "10h00m"; start is a clock time like
	 * "20:00".
	 */
	private static RestPeriodResult calc(RestPeriod8 p, String duty, String start, String from, String to) {
		set(p, R.id.editText2, duty);
		set(p, R.id.editText3, start);
		set(p, R.id.editText4, "+08:00");
		set(p, R.id.editText5, "+08:00");
		set(p, R.id.editText6, from);
		set(p, R.id.editText7, to);
		return go(p, "Calculate", RestPeriodResult.class);
	}

	/**
	 * Follows the path RestPeriod1 "No", RestPeriod2 "No", RestPeriod4, with the half-time switch
	 * set as given. accommodation is the button tapped on RestPeriod4.
	 */
	private static RestPeriod8 normalRest(boolean halfTime, String accommodation) {
		RestPeriod2 p2 = go(Screens.open(RestPeriod1.class), "No", RestPeriod2.class);
		((Switch) p2.findViewById(R.id.switch1)).setChecked(halfTime);
		RestPeriod4 p4 = go(p2, "No", RestPeriod4.class);
		return go(go(p4, accommodation, RestPeriodGuide.class), "Next", RestPeriod8.class);
	}

	private static String dialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		// The latest dialog must still be showing; its textView holds the pop-up text.
		assertTrue(d.isShowing());
		return ((TextView) d.findViewById(R.id.textView)).getText().toString();
	}

	// Job: the normal rest path gives 12h00m ending 08:00 (+1d) local.
	@Test
	public void normalRestAfterShortDuty() {
		RestPeriod2 p2 = go(Screens.open(RestPeriod1.class), "No", RestPeriod2.class);
		RestPeriodGuide guide = go(go(p2, "No", RestPeriod4.class), "No", RestPeriodGuide.class);
		assertEquals(rules(guide, "Normal Rest", R.string.aftls_7_1_21_2A, R.string.aftls_7_1_21_2B),
				guideTexts(guide));
		RestPeriod8 p8 = go(guide, "Next", RestPeriod8.class);
		// Without half-time reserve, tableRow3 and tableRow11 stay hidden; halfTimeReserve checks
		// that tableRow11 shows when the switch is on.
		assertEquals(View.GONE, p8.findViewById(R.id.tableRow3).getVisibility());
		assertEquals(View.GONE, p8.findViewById(R.id.tableRow11).getVisibility());
		RestPeriodResult r = calc(p8, "10h00m", "20:00", "00h00m", "00h00m");
		assertEquals("12h00m", Screens.text(r, R.id.restPeriodResultTextView0));
		assertEquals("12:00", Screens.text(r, R.id.restPeriodResultTextView2));
		// 12h00m of rest from 20:00 ends at 08:00 the next day, shown again in the local column
		// below.
		assertEquals("00:00 (+1d)", Screens.text(r, R.id.restPeriodResultTextView3));
		assertEquals("Base (+08:00)", Screens.text(r, R.id.restPeriodResultTextView4));
		assertEquals("08:00 (+1d)", Screens.text(r, R.id.restPeriodResultTextView6));
		assertEquals("20:00", Screens.text(r, R.id.restPeriodResultTextView8));
		assertEquals("08:00 (+1d)", Screens.text(r, R.id.restPeriodResultTextView9));
	}

	// Normal rest after longer duties: the duty length, then the sleep opportunity, decide the rest.
	@Test
	public void normalRestAfterLongDuty() {
		RestPeriod8 p8 = normalRest(false, "No");
		assertEquals("13h00m", Screens.text(calc(p8, "13h00m", "20:00", "00h00m", "00h00m"),
				R.id.restPeriodResultTextView0));
		RestPeriodResult r = calc(p8, "19h00m", "08:00", "00h00m", "00h00m");
		// A 19h00m duty gives 22h00m of rest; from 08:00 that ends at 06:00 the next day.
		assertEquals("22h00m", Screens.text(r, R.id.restPeriodResultTextView0));
		assertEquals("06:00 (+1d)", Screens.text(r, R.id.restPeriodResultTextView9));
	}

	// A picker left open while the screen turns writes its time into the field now shown.
	@Test
	public void pickerWritesIntoTheTurnedScreen() {
		RestPeriod2 p2 = go(Screens.open(RestPeriod1.class), "No", RestPeriod2.class);
		RestPeriodGuide guide = go(go(p2, "No", RestPeriod4.class), "No", RestPeriodGuide.class);
		Screens.tap(guide, "Next");
		Intent intent = shadowOf(guide).getNextStartedActivity();
		// The intent saved from the guide's Next tap rebuilds RestPeriod8 for each pick, so both
		// picks start from the same screen. The clock field shows 20:15 and the duration field
		// shows 10h30m.
		RestPeriod8 p8 = Screens.pickAfterTurn(RestPeriod8.class, intent, R.id.editText3, 20, 15);
		assertEquals("20:15", Screens.text(p8, R.id.editText3));
		p8 = Screens.pickAfterTurn(RestPeriod8.class, intent, R.id.editText2, 10, 30);
		assertEquals("10h30m", Screens.text(p8, R.id.editText2));
	}

	// Job: the next duty check compares the chosen start with the local rest end.
	@Test
	public void nextDutyCheck() {
		RestPeriodResult r = calc(normalRest(false, "No"), "10h00m", "20:00", "00h00m", "00h00m");
		// Rest ends at 08:00 on day +1. The spinner index is the day offset, so 07:59 +1 is one
		// minute too early and 08:00 +1 is legal; the boundary counts as legal.
		Object[][] cases = { { "23:59", 0, "Next Duty Period starts too early" },
				{ "07:59", 1, "Next Duty Period starts too early" },
				{ "08:00", 1, "Next Duty Period start time is legal" },
				{ "00:00", 2, "Next Duty Period start time is legal" } };
		for (Object[] c : cases) {
			set(r, R.id.editText1, (String) c[0]);
			((Spinner) r.findViewById(R.id.spinner1)).setSelection((Integer) c[1]);
			Screens.tap(r, "Check");
			String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
			// The label, e.g. "07:59 +1d", names the failing case.
			assertEquals(c[0] + " +" + c[1] + "d", c[2], message);
		}
	}

	// Job: a ULRO rest needs two sleep opportunities; commander's discretion cuts it to one.
	@Test
	public void ulroRest() {
		RestPeriod6 p6 = go(Screens.open(RestPeriod1.class), "Yes", RestPeriod6.class);
		RestPeriodGuide guide = go(p6, "No", RestPeriodGuide.class);
		assertEquals(rules(guide, "2 x Physiological Rest", R.string.aftls_7_1_21_3B_2x,
				R.string.aftls_7_1_21_3C_2x), guideTexts(guide));
		RestPeriod8 p8 = go(guide, "Next", RestPeriod8.class);
		RestPeriodResult r = calc(p8, "10h00m", "20:00", "01h00m", "01h00m");
		// 36h00m from 20:00 ends at 08:00 two days later.
		assertEquals("36h00m", Screens.text(r, R.id.restPeriodResultTextView0));
		assertEquals("08:00 (+2d)", Screens.text(r, R.id.restPeriodResultTextView9));
		assertEquals("21:00", Screens.text(r, R.id.restPeriodResultTextView13));
		assertEquals("06:00 (+2d)", Screens.text(r, R.id.restPeriodResultTextView14));
		assertEquals("07:00 (+2d)", Screens.text(r, R.id.restPeriodResultTextView15));
		((Switch) p8.findViewById(R.id.switch2)).setChecked(true);
		r = calc(p8, "10h00m", "20:00", "01h00m", "01h00m");
		// Commander's discretion cuts the same inputs to 14h00m, ending at 10:00 the next day.
		assertEquals("14h00m", Screens.text(r, R.id.restPeriodResultTextView0));
		assertEquals("10:00 (+1d)", Screens.text(r, R.id.restPeriodResultTextView9));
	}

	// Job: commander's discretion gives 10 hours plus travel.
	@Test
	public void commandersDiscretion() {
		RestPeriod8 p8 = normalRest(false, "Yes");
		assertEquals("14h00m", Screens.text(calc(p8, "14h00m", "20:00", "01h00m", "00h30m"),
				R.id.restPeriodResultTextView0));
		((Switch) p8.findViewById(R.id.switch2)).setChecked(true);
		RestPeriodResult r = calc(p8, "14h00m", "20:00", "01h00m", "00h30m");
		// With discretion, 10h plus 1h00m and 00h30m of travel gives 11h30m; from 20:00 that ends
		// at 07:30 the next day.
		assertEquals("11h30m", Screens.text(r, R.id.restPeriodResultTextView0));
		assertEquals("07:30 (+1d)", Screens.text(r, R.id.restPeriodResultTextView9));
	}

	// Job: half time reserve adds half the reserve time to the preceding duty.
	@Test
	public void halfTimeReserve() {
		RestPeriod8 p8 = normalRest(true, "No");
		assertEquals(View.VISIBLE, p8.findViewById(R.id.tableRow11).getVisibility());
		assertEquals(View.VISIBLE, p8.findViewById(R.id.tableRow12).getVisibility());
		set(p8, R.id.editText1, "05h00m");
		RestPeriodResult r = calc(p8, "10h00m", "20:00", "00h00m", "00h00m");
		// 10h00m of duty plus half of 05h00m of reserve is 12h30m, and the rest matches it: from
		// 20:00 it ends at 08:30 the next day.
		assertEquals("12h30m", Screens.text(r, R.id.restPeriodResultTextView0));
		assertEquals("08:30 (+1d)", Screens.text(r, R.id.restPeriodResultTextView9));
	}

	private static List<String> guideFrom0(String... toggles) {
		// A fresh RestPeriod0 each call, so toggles from one case never carry into the next.
		RestPeriod0 p0 = Screens.open(RestPeriod0.class);
		for (String toggle : toggles) {
			Screens.tap(p0, toggle);
		}
		return guideTexts(go(p0, "Next", RestPeriodGuide.class));
	}

	// Job: RestPeriod0's answers choose the title and texts the guide shows.
	@Test
	public void restPeriod0ChoosesGuideTexts() {
		Activity a = Screens.open(RestPeriod0.class);
		String tz = "Less than 6 time zones: No", duty = "Preceding duty over 18 hrs: No";
		String fdp = "Long range FDP over 13 hrs: No", in72 = "Rest starts within 72 hrs: No";
		assertEquals(rules(a, "Physiological Rest (7.1.21.3B)", R.string.aftls_7_1_21_3B,
				R.string.aftls_7_1_21_3C), guideFrom0());
		assertEquals(rules(a, "Physiological Rest (7.1.21.3A)", R.string.aftls_7_1_21_3A,
				R.string.aftls_7_1_21_3C), guideFrom0(in72, duty, fdp));
		assertEquals(rules(a, "Normal Rest (7.1.21.2A)", R.string.aftls_7_1_21_2A), guideFrom0(tz, in72));
		assertEquals(rules(a, "Normal Rest (7.1.21.2A, 7.1.21.2B)", R.string.aftls_7_1_21_2A,
				R.string.aftls_7_1_21_2B), guideFrom0(tz, duty));
		assertEquals(rules(a, "Normal Rest (7.1.21.2C)", R.string.aftls_7_1_21_2C, R.string.aftls_7_1_21_3B_b),
				guideFrom0(tz, duty, fdp));
		assertEquals(rules(a, "Normal Rest (7.1.21.2C)", R.string.aftls_7_1_21_2C, R.string.aftls_7_1_21_3A_b),
				guideFrom0(tz, fdp, in72));
	}

	// Job: RestPeriod7's answer chooses the 72-hour text the guide shows.
	@Test
	public void restPeriod7ChoosesGuideTexts() {
		Activity a = Screens.open(RestPeriod7.class);
		assertEquals(rules(a, "Physiological Rest", R.string.aftls_7_1_21_2C, R.string.aftls_7_1_21_3A_b),
				guideTexts(go(a, "Yes", RestPeriodGuide.class)));
		assertEquals(rules(a, "Physiological Rest", R.string.aftls_7_1_21_2C, R.string.aftls_7_1_21_3B_b),
				guideTexts(go(a, "No", RestPeriodGuide.class)));
	}

	// Job: the Note opens WebView1 and the info pop-ups show their rule headings.
	@Test
	public void noteAndInfoPopUps() {
		RestPeriod2 p2 = Screens.open(RestPeriod2.class);
		Screens.tap(p2, "Follows ULRO");
		assertTrue(dialogText().startsWith("Follows ULRO"));
		Screens.tap(p2, "Half Time Reserve");
		assertTrue(dialogText().startsWith("Rest Periods Following Reserve Duty"));
		WebView1 web = go(p2, "Note", WebView1.class);
		assertEquals("Rest Period", web.getTitle().toString());
		String page = shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data;
		// The page loaded into the WebView must contain the rest_period_2 text and end with the
		// closing div, body and html tags.
		assertTrue(page.contains(web.getString(R.string.rest_period_2)) && page.endsWith("</div></body></html>"));

		// The halfTimeReserve extra opens RestPeriod8 for a half-time reserve case, which the
		// "Reserve Time" pop-up below is checked in.
		Intent intent = new Intent().putExtra(p2.getString(R.string.halfTimeReserve), true);
		RestPeriod8 p8 = Screens.open(RestPeriod8.class, intent);
		String[][] popUps = { { "Unforeseen", "Physiological Rest" },
				{ "Reserve Time", "Rest Periods Following Reserve Duty" }, { "Commander's Discretion", "Commander's Discretion" } };
		for (String[] p : popUps) {
			Screens.tap(p8, p[0]);
			assertTrue(p[0], dialogText().startsWith(p[1]));
		}
	}
}
