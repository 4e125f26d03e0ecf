/*
 * Computes how many hours a battery lasts from the capacity and current typed into two fields, and
 * writes the result, cut to one decimal, into a text view. A toggle applies a 0.75 factor to the
 * capacity before dividing. The action-bar home item and the back key both close the screen with a
 * slide animation, and the help item opens HelpActivity with tool number 4.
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
import android.widget.ToggleButton;

public class BatteryLife extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_battery_life);

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// getActionBar and the action bar calls in additionalSetting exist only from Honeycomb on,
		// so older devices skip them.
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
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_battery_life, menu);
		return true;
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
			// HelpActivity maps this number to its Help4 text.
			fHelp.putExtra("Tool", 4);
			startActivity(fHelp);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);

			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}


	/**
	 * The result is the ratio capacity / current, so both fields must use matching units, such as
	 * mAh and mA for a result in hours.
	 */
	public void Calc(View V) {
		// Battery Life
		TextView Time = (TextView) findViewById(R.id.fHour);
		EditText Amp = (EditText) findViewById(R.id.fAmp);
		EditText Cap = (EditText) findViewById(R.id.fCap);
		ToggleButton Praxis = (ToggleButton) findViewById(R.id.fPrax);
		double Capacity;
		double Current;
		double Hours;
		boolean Practice;

		try {
			Current = Double.valueOf(Amp.getText().toString());
			Capacity = Double.valueOf(Cap.getText().toString());
		} catch (NumberFormatException e) {
			// An empty or unreadable field shows "-", as a zero current does.
			Time.setText("-");
			return;
		}
		Practice = Praxis.isChecked();
		// A zero current would divide to Infinity, so "-" is shown instead; -0.0 also compares
		// equal to 0 here.
		if (Current == 0) {
			Time.setText("-");
		} else {
			if (Practice) {
				// Example: capacity 2000 and current 100 give 0.75 * 2000 / 100 = 15.0 with the
				// toggle on, and 20.0 with it off.
				Hours = 0.75 * Capacity / Current;
			} else {
				Hours = Capacity / Current;
			}
			// The int cast truncates toward zero rather than rounding: 13.37 becomes 133 / 10.0 =
			// 13.3.
			Time.setText(String.valueOf((int) (Hours * 10) / 10.0));
		}

	}
}
