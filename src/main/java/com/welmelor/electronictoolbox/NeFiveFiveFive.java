/*
 * Works out the parts of a 555 astable circuit in two directions from one form: CalcRRC turns a
 * frequency, duty cycle and capacitor into R1 and R2, and CalcFD turns R1, R2 and the capacitor
 * into frequency and duty cycle. Both convert the inputs to kΩ, µF and kHz, units in which 1.44 /
 * ((R1 + 2 R2) C) comes out directly. Each writes its results back into the same fields and moves
 * the unit spinners to match, so the other method can read them again. Bad input and zero values
 * are reported through AlertBox.
 */
package com.welmelor.electronictoolbox;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

public class NeFiveFiveFive extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_ne_five_five_five);

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			additionalSetting();

		}

	}

	@Override
	public void onBackPressed() {
		finish();

		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void additionalSetting() {

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor(getString(R.color.actionBarColor))));

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		// Handle item selection
		switch (item.getItemId()) {
		case android.R.id.home:

			finish();
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_right);

			break;

		case R.id.action_help:
			Intent fHelp = new Intent(this, HelpActivity.class);
			// HelpActivity maps this number to its Help6 text.
			fHelp.putExtra("Tool", 6);
			startActivity(fHelp);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);

			break;

		default:
			result = super.onOptionsItemSelected(item);

		}
		return result;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_ne_five_five_five, menu);
		return true;
	}

	/**
	 * Shows Title and Content in a dialog whose body is a TextView of up to 100 lines; the OK
	 * listener is empty because an AlertDialog button already closes the dialog.
	 */
	public void AlertBox(String Title, String Content) {
		TextView input = new TextView(this);
		input.setMaxLines(100);
		input.setTextSize(18);
		input.setPadding(6, 6, 6, 6);
		input.setText(Content);

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(Title);

		alert.setView(input);

		alert.setIcon(android.R.drawable.ic_dialog_alert);

		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		alert.show();
	}

	public void CalcRRC(View V) {
		// NE555 - RRC

		try {
			TextView eR1 = (EditText) findViewById(R.id.fR1);
			TextView eR2 = (EditText) findViewById(R.id.fR2);
			TextView eC = (EditText) findViewById(R.id.fC);
			TextView eF = (EditText) findViewById(R.id.fF);
			TextView eD = (EditText) findViewById(R.id.fD);

			Spinner sR1 = (Spinner) findViewById(R.id.spR1);
			Spinner sR2 = (Spinner) findViewById(R.id.spR2);
			Spinner sC = (Spinner) findViewById(R.id.spC);
			Spinner sF = (Spinner) findViewById(R.id.spF);

			double C, R1, R2, F, DC;
			C = 0.0;
			F = 0.0;

			/*
			 * sR1.getSelectedItemPosition() 0-> Ohm | 1-> KOhm | 2-> MOhm
			 * sC.getSelectedItemPosition() 0-> pF | 1-> nF | 2-> uF
			 * sF.getSelectedItemPosition() 0-> Hz | 1-> kHz
			 */

			if (sC.getSelectedItemPosition() == 0) {
				// Capacitance is kept in µF: pF is divided by 10^6 and nF by 1000. A spinner
				// position other than 0 to 2 leaves C at 0, which the check below reports.
				C = Double.valueOf(eC.getText().toString()) / 1000000;
			}
			if (sC.getSelectedItemPosition() == 1) {
				C = Double.valueOf(eC.getText().toString()) / 1000;
			}
			if (sC.getSelectedItemPosition() == 2) {
				C = Double.valueOf(eC.getText().toString());
			}
			if (sF.getSelectedItemPosition() == 0) {
				// Frequency is kept in kHz, so Hz is divided by 1000.
				F = Double.valueOf(eF.getText().toString()) / 1000;
			}
			if (sF.getSelectedItemPosition() == 1) {
				F = Double.valueOf(eF.getText().toString());
			}

			DC = Double.valueOf(eD.getText().toString());

			// Checks run in this order and only the first problem is shown: zero frequency, then a
			// duty cycle outside 0.1 to 99.9 %, then zero capacitance.
			if (F == 0) {
				AlertBox(getString(R.string.sError), getString(R.string.sNeI));
			} else if ((DC < 0.1) || (DC > 99.9)) {
				AlertBox(getString(R.string.sError), getString(R.string.sNeJ));
			} else {

				if (C == 0) {
					AlertBox(getString(R.string.sError), getString(R.string.sNeH));
				} else {
					// Duty cycles below 50 % are mirrored around 50 %
					if (DC < 50) {
						// Below 50 % the 2 * DC - 1 term of R1 would go negative, so e.g. 30 % is
						// handled as 70 %; exactly 50 % gives R1 = 0.
						DC = 50 + (50 - DC);
					}

					DC = DC / 100;
					// With DC as a fraction, R1 + 2 R2 = 1.44 / (F C) and (R1 + R2) / (R1 + 2 R2)
					// = DC, the same relations CalcFD uses. Example: F = 1 kHz, C = 0.01 µF and DC
					// = 0.6 give R1 = 1.44 * 0.2 / 0.01 = 28.8 kΩ and R2 = 57.6 kΩ.
					R1 = (1.44 * ((2 * DC) - 1)) / (F * C);
					R2 = (1.44 * (1 - DC)) / (F * C);

					// Results are in kΩ; below 1 they are shown in Ω with spinner position 0,
					// otherwise as kΩ, so position 2 is never chosen even for very large values.
					if (R1 < 1) {
						sR1.setSelection(0, true);
						R1 = R1 * 1000;
					} else {
						sR1.setSelection(1, true);
					}

					if (R2 < 1) {
						sR2.setSelection(0, true);
						R2 = R2 * 1000;
					} else {
						sR2.setSelection(1, true);
					}

					// The int cast truncates toward zero at two decimals rather than rounding.
					eR1.setText(String.valueOf((int) (R1 * 100) / 100.0));
					eR2.setText(String.valueOf((int) (R2 * 100) / 100.0));
				}
			}
		} catch (Exception e) {
			// Any field that is not a number, such as an empty one, lands here.
			AlertBox(getString(R.string.sError), getString(R.string.sNeK));

		}

	}

	public void CalcFD(View V) {
		try {
			TextView eR1 = (EditText) findViewById(R.id.fR1);
			TextView eR2 = (EditText) findViewById(R.id.fR2);
			TextView eC = (EditText) findViewById(R.id.fC);
			TextView eF = (EditText) findViewById(R.id.fF);
			TextView eD = (EditText) findViewById(R.id.fD);

			Spinner sR1 = (Spinner) findViewById(R.id.spR1);
			Spinner sR2 = (Spinner) findViewById(R.id.spR2);
			Spinner sC = (Spinner) findViewById(R.id.spC);
			Spinner sF = (Spinner) findViewById(R.id.spF);

			double C, R1, R2, F, DC;
			C = 0.0;
			R1 = 0.0;
			R2 = 0.0;

			/*
			 * sR1.getSelectedItemPosition() 0-> Ohm | 1-> KOhm | 2-> MOhm
			 * sC.getSelectedItemPosition() 0-> pF | 1-> nF | 2-> uF
			 * sF.getSelectedItemPosition() 0-> Hz | 1-> kHz
			 */
			if (sR1.getSelectedItemPosition() == 0) {
				// Resistances are kept in kΩ: Ω is divided by 1000 and MΩ multiplied by 1000.
				R1 = Double.valueOf(eR1.getText().toString()) / 1000;
			}
			if (sR1.getSelectedItemPosition() == 1) {
				R1 = Double.valueOf(eR1.getText().toString());
			}
			if (sR1.getSelectedItemPosition() == 2) {
				R1 = Double.valueOf(eR1.getText().toString()) * 1000;
			}
			if (sR2.getSelectedItemPosition() == 0) {
				R2 = Double.valueOf(eR2.getText().toString()) / 1000;
			}
			if (sR2.getSelectedItemPosition() == 1) {
				R2 = Double.valueOf(eR2.getText().toString());
			}
			if (sR2.getSelectedItemPosition() == 2) {
				R2 = Double.valueOf(eR2.getText().toString()) * 1000;
			}
			if (sC.getSelectedItemPosition() == 0) {
				C = Double.valueOf(eC.getText().toString()) / 1000000;
			}
			if (sC.getSelectedItemPosition() == 1) {
				C = Double.valueOf(eC.getText().toString()) / 1000;
			}
			if (sC.getSelectedItemPosition() == 2) {
				C = Double.valueOf(eC.getText().toString());
			}

			// Only R2 must be nonzero; R1 = 0 is allowed and gives a duty cycle of R2 / 2 R2 = 50
			// %.
			if (R2 == 0) {
				AlertBox(getString(R.string.sError), getString(R.string.sNeG));
			} else {
				if (C == 0) {
					AlertBox(getString(R.string.sError), getString(R.string.sNeH));
				} else {

					// Example: R1 = 1 kΩ, R2 = 10 kΩ and C = 0.1 µF give F = 1.44 / (21 * 0.1) ≈
					// 0.686 kHz, which is below 1 and so shown as 685.7 Hz, and DC = 11 / 21 * 100
					// ≈ 52.38 %.
					F = 1.44 / ((R1 + (2 * R2)) * C);
					DC = ((R1 + R2) / (R1 + (R2 * 2))) * 100;

					if (F < 1) {
						F = F * 1000;
						sF.setSelection(0, true);
					} else {
						sF.setSelection(1, true);
					}

					eF.setText(String.valueOf((int) (F * 10) / 10.0));
					// The duty cycle is written with full double precision, unlike the truncated
					// frequency.
					eD.setText(String.valueOf(DC));
				}
			}
		} catch (Exception e) {
			AlertBox(getString(R.string.sError), getString(R.string.sNeK));

		}
	}

}
