/*
 * Converts between a typed resistance and the four colour rings of a resistor, in both directions.
 * Typing a value or changing the unit or tolerance spinner runs CalcC. CalcC rounds the value up
 * to an E24 step, shows it and paints the rings, storing each ring's code in its view tag. Tapping
 * a ring runs a SetRingN method that opens the colour palette. Picking a colour runs SetRing, and
 * CalcR then rebuilds value, unit and tolerance from the four tags. En, Vb and ActRing carry state
 * between these calls, so a SetRingN call must come before SetRing.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.DecimalFormat;

public class ResistorCode extends Activity {

	/**
	 * View id of the ring opened by the last SetRingN call; SetRing finds the ring to recolour
	 * through it, so it is 0 until a ring has been tapped.
	 */
	public int ActRing = 0;
	/**
	 * CalcC does its work only while En is true; Vb is true while no palette is open, so further
	 * ring taps are ignored until SetRing closes the palette.
	 */
	public boolean En = true, Vb = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resistor_code);

		// Tastatur beim Starten der Activity verstecken
		EditText eRes = (EditText) findViewById(R.id.fR);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// OnItemSelectedListener setzen
		Spinner spinner = (Spinner) findViewById(R.id.spR);
		// CalcC reads unit positions 1 and 2 as factors of 1000 and 1000000, and CalcR writes them
		// back together with the k and M prefixes; any new selection recomputes the rings.
		spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				CalcC();
			}
		});
		Spinner spT = (Spinner) findViewById(R.id.fTol);
		// The tolerance spinner only affects ring 4, but a change still reruns the whole CalcC.
		spT.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				CalcC();
			}
		});
		
		// TextChangedListener setzen
		eRes.addTextChangedListener(new TextWatcher() { 
			@Override
			public void afterTextChanged(Editable s) {
				// An emptied field triggers nothing, so the rings and the rounded value keep
				// showing the last number; every other edit recomputes at once, including text
				// written by CalcR, which En then blocks.
				if ( (s.length() > 0) ) {
					CalcC();
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});
		
		// Starts on unit position 1 (factor 1000) and tolerance position 5, which CalcC paints as
		// tag 10. CalcC is called directly because the spinner listeners only report these
		// selections later, through the main thread's queue.
		spinner.setSelection(1, true);
		spT.setSelection(5, true);
		CalcC();

		// Nur in höheren Android-Versionen verfügbar, also mit einer SDK_INT-Abfrage ausführen!
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)	additionalSetting();
	}


	@Override
	public void onBackPressed() {
		// The slide animation must be set right after finish to apply to this closing transition.
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);	
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		// The up arrow enabled in additionalSetting arrives as android.R.id.home and closes the
		// screen like the back key; unknown items go to the base class.
		switch (item.getItemId()) {		
		case R.id.action_help:
			Intent i = new Intent(this, HelpActivity.class);
			i.putExtra("Tool", 3);
			startActivity(i);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void additionalSetting(){		 
		// Zurueck-Button anzeigen und eigene Farbe fuer die ActionBar benutzen
		 getActionBar().setDisplayHomeAsUpEnabled(true);
		 // The colour resource is fetched with getString and parsed, so it must resolve to text
		 // that Color.parseColor accepts.
		 getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.actionBarColor))));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_resistor_code, menu);
		// Returning true shows the inflated menu, whose help item is handled in
		// onOptionsItemSelected.
		return true;
	}

	// Generische funktion, um eine Alertbox anzuzeigen
	  public void AlertBox( String Title, String Content ) {
		  // A plain TextView is the dialog body, so long messages wrap over up to 100 lines;
		  // CalcC's error branch is the caller here.
		  TextView input = new TextView(this);
		  input.setMaxLines(100);
		  input.setTextSize(18);
		  input.setPadding(6, 6, 6, 6);
		  input.setText(Content);
		  
		  AlertDialog.Builder dialog = new AlertDialog.Builder(this); // Oeffnet eine Dialogbox    
		  dialog.setTitle(Title).setView(input).setIcon(android.R.drawable.ic_dialog_alert).
				  setPositiveButton("OK",new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// Keine Funktion nötig
					}
				 }).show();	 		
	  }

	  // Neuberechnung bei Einheiten
	  public  void EinheitChanged(){
		  // Recomputes from the current field and spinners and passes through the same En check as
		  // every other CalcC call.
		  CalcC();
	  }


	 /**
	  * Rebuilds the value from the four ring tags: the first two are digits, and the multiplier
	  * tag scales by ten to the power of tags 1 to 7, or divides by 10 or 100 for tags 10 and 11.
	  * Example: tags 4, 7, 2 give 47 × 100 = 4700, shown as 4.7 with the k prefix and unit
	  * position 1.
	  */
	 public void CalcR(){
		 // En stays false while this method writes the spinners and the value field, so the
		 // listeners those writes fire do not run CalcC and repaint the rings from the rounded
		 // value. It must be reset to true afterwards, or every later edit is ignored.
		 En = false;
			TextView ring1 = (TextView) findViewById(R.id.Ring1);
			TextView ring2 = (TextView) findViewById(R.id.Ring2);
			TextView ring3 = (TextView) findViewById(R.id.Ring3);
			TextView ring4 = (TextView) findViewById(R.id.Ring4);
			EditText  eRes = (EditText) findViewById(R.id.fR);
			TextView NRes  = (TextView) findViewById(R.id.fNRes);
			TextView NResE  = (TextView) findViewById(R.id.fNResE);
			Spinner spR = (Spinner) findViewById(R.id.spR);
			Spinner spT = (Spinner) findViewById(R.id.fTol);
			int    R1 = 0, R2 = 0, R3 = 0,T1 = 0;
			double RE = 0;
			// Tags are read through toString because CalcC stores Integer tags while SetRing
			// copies whatever tag the palette view carries, and both kinds must parse.
			R1 = Integer.valueOf(ring1.getTag().toString());
			R2 = Integer.valueOf(ring2.getTag().toString());
			R3 = Integer.valueOf(ring3.getTag().toString());
			T1 = Integer.valueOf(ring4.getTag().toString());
			RE  = R1*10 + R2;
			if(R3==1) RE *= 10;
			if(R3==2) RE *= 100;
			if(R3==3) RE *= 1000;
			if(R3==4) RE *= 10000;
			if(R3==5) RE *= 100000;
			if(R3==6) RE *= 1000000;
			if(R3==7) RE *= 10000000;
			// CalcC writes tag 10 here for values below 10 ohm and never writes 11.
			if(R3==10) RE /= 10;
			if(R3==11) RE /= 100;
			// Tolerance tags 1, 2, 5, 6, 7, 10 and 11 select positions 0 to 6, the reverse of
			// CalcC's ring-4 table; any other tag leaves the spinner as it is.
			if(T1==1) spT.setSelection(0, true);
			if(T1==2) spT.setSelection(1, true);
			if(T1==5) spT.setSelection(2, true);
			if(T1==6) spT.setSelection(3, true);
			if(T1==7) spT.setSelection(4, true);
			if(T1==10) spT.setSelection(5, true);
			if(T1==11) spT.setSelection(6, true);
			DecimalFormat dec2 = new DecimalFormat("#0.0"); 
			NResE.setText(getString(R.string.sNeF));
			// Starts from plain ohms; each check below divides by 1000 and advances the prefix, so
			// 2200000 becomes 2.2 with M and position 2.
			spR.setSelection(0, true);
			if(RE>=1000) {
				RE = RE/1000.0;
				NResE.setText("k"+getString(R.string.sNeF));
				spR.setSelection(1, true);
			}
			if(RE>=1000) {
				RE = RE/1000.0;
				NResE.setText("M"+getString(R.string.sNeF));
				spR.setSelection(2, true);
			}
			// DecimalFormat follows the device locale and may write a comma; it is replaced
			// because CalcC parses the field with Double.valueOf, which needs a dot.
			NRes.setText(dec2.format(RE).replace(",","."));
			eRes.setText(dec2.format(RE).replace(",","."));
			// The spinners report a new selection in a message posted to the main thread, so En
			// is reset in a message posted after theirs.
			eRes.post(new Runnable() {
				@Override
				public void run() {
					En = true;
				}
			});
	}
	
	
	
	  /**
	   * Turns the field value into the E24 step at or above it and paints the rings. The value is
	   * scaled to ohms, folded into the range 10 up to 100 (Rx), rounded up to an E24 step (Ry),
	   * and scaled back by the same power of ten (RN). Example: 4.7 with unit position 1 gives
	   * 4700, Rx 47, Ry 47, RN 4700 and ring tags 4, 7, 2; 4.8 k gives Ry 51 and RN 5100. Any
	   * exception shows an alert and a dash.
	   */
	  public void CalcC(){
		  try {
			  // Skipped while CalcR is writing the fields.
			  if(En){
			  EditText Res = (EditText) findViewById(R.id.fR);
			  if(Res.getText().length()>0){
			  double RE = Double.valueOf(Res.getText().toString());
			  Spinner spR = (Spinner) findViewById(R.id.spR);
			  Spinner spT = (Spinner) findViewById(R.id.fTol);
				if (spR.getSelectedItemPosition()!=0){
					if (spR.getSelectedItemPosition()==1){RE = RE*1000;}
					else if (spR.getSelectedItemPosition()==2) {RE = RE*1000*1000;}
				}

			  double Rx = RE, Ry = 0, RN = 0;

			  // Each later check overrides the earlier ones, so the last matching threshold
			  // decides: 2200 is divided by 100 to give 22, and 4750 gives 47.5 since Rx stays a
			  // double.
			  if(RE<10)  Rx =RE*10;
			  if(RE>=100) Rx =RE/10;
			  if(RE>=1000) Rx =RE/100;
			  if(RE>=10000) Rx =RE/1000;
			  if(RE>=100000) Rx =RE/10000;
			  if(RE>=1000000) Rx =RE/100000;
			  // The last threshold Rx exceeds wins, which picks the smallest E24 step not below
			  // Rx: 47.5 becomes 51, exactly 47 stays 47, and anything above 91 becomes 100.
			  if(Rx==10.0)  Ry =10;
			  if(Rx>10.0)  Ry =11;
			  if(Rx>11.0)  Ry =12;
			  if(Rx>12.0)  Ry =13;
			  if(Rx>13.0)  Ry =15;
			  if(Rx>15.0)  Ry =16;
			  if(Rx>16.0)  Ry =18;
			  if(Rx>18.0)  Ry =20;
			  if(Rx>20.0)  Ry =22;
			  if(Rx>22.0)  Ry =24;
			  if(Rx>24.0)  Ry =27;
			  if(Rx>27.0)  Ry =30;
			  if(Rx>30.0)  Ry =33;
			  if(Rx>33.0)  Ry =36;
			  if(Rx>36.0)  Ry =39;
			  if(Rx>39.0)  Ry =43;
			  if(Rx>43.0)  Ry =47;
			  if(Rx>47.0)  Ry =51;
			  if(Rx>51.0)  Ry =56;
			  if(Rx>56.0)  Ry =62;
			  if(Rx>62.0)  Ry =68;
			  if(Rx>68.0)  Ry =75;
			  if(Rx>75.0)  Ry =82;
			  if(Rx>82.0)  Ry =91;
			  if(Rx>91.0)  Ry =100;
			  // Undoes the folding with the same thresholds on RE, so RE 4750 goes 47.5, 51, 5100.
			  RN = Ry;
			  if(RE<10)     {RN =Ry/10;}
			  if(RE>=100)   {RN =Ry*10;}
			  if(RE>=1000)  {RN =Ry*100;}
			  if(RE>=10000) {RN =Ry*1000;}
			  if(RE>=100000) {RN =Ry*10000;}
			  if(RE>=1000000) {RN =Ry*100000;}

			  TextView NRes  = (TextView) findViewById(R.id.fNRes);
			  TextView NResE  = (TextView) findViewById(R.id.fNResE);
			  // Shows the rounded value rather than the typed one, with the same k and M scaling
			  // as CalcR; "#.0" drops a leading zero.
			  DecimalFormat dec2 = new DecimalFormat("#.0");
			  NResE.setText(getString(R.string.sNeF));
			  double R0 = RN;
			  if(R0>=1000){
				  R0 = R0/1000.0;
				  NResE.setText("k"+getString(R.string.sNeF));
			  }
			  if(R0>=1000){
				  R0 = R0/1000.0;
				  NResE.setText("M"+getString(R.string.sNeF));
			  }
			  NRes.setText(dec2.format(R0).replace(",","."));

			  TextView ring1 = (TextView) findViewById(R.id.Ring1);
			  TextView ring2 = (TextView) findViewById(R.id.Ring2);
			  TextView ring3 = (TextView) findViewById(R.id.Ring3);
			  TextView ring4 = (TextView) findViewById(R.id.Ring4);
			  // Ring 1
			  if(Ry>=0.0){
					ring1.setBackgroundColor(Color.rgb(0,0,0));
					ring1.setTextColor(Color.rgb(0,0,0));
					ring1.setTag(0);
			  }
			  if(Ry>=10.0){
					ring1.setBackgroundColor(Color.rgb(127,51,0));
					ring1.setTextColor(Color.rgb(127,51,0));
					ring1.setTag(1);
			  }
			  if(Ry>=20.0){
				  ring1.setBackgroundColor(Color.rgb(255,0,0));
				  ring1.setTextColor(Color.rgb(255,0,0));
				  ring1.setTag(2);
		  }
		  if(Ry>=30.00){
			  ring1.setBackgroundColor(Color.rgb(255,106,0));
			  ring1.setTextColor(Color.rgb(255,106,0));
			  ring1.setTag(3);
	  }
		  if(Ry>=40.0){
				ring1.setBackgroundColor(Color.rgb(255,216,0));
				ring1.setTextColor(Color.rgb(255,216,0));
				ring1.setTag(4);
		}
		  if(Ry>=50.0){
			  ring1.setBackgroundColor(Color.rgb(0,255,0));
			  ring1.setTextColor(Color.rgb(0,255,0));
			  ring1.setTag(5);
	  }
		  if(Ry>=60.0){
			  ring1.setBackgroundColor(Color.rgb(0,0,255));
			  ring1.setTextColor(Color.rgb(0,0,255));
			  ring1.setTag(6);
	  }
		  if(Ry>=70.0){
			  ring1.setBackgroundColor(Color.rgb(178,0,255));
			  ring1.setTextColor(Color.rgb(178,0,255));
			  ring1.setTag(7);
	  }
		  if(Ry>=80.0){
			  ring1.setBackgroundColor(Color.rgb(107,107,107));
			  ring1.setTextColor(Color.rgb(107,107,107));
			  ring1.setTag(8);
	  }
		  if(Ry>=90.0){
			  ring1.setBackgroundColor(Color.rgb(255,255,255));
			  ring1.setTextColor(Color.rgb(255,255,255));
			  ring1.setTag(9);
	  }
		  if(Ry>=100.00){
			  ring1.setBackgroundColor(Color.rgb(127,51,0));
			  ring1.setTextColor(Color.rgb(127,51,0));
			  ring1.setTag(1);
	  }
		  // Keeps only the units digit for ring 2: 47 − 40 = 7, and 100 − 100 = 0.
		  Ry = Ry-(((int)(Ry/10))*10);
			 // ring 2
			  if(Ry<1.0){
					ring2.setBackgroundColor(Color.rgb(0,0,0));
					ring2.setTextColor(Color.rgb(0,0,0));
					ring2.setTag(0);
			  }
			  if(Ry>=1.0){
					ring2.setBackgroundColor(Color.rgb(127,51,0));
					ring2.setTextColor(Color.rgb(127,51,0));
					ring2.setTag(1);
			  }
			  if(Ry>=2.0){
				  ring2.setBackgroundColor(Color.rgb(255,0,0));
				  ring2.setTextColor(Color.rgb(255,0,0));
				  ring2.setTag(2);
		  }
		  if(Ry>=3.00){
			  ring2.setBackgroundColor(Color.rgb(255,106,0));
			  ring2.setTextColor(Color.rgb(255,106,0));
			  ring2.setTag(3);
	  }
		  if(Ry>=4.0){
				ring2.setBackgroundColor(Color.rgb(255,216,0));
				ring2.setTextColor(Color.rgb(255,216,0));
				ring2.setTag(4);
		}
		  if(Ry>=5.0){
			  ring2.setBackgroundColor(Color.rgb(0,255,0));
			  ring2.setTextColor(Color.rgb(0,255,0));
			  ring2.setTag(5);
	  }
		  if(Ry>=6.0){
			  ring2.setBackgroundColor(Color.rgb(0,0,255));
			  ring2.setTextColor(Color.rgb(0,0,255));
			  ring2.setTag(6);
	  }
		  if(Ry>=7.0){
			  ring2.setBackgroundColor(Color.rgb(178,0,255));
			  ring2.setTextColor(Color.rgb(178,0,255));
			  ring2.setTag(7);
	  }
		  if(Ry>=8.0){
			  ring2.setBackgroundColor(Color.rgb(107,107,107));
			  ring2.setTextColor(Color.rgb(107,107,107));
			  ring2.setTag(8);
	  }
		  if(Ry>=9.0){
			  ring2.setBackgroundColor(Color.rgb(255,255,255));
			  ring2.setTextColor(Color.rgb(255,255,255));
			  ring2.setTag(9);
	  }
		   // Ring 3 (Multiplikator)
		  ring3.setBackgroundColor(Color.rgb(0,0,0));
		  ring3.setTextColor(Color.rgb(0,0,0));
		  ring3.setTag(0);
		  if(RN<10.0){
				ring3.setBackgroundColor(Color.rgb(211,176,0));
				ring3.setTextColor(Color.rgb(211,176,0));
				ring3.setTag(10);
		  }
		  if(RN>=100.0){
				ring3.setBackgroundColor(Color.rgb(127,51,0));
				ring3.setTextColor(Color.rgb(127,51,0));
				ring3.setTag(1);
		  }
		  if(RN>=1000.0){
			  ring3.setBackgroundColor(Color.rgb(255,0,0));
			  ring3.setTextColor(Color.rgb(255,0,0));
			  ring3.setTag(2);
		  }
		  if(RN>=10000.00){
			  ring3.setBackgroundColor(Color.rgb(255,106,0));
			  ring3.setTextColor(Color.rgb(255,106,0));
			  ring3.setTag(3);
		  }
		  if(RN>=100000.0){
				ring3.setBackgroundColor(Color.rgb(255,216,0));
				ring3.setTextColor(Color.rgb(255,216,0));
				ring3.setTag(4);
		 }
		  if(RN>=1000000.0){
			  ring3.setBackgroundColor(Color.rgb(0,255,0));
			  ring3.setTextColor(Color.rgb(0,255,0));
			  ring3.setTag(5);
		  }
		  if(RN>=10000000.0){
			  ring3.setBackgroundColor(Color.rgb(0,0,255));
			  ring3.setTextColor(Color.rgb(0,0,255));
			  ring3.setTag(6);
		  }
		  if(RN>=100000000.0){
			  ring3.setBackgroundColor(Color.rgb(178,0,255));
			  ring3.setTextColor(Color.rgb(178,0,255));
			  ring3.setTag(7);
		  }
		  if(RN>=1000000000.0){
			  ring3.setBackgroundColor(Color.rgb(107,107,107));
			  ring3.setTextColor(Color.rgb(107,107,107));
			  ring3.setTag(8);
		  }

		  // Ring 4 (Toleranz)
		  if(spT.getSelectedItemPosition()==0){
			  ring4.setBackgroundColor(Color.rgb(127,51,0));
			  ring4.setTextColor(Color.rgb(127,51,0));
			  ring4.setTag(1);
		  }
		  if(spT.getSelectedItemPosition()==1){
			  ring4.setBackgroundColor(Color.rgb(255,0,0));
			  ring4.setTextColor(Color.rgb(255,0,0));
			  ring4.setTag(2);
		  }
		  if(spT.getSelectedItemPosition()==2){
			  ring4.setBackgroundColor(Color.rgb(0,255,0));
			  ring4.setTextColor(Color.rgb(0,255,0));
			  ring4.setTag(5);
		  }
		  if(spT.getSelectedItemPosition()==3){
			  ring4.setBackgroundColor(Color.rgb(0,0,255));
			  ring4.setTextColor(Color.rgb(0,0,255));
			  ring4.setTag(6);
		  }
		  if(spT.getSelectedItemPosition()==4){
			  ring4.setBackgroundColor(Color.rgb(178,0,255));
			  ring4.setTextColor(Color.rgb(178,0,255));
			  ring4.setTag(7);
		  }
		  if(spT.getSelectedItemPosition()==5){
			  ring4.setBackgroundColor(Color.rgb(211,176,0)); // Gold 
			  ring4.setTextColor(Color.rgb(211,176,0));
			  ring4.setTag(10);
		  }
		  if(spT.getSelectedItemPosition()==6){
			  ring4.setBackgroundColor(Color.rgb(200,200,205)); // Silber
			  ring4.setTextColor(Color.rgb(200,200,205));
			  ring4.setTag(11);
		  }		  
		  }}
		  } catch(Exception exception){
			    // Reached for example when Double.valueOf rejects text such as "1.2.3"; the rings
			    // keep their previous colours and only the value shows a dash.
			    AlertBox(getString(R.string.sError),getString(R.string.sNeK));
			    TextView NRes  = (TextView) findViewById(R.id.fNRes);
			    NRes.setText("-");
			}
	}	
				
	 /**
	  * Opens the colour palette for ring 1 unless a palette is already open; Vb stays false until
	  * SetRing takes a colour, and the selecter drawable marks the ring until SetRing paints it.
	  */
	 public void SetRing1(View V){
			
			if(Vb){
				hideKeyboard();
				Vb = false;
			ActRing = R.id.Ring1;
			LinearLayout lColors = (LinearLayout) findViewById(R.id.lColors);
			lColors.setVisibility(View.VISIBLE);
			TextView ring1 = (TextView) V;
			ring1.setBackgroundResource(R.drawable.selecter);
			LinearLayout lMask = (LinearLayout) findViewById(R.id.lMask);
			LinearLayout lMask2 = (LinearLayout) findViewById(R.id.lMask2);
			LinearLayout lMask3 = (LinearLayout) findViewById(R.id.lMask3);
			lMask.setVisibility(View.GONE);
			lMask2.setVisibility(View.GONE);
			// Rings 1 and 2 show lMask3, ring 3 lMask2 and ring 4 lMask, with one mask visible at
			// a time.
			lMask3.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * Same as SetRing1 for ring 2, with the same mask.
		 */
		public void SetRing2(View V){
			if(Vb){
				hideKeyboard();
				Vb = false;
			ActRing = R.id.Ring2;
			LinearLayout lColors = (LinearLayout) findViewById(R.id.lColors);
			lColors.setVisibility(View.VISIBLE);
			TextView ring2 = (TextView) V;
			ring2.setBackgroundResource(R.drawable.selecter);
			LinearLayout lMask = (LinearLayout) findViewById(R.id.lMask);
			LinearLayout lMask2 = (LinearLayout) findViewById(R.id.lMask2);
			LinearLayout lMask3 = (LinearLayout) findViewById(R.id.lMask3);
			lMask.setVisibility(View.GONE);
			lMask2.setVisibility(View.GONE);
			lMask3.setVisibility(View.VISIBLE);
				
			}
		}
		
		/**
		 * Ring 3 is the multiplier ring and gets lMask2 instead.
		 */
		public void SetRing3(View V){
			if(Vb){
				hideKeyboard();
				Vb = false;
			ActRing = R.id.Ring3;
			LinearLayout lColors = (LinearLayout) findViewById(R.id.lColors);
			lColors.setVisibility(View.VISIBLE);
			TextView ring3 = (TextView) V;
			ring3.setBackgroundResource(R.drawable.selecter);
			LinearLayout lMask = (LinearLayout) findViewById(R.id.lMask);
			LinearLayout lMask2 = (LinearLayout) findViewById(R.id.lMask2);
			LinearLayout lMask3 = (LinearLayout) findViewById(R.id.lMask3);
			lMask.setVisibility(View.GONE);
			lMask2.setVisibility(View.VISIBLE);
			lMask3.setVisibility(View.GONE);
			}
		}
		
		/**
		 * Ring 4 gets lMask instead.
		 */
		public void SetRing4(View V){
			if(Vb){
				hideKeyboard();
				Vb = false;
			ActRing = R.id.Ring4;
			LinearLayout lColors = (LinearLayout) findViewById(R.id.lColors);
			lColors.setVisibility(View.VISIBLE);
			TextView ring4 = (TextView) V;
			ring4.setBackgroundResource(R.drawable.selecter);
			LinearLayout lMask = (LinearLayout) findViewById(R.id.lMask);
			LinearLayout lMask2 = (LinearLayout) findViewById(R.id.lMask2);
			LinearLayout lMask3 = (LinearLayout) findViewById(R.id.lMask3);
			lMask.setVisibility(View.VISIBLE);
			lMask2.setVisibility(View.GONE);
			lMask3.setVisibility(View.GONE);
			}
		}

		  /**
		   * Hides the soft keyboard through the window token of the focused view before a palette
		   * opens, so some view must hold focus.
		   */
		  public void hideKeyboard(){        // Tastatur verstecken
			    InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			    inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
			                                         InputMethodManager.HIDE_NOT_ALWAYS);
			  }
	  
			 /**
			  * Palette click handler: copies the clicked view's tag onto the ring named by
			  * ActRing, paints that ring, lets CalcR derive value, unit and tolerance, then hides
			  * the palette. Vb is reset so another ring can be tapped. Tags 0 to 9 are digit
			  * colours, 10 and 11 the shades CalcC uses for tag 10 and 11; any other tag leaves
			  * the ring's highlight in place.
			  */
			 public void SetRing(View V){
				 Vb = true;
				LinearLayout lColors = (LinearLayout) findViewById(R.id.lColors);
				TextView Ring = (TextView) findViewById(this.ActRing);
				Ring.setTag(V.getTag());
				int T = Integer.valueOf(V.getTag().toString());
				if(T==0)	{ Ring.setBackgroundColor(Color.rgb(0,0,0));		Ring.setTextColor(Color.rgb(0,0,0)); }
				if(T==1)	{ Ring.setBackgroundColor(Color.rgb(127,51,0));		Ring.setTextColor(Color.rgb(127,51,0)); }
				if(T==2)	{ Ring.setBackgroundColor(Color.rgb(255,0,0));		Ring.setTextColor(Color.rgb(255,0,0)); }
				if(T==3)	{ Ring.setBackgroundColor(Color.rgb(255,106,0));	Ring.setTextColor(Color.rgb(255,106,0)); }
				if(T==4)	{ Ring.setBackgroundColor(Color.rgb(255,216,0));	Ring.setTextColor(Color.rgb(255,216,0)); }
				if(T==5)	{ Ring.setBackgroundColor(Color.rgb(0,255,0));		Ring.setTextColor(Color.rgb(0,255,0)); }
				if(T==6)	{ Ring.setBackgroundColor(Color.rgb(0,0,255));		Ring.setTextColor(Color.rgb(0,0,255)); }
				if(T==7)	{ Ring.setBackgroundColor(Color.rgb(178,0,255));	Ring.setTextColor(Color.rgb(178,0,255)); }
				if(T==8)	{ Ring.setBackgroundColor(Color.rgb(107,107,107));	Ring.setTextColor(Color.rgb(107,107,107)); }
				if(T==9)	{ Ring.setBackgroundColor(Color.rgb(255,255,255));	Ring.setTextColor(Color.rgb(255,255,255)); }
				
				if(T==10)	{ Ring.setBackgroundColor(Color.rgb(211,176,0));	Ring.setTextColor(Color.rgb(211,176,0)); }
				if(T==11)	{ Ring.setBackgroundColor(Color.rgb(200,200,205));	Ring.setTextColor(Color.rgb(200,200,205)); }
				
				// Runs after the tag is stored, since CalcR reads tags, not colours.
				CalcR();
				
				lColors.setVisibility(View.GONE);
			}

}
