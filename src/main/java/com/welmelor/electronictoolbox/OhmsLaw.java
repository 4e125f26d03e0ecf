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
import android.widget.TextView;

import java.text.DecimalFormat;

@SuppressWarnings("deprecation")
public class OhmsLaw extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ohms_law);
		
		//Rückgabe des Focus nach automatischen Aufgehen
    	//der Tastatur.
    	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    	// The action bar calls in additionalSetting exist only from API level 11, so older devices
    	// skip them.
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ){
    		additionalSetting();
    	}
	}
	public void onBackPressed() {
    	finish();
    	// Placed after finish so the slide animation applies to this closing transition.
    	overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void additionalSetting(){
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.actionBarColor))));
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean cReturn;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			cReturn=true;
			break;
		case R.id.action_help:
			Intent H2 = new Intent(this,HelpActivity.class);
			// Passes the value 7 under the key Tool for HelpActivity to read.
			H2.putExtra("Tool", 7);
			startActivity(H2);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			cReturn=true;
			break;
			
			default:
				cReturn=super.onOptionsItemSelected(item);
		
	}	
	return cReturn;
	
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Hinzufügen von Elementen zur Aktionsleiste, sofern vorhanden.
		getMenuInflater().inflate(R.menu.activity_ohms_law, menu);
		return true;
	}

	/**
	 * Shows a message dialog whose OK button only dismisses it; the caller carries on at once,
	 * because show does not block.
	 */
	public void AlertBox( String Title, String Content )
    {
		final TextView input = new TextView(this);
    	input.setMaxLines(100);
    	input.setTextSize(18);
		input.setPadding(6, 6, 6, 6);
    	input.setText(Content);
		AlertDialog.Builder AlertBuilder = new AlertDialog.Builder(this);
    	AlertBuilder.setTitle(Title)
    	.setView(input)
        .setIcon(android.R.drawable.ic_dialog_alert)
        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        })
        .show();
		    
    	
    }
	/**
	 * A field is set to 0 rather than emptied; Calc treats 0 as the unknown, so this marks the
	 * resistance as the value to solve.
	 */
	public void clearResistor (View v){
		((EditText)findViewById(R.id.fR)).setText("0");
	}
	public void clearVoltage (View v){
		((EditText)findViewById(R.id.fU)).setText("0");
	}
	public void clearCurrent (View v){
		((EditText)findViewById(R.id.fI)).setText("0");
	}
	
	private static int decimals (double x){
		// Fraction digits grow as the magnitude shrinks, keeping about three significant digits.
		// For x = 0.000106, log10 is about -3.97, the floor is -4, and 2 - (-4) gives 6 digits.
		// For 3.333 the floor is 0, so the result falls back to the minimum of 3.
		return x == 0 ? 3 : Math.max(3, 2 - (int) Math.floor(Math.log10(Math.abs(x))));
	}

	public void Calc (View V){
		EditText eU = ((EditText)findViewById(R.id.fU));
		EditText eI = ((EditText)findViewById(R.id.fI));
		EditText eR = ((EditText)findViewById(R.id.fR));
		try{
			double I = 0;
			double U = 0;
			double Re = 0;
			if (eI.getText().equals(""))
				eI.setText("");
			if (eU.getText().equals(""))
				eU.setText("");
			if (eR.getText().equals("")) 
				eR.setText("");
			// Dann wollen wir mal sehen was gegeben ist
			if (eI.getText().length() > 0)
				I = Double.valueOf(eI.getText().toString().replace(",", "."));
			if (eU.getText().length() > 0)
				U = Double.valueOf(eU.getText().toString().replace(",", "."));
			if (eR.getText().length() > 0)
				Re = Double.valueOf(eR.getText().toString().replace(",", "."));
			if (I == 0){
				if (Re > 0)
					I = U / Re;
				else
					AlertBox(getString(R.string.sError),getString(R.string.sOhmZw));
				
			}
			else{
				if (U == 0)
					U = Re * I;
				else{
					// All three nonzero, or a negative current with no resistance, counts as an
					// invalid input set.
					if (Re == 0) {
						if (I > 0)
							Re = U / I;
						else
							AlertBox(getString(R.string.sError),getString(R.string.sOhmZw));						
					}else
						AlertBox(getString(R.string.sError),getString(R.string.sOhmZw));
				}
			
			}
			
			// Results are rounded to three decimals, so 10/3 shows as 3.333, or below 0.1 to three
			// significant digits, so 5/47000 shows as 0.000106 and not as 0. A locale decimal
			// comma is turned back into a dot so the next Calc can parse it again.
			DecimalFormat dec1 = new DecimalFormat("0.###");
			dec1.setMaximumFractionDigits(decimals(I));
			eI.setText(dec1.format(I).replace(",", "."));
			dec1.setMaximumFractionDigits(decimals(U));
			eU.setText(dec1.format(U).replace(",", "."));
			dec1.setMaximumFractionDigits(decimals(Re));
			eR.setText(dec1.format(Re).replace(",", "."));

			}catch(Exception e){
				// Text that is not a number makes Double.valueOf throw, so the fields keep what
				// the user typed.
				AlertBox(getString(R.string.sError),getString(R.string.sNeK));
			}
		
	}
	
}
