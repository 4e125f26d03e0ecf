/*
 * Tests the Ohm's-law screen, which fills in whichever of voltage, current and resistance holds 0,
 * using the other two. It alerts when no field holds 0 or when a field can't be parsed. alertText
 * also checks that each alert is titled with the sError string.
 */
package com.welmelor.electronictoolbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OhmsLawTest {

	private OhmsLaw screen = Robolectric.buildActivity(OhmsLaw.class).setup().get();

	private EditText field(int id) {
		return (EditText) screen.findViewById(id);
	}

	private String alertText() {
		assertEquals(screen.getString(R.string.sError),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		return Ui.alertMessage();
	}

	@Test
	public void computesTheFieldSetToZero() {
		field(R.id.fU).setText("10");
		// The current's clear button stands beside its field.
		((ViewGroup) field(R.id.fI).getParent()).getChildAt(1).performClick();
		// Clearing writes 0 into the field, which marks it as the value to compute.
		assertEquals("0", field(R.id.fI).getText().toString());
		field(R.id.fR).setText("5");
		Ui.tap(screen, R.string.sCalculate);
		// 10 V / 5 Ω = 2 A, shown with no decimal part.
		assertEquals("2", field(R.id.fI).getText().toString());

		field(R.id.fI).setText("3");
		screen.findViewById(R.id.btClearResistor).performClick();
		Ui.tap(screen, R.string.sCalculate);
		// 10 V / 3 A = 3.333… Ω, shown with three decimals.
		assertEquals("3.333", field(R.id.fR).getText().toString());

		// A small current keeps three significant digits instead of showing 0.
		field(R.id.fU).setText("5");
		field(R.id.fI).setText("0");
		field(R.id.fR).setText("47000");
		Ui.tap(screen, R.string.sCalculate);
		// 5 V / 47000 Ω = 0.00010638… A.
		assertEquals("0.000106", field(R.id.fI).getText().toString());
	}

	@Test
	public void alertsOnThreeValuesAndOnUnreadableField() {
		field(R.id.fU).setText("10");
		field(R.id.fI).setText("2");
		field(R.id.fR).setText("5");
		Ui.tap(screen, R.string.sCalculate);
		// All three fields hold non-zero values, so nothing is left to compute.
		assertEquals(screen.getString(R.string.sOhmZw), alertText());

		// A lone dot can't be parsed as a number.
		field(R.id.fR).setText(".");
		Ui.tap(screen, R.string.sCalculate);
		assertEquals(screen.getString(R.string.sNeK), alertText());
	}
}
