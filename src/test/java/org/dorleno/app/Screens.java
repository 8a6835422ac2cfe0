/*
 * Every helper works on the test's main looper: tap and pickAfterTurn idle it after clicking, so
 * work posted by a click has run before the caller checks the screen. next re-creates the started
 * screen with the very intent it was given, extras included.
 */
package org.dorleno.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helper: taps views by their text and follows the screens that a tap starts. */
public final class Screens {
	private Screens() { }

	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup runs create, start, post-create and resume and makes the window visible, so its
		// views are ready for find.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	public static <T extends Activity> T open(Class<T> type) {
		return open(type, new Intent());
	}

	/** The screen that the last tap on from started, created as the system would. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return open(type, intent);
	}

	/** Taps the field, turns the screen while its picker is open, and sets the time in the picker that comes back. */
	public static <T extends FragmentActivity> T pickAfterTurn(Class<T> type, Intent intent, int id, int hour, int minute) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		controller.get().findViewById(id).performClick();
		// Adds the picker's fragment now; otherwise recreate would save state before the fragment
		// exists and no picker would come back.
		controller.get().getSupportFragmentManager().executePendingTransactions();
		controller.recreate();
		idle();
		// recreate replaces the activity, so callers must use the returned instance, not one read
		// before the turn.
		T turned = controller.get();
		DialogFragment picker = (DialogFragment) turned.getSupportFragmentManager().findFragmentByTag("timePicker");
		TimePickerDialog dialog = (TimePickerDialog) picker.getDialog();
		dialog.updateTime(hour, minute);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		return turned;
	}

	public static View find(View root, String text) {
		// Matches only the whole text exactly; the first match in depth-first order wins, and null
		// means there was none.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static void tap(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		assertNotNull("no view with text " + text, view);
		view.performClick();
		idle();
	}

	public static String text(Activity activity, int id) {
		// Throws NullPointerException if no view has the id, and ClassCastException if that view
		// is not a TextView.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
