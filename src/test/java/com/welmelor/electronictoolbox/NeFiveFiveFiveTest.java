/*
 * Exercises the 555 timer screen in both directions. Frequency, duty cycle and capacitor give the
 * two resistors, and resistors and capacitor give back frequency and duty. Spinner picks choose
 * the units, and the results reset the unit spinners to their first entry. The third test walks
 * through the alerts for zero frequency, a duty of 100 and an empty field.
 */
package com.welmelor.electronictoolbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NeFiveFiveFiveTest {

	private NeFiveFiveFive screen = Robolectric.buildActivity(NeFiveFiveFive.class).setup().get();

	private EditText field(int id) {
		return (EditText) screen.findViewById(id);
	}

	private Spinner spinner(int id) {
		return (Spinner) screen.findViewById(id);
	}

	private String alertAfter(int button) {
		Ui.tap(screen, button);
		return Ui.alertMessage();
	}

	@Test
	public void resistorsFromFrequencyDutyAndC() {
		field(R.id.fF).setText("1");
		spinner(R.id.spF).setSelection(1); // kHz
		field(R.id.fD).setText("75");
		field(R.id.fC).setText("1");
		spinner(R.id.spC).setSelection(2); // µF
		shadowOf(Looper.getMainLooper()).idle(); // the picks are laid out
		Ui.tap(screen, R.string.sNeBeRRC);
		// These values fit f = 1.44 / ((R1 + 2·R2)·C) and D = (R1 + R2) / (R1 + 2·R2). With 1 kHz
		// and 1 µF, R1 + 2·R2 = 1440 Ω, and 75 % gives R1 + R2 = 1080 Ω, so R1 = 720 Ω and R2 =
		// 360 Ω.
		assertEquals("720.0", field(R.id.fR1).getText().toString());
		assertEquals("360.0", field(R.id.fR2).getText().toString());
		// Both resistor spinners are expected back on index 0, Ω, after the calculation.
		assertEquals(0, spinner(R.id.spR1).getSelectedItemPosition());
		assertEquals(0, spinner(R.id.spR2).getSelectedItemPosition());
	}

	@Test
	public void frequencyAndDutyFromResistorsAndC() {
		field(R.id.fR1).setText("1");
		spinner(R.id.spR1).setSelection(1); // kΩ
		field(R.id.fR2).setText("1");
		spinner(R.id.spR2).setSelection(1);
		field(R.id.fC).setText("1");
		spinner(R.id.spC).setSelection(2);
		spinner(R.id.spF).setSelection(1);
		// Lets the spinner selections settle before the calculation reads them.
		shadowOf(Looper.getMainLooper()).idle();
		Ui.tap(screen, R.string.sNeBeFD);
		// With R1 = R2 = 1 kΩ and 1 µF, 1.44 / 0.003 = 480 Hz, and the duty is 2000 / 3000, about
		// 66.67 %.
		assertEquals("480.0", field(R.id.fF).getText().toString());
		// kHz was picked before the calculation, yet the result comes back with the spinner set to
		// Hz.
		assertEquals(0, spinner(R.id.spF).getSelectedItemPosition()); // Hz
		assertEquals(200.0 / 3, Double.parseDouble(field(R.id.fD).getText().toString()), 1e-9);
	}

	@Test
	public void alertsOnZeroFrequencyDutyOutOfRangeAndEmptyField() {
		field(R.id.fC).setText("1");
		field(R.id.fF).setText("0");
		field(R.id.fD).setText("50");
		assertEquals(screen.getString(R.string.sNeI), alertAfter(R.string.sNeBeRRC));
		// 1000 makes the frequency valid, so the duty of 100 is what raises sNeJ here.
		field(R.id.fF).setText("1000");
		field(R.id.fD).setText("100");
		assertEquals(screen.getString(R.string.sNeJ), alertAfter(R.string.sNeBeRRC));
		field(R.id.fD).setText("");
		assertEquals(screen.getString(R.string.sNeK), alertAfter(R.string.sNeBeRRC));
	}
}
