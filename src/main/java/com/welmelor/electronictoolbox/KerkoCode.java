/*
 * Reads a capacitor marking from a text field, decodes it into a capacitance and a tolerance, and
 * shows the value scaled into one of four units together with a unit label and tolerance text.
 * Calc first scans the marking into digits, a prefix letter and a tolerance letter, then maps the
 * tolerance letter to text, converts the digits to picofarads by one of four rules, and finally
 * picks the display unit by size. Any exception during this shows "Error" in the value and
 * tolerance views. The help item opens HelpActivity with tool number 5.
 */
package com.welmelor.electronictoolbox;

import android.annotation.TargetApi;
import android.app.Activity;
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
import android.widget.TextView;

public class KerkoCode extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kerko_code);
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
		// Handle item selection
		switch (item.getItemId()) {
		case android.R.id.home:

			finish();
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_right);

			return true;

		case R.id.action_help:
			Intent fHelp = new Intent(this, HelpActivity.class);
			// HelpActivity maps this number to its Help5 text.
			fHelp.putExtra("Tool", 5);
			startActivity(fHelp);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);

			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_kerko_code, menu);
		return true;
	}

	/**
	 * Decodes a capacitor marking into a value and a tolerance. All values are worked in pF before
	 * scaling for display. Digits and '.' are collected in order, and a prefix letter adds a '.'
	 * where none is yet. For the prefix and tolerance letters, the last one seen wins. Any other
	 * character is ignored.
	 */
	public void Calc(View V) {
		// Capacitor Code

		int i;

		TextView Capa = (TextView) findViewById(R.id.fCapa);
		EditText Code = (EditText) findViewById(R.id.fCode);
		TextView Einheit = (TextView) findViewById(R.id.fCapE);
		TextView Tole = (TextView) findViewById(R.id.fToleranz);

		double PicoFarad;
		String Cod;
		Cod = Code.getText().toString();

		try {
			String Fak;
			String Tol;
			String Toleranz;

			Toleranz = "-";
			String Digits;
			String TolLetters;
			String Prefixes;
			String Cap;
			Fak = "";
			Tol = "";
			Digits = "0123456789.";
			TolLetters = "BCDFGHJKLMNPQRSTUWYZ";
			Prefixes = "mpn\u00b5";
			Cap = "";
			for (i = 0; i < Code.length(); i++) {
				// The three checks are independent and case-sensitive, so lowercase m, p and n are
				// prefixes while uppercase M and P are tolerance letters; for example "2µ2K" gives
				// Cap "2.2", Fak "µ" and Tol "K".
				if (Digits.contains(String.valueOf(Cod.charAt(i)))) {
					Cap += String.valueOf(Cod.charAt(i));
				}
				if (Prefixes.contains(String.valueOf(Cod.charAt(i)))) {
					Fak = String.valueOf(Cod.charAt(i));
					// The prefix letter stands for the decimal point: "4n7" is 4.7 nF.
					if (!Cap.contains(".")) {
						Cap += ".";
					}
				}
				if (TolLetters.contains(String.valueOf(Cod.charAt(i)))) {
					Tol = String.valueOf(Cod.charAt(i));
				}

			}
			// Tol holds at most one letter, so at most one of these branches sets the text; with
			// no tolerance letter it stays "-".
			if (Tol.contains("B")) {
				Toleranz = "±0,1 pF";
			}
			if (Tol.contains("C")) {
				Toleranz = "±0,25 pF";
			}
			if (Tol.contains("D")) {
				Toleranz = "±0,5 pF";
			}
			if (Tol.contains("F")) {
				Toleranz = "±1 pF";
			}
			if (Tol.contains("G")) {
				Toleranz = "±2 pF";
			}
			if (Tol.contains("H")) {
				Toleranz = "±2,5 %";
			}
			if (Tol.contains("J")) {
				Toleranz = "±5 %";
			}
			if (Tol.contains("K")) {
				Toleranz = "±10 %";
			}
			if (Tol.contains("L")) {
				Toleranz = "±15 %";
			}
			if (Tol.contains("M")) {
				Toleranz = "±20 %";
			}
			if (Tol.contains("N")) {
				Toleranz = "±30 %";
			}
			if (Tol.contains("P")) {
				Toleranz = "-0%...+100%";
			}
			if (Tol.contains("Q")) {
				Toleranz = "-10%...+30%";
			}

			if (Tol.contains("R")) {
				Toleranz = "-20%...+30%";
			}

			if (Tol.contains("S")) {
				Toleranz = "-20%...+50%";
			}
			if (Tol.contains("T")) {
				Toleranz = "-10%...+50%";
			}

			if (Tol.contains("U")) {
				Toleranz = "-0%...+80%";
			}

			if (Tol.contains("W")) {
				Toleranz = "-0%...+20%";
			}

			if (Tol.contains("Y")) {
				Toleranz = "-0%...+50%";
			}

			if (Tol.contains("Z")) {
				Toleranz = "-20%...+100%";
			}

			PicoFarad = 0;
			// Without a prefix letter, a marking that has a '.' is read as a count of µF, e.g.
			// "0.1" gives 0.1 * 10^6 = 100000 pF; a leading '.' first gets a "0" in front.
			if (Fak.equals("")) {
				if (Cap.contains(".")) {
					if (Cap.indexOf(".") == 0) {
						Cap = "0" + Cap;
					}
					PicoFarad = (Double.valueOf(Cap) * 1000 * 1000);
				} else {
					// A three-digit marking is two significant digits followed by as many zeros as
					// the third digit says: "104" becomes "10" + "0000" = 100000 pF. Results past
					// the int range, such as "109", make Integer.valueOf throw and end in the
					// catch.
					if (Cap.length() == 3) {
						String Zeros = "";
						for (i = 0; i < Integer.valueOf(Cap.substring(2)); i++) {
							Zeros += "0";
						}
						PicoFarad = Integer.valueOf(Cap.substring(0, 2) + Zeros);

					} else {

						// Any other digit count is taken as plain picofarads, so "47" is 47 pF; an
						// empty marking makes Integer.valueOf throw.
						PicoFarad = Integer.valueOf(Cap);
					}
				}
			} else {
				// Fak holds one letter, so one of these applies: p keeps the number in pF, n
				// multiplies by 1000, µ by 10^6 and m by 10^9. A lone prefix leaves Cap as "." and
				// Double.valueOf throws.
				if (Fak.contains("p")) {
					PicoFarad = Double.valueOf(Cap.trim());
				}
				if (Fak.contains("n")) {
					PicoFarad = (Double.valueOf(Cap.trim()) * 1000);
				}
				if (Fak.contains("µ")) {
					PicoFarad = (Double.valueOf(Cap.trim()) * 1000 * 1000);
				}
				if (Fak.contains("m")) {
					PicoFarad = (Double.valueOf(Cap.trim()) * 1000 * 1000 * 1000);
				}
			}
			Tole.setText(Toleranz);
			// The display unit is the largest of four steps of 1000 that the value reaches: 1500
			// pF is shown as 1500 / 1000 = 1.5 with the sKerkoC label.
			if (PicoFarad < 1000) {
				Capa.setText(String.valueOf(PicoFarad));
				Einheit.setText(getString(R.string.sKerkoB));
			} else {
				if (PicoFarad < (1000 * 1000)) {
					Capa.setText(String.valueOf(PicoFarad / 1000));
					Einheit.setText(getString(R.string.sKerkoC));
				} else {
					if (PicoFarad < (1000 * 1000 * 1000)) {
						Capa.setText(String.valueOf(PicoFarad / (1000 * 1000)));
						Einheit.setText(getString(R.string.sKerkoE));
					} else {
						Capa.setText(String.valueOf(PicoFarad / (1000 * 1000 * 1000)));
						Einheit.setText(getString(R.string.sKerkoF));
					}
				}
			}
		} catch (Exception e) {
			Capa.setText("Error");
			Tole.setText("Error");

		}

	}

}
