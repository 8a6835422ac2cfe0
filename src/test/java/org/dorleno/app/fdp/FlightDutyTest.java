package org.dorleno.app.fdp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;

import org.dorleno.app.R;
import org.dorleno.app.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FlightDutyTest {
	/**
	 * Short names keep the switch arguments to start() readable.
	 */
	private static final boolean T = true, F = false;

	private static <A extends Activity> A go(Activity from, String text, Class<A> to) {
		Screens.tap(from, text);
		return Screens.next(from, to);
	}

	/** FlightDuty1 with Extended Duty, Reduced Rest, Acclimatised and Reserve as given, then the route button. */
	private static <A extends Activity> A start(String route, Class<A> to, boolean... on) {
		FlightDuty1 a = Screens.open(FlightDuty1.class);
		int[] ids = { R.id.flightDuty1_button1, R.id.flightDuty1_button2, R.id.flightDuty1_button3,
				R.id.flightDuty1_button4 };
		// on needs at least four values, in the order of ids; fewer throws
		// ArrayIndexOutOfBoundsException and any extra are ignored. The switches are set before
		// the route tap so the next screen reads them.
		for (int i = 0; i < ids.length; i++) {
			((Switch) a.findViewById(ids[i])).setChecked(on[i]);
		}
		return go(a, route, to);
	}

	private static MaxFDP1 max(Parameters1 p, String fdp, String cd) {
		MaxFDP1 m = go(p, "Max FDP", MaxFDP1.class);
		assertEquals(fdp, Screens.text(m, R.id.maxFdp1MaxFDP));
		assertEquals(cd, Screens.text(m, R.id.maxFdp1MaxCD));
		// Returned so callers can go on to "Plan".
		return m;
	}

	private static void set(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Not for ex and rr both true: that pair leads to FlightDuty2, not NormalOps1.
	 */
	private static Plan1 standard(boolean ex, boolean rr, String cd) {
		NormalOps1 n = start("Standard", NormalOps1.class, ex, rr, T, F);
		Parameters1 p = go(go(n, "2", NormalOps2.class), "0800 - 1259", Parameters1.class);
		return go(max(p, "13h15m", cd), "Plan", Plan1.class);
	}

	/**
	 * With these fixed values, flight 10h00m gives 1h00 + 0h15 + 10h00 + 0h10 = 11h25m FDP, ending
	 * at 08:00 + 11h25 = 19:25.
	 */
	private static Plan2 plan(Plan1 p, String flight) {
		set(p, R.id.plan1EditText1, "08:00");
		set(p, R.id.plan1EditText2, "09:00");
		set(p, R.id.plan1EditText5, "00h15m");
		set(p, R.id.plan1EditText4, flight);
		set(p, R.id.plan1EditText3, "00h10m");
		return go(p, "Plan", Plan2.class);
	}

	private static void assertPlan(Plan2 r, String cdRqd, String nilCd, String maxCd) {
		assertEquals(cdRqd, Screens.text(r, R.id.plan2CdRqd));
		assertEquals(nilCd, Screens.text(r, R.id.plan2PushNilCD));
		assertEquals(maxCd, Screens.text(r, R.id.plan2PushMaxCD));
	}

	private static InFltRelief1 inFltRelief(boolean acclimatised, String sectors, String range) {
		NormalOps1 n = start("In Flt Relief (Standard)", NormalOps1.class, F, F, acclimatised, F);
		// Acclimatised goes through NormalOps2, not acclimatised through NormalOps3; both then
		// offer the time range.
		Activity r = acclimatised ? go(n, sectors, NormalOps2.class) : go(n, sectors, NormalOps3.class);
		return go(r, range, InFltRelief1.class);
	}

	// Standard, acclimatised, 2 sectors, 0800-1259: table A, CD 3h00, and the plan's times.
	@Test
	public void standardRoutePlansTheDuty() {
		Plan1 p = standard(F, F, "03h00m");
		assertEquals("13h15m", Screens.text(p, R.id.plan1MaxFDP));
		Plan2 r = plan(p, "10h00m");
		assertEquals("11h25m", Screens.text(r, R.id.plan2ActualFDP));
		assertEquals("19:25", Screens.text(r, R.id.plan2EndTime));
		assertPlan(r, "00h00m", "10:50", "13:50");
	}

	// Plan2: CD required up to the max CD still plans; one minute more is "Insufficient CD".
	@Test
	public void planBeyondMaxCdIsInsufficient() {
		Plan1 p = standard(F, F, "03h00m");
		// Flight 14h50m makes the FDP 16h15m, which is 13h15m plus the full 3h00 CD; one more
		// minute needs 3h01.
		assertPlan(plan(p, "14h50m"), "03h00m", "06:00", "09:00");
		assertPlan(plan(p, "14h51m"), "03h01m", "Insufficient CD", "Insufficient CD");
	}

	// Extended duty alone, or reduced rest alone, cuts the CD to 2h00 and skips FlightDuty2.
	@Test
	public void extendedOrReducedAloneGivesTwoHoursCd() {
		standard(T, F, "02h00m");
		standard(F, T, "02h00m");
	}

	// Extended duty with reduced rest asks the duration on FlightDuty2; base FDP, CD 2h00.
	@Test
	public void extendedDutyWithReducedRestAsksTheDuration() {
		FlightDuty2 d = start("Standard", FlightDuty2.class, T, T, T, F);
		set(d, R.id.flightDuty2EditText1, "02h00m");
		// FlightDuty2's Next returns to NormalOps1, and the entered duration reaches Parameters1
		// as "02:00".
		NormalOps2 n = go(go(d, "Next", NormalOps1.class), "2", NormalOps2.class);
		Parameters1 p = go(n, "0800 - 1259", Parameters1.class);
		assertEquals("02:00", Screens.text(p, R.id.textView7));
		max(p, "13h15m", "02h00m");
	}

	// Long Range, 4 pilots, 2 sectors: 18h00 less 45 min.
	@Test
	public void longRangeFourPilots() {
		LongRangeOps1 l = start("Long Range", LongRangeOps1.class, F, F, F, F);
		// With 4 pilots, the sectors button leads straight to Parameters1 with no time band.
		max(go(go(l, "4", LongRangeOps3.class), "2", Parameters1.class), "17h15m", "02h00m");
	}

	// Long Range, 3 pilots: table A base 13h15 extended by the in-flight rest, Bunk /2, Seat /3 capped 15h00.
	@Test
	public void longRangeThreePilotsUsesInFlightRest() {
		LongRangeOps2 l = go(start("Long Range", LongRangeOps1.class, F, F, T, F), "3", LongRangeOps2.class);
		NormalOps2 n = go(go(l, "No", LongRangeOps3.class), "2", NormalOps2.class);
		InFltRelief1 r = go(n, "0800 - 1259", InFltRelief1.class);
		set(r, R.id.inFltRelief1EditText1, "06h00m");
		// Bunk: 13h15 + 6h00 / 2 = 16h15. Seat: 13h15 + 2h00 = 15h15, capped at 15h00.
		max(go(r, "Bunk", Parameters1.class), "16h15m", "02h00m");
		max(go(r, "Seat", Parameters1.class), "15h00m", "02h00m");
	}

	// Ultra Long Range, 3 sectors: ULRO1 sets 4 pilots; 20h00 less 1h30.
	@Test
	public void ultraLongRange() {
		Parameters1 p = go(start("Ultra Long Range", ULRO1.class, F, F, F, F), "3", Parameters1.class);
		assertEquals("4", Screens.text(p, R.id.textView4));
		max(p, "18h30m", "02h00m");
	}

	// In Flt Relief, table B 18-30 hrs, 3 sectors (10h30): Bunk +RT/2 up to 18h00, Seat +RT/3 up to 15h00.
	@Test
	public void inFlightReliefBunkAndSeat() {
		InFltRelief1 r = inFltRelief(F, "3", "18 - 30 hrs");
		// Bunk 10h30 + 3h00 = 13h30 and seat 10h30 + 2h00 = 12h30; with 16h00, bunk 18h30 and seat
		// 15h50 hit their caps.
		String[][] cases = { { "06h00m", "Bunk", "13h30m" }, { "06h00m", "Seat", "12h30m" },
				{ "16h00m", "Bunk", "18h00m" }, { "16h00m", "Seat", "15h00m" } };
		for (String[] c : cases) {
			set(r, R.id.inFltRelief1EditText1, c[0]);
			max(go(r, c[1], Parameters1.class), c[2], "02h00m");
		}
	}

	// In-flight rest picked under 3 hours reads 00h00m and gives the base; 3h00 extends it.
	@Test
	public void inFlightRestUnderThreeHoursGivesNoExtension() {
		InFltRelief1 r = inFltRelief(T, "2", "0800 - 1259");
		int[][] picks = { { 2, 45 }, { 3, 0 } };
		String[][] expected = { { "00h00m", "13h15m" }, { "03h00m", "14h45m" } };
		for (int i = 0; i < picks.length; i++) {
			r.findViewById(R.id.inFltRelief1EditText1).performClick();
			// The picker is a dialog fragment, so pending transactions are run before the latest
			// dialog is read.
			r.getSupportFragmentManager().executePendingTransactions();
			Screens.idle();
			TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
			d.updateTime(picks[i][0], picks[i][1]);
			d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Lets the positive button's update reach the field before it is read.
			Screens.idle();
			assertEquals(expected[i][0], Screens.text(r, R.id.inFltRelief1EditText1));
			// 3h00 in the bunk gives 13h15 + 1h30 = 14h45.
			max(go(r, "Bunk", Parameters1.class), expected[i][1], "02h00m");
		}
	}

	// Split Duty, base 13h15 plus half the break, at most 18h00.
	@Test
	public void splitDuty() {
		NormalOps1 n = start("Split Duty (Standard)", NormalOps1.class, F, F, T, F);
		SplitDuty1 s = go(go(n, "2", NormalOps2.class), "0800 - 1259", SplitDuty1.class);
		set(s, R.id.splitDuty1EditText1, "06h00m");
		// 13h15 + 6h00 / 2 = 16h15. With 10h00 the sum is 18h15, capped at 18h00.
		max(go(s, "Next", Parameters1.class), "16h15m", "02h00m");
		set(s, R.id.splitDuty1EditText1, "10h00m");
		max(go(s, "Next", Parameters1.class), "18h00m", "02h00m");
	}

	// A picker left open while the screen turns writes its time into the field now shown.
	@Test
	public void pickerWritesIntoTheTurnedScreen() {
		Plan1 plan = Screens.pickAfterTurn(Plan1.class, new Intent(), R.id.plan1EditText2, 9, 30);
		assertEquals("09:30", Screens.text(plan, R.id.plan1EditText2));
		plan = Screens.pickAfterTurn(Plan1.class, new Intent(), R.id.plan1EditText4, 7, 15);
		assertEquals("07h15m", Screens.text(plan, R.id.plan1EditText4));
		Reserve3 r3 = Screens.pickAfterTurn(Reserve3.class, new Intent(), R.id.editText2, 6, 45);
		assertEquals("06:45", Screens.text(r3, R.id.editText2));
	}

	// Night reserve "Yes": local 06:00 / 09:00 at +08:00 reach Plan1 as UTC 22:00 / 01:00.
	@Test
	public void nightReserveShowsUtcTimes() {
		Reserve1 r1 = start("Standard", Reserve1.class, F, F, T, T);
		((Switch) r1.findViewById(R.id.switch2)).setChecked(true);
		Reserve3 r3 = go(go(r1, "Next", Reserve2.class), "Yes", Reserve3.class);
		set(r3, R.id.editText1, "06:00");
		set(r3, R.id.editText2, "09:00");
		set(r3, R.id.editText3, "+08:00");
		// After Reserve3, "2" goes straight to Parameters1 with no time-band screen.
		Parameters1 p = go(go(r3, "Next", NormalOps1.class), "2", Parameters1.class);
		Plan1 plan = go(max(p, "13h15m", "03h00m"), "Plan", Plan1.class);
		assertEquals("22:00", Screens.text(plan, R.id.plan1EditText0));
		assertEquals("01:00", Screens.text(plan, R.id.plan1EditText1));
	}
}
