/*
 * Shows a settings screen of sixteen numbered pairs of text fields. It fills them from the app's
 * default SharedPreferences when created and writes them back when the save button is pressed.
 * onCreate sets up a banner and an interstitial ad, wires the two buttons, looks up all thirty-two
 * fields and only then calls loadSettingPulsa, because that method writes into those fields. The
 * save handler stores each field under a key made of its prefix and number, "Keterangan1" to
 * "Keterangan16" and "Format1" to "Format16". loadSettingPulsa reads exactly those keys, so the
 * key strings in both methods must be kept in step.
 */
package com.brimedor.pulsadanpaketdata;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class SettingPulsaActivity extends Activity {
	private Button btnSave, btnSwitch;
	/**
	 * Sixteen text fields, each paired by number with the editFormat field of the same number;
	 * that number also ends the preference key the field is saved under, "KeteranganN".
	 */
	EditText editKeterangan1, editKeterangan2,editKeterangan3,editKeterangan4,editKeterangan5,editKeterangan6,editKeterangan7,editKeterangan8,editKeterangan9,editKeterangan10,editKeterangan11,editKeterangan12,editKeterangan13,editKeterangan14,editKeterangan15,editKeterangan16;
	/**
	 * Saved under "FormatN" and loaded from the same key, so field 7 always round-trips through
	 * "Format7".
	 */
	EditText editFormat1, editFormat2,editFormat3,editFormat4,editFormat5,editFormat6,editFormat7,editFormat8,editFormat9,editFormat10,editFormat11,editFormat12,editFormat13,editFormat14,editFormat15,editFormat16;
	
	
	/*edit for iklan*/
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	/**
	 * Requested once in onCreate and shown only from its own load callback, never directly by a
	 * button.
	 */
	private InterstitialAd interstitial;
	/**
	 * Created in code rather than in the layout and added into the container with id iklan.
	 */
	private AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any findViewById call below, since every lookup searches this layout.
		setContentView(R.layout.layout_setting_pulsa);
		
		interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId("");
	    adView=new AdView(this);
	    adView.setAdSize(AdSize.BANNER); 
	    adView.setAdUnitId(AD_UNIT_ID); 
	    // The view with id iklan in layout_setting_pulsa must be a LinearLayout, or this cast
	    // throws ClassCastException.
	    LinearLayout layout = (LinearLayout)findViewById(R.id.iklan);    
	    layout.addView(adView); 
	    
	    // One request object is built and reused for both the banner and the interstitial; the
	    // emulator is registered as a test device.
	    AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
        .build();
	    
	    adView.loadAd(adRequest);
	    interstitial.loadAd(adRequest);
	    
	    interstitial.setAdListener(new AdListener(){
	        @Override
	        public void onAdLoaded(){
	            // nextInt(3) returns 0, 1 or 2, so the interstitial is shown after about one load
	            // in three: a draw of 1 shows it, while 0 or 2 leaves it loaded but hidden.
	            if(new Random().nextInt(3)==1)
	            {
	                displayInterstitial();
	            }

	        }

	    });
		
		// Only the buttons are looked up here; the save listener reads the edit fields when
		// clicked, not now, so assigning those fields afterwards is enough.
		addListenerOnButton();
		
		// Each field is bound to the view id with the same number; a missing id in the layout
		// leaves the field null and makes loadSettingPulsa throw.
		editKeterangan1 = (EditText) findViewById(R.id.editKeterangan1);
		editKeterangan2 = (EditText) findViewById(R.id.editKeterangan2);
		editKeterangan3 = (EditText) findViewById(R.id.editKeterangan3);
		editKeterangan4 = (EditText) findViewById(R.id.editKeterangan4);
		editKeterangan5 = (EditText) findViewById(R.id.editKeterangan5);
		editKeterangan6 = (EditText) findViewById(R.id.editKeterangan6);
		editKeterangan7 = (EditText) findViewById(R.id.editKeterangan7);
		editKeterangan8 = (EditText) findViewById(R.id.editKeterangan8);
		editKeterangan9 = (EditText) findViewById(R.id.editKeterangan9);
		editKeterangan10 = (EditText) findViewById(R.id.editKeterangan10);
		editKeterangan11 = (EditText) findViewById(R.id.editKeterangan11);
		editKeterangan12 = (EditText) findViewById(R.id.editKeterangan12);
		editKeterangan13 = (EditText) findViewById(R.id.editKeterangan13);
		editKeterangan14 = (EditText) findViewById(R.id.editKeterangan14);
		editKeterangan15 = (EditText) findViewById(R.id.editKeterangan15);
		editKeterangan16 = (EditText) findViewById(R.id.editKeterangan16);
		
		editFormat1 = (EditText) findViewById(R.id.editFormat1);
		editFormat2 = (EditText) findViewById(R.id.editFormat2);
		editFormat3 = (EditText) findViewById(R.id.editFormat3);
		editFormat4 = (EditText) findViewById(R.id.editFormat4);
		editFormat5 = (EditText) findViewById(R.id.editFormat5);
		editFormat6 = (EditText) findViewById(R.id.editFormat6);
		editFormat7 = (EditText) findViewById(R.id.editFormat7);
		editFormat8 = (EditText) findViewById(R.id.editFormat8);
		editFormat9 = (EditText) findViewById(R.id.editFormat9);
		editFormat10 = (EditText) findViewById(R.id.editFormat10);
		editFormat11 = (EditText) findViewById(R.id.editFormat11);
		editFormat12 = (EditText) findViewById(R.id.editFormat12);
		editFormat13 = (EditText) findViewById(R.id.editFormat13);
		editFormat14 = (EditText) findViewById(R.id.editFormat14);
		editFormat15 = (EditText) findViewById(R.id.editFormat15);
		editFormat16 = (EditText) findViewById(R.id.editFormat16);
		
		
		// Has to come after all thirty-two lookups above, because it calls setText on every field.
		loadSettingPulsa();
	}

	/**
	 * Does nothing unless a load has finished, so a call made before or without a successful load
	 * shows no ad.
	 */
	public void displayInterstitial() {
	    if (interstitial.isLoaded()) {
	        interstitial.show();
	        }
	    }
	
	/**
	 * Looks up the save and switch buttons and attaches their click handlers; it is called once
	 * from onCreate.
	 */
	public void addListenerOnButton() {
  	  	btnSave = (Button) findViewById(R.id.btnSave);
  	  	btnSwitch = (Button) findViewById(R.id.btnSwitch);
  		
  	  	btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each call opens its own editor and commits synchronously, so the thirty-two
				// values are written one key at a time rather than in one batch.
				savePreferences("Keterangan1", editKeterangan1.getText().toString());
				savePreferences("Keterangan2", editKeterangan2.getText().toString());
				savePreferences("Keterangan3", editKeterangan3.getText().toString());
				savePreferences("Keterangan4", editKeterangan4.getText().toString());
				savePreferences("Keterangan5", editKeterangan5.getText().toString());
				savePreferences("Keterangan6", editKeterangan6.getText().toString());
				savePreferences("Keterangan7", editKeterangan7.getText().toString());
				savePreferences("Keterangan8", editKeterangan8.getText().toString());
				savePreferences("Keterangan9", editKeterangan9.getText().toString());
				savePreferences("Keterangan10", editKeterangan10.getText().toString());
				savePreferences("Keterangan11", editKeterangan11.getText().toString());
				savePreferences("Keterangan12", editKeterangan12.getText().toString());
				savePreferences("Keterangan13", editKeterangan13.getText().toString());
				savePreferences("Keterangan14", editKeterangan14.getText().toString());
				savePreferences("Keterangan15", editKeterangan15.getText().toString());
				savePreferences("Keterangan16", editKeterangan16.getText().toString());
				
				// The format fields are saved after all description fields, using the same
				// numbering as the lookups in onCreate.
				savePreferences("Format1", editFormat1.getText().toString());
				savePreferences("Format2", editFormat2.getText().toString());
				savePreferences("Format3", editFormat3.getText().toString());
				savePreferences("Format4", editFormat4.getText().toString());
				savePreferences("Format5", editFormat5.getText().toString());
				savePreferences("Format6", editFormat6.getText().toString());
				savePreferences("Format7", editFormat7.getText().toString());
				savePreferences("Format8", editFormat8.getText().toString());
				savePreferences("Format9", editFormat9.getText().toString());
				savePreferences("Format10", editFormat10.getText().toString());
				savePreferences("Format11", editFormat11.getText().toString());
				savePreferences("Format12", editFormat12.getText().toString());
				savePreferences("Format13", editFormat13.getText().toString());
				savePreferences("Format14", editFormat14.getText().toString());
				savePreferences("Format15", editFormat15.getText().toString());
				savePreferences("Format16", editFormat16.getText().toString());
				
				// Closes the screen only after every commit above has returned, so the stored
				// values are already written when it goes away.
				finish();
			}
  		});
  		btnSwitch.setOnClickListener(new View.OnClickListener() {
  			public void onClick(View view) {
  				// Opens MyAndroidAppActivity without finishing this screen, so unsaved edits stay
  				// in the fields and going back returns here.
  				Intent act1 = new Intent(view.getContext(), MyAndroidAppActivity.class);
  				startActivity(act1);	
  		}
  });
 }

