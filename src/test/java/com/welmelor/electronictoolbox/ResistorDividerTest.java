/*
 * Builds series-parallel resistor networks on the divider screen through the value dialog. Each
 * Add button opens a dialog, and the entry fills the next free slot of that button's row. The
 * total appears in fRes, with its unit in fEinheit. Tapping a filled slot opens an edit dialog
 * whose negative button removes the slot. Values in a row add in series, and the rows combine in
 * parallel.
 */
package com.welmelor.electronictoolbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ResistorDividerTest {

	private ResistorDivider screen = Robolectric.buildActivity(ResistorDivider.class).setup().get();

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private String total() {
		return text(R.id.fRes) + " " + text(R.id.fEinheit);
	}

	/** The open dialog's value field: the first view of its second row. */
	private EditText entry(AlertDialog dialog) {
		return (EditText) ((ViewGroup) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(1))
				.getChildAt(0);
	}

	/** Taps the view, types the value into the dialog it opens and presses OK; returns its title. */
	private CharSequence enter(int tapped, String value) {
		screen.findViewById(tapped).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		entry(dialog).setText(value);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle(); // the dialog hands the click on in a message
		return shadowOf(dialog).getTitle();
	}

	@Test
	public void rowsInSeriesAndParallelWithEditAndDelete() {
		// A new entry's dialog is titled sRdA. After OK, the slot shows the value with Ω appended
		// and becomes visible, and the Add button switches to the add2 image.
		assertEquals(screen.getString(R.string.sRdA), enter(R.id.Add1, "300"));
		assertEquals("300Ω", text(R.id.t1));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.lR1).getVisibility());
		assertEquals(R.drawable.add2, shadowOf(((ImageView) screen.findViewById(R.id.Add1))
				.getDrawable()).getCreatedFromResId());
		assertEquals("300.0 Ω", total());
		enter(R.id.Add1, "600");
		// Slots in one row add up: 300 + 600 = 900 Ω.
		assertEquals("900.0 Ω", total());

		enter(R.id.Add2, "4700");
		// Each row holds three slots, so the second row starts at t4 and the third at lR7.
		assertEquals("4.7kΩ", text(R.id.t4));
		// The two rows are in parallel: 900 × 4700 / 5600 = 755.36 Ω, shown to two decimals.
		assertEquals("755.36 Ω", total());

		screen.findViewById(R.id.lR1).performClick();
		AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(screen.getString(R.string.sRdF), shadowOf(edit).getTitle());
		assertEquals("300", entry(edit).getText().toString());
		edit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, screen.findViewById(R.id.lR1).getVisibility());
		// Removing 300 leaves 600 ∥ 4700 = 2820000 / 5300 = 532.08 Ω.
		assertEquals("532.08 Ω", total());
	}

	@Test
	public void fullRowHidesItsAddButtonAndEmptyEntryChangesNothing() {
		// An empty entry adds no slot and leaves the total blank.
		enter(R.id.Add3, "");
		assertEquals(View.GONE, screen.findViewById(R.id.lR7).getVisibility());
		assertEquals("", total().trim());
		for (int i = 0; i < 3; i++) {
			enter(R.id.Add3, "100");
		}
		// After the third value the row is full and its Add button is hidden; 100 + 100 + 100 =
		// 300 Ω in series.
		assertEquals(View.GONE, screen.findViewById(R.id.Add3).getVisibility());
		assertEquals("300.0 Ω", total());
	}
}
