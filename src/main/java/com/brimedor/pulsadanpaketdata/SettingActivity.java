/*
 * Lets the user edit and store the PIN, server number and balance-check code in the default shared
 * preferences. The balance-check dialogs here and on the other screens read these back under the
 * keys PIN, Server and Saldo. onCreate looks up the form fields and then calls
 * loadSavedPreferences, so the screen opens showing the stored values; Save writes them back and
 * closes the screen. The other buttons open the main, pulsa, internet and about screens and finish
 * this one, and the screen also has the same ads, balance-check dialog and vibration-plus-sound
 * feedback.
 */
package com.brimedor.pulsadanpaketdata;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class SettingActivity extends Activity {
	
	/**
	 * Full-screen ad that onCreate loads; its listener may show it once loading completes.
	 */
	private InterstitialAd interstitial;

	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

	/**
	 * Banner built in code and added to the iklan LinearLayout of layout_setting.
	 */
	private AdView adView;
	private Button btnSwitch;
	private Button btnPulsa;
	private Button btnInternet;
	private Button btnAbout;
	private Button btnCekSaldo;

	/**
	 * Writes all the form values to preferences and then closes the screen.
	 */
	private Button btnSave;

	/**
	 * Form fields looked up in onCreate; loadSavedPreferences fills them and the Save handler
	 * reads them.
	 */
	EditText editPIN;
	EditText editServer;
	EditText editSaldo;
	/**
	 * Its state is saved as CHECKBOX and decides whether Save writes the PIN.
	 */
	CheckBox checkBox;

	Vibrator mVibrator;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_setting);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("");

		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);

		LinearLayout layout = (LinearLayout) findViewById(R.id.iklan);
		layout.addView(adView);

		// A single request drives both the banner load and the interstitial load, with the
		// emulator and the listed device as test devices.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
		adView.loadAd(adRequest);

		interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener() {
            // Called when the interstitial has loaded; nextInt(3) returns 0, 1 or 2, and only 1
            // shows it.
            @Override
            public void onAdLoaded() {

                // Show the interstitial on roughly one in three loads
                if (new Random().nextInt(3) == 1) {
                    displayInterstitial();
                }

            }
        });

		mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// The listeners are attached before the form fields below are looked up; the Save handler
		// reads them only when clicked, after onCreate has assigned them.
		addListenerOnButton();

		checkBox = (CheckBox) findViewById(R.id.checkBox);
		editPIN = (EditText) findViewById(R.id.editPIN);
		editServer = (EditText) findViewById(R.id.editServer);
		editSaldo = (EditText) findViewById(R.id.editSaldo);
		// Must follow the lookups above, because it writes into those fields.
		loadSavedPreferences();

	}
	
	public void displayInterstitial() {
		// Skips show() unless the ad has finished loading.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

    public void addListenerOnButton() {

        btnSave = (Button) findViewById(R.id.btnSave);
        btnSwitch = (Button) findViewById(R.id.btnSwitch);
        btnPulsa = (Button) findViewById(R.id.btnPulsa);
        btnInternet = (Button) findViewById(R.id.btnInternet);
        btnAbout = (Button) findViewById(R.id.btnAbout);
        btnCekSaldo = (Button) findViewById(R.id.btnCekSaldo);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CHECKBOX is stored so the next load restores whether the box is ticked.
                savePreferences("CHECKBOX", checkBox.isChecked());
                // When unticked, the PIN field is not written, so the PIN stored before stays and
                // the balance-check dialogs still read it.
                if (checkBox.isChecked()) {
                    savePreferences("PIN", editPIN.getText().toString());
                }
                // Server and Saldo are saved whatever the box holds, including empty text, so
                // clearing a field clears its stored value.
                savePreferences("Server", editServer.getText().toString());
                savePreferences("Saldo", editSaldo.getText().toString());
                // Each savePreferences call above commits before returning, so all keys are
                // written before the screen closes.
                finish();
            }
        });

        btnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent act1 = new Intent(view.getContext(),MyAndroidAppActivity.class);
                startActivity(act1);
                // Each navigation button finishes this screen, so it leaves the back stack behind
                // the screen it opens.
                finish();
            }
        });
        
        btnPulsa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent act1 = new Intent(view.getContext(),SettingPulsaActivity.class);
                startActivity(act1);
                finish();
            }
        });
        
        btnInternet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent act1 = new Intent(view.getContext(),SettingInternetActivity.class);
                startActivity(act1);
                finish();
            }
        });
        
        btnAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	Intent act1 = new Intent(view.getContext(),AboutActivity.class);
	          	startActivity(act1);
            	finish();
            }
        });
        
        btnCekSaldo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	ceksaldo();
            }
        });

    }

    /**
     * Restores the box from CHECKBOX (unticked when missing) and fills the PIN field from the saved
     * value whatever CHECKBOX holds. A missing key shows as an empty field.
     */
    private void loadSavedPreferences() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // The PIN field is filled from the stored PIN whatever the box shows.
        checkBox.setChecked(sp.getBoolean("CHECKBOX", false));
        String pin = sp.getString("PIN", "");
        editPIN.setText(pin);
        String server = sp.getString("Server", "");
        editServer.setText(server);

        String saldo = sp.getString("Saldo", "");
        editSaldo.setText(saldo);

    }

    /**
     * Opens an editor, writes one boolean and commits it at once; each call is a separate commit,
     * so the Save button makes up to four.
     */
    private void savePreferences(String key, boolean value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    /**
     * String form of the same write: one key, one synchronous commit.
     */
    private void savePreferences(String key, String value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, value);
        edit.commit();
    }

    /**
     * Same balance-check dialog as on the other screens; it reads the values stored by Save, not
     * the unsaved text in this screen's form.
     */
    private void ceksaldo() {

        AlertDialog.Builder alertDialogBuilder;
        View promptView = LayoutInflater.from(SettingActivity.this).inflate(R.layout.input_dialog, null);
        alertDialogBuilder = new AlertDialog.Builder(SettingActivity.this);
        alertDialogBuilder.setView(promptView);

        // These locals belong to the dialog view and hide the form fields of the same name, so the
        // SMS uses the dialog's edits.
        final EditText editText = (EditText) promptView.findViewById(R.id.edittext);
        final EditText editServer = (EditText) promptView.findViewById(R.id.editServer);
        final EditText editSaldo = (EditText) promptView.findViewById(R.id.editSaldo);
        final EditText editFormat = (EditText) promptView.findViewById(R.id.editFormat);

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        String pin = sp.getString("PIN", "");
        editText.setText(pin);
        String server = sp.getString("Server", "");
        editServer.setText(server);
        String saldo = sp.getString("Saldo", "");
        editSaldo.setText(saldo);

        editFormat.setVisibility(View.GONE);
        // The Saldo code stays in the hidden field and still becomes the first part of the
        // message.
        editSaldo.setVisibility(View.GONE);

        alertDialogBuilder.setMessage("Cek Saldo");
        // With cancelable off, the dialog closes only through OK or Cancel.
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {


                                klik();
                                String phoneNumber = "" + editServer.getText();
                                // Gives code, dot, PIN: stored Saldo "SAL" and PIN "1234" produce
                                // "SAL.1234".
                                String message = editSaldo.getText() + "." + editText.getText();

                                // The PIN is checked first, then the server number; a value of
                                // only spaces fails its check.
                                if (editText.getText().toString().trim().length() < 1) {
                                    Toast.makeText(SettingActivity.this, "Permintaan gagal, silahkan masukkan PIN anda", Toast.LENGTH_SHORT).show();
                                    dialog.cancel();
                                } else if (phoneNumber.trim().length() < 1) {
                                    Toast.makeText(SettingActivity.this, "Permintaan gagal, silahkan masukkan nomor server", Toast.LENGTH_SHORT).show();
                                    dialog.cancel();
                                } else {

                                    SmsManager smsManager = SmsManager.getDefault();
                                    // Sent with no status intents, so the toast below only means
                                    // the message was handed to the SMS service.
                                    smsManager.sendTextMessage(phoneNumber, null, message, null, null);
                                    // A successful send triggers feedback a second time after the
                                    // OK press.
                                    klik();
                                    Toast.makeText(SettingActivity.this, "Perminta cek saldo sudah dikirim", Toast.LENGTH_SHORT).show();
                                }

                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        AlertDialog alert = alertDialogBuilder.create();
        alert.show();

    }
    

	/**
	 * Vibrates for 200 ms and plays the bundled click sound on a player created for this call.
	 */
	private void klik() {

		mVibrator.vibrate(200);

		MediaPlayer mp1 = new MediaPlayer();
		AssetFileDescriptor afd1;
		try {
			afd1 = getAssets().openFd("sound/button-on.mp3");
			mp1.setDataSource(afd1.getFileDescriptor(), afd1.getStartOffset(),afd1.getLength());
			// Closed once the data source is set.
			afd1.close();
			mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					// Frees the per-click player when the sound ends.
					mp.release();
				}
			});
			mp1.prepare();
			mp1.start();
		} catch (Exception e) {

			// Releases the player when loading or playback setup throws, since the completion
			// listener will not fire then.
			mp1.release();
			e.printStackTrace();
		}
	}



}
