/*
 * Opens the home screen and taps each section button by its label, checking that the activity
 * started is the matching section screen.
 */
package org.dorleno.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.dorleno.app.cc.ContractCompliance1;
import org.dorleno.app.fdp.FlightDuty1;
import org.dorleno.app.member.MemberList1;
import org.dorleno.app.rp.RestPeriod0;
import org.dorleno.app.rp.RestPeriod1;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void eachButtonOpensItsSection() {
		HKALPA home = Screens.open(HKALPA.class);
		// buttons and screens are parallel arrays: entry i of one must match entry i of the other,
		// e.g. "Forum" with Forum1.
		String[] buttons = { "Flight Duty Period", "Rest Period", "Rest Period Guide", "Contract Compliance",
				"Emergency", "Member List", "Forum" };
		Class<?>[] screens = { FlightDuty1.class, RestPeriod1.class, RestPeriod0.class, ContractCompliance1.class,
				Emergency1.class, MemberList1.class, Forum1.class };
		for (int i = 0; i < buttons.length; i++) {
			Screens.tap(home, buttons[i]);
			// Each read removes the intent, so every iteration sees only the screen its own tap
			// started.
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(buttons[i], screens[i].getName(), started.getComponent().getClassName());
		}
	}
}
