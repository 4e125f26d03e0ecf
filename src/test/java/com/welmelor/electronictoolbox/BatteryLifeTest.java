/*
 * Drives the battery-life screen under Robolectric. The first test types a capacity and a current,
 * and checks the runtime, the effect of the toggle, and the dash shown for zero or empty current.
 * The second test follows the help menu into HelpActivity. It then checks that Up on both screens
 * finishes them with a slide-back animation.
 */
package com.welmelor.electronictoolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BatteryLifeTest {

	@Test
	public void runtimeFromCapacityAndCurrent() {
		BatteryLife screen = Robolectric.buildActivity(BatteryLife.class).setup().get();
		((EditText) screen.findViewById(R.id.fCap)).setText("2000");
		((EditText) screen.findViewById(R.id.fAmp)).setText("300");
		Ui.tap(screen, R.string.sCalculate);
		TextView hours = (TextView) screen.findViewById(R.id.fHour);
		// 6.6 and the later 5.0 agree with 2000 / 300 ≈ 6.67 cut to one decimal, and with three
		// quarters of it once the toggle is on.
		assertEquals("6.6", hours.getText().toString());

		((ToggleButton) screen.findViewById(R.id.fPrax)).performClick();
		Ui.tap(screen, R.string.sCalculate);
		assertEquals("5.0", hours.getText().toString());

		((EditText) screen.findViewById(R.id.fAmp)).setText("0");
		Ui.tap(screen, R.string.sCalculate);
		// Zero current shows a dash instead of a division result.
		assertEquals("-", hours.getText().toString());

		// The result is blanked first, so the dash below can only come from the empty current and
		// not from the earlier zero case.
		hours.setText("");
		((EditText) screen.findViewById(R.id.fAmp)).setText("");
		Ui.tap(screen, R.string.sCalculate);
		assertEquals("-", hours.getText().toString());
	}

	@Test
	public void helpShowsItsTextAndUpGoesBack() {
		BatteryLife screen = Robolectric.buildActivity(BatteryLife.class).setup().get();
		shadowOf(screen).clickMenuItem(R.id.action_help);
		Intent help = shadowOf(screen).getNextStartedActivity();
		// The help intent carries the tool's number under the key "Tool". Battery life is 4 here,
		// although the launcher lists it at index 5.
		assertEquals(4, help.getIntExtra("Tool", 0));

		HelpActivity helpScreen = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
		assertEquals(helpScreen.getString(R.string.Help4),
				((TextView) helpScreen.findViewById(R.id.ViewHelp)).getText().toString());

		// Up is pressed on the help screen, then on the battery screen. Each must finish and set
		// the left-slide pair, the reverse of the launcher's opening slide.
		for (Activity up : new Activity[] { helpScreen, screen }) {
			shadowOf(up).clickMenuItem(android.R.id.home);
			assertTrue(up.isFinishing());
			assertEquals(R.anim.slide_in_left,
					shadowOf(up).getPendingTransitionEnterAnimationResourceId());
			assertEquals(R.anim.slide_out_right,
					shadowOf(up).getPendingTransitionExitAnimationResourceId());
		}
	}
}