/**
 * Reads the same thirty-two keys the save handler writes; a key with no stored value comes back as
 * an empty string, so on first use every field starts blank.
 */
private void loadSettingPulsa() {
    SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    
    // Description fields are filled first, then format fields; the order has no effect because
    // each key is independent.
    String lblKeterangan1 = mySharedPreferences.getString("Keterangan1", "");
    editKeterangan1.setText(lblKeterangan1);
    String lblKeterangan2 = mySharedPreferences.getString("Keterangan2", "");
    editKeterangan2.setText(lblKeterangan2);
    String lblKeterangan3 = mySharedPreferences.getString("Keterangan3", "");
    editKeterangan3.setText(lblKeterangan3);
    String lblKeterangan4 = mySharedPreferences.getString("Keterangan4", "");
    editKeterangan4.setText(lblKeterangan4);
    String lblKeterangan5 = mySharedPreferences.getString("Keterangan5", "");
    editKeterangan5.setText(lblKeterangan5);
    String lblKeterangan6 = mySharedPreferences.getString("Keterangan6", "");
    editKeterangan6.setText(lblKeterangan6);
    String lblKeterangan7 = mySharedPreferences.getString("Keterangan7", "");
    editKeterangan7.setText(lblKeterangan7);
    String lblKeterangan8 = mySharedPreferences.getString("Keterangan8", "");
    editKeterangan8.setText(lblKeterangan8);
    String lblKeterangan9 = mySharedPreferences.getString("Keterangan9", "");
    editKeterangan9.setText(lblKeterangan9);
    String lblKeterangan10 = mySharedPreferences.getString("Keterangan10", "");
    editKeterangan10.setText(lblKeterangan10);
    String lblKeterangan11 = mySharedPreferences.getString("Keterangan11", "");
    editKeterangan11.setText(lblKeterangan11);
    String lblKeterangan12 = mySharedPreferences.getString("Keterangan12", "");
    editKeterangan12.setText(lblKeterangan12);
    String lblKeterangan13 = mySharedPreferences.getString("Keterangan13", "");
    editKeterangan13.setText(lblKeterangan13);
    String lblKeterangan14 = mySharedPreferences.getString("Keterangan14", "");
    editKeterangan14.setText(lblKeterangan14);
    String lblKeterangan15 = mySharedPreferences.getString("Keterangan15", "");
    editKeterangan15.setText(lblKeterangan15);
    String lblKeterangan16 = mySharedPreferences.getString("Keterangan16", "");
    editKeterangan16.setText(lblKeterangan16);
    
    String lblFormat1 = mySharedPreferences.getString("Format1", "");
    editFormat1.setText(lblFormat1);
    String lblFormat2 = mySharedPreferences.getString("Format2", "");
    editFormat2.setText(lblFormat2);
    String lblFormat3 = mySharedPreferences.getString("Format3", "");
    editFormat3.setText(lblFormat3);
    String lblFormat4 = mySharedPreferences.getString("Format4", "");
    editFormat4.setText(lblFormat4);
    String lblFormat5 = mySharedPreferences.getString("Format5", "");
    editFormat5.setText(lblFormat5);
    String lblFormat6 = mySharedPreferences.getString("Format6", "");
    editFormat6.setText(lblFormat6);
    String lblFormat7 = mySharedPreferences.getString("Format7", "");
    editFormat7.setText(lblFormat7);
    String lblFormat8 = mySharedPreferences.getString("Format8", "");
    editFormat8.setText(lblFormat8);
    String lblFormat9 = mySharedPreferences.getString("Format9", "");
    editFormat9.setText(lblFormat9);
    String lblFormat10 = mySharedPreferences.getString("Format10", "");
    editFormat10.setText(lblFormat10);
    String lblFormat11 = mySharedPreferences.getString("Format11", "");
    editFormat11.setText(lblFormat11);
    String lblFormat12 = mySharedPreferences.getString("Format12", "");
    editFormat12.setText(lblFormat12);
    String lblFormat13 = mySharedPreferences.getString("Format13", "");
    editFormat13.setText(lblFormat13);
    String lblFormat14 = mySharedPreferences.getString("Format14", "");
    editFormat14.setText(lblFormat14);
    String lblFormat15 = mySharedPreferences.getString("Format15", "");
    editFormat15.setText(lblFormat15);
    String lblFormat16 = mySharedPreferences.getString("Format16", "");
    editFormat16.setText(lblFormat16);
    
}

/**
 * Stores one boolean under the given key in the default preferences and commits it synchronously.
 */
private void savePreferences(String key, boolean value) {
  SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
  SharedPreferences.Editor editor = sharedPreferences.edit();
  editor.putBoolean(key, value);
  editor.commit();
}
/**
 * Used by the save handler for every field; it fetches the default preferences, puts one string
 * and commits at once, so each call is a separate write.
 */
private void savePreferences(String key, String value) {
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putString(key, value);
    editor.commit();
  }

}
