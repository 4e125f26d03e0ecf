/*
 * Finds views the way a user would, by their visible label, walking the window's view tree
 * depth-first. It also reads the latest alert's message for the screen tests.
 */
package com.welmelor.electronictoolbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowAlertDialog;

/** What a user does and reads on a screen: taps a button by its label, reads an alert. */
final class Ui {

	/** The message of the latest alert, the TextView that the screens' AlertBox shows. */
	static String alertMessage() {
		return ((TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText()
				.toString();
	}

	static void tap(Activity screen, int label) {
		// The first view in tree order whose text equals the label is clicked. With no match, find
		// returns null and this line throws NullPointerException.
		find(screen.getWindow().getDecorView(), screen.getString(label)).performClick();
	}

	private static View find(View view, String label) {
		if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
