/*
 * Checks how the capacitor-code screen turns a typed code into a value, a unit and a tolerance,
 * including the Error state for an empty code.
 */
package com.welmelor.electronictoolbox;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KerkoCodeTest {

	/**
	 * Each test gets a fresh screen, because JUnit creates a new instance for every test method.
	 */
	private KerkoCode screen = Robolectric.buildActivity(KerkoCode.class).setup().get();

	/** Types a code, presses Calculate and reads value, unit and tolerance. */
	private String decode(String code) {
		((EditText) screen.findViewById(R.id.fCode)).setText(code);
		Ui.tap(screen, R.string.sCalculate);
		return ((TextView) screen.findViewById(R.id.fCapa)).getText() + " "
				+ ((TextView) screen.findViewById(R.id.fCapE)).getText() + " "
				+ ((TextView) screen.findViewById(R.id.fToleranz)).getText();
	}

	@Test
	public void decodesDigitCodePrefixAndPlainDecimal() {
		// 104K is 10 followed by four zeros, 100000 pF, shown as 100.0 nF, and K gives ±10 %.
		// Codes with no tolerance letter show a dash.
		assertEquals("100.0 nF ±10 %", decode("104K"));
		assertEquals("47.0 nF -", decode("47n"));
		// A bare decimal with no letter is read as microfarads: .47 µF is 470 nF.
		assertEquals("470.0 nF -", decode(".47"));
		// A prefix letter between digits is the decimal point.
		assertEquals("4.7 nF -", decode("4n7"));
	}

	@Test
	public void emptyCodeShowsError() {
		// The unit keeps its earlier text, empty on a new screen.
		assertEquals("Error  Error", decode(""));
	}
}
