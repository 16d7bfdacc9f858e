/*
 * A settings screen where the user edits twelve numbered pairs of text values, one Keterangan and
 * one Format per number, stored as strings in the app's default SharedPreferences. onCreate builds
 * the layout and sets up a banner ad and an interstitial ad, which share one ad request. It then
 * wires the two buttons, binds all 24 EditText fields and fills them from preferences through
 * loadSettingInternet. That last step must come after the binding, because it writes into every
 * field. The save button writes each field back under its own key and closes the screen, while the
 * switch button opens MyAndroidAppActivity and leaves this screen on the back stack.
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

public class SettingInternetActivity extends Activity {
	/**
	 * Format field N pairs with Keterangan field N. Each is bound in onCreate and is read and
	 * written under the key "FormatInternetN", where N runs from 1 to 12.
	 */
	EditText editFormatInternet1;
	EditText editFormatInternet2;
	EditText editFormatInternet3;
	EditText editFormatInternet4;
	EditText editFormatInternet5;
	EditText editFormatInternet6;
	EditText editFormatInternet7;
	EditText editFormatInternet8;
	EditText editFormatInternet9;
	EditText editFormatInternet10;
	EditText editFormatInternet11;
	EditText editFormatInternet12;
	
	/**
	 * Keterangan fields, numbered 1 to 12 to match the Format fields. They are persisted under the
	 * key "KeteranganInternetN".
	 */
	EditText editKeteranganInternet1;
	EditText editKeteranganInternet2;
	EditText editKeteranganInternet3;
	EditText editKeteranganInternet4;
	EditText editKeteranganInternet5;
	EditText editKeteranganInternet6;
	EditText editKeteranganInternet7;
	EditText editKeteranganInternet8;
	EditText editKeteranganInternet9;
	EditText editKeteranganInternet10;
	EditText editKeteranganInternet11;
	EditText editKeteranganInternet12;
	
	private Button btnSave;
	private Button btnSwitch;
	/**
	 * The ad unit ID used by the banner created in onCreate.
	 */
	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	/**
	 * Created and loaded in onCreate, and shown only through displayInterstitial.
	 */
	private InterstitialAd interstitial;
	private AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_setting_internet);
		
		// The interstitial is only created here. Its listener is added after the load request
		// further down.
		interstitial = new InterstitialAd(this);
		    // Insert the Ad Unit ID
		    interstitial.setAdUnitId("");

		    // Create the banner ad
		    adView = new AdView(this);    
		    // The Mobile Ads SDK needs both the size and the ad unit ID set on an AdView before
		    // loadAd is called, so these two calls must stay ahead of the load.
		    adView.setAdSize(AdSize.BANNER);

		    adView.setAdUnitId(AD_UNIT_ID);

		    // Get the Layout
		    LinearLayout layout = (LinearLayout) findViewById(R.id.iklan);

		    // Add the banner ad
		    layout.addView(adView);

			// Create an ad request.
		    AdRequest adRequest;
			// This request is built once and passed to both the banner and the interstitial. It
			// registers the emulator as a test device, so runs on an emulator receive test ads.
			adRequest = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			
		     //run with this device
		    .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")                
		    .build();

		   // Initiate a generic request to load it with an ad
		   adView.loadAd(adRequest);
		   interstitial.loadAd(adRequest);
		   interstitial.setAdListener(new AdListener() {
		        public void onAdLoaded() {

		    	   		// nextInt(3) returns 0, 1 or 2, so the interstitial is shown after a load
		    	   		// only when it draws 1. That is about one load in three.
		    	   		if(new Random().nextInt(3)==1)
		    	   		{
		    	   			displayInterstitial();
		    	   		}
		       
		        }
		    });

	    // This only looks up the buttons and attaches handlers. The handlers read the EditText
	    // fields at click time, not now, so binding those fields below still reaches them before
	    // any click can happen.
	    addListenerOnButton();

	    editKeteranganInternet1 = (EditText) findViewById(R.id.editKeteranganInternet1);
	    editKeteranganInternet2 = (EditText) findViewById(R.id.editKeteranganInternet2);
	    editKeteranganInternet3 = (EditText) findViewById(R.id.editKeteranganInternet3);
	    editKeteranganInternet4 = (EditText) findViewById(R.id.editKeteranganInternet4);
	    editKeteranganInternet5 = (EditText) findViewById(R.id.editKeteranganInternet5);
	    editKeteranganInternet6 = (EditText) findViewById(R.id.editKeteranganInternet6);
	    editKeteranganInternet7 = (EditText) findViewById(R.id.editKeteranganInternet7);
	    editKeteranganInternet8 = (EditText) findViewById(R.id.editKeteranganInternet8);
	    editKeteranganInternet9 = (EditText) findViewById(R.id.editKeteranganInternet9);
	    editKeteranganInternet10 = (EditText) findViewById(R.id.editKeteranganInternet10);
	    editKeteranganInternet11 = (EditText) findViewById(R.id.editKeteranganInternet11);
	    editKeteranganInternet12 = (EditText) findViewById(R.id.editKeteranganInternet12);
	    
	    editFormatInternet1 = (EditText) findViewById(R.id.editFormatInternet1);
	    editFormatInternet2 = (EditText) findViewById(R.id.editFormatInternet2);
	    editFormatInternet3 = (EditText) findViewById(R.id.editFormatInternet3);
	    editFormatInternet4 = (EditText) findViewById(R.id.editFormatInternet4);
	    editFormatInternet5 = (EditText) findViewById(R.id.editFormatInternet5);
	    editFormatInternet6 = (EditText) findViewById(R.id.editFormatInternet6);
	    editFormatInternet7 = (EditText) findViewById(R.id.editFormatInternet7);
	    editFormatInternet8 = (EditText) findViewById(R.id.editFormatInternet8);
	    editFormatInternet9 = (EditText) findViewById(R.id.editFormatInternet9);
	    editFormatInternet10 = (EditText) findViewById(R.id.editFormatInternet10);
	    editFormatInternet11 = (EditText) findViewById(R.id.editFormatInternet11);
	    editFormatInternet12 = (EditText) findViewById(R.id.editFormatInternet12);
	    // This must stay after all 24 findViewById calls, because it calls setText on every field.
	    // Any field still unbound at this point would be null.
	    loadSettingInternet();
	}
	
	 // Display an ad
    public void displayInterstitial() {
        // The isLoaded check keeps show from running before an ad is ready. When this is called
        // from onAdLoaded, the check normally passes.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
    
    public void addListenerOnButton() {

		// Both buttons must exist in layout_setting_internet. Otherwise findViewById returns null
		// and the setOnClickListener calls below throw.
		btnSave = (Button) findViewById(R.id.btnSave);
		btnSwitch = (Button) findViewById(R.id.btnSwitch);
		
		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each call opens its own editor and commits on its own, so this makes 24
				// synchronous writes on the UI thread. A failed write does not stop the later
				// ones. The key strings must match those read in loadSettingInternet exactly, or
				// saved values will not reappear.
				savePreferences("KeteranganInternet1", editKeteranganInternet1.getText().toString());
				savePreferences("KeteranganInternet2", editKeteranganInternet2.getText().toString());
				savePreferences("KeteranganInternet3", editKeteranganInternet3.getText().toString());
				savePreferences("KeteranganInternet4", editKeteranganInternet4.getText().toString());
				savePreferences("KeteranganInternet5", editKeteranganInternet5.getText().toString());
				savePreferences("KeteranganInternet6", editKeteranganInternet6.getText().toString());
				savePreferences("KeteranganInternet7", editKeteranganInternet7.getText().toString());
				savePreferences("KeteranganInternet8", editKeteranganInternet8.getText().toString());
				savePreferences("KeteranganInternet9", editKeteranganInternet9.getText().toString());
				savePreferences("KeteranganInternet10", editKeteranganInternet10.getText().toString());
				savePreferences("KeteranganInternet11", editKeteranganInternet11.getText().toString());
				savePreferences("KeteranganInternet12", editKeteranganInternet12.getText().toString());
				savePreferences("FormatInternet1", editFormatInternet1.getText().toString());
				savePreferences("FormatInternet2", editFormatInternet2.getText().toString());
				savePreferences("FormatInternet3", editFormatInternet3.getText().toString());
				savePreferences("FormatInternet4", editFormatInternet4.getText().toString());
				savePreferences("FormatInternet5", editFormatInternet5.getText().toString());
				savePreferences("FormatInternet6", editFormatInternet6.getText().toString());
				savePreferences("FormatInternet7", editFormatInternet7.getText().toString());
				savePreferences("FormatInternet8", editFormatInternet8.getText().toString());
				savePreferences("FormatInternet9", editFormatInternet9.getText().toString());
				savePreferences("FormatInternet10", editFormatInternet10.getText().toString());
				savePreferences("FormatInternet11", editFormatInternet11.getText().toString());
				savePreferences("FormatInternet12", editFormatInternet12.getText().toString());
				
				// Because each commit finishes writing before it returns, the saved values are
				// already in preferences when the screen closes. A later visit to this screen
				// shows them through loadSettingInternet.
				finish();
			}

		});
		btnSwitch.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
            	// The view's context is this activity. The new screen is pushed on top of it, and
            	// unlike the save path, nothing is written and finish is not called.
            	Intent act1 = new Intent(view.getContext(),
						MyAndroidAppActivity.class);
				startActivity(act1);
            }

		});

	}
    
    /**
     * Each read passes "" as the default. On a first run, or for a key never saved, the field is
     * shown empty instead of showing null. The keys are the same strings the save handler uses, so
     * field N of each kind round-trips through key N.
     */
    private void loadSettingInternet() {

		// These are the app-wide default preferences, not a file private to this screen. Any other
		// code that uses getDefaultSharedPreferences with these key names reads and overwrites the
		// same values.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		String keteranganInternet1 = settings.getString("KeteranganInternet1", "");
		editKeteranganInternet1.setText(keteranganInternet1);
		String keteranganInternet2 = settings.getString("KeteranganInternet2", "");
		editKeteranganInternet2.setText(keteranganInternet2);
		String keteranganInternet3 = settings.getString("KeteranganInternet3", "");
		editKeteranganInternet3.setText(keteranganInternet3);
		String keteranganInternet4 = settings.getString("KeteranganInternet4", "");
		editKeteranganInternet4.setText(keteranganInternet4);
		String keteranganInternet5 = settings.getString("KeteranganInternet5", "");
		editKeteranganInternet5.setText(keteranganInternet5);
		String keteranganInternet6 = settings.getString("KeteranganInternet6", "");
		editKeteranganInternet6.setText(keteranganInternet6);
		String keteranganInternet7 = settings.getString("KeteranganInternet7", "");
		editKeteranganInternet7.setText(keteranganInternet7);
		String keteranganInternet8 = settings.getString("KeteranganInternet8", "");
		editKeteranganInternet8.setText(keteranganInternet8);
		String keteranganInternet9 = settings.getString("KeteranganInternet9", "");
		editKeteranganInternet9.setText(keteranganInternet9);
		String keteranganInternet10 = settings.getString("KeteranganInternet10", "");
		editKeteranganInternet10.setText(keteranganInternet10);
		String keteranganInternet11 = settings.getString("KeteranganInternet11", "");
		editKeteranganInternet11.setText(keteranganInternet11);
		String keteranganInternet12 = settings.getString("KeteranganInternet12", "");
		editKeteranganInternet12.setText(keteranganInternet12);

		String formatInternet1 = settings.getString("FormatInternet1", "");
		editFormatInternet1.setText(formatInternet1);
		String formatInternet2 = settings.getString("FormatInternet2", "");
		editFormatInternet2.setText(formatInternet2);
		String formatInternet3 = settings.getString("FormatInternet3", "");
		editFormatInternet3.setText(formatInternet3);
		String formatInternet4 = settings.getString("FormatInternet4", "");
		editFormatInternet4.setText(formatInternet4);
		String formatInternet5 = settings.getString("FormatInternet5", "");
		editFormatInternet5.setText(formatInternet5);
		String formatInternet6 = settings.getString("FormatInternet6", "");
		editFormatInternet6.setText(formatInternet6);
		String formatInternet7 = settings.getString("FormatInternet7", "");
		editFormatInternet7.setText(formatInternet7);
		String formatInternet8 = settings.getString("FormatInternet8", "");
		editFormatInternet8.setText(formatInternet8);
		String formatInternet9 = settings.getString("FormatInternet9", "");
		editFormatInternet9.setText(formatInternet9);
		String formatInternet10 = settings.getString("FormatInternet10", "");
		editFormatInternet10.setText(formatInternet10);
		String formatInternet11 = settings.getString("FormatInternet11", "");
		editFormatInternet11.setText(formatInternet11);
		String formatInternet12 = settings.getString("FormatInternet12", "");
		editFormatInternet12.setText(formatInternet12);
		
	}

	private void savePreferences(String key, boolean value) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = settings.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}

	/**
	 * Each call fetches the default preferences, opens a fresh editor, puts one string and
	 * commits. commit blocks until the write finishes and returns a boolean, which is discarded
	 * here. Values pass through unchanged, so an empty field is stored as "" rather than having
	 * its key removed.
	 */
	private void savePreferences(String key, String value) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor edit = settings.edit();
		edit.putString(key, value);
		edit.commit();
	}
	
}
