/*
 * Checks the colour-code screen in both directions. A typed value is rounded up to an E24 value
 * and drawn as four rings, and picking ring colours writes the value back into the field. Each
 * ring view carries its colour digit as a tag. shown() reads those tags together with the E24
 * value and unit labels.
 */
package com.welmelor.electronictoolbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResistorCodeTest {

	private ResistorCode screen = Robolectric.buildActivity(ResistorCode.class).setup().get();

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The four rings' colour codes and the E24 value as the screen shows them. */
	private String shown() {
		// Runs any queued main-thread work before the rings and labels are read.
		shadowOf(Looper.getMainLooper()).idle();
		StringBuilder rings = new StringBuilder();
		for (int id : new int[] { R.id.Ring1, R.id.Ring2, R.id.Ring3, R.id.Ring4 }) {
			rings.append(screen.findViewById(id).getTag()).append(' ');
		}
		return rings + text(R.id.fNRes) + " " + text(R.id.fNResE);
	}

	/** Taps a ring, as a user does after the value field had focus, then the swatch tagged tag. */
	private void pick(int ring, int mask, String tag) {
		shadowOf(screen).setCurrentFocus(screen.findViewById(R.id.fR));
		screen.findViewById(ring).performClick();
		screen.findViewById(mask).findViewWithTag(tag).performClick();
	}

	@Test
	public void startsFromTheFieldsValue() {
		// The default field value reads as 4.7 kΩ: digits 4 and 7, multiplier 2 (47 × 10² Ω), and
		// tag 10 on the fourth ring.
		assertEquals("4 7 2 10 4.7 kΩ", shown());
	}

	@Test
	public void typedValueRoundsUpToE24() {
		((EditText) screen.findViewById(R.id.fR)).setText("4.8");
		// 4.8 kΩ is not in E24; the next value up is 5.1 kΩ, drawn as 51 × 10².
		assertEquals("5 1 2 10 5.1 kΩ", shown());
	}

	@Test
	public void roundingIntoTheNextDecadeReadsBackTheSame() {
		((Spinner) screen.findViewById(R.id.spR)).setSelection(0); // Ω
		((EditText) screen.findViewById(R.id.fR)).setText("95");
		// 95 Ω rounds up past 91 into the next decade, 100 Ω, drawn as 10 × 10¹.
		assertEquals("1 0 1 10 100.0 Ω", shown());
		// Picking the fourth ring re-reads all the rings, and the value must stay at 100 Ω rather
		// than move a decade.
		pick(R.id.Ring4, R.id.lMask, "10");
		assertEquals("1 0 1 10 100.0 Ω", shown());
	}

	@Test
	public void pickedRingsGiveTheValue() {
		shadowOf(screen).setCurrentFocus(screen.findViewById(R.id.fR));
		screen.findViewById(R.id.Ring1).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.lColors).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.lMask3).getVisibility());
		// While ring 1 is open, a tap on ring 3 changes nothing.
		screen.findViewById(R.id.Ring3).performClick();
		assertEquals(View.GONE, screen.findViewById(R.id.lMask2).getVisibility());

		// Picking 6 closes the picker and replaces only the first digit. 47 becomes 67, which is
		// not an E24 value but is kept as picked.
		screen.findViewById(R.id.lMask3).findViewWithTag("6").performClick();
		assertEquals(View.GONE, screen.findViewById(R.id.lColors).getVisibility());
		assertEquals("6 7 2 10 6.7 kΩ", shown());
		assertEquals("6.7", text(R.id.fR));

		pick(R.id.Ring4, R.id.lMask, "11");
		// Tag 11 on ring 4 is expected to select position 6 of the tolerance spinner.
		assertEquals(6, ((Spinner) screen.findViewById(R.id.fTol)).getSelectedItemPosition());
		assertEquals("6 7 2 11 6.7 kΩ", shown());
	}

	@Test
	public void unreadableValueAlerts() {
		((EditText) screen.findViewById(R.id.fR)).setText(".");
		// The alert appears as soon as the dot is typed, with no button pressed, and the E24 label
		// falls back to a dash.
		assertEquals(screen.getString(R.string.sNeK), Ui.alertMessage());
		assertEquals("-", text(R.id.fNRes));
	}
}
