/*
 * Shows a screen with a banner ad, a full-screen ad that appears on some loads, a button back to
 * MyAndroidAppActivity and a balance-check button. The balance check opens a dialog filled from
 * the default shared preferences keys PIN, Server and Saldo, which the settings screen writes.
 * Pressing OK sends one SMS to the stored server number. klik gives vibration and a click sound
 * for the OK press and again after a send, so mVibrator has to be set in onCreate before any
 * dialog button can be pressed.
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

public class AboutActivity extends Activity {
	
	/**
	 * Full-screen ad that onCreate loads; it is shown only from its load listener, through
	 * displayInterstitial.
	 */
	private InterstitialAd interstitial;

	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

	/**
	 * Banner view built in code and added to the LinearLayout with id iklan, so the layout must
	 * contain that container.
	 */
	private AdView adView;
	private Button btnSwitch;
	private Button btnCekSaldo;

	/**
	 * Set in onCreate; klik uses it, so every click path that reaches klik relies on onCreate
	 * having run.
	 */
	Vibrator mVibrator;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_about);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("");

		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);

		LinearLayout layout = (LinearLayout) findViewById(R.id.iklan);
		layout.addView(adView);

		// One request object serves both the banner and the interstitial; the builder marks the
		// emulator and the listed device as test devices.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
		adView.loadAd(adRequest);

		interstitial.loadAd(adRequest);


        interstitial.setAdListener(new AdListener() {
            // Fires when the interstitial finishes loading; nextInt(3) returns 0, 1 or 2, and only
            // 1 leads to displayInterstitial.
            @Override
            public void onAdLoaded() {

                // Show the interstitial on roughly one in three loads
                if (new Random().nextInt(3) == 1) {
                    displayInterstitial();
                }

            }
        });

		mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		addListenerOnButton();

	}
	
	public void displayInterstitial() {
		// Guard so show() is called only for an ad that has finished loading.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

    /**
     * Looks the buttons up in the content view, so it must run after setContentView.
     */
    public void addListenerOnButton() {

        btnSwitch = (Button) findViewById(R.id.btnSwitch);
        btnCekSaldo = (Button) findViewById(R.id.btnCekSaldo);

        btnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent act1 = new Intent(view.getContext(),MyAndroidAppActivity.class);
                startActivity(act1);
                // Finishing removes this screen from the back stack, so Back from the main screen
                // does not return here.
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
     * Builds a new dialog on each press; the hidden Saldo field still carries the saved
     * balance-check code into the SMS text.
     */
    private void ceksaldo() {

        AlertDialog.Builder alertDialogBuilder;
        View promptView = LayoutInflater.from(AboutActivity.this).inflate(R.layout.input_dialog, null);
        alertDialogBuilder = new AlertDialog.Builder(AboutActivity.this);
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

        // The format and Saldo fields stay in the view but are hidden, so the user edits only the
        // PIN and the server number.
        editFormat.setVisibility(View.GONE);
        editSaldo.setVisibility(View.GONE);

        alertDialogBuilder.setMessage("Cek Saldo");
        // Not cancelable, so only OK or Cancel closes the dialog.
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {


                                klik();
                                // Joining with "" turns the Editable into a String for the blank
                                // check and the SMS call.
                                String phoneNumber = "" + editServer.getText();
                                // The message is code, dot, PIN: with Saldo "SAL" and PIN "1234"
                                // it becomes "SAL.1234".
                                String message = editSaldo.getText() + "." + editText.getText();

                                // The PIN is checked first, so when both fields are blank only the
                                // PIN toast shows; text of only spaces counts as blank.
                                if (editText.getText().toString().trim().length() < 1) {
                                    Toast.makeText(AboutActivity.this, "Permintaan gagal, silahkan masukkan PIN anda", Toast.LENGTH_SHORT).show();
                                    dialog.cancel();
                                } else if (phoneNumber.trim().length() < 1) {
                                    Toast.makeText(AboutActivity.this, "Permintaan gagal, silahkan masukkan nomor server", Toast.LENGTH_SHORT).show();
                                    dialog.cancel();
                                } else {

                                    SmsManager smsManager = SmsManager.getDefault();
                                    // Sends with no sent or delivery intents, so the toast below
                                    // reports that the request was handed off, not that it
                                    // arrived.
                                    smsManager.sendTextMessage(phoneNumber, null, message, null, null);
                                    // Second feedback call, so a successful send vibrates and
                                    // clicks twice in total.
                                    klik();
                                    Toast.makeText(AboutActivity.this, "Perminta cek saldo sudah dikirim", Toast.LENGTH_SHORT).show();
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
	 * Vibrates for 200 ms and plays the click asset on a new MediaPlayer for each call.
	 */
	private void klik() {

		mVibrator.vibrate(200);

		MediaPlayer mp1 = new MediaPlayer();
		AssetFileDescriptor afd1;
		try {
			afd1 = getAssets().openFd("sound/button-on.mp3");
			mp1.setDataSource(afd1.getFileDescriptor(), afd1.getStartOffset(),afd1.getLength());
			afd1.close();
			// Releasing on completion frees each player once its sound ends.
			mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			mp1.prepare();
			mp1.start();
		} catch (Exception e) {

			// If opening the asset or preparing fails, the player is released here, because the
			// completion listener will never run.
			mp1.release();
			e.printStackTrace();
		}
	}


}
