/*
 * Shows the account screen with a banner ad, a full-screen ad that appears on some loads, and five
 * text fields taken from layout_rekening. Its buttons open the main screen, close this screen, or
 * request a balance check. The balance check reads PIN, Server and Saldo from the default shared
 * preferences written by the settings screen, lets the user edit the PIN and server, and sends the
 * text code, dot, PIN by SMS. klik supplies vibration and sound and needs mVibrator, which
 * onCreate sets right after the button listeners are attached.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class RekeningActivity extends Activity {
	
	/**
	 * Full-screen ad loaded in onCreate and shown from its load listener only when
	 * displayInterstitial finds it ready.
	 */
	private InterstitialAd interstitial;

	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

	/**
	 * Banner created in code and placed into the iklan container of layout_rekening.
	 */
	private AdView adView;
	private Button btnSwitch;
	private Button btnTutup;
	private Button btnCekSaldo;

    /**
     * These five fields are looked up from layout_rekening at the end of onCreate.
     */
    EditText editNomor;
    EditText editBank;
    EditText editTransfer;
    EditText editBankAnda;
    EditText editNoRekAnda;

	/**
	 * Assigned in onCreate after the listeners are attached; click handlers run only after
	 * onCreate returns, so klik finds it set.
	 */
	Vibrator mVibrator;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_rekening);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("");

		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);

		LinearLayout layout = (LinearLayout) findViewById(R.id.iklan);
		layout.addView(adView);

		// A single request is built and passed to both ad loads; the emulator and the listed
		// device are registered as test devices.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
		adView.loadAd(adRequest);

		interstitial.loadAd(adRequest);


        interstitial.setAdListener(new AdListener() {
            // Runs when the interstitial load completes; of the values 0, 1 and 2 from nextInt(3),
            // only 1 calls displayInterstitial.
            @Override
            public void onAdLoaded() {

                // Show the interstitial on roughly one in three loads
                if (new Random().nextInt(3) == 1) {
                    displayInterstitial();
                }

            }
        });
		
		// Needs the content view already set, since it looks the buttons up by id.
		addListenerOnButton();

		mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		editNomor = (EditText) findViewById(R.id.editNomor);
		editBank = (EditText) findViewById(R.id.editBank);
		editTransfer = (EditText) findViewById(R.id.editTransfer);
		editBankAnda = (EditText) findViewById(R.id.editBankAnda);
		editNoRekAnda = (EditText) findViewById(R.id.editNoRekAnda);

	}
	
	public void displayInterstitial() {
		// show() is reached only when the ad reports it has loaded.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

    public void addListenerOnButton() {

        btnSwitch = (Button) findViewById(R.id.btnSwitch);
        btnTutup = (Button) findViewById(R.id.btnTutup);
        btnCekSaldo = (Button) findViewById(R.id.btnCekSaldo);

        btnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent act1 = new Intent(view.getContext(),MyAndroidAppActivity.class);
                // This screen does not finish here, so it stays on the back stack and Back from
                // the main screen returns to it.
                startActivity(act1);
            }
        });
        
        btnTutup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	// Close button: finishing returns to whichever activity lies below this one on the
            	// back stack.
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
     * Each press inflates input_dialog anew and fills it from the saved preferences, so the dialog
     * shows what was last saved in settings, not earlier edits in it.
     */
    private void ceksaldo() {

        AlertDialog.Builder alertDialogBuilder;
        View promptView = LayoutInflater.from(RekeningActivity.this).inflate(R.layout.input_dialog, null);
        alertDialogBuilder = new AlertDialog.Builder(RekeningActivity.this);
        alertDialogBuilder.setView(promptView);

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

        // Hiding the format and Saldo fields leaves only the PIN and server visible; the hidden
        // Saldo still holds the stored code.
        editFormat.setVisibility(View.GONE);
        editSaldo.setVisibility(View.GONE);

        alertDialogBuilder.setMessage("Cek Saldo");
        // With cancelable set to false, Back or a touch outside does not close the dialog; only
        // its two buttons do.
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {


                                // The feedback plays on every OK press, even when a check below
                                // then rejects the input.
                                klik();
                                String phoneNumber = "" + editServer.getText();
                                // Builds code, dot, PIN: a stored Saldo of "SAL" with PIN "1234"
                                // gives "SAL.1234"; an empty Saldo gives ".1234".
                                String message = editSaldo.getText() + "." + editText.getText();

                                // A blank or all-space PIN fails before the server is checked, so
                                // that toast wins when both are blank.
                                if (editText.getText().toString().trim().length() < 1) {
                                    Toast.makeText(RekeningActivity.this, "Permintaan gagal, silahkan masukkan PIN anda", Toast.LENGTH_SHORT).show();
                                    dialog.cancel();
                                } else if (phoneNumber.trim().length() < 1) {
                                    Toast.makeText(RekeningActivity.this, "Permintaan gagal, silahkan masukkan nomor server", Toast.LENGTH_SHORT).show();
                                    dialog.cancel();
                                } else {

                                    SmsManager smsManager = SmsManager.getDefault();
                                    // No pending intents are passed, so this screen is never told
                                    // whether the SMS was sent or delivered.
                                    smsManager.sendTextMessage(phoneNumber, null, message, null, null);
                                    // A second vibration and sound mark a send that went through.
                                    klik();
                                    Toast.makeText(RekeningActivity.this, "Perminta cek saldo sudah dikirim", Toast.LENGTH_SHORT).show();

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
	 * Each call vibrates for 200 ms and plays sound/button-on.mp3 through a player created just
	 * for that call.
	 */
	private void klik() {

		mVibrator.vibrate(200);

		MediaPlayer mp1 = new MediaPlayer();
		AssetFileDescriptor afd1;
		try {
			afd1 = getAssets().openFd("sound/button-on.mp3");
			mp1.setDataSource(afd1.getFileDescriptor(), afd1.getStartOffset(),afd1.getLength());
			// The descriptor is closed once the player has its data source.
			afd1.close();
			mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					// The completion callback frees the player after playback, so players do not
					// pile up across clicks.
					mp.release();
				}
			});
			mp1.prepare();
			mp1.start();
		} catch (Exception e) {

			// Any failure while opening, preparing or starting lands here and frees the player,
			// since no completion will arrive.
			mp1.release();
			e.printStackTrace();
		}
	}


}
