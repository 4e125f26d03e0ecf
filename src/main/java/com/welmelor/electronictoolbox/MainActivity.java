/*
 * Starts one tool screen per button tap, taking the screen class from the button's numeric tag,
 * and slides the new screen in from the right.
 */
package com.welmelor.electronictoolbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher: one button per tool, each tagged with the tool's index below.
 */
public class MainActivity extends Activity {

	private static final Class<?>[] TOOLS = { ResistorCode.class, ResistorDivider.class,
			KerkoCode.class, OhmsLaw.class, NeFiveFiveFive.class, BatteryLife.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

	public void Open(View V) {
		// A tag that isn't a whole number throws NumberFormatException, and one outside 0 to 5
		// throws ArrayIndexOutOfBoundsException.
		startActivity(new Intent(this, TOOLS[Integer.valueOf(V.getTag().toString())]));
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

}
