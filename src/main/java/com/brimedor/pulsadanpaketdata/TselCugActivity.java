/*
 * Sends a payment confirmation built from five text fields. The save button opens a confirmation
 * dialog, and approving it sends the same details by SMS to a fixed number, opens an email chooser
 * prefilled with them, and plays a click. The balance button opens a second dialog prefilled from
 * the preference keys "PIN", "Server" and "Saldo", and on OK sends "Saldo.PIN" by SMS to the
 * server number. klik gives the vibration and sound feedback and uses mVibrator, which onCreate
 * sets right after wiring the buttons, before any click can be handled.
 */
package com.brimedor.pulsadanpaketdata;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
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

public class TselCugActivity extends Activity {
	private Button btnSave, btnSwitch, btnRekening, btnCekSaldo;
	/**
	 * The five input fields whose text is read at click time and joined into the dialog, SMS and
	 * email; an empty field simply leaves its label with nothing after it.
	 */
	EditText editBank, editNomor, editTransfer, editBankAnda, editNoRekAnda;
	/**
	 * Set in onCreate and used by every klik call.
	 */
	Vibrator mVibrator;
	
	/*edit for iklan*/
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private InterstitialAd interstitial;
	private AdView adView;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_tsel_cug);
		
		interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId("");
	    adView=new AdView(this);
	    adView.setAdSize(AdSize.BANNER); 
	    adView.setAdUnitId(AD_UNIT_ID); 
	    LinearLayout layout = (LinearLayout)findViewById(R.id.iklan);    
	    layout.addView(adView); 
	    
	    AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
        .build();
	    
	    adView.loadAd(adRequest);
	    interstitial.loadAd(adRequest);
	    
	    interstitial.setAdListener(new AdListener(){
	        @Override
	        public void onAdLoaded(){
	            // nextInt(3) gives 0, 1 or 2, so the interstitial appears after roughly one load
	            // in three.
	            if(new Random().nextInt(3)==1)
	            {
	                displayInterstitial();
	            }

	        }

	    });
		
		addListenerOnButton();

		// Assigned after the listeners are attached, but still before any click handler can call
		// klik.
		mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		
		editNomor = (EditText) findViewById(R.id.editNomor);
		editBank = (EditText) findViewById(R.id.editBank);
		editTransfer = (EditText) findViewById(R.id.editTransfer);
		editBankAnda = (EditText) findViewById(R.id.editBankAnda);
		editNoRekAnda = (EditText) findViewById(R.id.editNoRekAnda);
	}
	
	public void displayInterstitial() {
	    if (interstitial.isLoaded()) {
	        interstitial.show();
	        }
	    }
	
	/**
	 * Looks up the four buttons and wires each one; all handlers read field text only when
	 * clicked.
	 */
	public void addListenerOnButton() {
	  	  	btnSave = (Button) findViewById(R.id.btnSave);
	  	  	btnSwitch = (Button) findViewById(R.id.btnSwitch);
	  	  	btnRekening= (Button) findViewById(R.id.btnRekening);
	  	    btnCekSaldo = (Button) findViewById(R.id.btnCekSaldo);
	  		
	  	  	btnSave.setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View v) {
					kirim();
				}
	  		});
	  	  btnSwitch.setOnClickListener(new View.OnClickListener() {
		  			public void onClick(View view) {
		  				Intent act1 = new Intent(view.getContext(), MyAndroidAppActivity.class);
		  				startActivity(act1);
		  				// Unlike the settings screen, switching here finishes this screen, so
		  				// going back does not return to it.
		  				finish();
		  		}
		  		});
	  	  
	  	  	btnRekening.setOnClickListener(new View.OnClickListener() {
		  			public void onClick(View view) {
		  				// RekeningActivity is opened on top, and this screen stays on the back
		  				// stack.
		  				Intent act1 = new Intent(view.getContext(), RekeningActivity.class);
		  				startActivity(act1);
		  		}
		  		});
	  	  	btnCekSaldo.setOnClickListener(new View.OnClickListener() {
	  			public void onClick(View view) {
	  				ceksaldo();
	  		}
	  		});
	                                                		
		}
	
	/**
	 * The dialog shows the details plus a fee note and an SMS tariff note, but only the details go
	 * into the SMS. Because the dialog cannot be cancelled, the user must pick one of the two
	 * buttons.
	 */
	private void kirim() {
		AlertDialog.Builder alertDlg = new AlertDialog.Builder(this);
		alertDlg.setMessage("Konfirmasi Pembayaran Tsel CUG \n\nNomor: " + editNomor.getText()+"\nSudah trf ke:\n"+ editBank.getText() + "\nJmlh Rp: " + editTransfer.getText()+ "\n\nDari: " + editBankAnda.getText() + "\nJmlh: Rp " + editNoRekAnda.getText() +"\n\n----------------\nNotes : \nBiaya Pendaftaran CUG pernomor adalah Rp 20.000\n\nPesan ini dikenakan tarif normal SMS");
		alertDlg.setCancelable(false);
		alertDlg.setPositiveButton("Kirim Sekarang",new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				String phoneNumber = "+6280000000000";
				// Built by the same concatenation as the dialog text without the notes; for
				// example Nomor "0812" and Jmlh "50000" yield lines "Nomor : 0812" and "Jmlh Rp:
				// 50000".
				String message = "Konfirmasi Pembayaran Tsel CUG \n\nNomor : " + editNomor.getText()+"\nSudah trf ke :\n"+ editBank.getText() + "\nJmlh Rp: " + editTransfer.getText()+ "\n\nDari: " + editBankAnda.getText() + "\nJmlh: Rp " + editNoRekAnda.getText();
				SmsManager smsManager = SmsManager.getDefault();
			    // No sent or delivery intents are passed, so the toast reports only that the send
			    // was handed off.
			    // The confirmation often runs past one SMS, so it is split into parts.
			    smsManager.sendMultipartTextMessage(phoneNumber, null, smsManager.divideMessage(message), null, null);
			    Toast.makeText(TselCugActivity.this, "Pesan sudah dikirim", Toast.LENGTH_SHORT).show();
			    // The email is offered only after the SMS has been handed to SmsManager, and the
			    // click feedback comes last.
			    email();
				klik();
			}
		});

		// Does nothing itself; the dialog is dismissed because a button was pressed.
		alertDlg.setNegativeButton("No",new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		
			// menampilkan alert dialog 
			AlertDialog alert = alertDlg.create();
			alert.show();
		}
	
	/**
	 * Builds a send intent typed message/rfc822 with a fixed recipient, subject and the same
	 * details as the SMS, and shows it through a chooser. If no activity can handle it, a toast
	 * reports the failure instead.
	 */
	private void email() {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("message/rfc822");
		i.putExtra(Intent.EXTRA_EMAIL  , new String[]{"konfirmasi@mail.example"});
	    i.putExtra(Intent.EXTRA_SUBJECT, "Konfirmasi Pembayaran Tsel CUG");
		i.putExtra(Intent.EXTRA_TEXT   , "Konfirmasi Pembayaran Tsel CUG \n\nNomor: " + editNomor.getText()+"\nSudah trf ke: " + editBank.getText() + "\nJmlh Rp " + editTransfer.getText()+ "\n\nDari: " + editBankAnda.getText() + "\nJmlh: Rp" + editNoRekAnda.getText());
		try {
			startActivity(Intent.createChooser(i, "Send mail..."));
			}  catch (ActivityNotFoundException ex) {
			Toast.makeText(TselCugActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
			}	                                                                                                             
	}
	
	 private void ceksaldo() {
	        // get layout.xml file for edit text
	        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
	        // input_dialog must contain the four views looked up below, or the later setText calls
	        // throw.
	        View promptView = layoutInflaterAndroid.inflate(R.layout.input_dialog, null);
	        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	        alertDialogBuilder.setView(promptView);
	 
	        final EditText editText = (EditText) promptView.findViewById(R.id.edittext);
	        final EditText editServer= (EditText) promptView.findViewById(R.id.editServer);
	        final EditText editSaldo= (EditText) promptView.findViewById(R.id.editSaldo);
	        final EditText editFormat= (EditText) promptView.findViewById(R.id.editFormat);
	        
	        SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		    // The PIN, server number and Saldo text are read from the default preferences; a
		    // missing key yields an empty field.
		    String lblPin = mySharedPreferences.getString("PIN", "");
			editText.setText(lblPin);
			
		    String lblServer = mySharedPreferences.getString("Server", "");
			editServer.setText(lblServer);
			
		    String lblSaldo= mySharedPreferences.getString("Saldo", "");
			editSaldo.setText(lblSaldo);
	        
	        // Both fields are hidden, but editSaldo still supplies the stored Saldo text used as
	        // the message prefix.
	        editFormat.setVisibility(View.GONE);
	        editSaldo.setVisibility(View.GONE);

	        // setup a dialog window
	        alertDialogBuilder.setMessage("Cek Saldo");
	        alertDialogBuilder.setCancelable(false)
	                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int id) {
	                    	// klik runs before validation, so a rejected request still vibrates,
	                    	// and a successful one clicks twice, here and after sending.
	                    	klik();
	             		   // Concatenating with "" turns the Editable into a String, so the blank
	             		   // check below can trim it.
	             		   String phoneNumber = "" + editServer.getText();
	             		   // Stored Saldo text, a dot, then the PIN: Saldo "SAL" and PIN "1234"
	             		   // give "SAL.1234", and an empty Saldo gives ".1234".
	             		   String message = editSaldo.getText() + "." +editText.getText();
	                    	// A PIN of only spaces is rejected, but an accepted PIN is sent
	                    	// untrimmed. A blank Server is rejected too, as sendTextMessage
	                    	// throws IllegalArgumentException for an empty destination.
	                    	if (editText.getText().toString().trim().length() < 1) {
	                    		Toast.makeText(TselCugActivity.this, "Permintaan gagal, silahkan masukkan PIN anda", Toast.LENGTH_SHORT).show();
	                    		dialog.cancel();
	                    	} else if (phoneNumber.trim().length() < 1) {
	                    		Toast.makeText(TselCugActivity.this, "Permintaan gagal, silahkan masukkan nomor server", Toast.LENGTH_SHORT).show();
	                    		dialog.cancel();
	                    	} else { 
	                    		SmsManager smsManager = SmsManager.getDefault();
	                    	    smsManager.sendTextMessage(phoneNumber, null, message, null, null);
	                    	    klik();	
	                    	    Toast.makeText(TselCugActivity.this, "Perminta cek saldo sudah dikirim", Toast.LENGTH_SHORT).show();
	                    	} 
	                    }
	                })

	                .setNegativeButton("Cancel",  new DialogInterface.OnClickListener() {
	                            public void onClick(DialogInterface dialog, int id) {
	                                dialog.cancel();
	                            }
	                        });
	  
	        AlertDialog alert = alertDialogBuilder.create();
	        alert.show();
	    }
	
	/**
	 * Vibrates for 200 ms, then plays a short asset sound through a new MediaPlayer on each call;
	 * the player releases itself when playback completes.
	 */
	private void klik() {
		mVibrator.vibrate(200);
		MediaPlayer mp1=new MediaPlayer();  
		try {
	        AssetFileDescriptor descriptor;
			// The asset is opened through a descriptor with offset and length because it is read
			// from inside the package file. Any failure is printed and the player released, and
			// the vibration has already run by then.
			descriptor = getAssets().openFd("sound/button-on.mp3");
			mp1.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
			descriptor.close();
			mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
	        // prepare runs synchronously, so the asset is decoded on the calling thread before
	        // start.
	        mp1.prepare();
	        mp1.start();
		} catch (Exception e) {	
			mp1.release();
			e.printStackTrace();
		}    
	}
	
}
