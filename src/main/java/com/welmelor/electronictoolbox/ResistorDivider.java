/*
 * Lets the user place up to nine resistors in three rows of three, and shows their combined
 * resistance. Resistors in one row add in series, and the filled rows then combine in parallel.
 * Add picks the first free slot of a row, while EditR opens a given slot. Both open
 * AddResistorBox, whose dialog writes the slot's value, flag, label and visibility and then calls
 * Calc. Calc reads the shared per-slot fields afresh on each call, so every change must set the
 * slot's flag before Calc runs.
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
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

public class ResistorDivider extends Activity {

	/**
	 * Containers for slots 1 to 9. Slots 1-3 form row one, 4-6 row two and 7-9 row three; a
	 * container is shown while its slot holds a value.
	 */
	FrameLayout l1,l2,l3,l4,l5,l6,l7,l8,l9;
	TextView tR1,tR2,tR3,tR4,tR5,tR6,tR7,tR8,tR9;
	/**
	 * Per-row add buttons. Each is hidden once its row is full and switches image once the row has
	 * at least one resistor.
	 */
	ImageView iG1,iG2,iG3;
	/**
	 * Slot values in the unit of spinner position 0. They are only meaningful while the matching
	 * bR flag is true.
	 */
	double wR1,wR2,wR3,wR4,wR5,wR6,wR7,wR8,wR9;
	/**
	 * Presence flags per slot. Calc and the add-button logic go by these flags, not by the stored
	 * values.
	 */
	boolean bR1,bR2,bR3,bR4,bR5,bR6,bR7,bR8,bR9;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resistor_divider);
		
		l1 = (FrameLayout) findViewById(R.id.lR1);
		l2 = (FrameLayout) findViewById(R.id.lR2);
		l3 = (FrameLayout) findViewById(R.id.lR3);
		l4 = (FrameLayout) findViewById(R.id.lR4);
		l5 = (FrameLayout) findViewById(R.id.lR5);
		l6 = (FrameLayout) findViewById(R.id.lR6);
		l7 = (FrameLayout) findViewById(R.id.lR7);
		l8 = (FrameLayout) findViewById(R.id.lR8);
		l9 = (FrameLayout) findViewById(R.id.lR9);
		tR1 = (TextView) findViewById(R.id.t1);
		tR2 = (TextView) findViewById(R.id.t2);
		tR3 = (TextView) findViewById(R.id.t3);
		tR4 = (TextView) findViewById(R.id.t4);
		tR5 = (TextView) findViewById(R.id.t5);
		tR6 = (TextView) findViewById(R.id.t6);
		tR7 = (TextView) findViewById(R.id.t7);
		tR8 = (TextView) findViewById(R.id.t8);
		tR9 = (TextView) findViewById(R.id.t9);
		iG1 = (ImageView) findViewById(R.id.Add1);
		iG2 = (ImageView) findViewById(R.id.Add2);
		iG3 = (ImageView) findViewById(R.id.Add3);
		
		bR1 = false;
		bR2 = false;
		bR3 = false;
		bR4 = false;
		bR5 = false;
		bR6 = false;
		bR7 = false;
		bR8 = false;
		bR9 = false;
		
		// getActionBar only exists from Honeycomb on, so the action bar setup is skipped on older
		// devices.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			additionalSetting();
		}
		

	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void additionalSetting() {
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// The colour is stored as a string resource, so it must be in a form Color.parseColor
		// accepts, or this throws IllegalArgumentException.
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(getString(R.color.actionBarColor))));
	}
	
	@Override
	public void onBackPressed() {
		finish();
		// Plays the reverse of the slide used when opening help, so leaving the screen mirrors
		// entering it.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    
	    boolean antwort;
	    
	    	switch (item.getItemId()) {
		    case android.R.id.home:
				finish();
				// Up navigation behaves exactly like the back button.
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		        antwort = true;
		        break;
		    case R.id.action_help:
		    	Intent intent2 = new Intent(this, HelpActivity.class);
		    	intent2.putExtra("Tool", 1);
				startActivity(intent2);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				antwort = true;
				break;
	        default:
	            antwort = super.onOptionsItemSelected(item);
	            break;
	    	}
	    	
	    	return antwort;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_resistor_divider, menu);
		return true;
	}
	
	/**
	 * Sums each row in series, combines the rows present in parallel, then shows the result scaled
	 * down by 1000 at most twice. Each scaling step switches the unit label to the next string
	 * resource.
	 */
	public void Calc() {
		
		TextView fEinheit = (TextView) findViewById(R.id.fEinheit);
		TextView fRes = (TextView) findViewById(R.id.fRes);

		Log.d("Calc", "execute");
		double R1 = 0;
		double R2 = 0;
		double R3 = 0;
		
		if (bR1) {
			R1 = R1 + wR1;
		}
		if (bR2) {
			R1 = R1 + wR2;
		}
		if (bR3) {
			R1 = R1 + wR3;
		}
		if (bR4) {
			R2 = R2 + wR4;
		}
		if (bR5) {
			R2 = R2 + wR5;
		}
		if (bR6) {
			R2 = R2 + wR6;
		}
		if (bR7) {
			R3 = R3 + wR7;
		}
		if (bR8) {
			R3 = R3 + wR8;
		}
		if (bR9) {
			R3 = R3 + wR9;
		}
		
		// Row presence is kept apart from the sums because a present row can still sum to 0.
		boolean Row1,Row2,Row3;
		if (bR1 || bR2 || bR3) {
			Row1 = true;
		} else {
			Row1 = false;
		}
		if (bR4 || bR5 || bR6) {
			Row2 = true;
		} else {
			Row2 = false;
		}
		if (bR7 || bR8 || bR9) {
			Row3 = true;
		} else {
			Row3 = false;
		}
		
		Log.d("Row1",String.valueOf(Row1));
		double Rges;
		// Example: row one holds 100 and 200 (R1 = 300), row two holds 600 and row three is empty.
		// That gives 1/(1/300 + 1/600) = 1/0.005 = 200.
		if (Row1 && Row2 && Row3) {
			// A present row summing to 0 would divide by zero, so the whole result is forced to 0
			// instead.
			if (R1 != 0 && R2 != 0 && R3 != 0) {
				Rges = 1 / (1/R1+1/R2+1/R3);
			} else {
				Rges = 0;
			}
		} else if (Row1 && Row2 && !Row3) {
			if (R1 != 0 && R2 != 0) {
				Rges = 1 / (1/R1+1/R2);
			} else {
				Rges = 0;
			}
		} else if (Row1 && !Row2 && Row3) {
			if (R1 != 0 && R3 != 0) {
				Rges = 1 / (1/R1+1/R3);
			} else {
				Rges = 0;
			}
		} else if (!Row1 && Row2 && Row3) {
			if (R3 != 0 && R2 != 0) {
				Rges = 1 / (1/R2+1/R3);
			} else {
				Rges = 0;
			}
		} else if (Row1) {
			Rges = R1;
		} else if (Row2) {
			Rges = R2;
		} else if (Row3) {
			Rges = R3;
		} else {
			// -1 marks that no slot is filled, which is displayed as "-" rather than a number.
			Rges = -1;
		}

		
		
		
	    if (Rges == -1) {
	    	fEinheit.setText(getString(R.string.sRdG));
			fRes.setText("-");
	    } else {
	    	fEinheit.setText(getString(R.string.sRdG));
	    	// Example: 1500 becomes 1.5 with label sRdH, and 2200000 becomes 2.2 with label sRdI.
	    	// Two steps are the limit, so larger values keep showing above 1000.
	    	if (Rges  >= 1000) {
	    		Rges = Rges / 1000;
	    		fEinheit.setText(getString(R.string.sRdH));
	    	}
	    	if (Rges  >= 1000) {
	    		Rges = Rges / 1000;
	    		fEinheit.setText(getString(R.string.sRdI));
	    	}
			// Rounds to two decimals: 1.234567 becomes 123.4567, rounds to 123 and shows as 1.23.
			String out = String.valueOf(Math.round(Rges*100.0)/100.0);
			fRes.setText(out);
	    }
		
	}
	
	/**
	 * Builds and shows the dialog for slot Rnum (1 to 9). Edit selects the prefilled value and the
	 * negative button's label. OK stores the entry; the negative button always clears the slot, in
	 * both add and edit mode.
	 */
	public void AddResistorBox(final int Rnum, boolean Edit) {
			
			final TextView desc = new TextView(this);
			desc.setMaxLines(100);
			desc.setTextSize(18);
			desc.setPadding(6, 6, 6, 6);
			desc.setText(getString(R.string.sRdB));
			

			String NegativB = getString(R.string.sRdD);
			if (Edit) {
				NegativB = getString(R.string.sRdE);
			}
			
			final Spinner spinner = new Spinner(this);
			ArrayAdapter<CharSequence> spinnerArrayAdapter = ArrayAdapter.createFromResource(this, R.array.sNeAR, android.R.layout.simple_spinner_item);
			spinner.setAdapter(spinnerArrayAdapter);
			spinner.setPadding(6, 6, 6, 6);
			// New entries start at spinner position 0, the unscaled unit.
			spinner.setSelection(0,true);
			
			// A new slot is prefilled with 1. Edit mode replaces it with the stored value.
			double ValR = 1;
			
			if (Edit) {
				if (Rnum == 1) {
					ValR = wR1;
				}
				if (Rnum == 2) {
					ValR = wR2;
				}
				if (Rnum == 3) {
					ValR = wR3;
				}
				if (Rnum == 4) {
					ValR = wR4;
				}
				if (Rnum == 5) {
					ValR = wR5;
				}
				if (Rnum == 6) {
					ValR = wR6;
				}
				if (Rnum == 7) {
					ValR = wR7;
				}
				if (Rnum == 8) {
					ValR = wR8;
				}
				if (Rnum == 9) {
					ValR = wR9;
				}
				
				// Scales the stored value down to match a spinner unit. For example, 4700 becomes
				// 4.7 with position 1.
				if (ValR  >= 1000) {
					ValR = ValR / 1000;
					spinner.setSelection(1,true);
				} 
							
				if (ValR  >= 1000) {
					ValR = ValR / 1000;
					spinner.setSelection(2,true);
				}
				
				
			}
			

			// Rounds to one decimal and then drops a ".0" part, so 4.0 is shown as 4 while 4.7
			// stays as it is.
			String ValT = String.valueOf(Math.round(ValR*10.0)/10.0);
			
			if (ValT.contains(".0")) {
				ValT = ValT.replace(".0", "");
			}
			
					
			//Set the filter for entry
			final EditText input = new EditText(this);  		
	        // Only digits and dots can be typed, but several dots are still possible.
	        // Double.valueOf rejects those in the OK handler.
	        input.setKeyListener(DigitsKeyListener.getInstance("0123456789."));    
	        input.setText(ValT);
    	    input.setWidth(200);
    	    input.setPadding(6, 6, 6, 6);
    	    input.setGravity(Gravity.CENTER);
    	    input.setSelection(ValT.length());
    	    // At most five characters, so the typed number stays short and the spinner carries the
    	    // magnitude.
    	    int maxLength = 5;
	  		InputFilter[] fArray = new InputFilter[1];
	  		fArray[0] = new InputFilter.LengthFilter(maxLength);
	  		input.setFilters(fArray);
		
			
			LinearLayout LA = new LinearLayout(this);
			LA.setOrientation(LinearLayout.VERTICAL);
			LA.addView(desc);
			LinearLayout LB = new LinearLayout(this);
			LB.setOrientation(LinearLayout.HORIZONTAL);
			LB.addView(input);
			LB.addView(spinner);
			

			LA.setPadding(6, 6, 6, 6);
			LA.addView(LB);
						
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			
			String TitleA = getString(R.string.sRdA);
			if (Edit) {
				TitleA = getString(R.string.sRdF);
			}
			
			int Icon = android.R.drawable.ic_menu_edit;
			
			if (Edit) {
				Icon = android.R.drawable.ic_menu_edit;
			}
			
			builder.setTitle(TitleA)
					.setView(LA)
					.setIcon(Icon)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						// Parses the entry and normalises it into the largest fitting unit. It
						// stores the value in base units, updates the slot's label and flags,
						// refreshes the row buttons and recalculates.
						public void onClick(DialogInterface dialog, int which) {
							
							try {		
								// Any parse failure, such as an empty field or two dots, jumps to
								// the empty catch, so the dialog closes and the slot stays
								// unchanged.
								double Val = Double.valueOf((input.getText().toString()));
								
								
								// Moves the entry up a unit while it is at least 1000 and a larger
								// unit exists. Example: 2200 at position 0 becomes 2.2 at position
								// 1. Changing the spinner here also changes the unit text used in
								// the label below.
								if (Val  >= 1000 && spinner.getSelectedItemPosition() < 2) {
									Val = Val / 1000;
									spinner.setSelection(spinner.getSelectedItemPosition()+1,true);
								} 
								
								if (Val  >= 1000 && spinner.getSelectedItemPosition() < 2) {
									Val = Val / 1000;
									spinner.setSelection(spinner.getSelectedItemPosition()+1,true);
								}
								
								// S keeps the number as displayed in the chosen unit, while Val is
								// converted back to base units for Calc.
								double S = Val;
								
								// Position 1 multiplies by 1000 and position 2 by 1000000. So 2.2
								// at position 1 is stored as 2200.0.
								if (spinner.getSelectedItemPosition() == 1) {
									Val = Val * 1000;
								}
								
								if (spinner.getSelectedItemPosition() == 2) {
									Val = Val * 1000;
									Val = Val * 1000;
								}
								
								Val = Math.round(Val*10.0)/10.0;
								
								String out = String.valueOf(Math.round(S*10.0)/10.0);
								
								if (out.contains(".0")) {
									out = out.replace(".0", "");
								}
								
								
								// Only the branch matching Rnum runs. The label joins the shown
								// number with the spinner's unit text.
								if (Rnum == 1) {
									tR1.setText(out + spinner.getSelectedItem().toString());
									wR1 = Val;
									l1.setVisibility(FrameLayout.VISIBLE);
									bR1 = true;
								}
								if (Rnum == 2) {
									tR2.setText(out + spinner.getSelectedItem().toString());
									wR2 = Val;
									l2.setVisibility(FrameLayout.VISIBLE);
									bR2 = true;
								}
								if (Rnum == 3) {
									tR3.setText(out + spinner.getSelectedItem().toString());
									wR3 = Val;
									l3.setVisibility(FrameLayout.VISIBLE);
									bR3 = true;
								}
								if (Rnum == 4) {
									tR4.setText(out + spinner.getSelectedItem().toString());
									wR4 = Val;
									l4.setVisibility(FrameLayout.VISIBLE);
									bR4 = true;
								}
								if (Rnum == 5) {
									tR5.setText(out + spinner.getSelectedItem().toString());
									wR5 = Val;
									l5.setVisibility(FrameLayout.VISIBLE);
									bR5 = true;
								}
								if (Rnum == 6) {
									tR6.setText(out + spinner.getSelectedItem().toString());
									wR6 = Val;
									l6.setVisibility(FrameLayout.VISIBLE);
									bR6 = true;
								}
								if (Rnum == 7) {
									tR7.setText(out + spinner.getSelectedItem().toString());
									wR7 = Val;
									l7.setVisibility(FrameLayout.VISIBLE);
									bR7 = true;
								}
								if (Rnum == 8) {
									tR8.setText(out + spinner.getSelectedItem().toString());
									wR8 = Val;
									l8.setVisibility(FrameLayout.VISIBLE);
									bR8 = true;
								}
								if (Rnum == 9) {
									tR9.setText(out + spinner.getSelectedItem().toString());
									wR9 = Val;
									l9.setVisibility(FrameLayout.VISIBLE);
									bR9 = true;
								}
								
								// Row one's add button disappears when all three slots are filled.
								// Its image is add2 when at least one slot is filled, otherwise
								// add1. Rows two and three follow the same rule.
								if (bR1 && bR2 && bR3) {
									iG1.setVisibility(ImageView.GONE);
								} else {
									iG1.setVisibility(ImageView.VISIBLE);
								}
								if (bR1 || bR2 || bR3) {
									iG1.setImageResource(R.drawable.add2);
								} else {
									iG1.setImageResource(R.drawable.add1);
								}
								
								if (bR4 && bR5 && bR6) {
									iG2.setVisibility(ImageView.GONE);
								} else {
									iG2.setVisibility(ImageView.VISIBLE);
								}
								if (bR4 || bR5 || bR6) {
									iG2.setImageResource(R.drawable.add2);
								} else {
									iG2.setImageResource(R.drawable.add1);
								}
								
								if (bR7 && bR8 && bR9) {
									iG3.setVisibility(ImageView.GONE);
								} else {
									iG3.setVisibility(ImageView.VISIBLE);
								}
								if (bR7 || bR8 || bR9) {
									iG3.setImageResource(R.drawable.add2);
								} else {
									iG3.setImageResource(R.drawable.add1);
								}
								
								Calc();

								
							} catch (Exception e) {
								
							}
			            	
				        }
				    })
					.setNegativeButton(NegativB, new DialogInterface.OnClickListener() {
						// Clears the slot whether the dialog was adding or editing. Cancelling a
						// new entry therefore simply leaves the slot empty.
						public void onClick(DialogInterface dialog, int which) {	
							
							if (Rnum == 1) {
								l1.setVisibility(FrameLayout.GONE);
								bR1 = false;
							}
							if (Rnum == 2) {
								l2.setVisibility(FrameLayout.GONE);
								bR2 = false;
							}
							if (Rnum == 3) {
								l3.setVisibility(FrameLayout.GONE);
								bR3 = false;
							}
							if (Rnum == 4) {
								l4.setVisibility(FrameLayout.GONE);
								bR4 = false;
							}
							if (Rnum == 5) {
								l5.setVisibility(FrameLayout.GONE);
								bR5 = false;
							}
							if (Rnum == 6) {
								l6.setVisibility(FrameLayout.GONE);
								bR6 = false;
							}
							if (Rnum == 7) {
								l7.setVisibility(FrameLayout.GONE);
								bR7 = false;
							}
							if (Rnum == 8) {
								l8.setVisibility(FrameLayout.GONE);
								bR8 = false;
							}
							if (Rnum == 9) {
								l9.setVisibility(FrameLayout.GONE);
								bR9 = false;
							}
							
							// Same button refresh as in the OK handler; a change to one copy must
							// be mirrored in the other.
							if (bR1 && bR2 && bR3) {
								iG1.setVisibility(ImageView.GONE);
							} else {
								iG1.setVisibility(ImageView.VISIBLE);
							}
							if (bR1 || bR2 || bR3) {
								iG1.setImageResource(R.drawable.add2);
							} else {
								iG1.setImageResource(R.drawable.add1);
							}
							
							if (bR4 && bR5 && bR6) {
								iG2.setVisibility(ImageView.GONE);
							} else {
								iG2.setVisibility(ImageView.VISIBLE);
							}
							if (bR4 || bR5 || bR6) {
								iG2.setImageResource(R.drawable.add2);
							} else {
								iG2.setImageResource(R.drawable.add1);
							}
							
							if (bR7 && bR8 && bR9) {
								iG3.setVisibility(ImageView.GONE);
							} else {
								iG3.setVisibility(ImageView.VISIBLE);
							}
							if (bR7 || bR8 || bR9) {
								iG3.setImageResource(R.drawable.add2);
							} else {
								iG3.setImageResource(R.drawable.add1);
							}
							
							// Recalculates so the shown result drops the removed slot.
							Calc();
			        	
			            
			        }
		    	}).show();
		
		
	}
	
	public void EditR(View V) {
		
		// The view's tag must hold a slot number from 1 to 9. A non-numeric tag throws
		// NumberFormatException from Integer.valueOf.
		int idTag = Integer.valueOf(V.getTag().toString());
		AddResistorBox(idTag,true);

	}
	
	public void Add(View V) {

		// Tag 1, 2 or 3 names the row. The first free slot in that row is offered, and if all
		// three slots are filled nothing opens.
		if (Integer.valueOf(V.getTag().toString()) == 1) {
			if (!bR1) {
				AddResistorBox(1,false);
			} else if (!bR2) {
				AddResistorBox(2,false);
			} else if (!bR3) {
				AddResistorBox(3,false);
			}
		}
		
		if (Integer.valueOf(V.getTag().toString()) == 2) {
			if (!bR4) {
				AddResistorBox(4,false);
			} else if (!bR5) {
				AddResistorBox(5,false);
			} else if (!bR6) {
				AddResistorBox(6,false);
			}
		}
		
		if (Integer.valueOf(V.getTag().toString()) == 3) {
			if (!bR7) {
				AddResistorBox(7,false);
			} else if (!bR8) {
				AddResistorBox(8,false);
			} else if (!bR9) {
				AddResistorBox(9,false);
			}
		}
		
	}
	


}
