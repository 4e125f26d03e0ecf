/*
 * Shows the help text for one tool, chosen by the integer extra "Tool" that each calculator screen
 * puts into the launching Intent; values 1 to 8 select Help1 to Help8. Back and the action-bar
 * home item close it with the slide-left animation that reverses the one callers use to open it.
 */
package com.welmelor.electronictoolbox;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public class HelpActivity extends Activity {

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			additionalSetting();

		}
		TextView tHelp = (TextView) findViewById(R.id.ViewHelp);

		// getExtras is null when the Intent carries no extras, so a launcher must always put
		// "Tool"; getInt yields 0 when only that key is absent.
		Bundle extras = getIntent().getExtras();

		int Tool = extras.getInt("Tool");

		// A number outside 1 to 8, including that 0, matches no case and leaves the text the
		// layout gave the view.
		switch (Tool) {
		case 1:
			tHelp.setText(getString(R.string.Help1));
			break;
		case 2:
			tHelp.setText(getString(R.string.Help2));
			break;
		case 3:
			tHelp.setText(getString(R.string.Help3));
			break;
		case 4:
			tHelp.setText(getString(R.string.Help4));
			break;
		case 5:
			tHelp.setText(getString(R.string.Help5));
			break;
		case 6:
			tHelp.setText(getString(R.string.Help6));
			break;
		case 7:
			tHelp.setText(getString(R.string.Help7));
			break;
		case 8:
			tHelp.setText(getString(R.string.Help8));
			break;
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void additionalSetting() {
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color
						.parseColor(getString(R.color.actionBarColor))));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the home item is handled here, since this screen has no help item; every other item
		// goes to the superclass.
		boolean result = true;
		// Handle item selection
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_right);

			break;

		default:
			result = super.onOptionsItemSelected(item);

		}
		return result;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_help, menu);
		return true;
	}

}
