/*
 * Resolves the app's launcher intent to MainActivity. It then clicks each child of the main layout
 * in order and checks that the click starts the matching tool with the right-slide pair. Each
 * started intent is also used to build and set up that tool's activity, so a tool that fails on
 * creation fails this test.
 */
package com.welmelor.electronictoolbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: the launcher opens each tool. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherOpensEachTool() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(launch, 0);
		assertEquals(MainActivity.class.getName(), info.activityInfo.name);

		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		ViewGroup buttons = (ViewGroup) main.findViewById(R.id.main);
		// Child i of the layout must open tools[i], so the layout's button order has to match the
		// order of MainActivity's TOOLS.
		Class<?>[] tools = { ResistorCode.class, ResistorDivider.class, KerkoCode.class,
				OhmsLaw.class, NeFiveFiveFive.class, BatteryLife.class };
		// Every child of the layout is expected to be a tool button; any extra view breaks this
		// count.
		assertEquals(tools.length, buttons.getChildCount());
		for (int i = 0; i < tools.length; i++) {
			buttons.getChildAt(i).performClick();
			// getNextStartedActivity consumes the intent, so each pass of the loop sees only the
			// intent from its own click.
			Intent started = shadowOf(main).getNextStartedActivity();
			assertEquals(tools[i].getName(), started.getComponent().getClassName());
			assertEquals(R.anim.slide_in_right,
					shadowOf(main).getPendingTransitionEnterAnimationResourceId());
			assertEquals(R.anim.slide_out_left,
					shadowOf(main).getPendingTransitionExitAnimationResourceId());
			Robolectric.buildActivity(tools[i].asSubclass(Activity.class), started).setup();
		}
	}
}
