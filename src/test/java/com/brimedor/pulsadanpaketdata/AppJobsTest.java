/*
 * Robolectric tests that start the app from the launcher intent its manifest names, tap each
 * button through to the next screen, and check the results. Those results are saved preferences,
 * SMS captured by the shadow SmsManager, toasts, vibration length and how many click sounds were
 * prepared. All tests share the default SharedPreferences and the sounds list that setUp wires to
 * the media player shadow. setUp also registers a fake SMS service and clears the last captured
 * messages before each test. Helpers chain screens: launch gives the main menu, and tap clicks a
 * button, checks the started intent and builds the screen it names.
 */
package com.brimedor.pulsadanpaketdata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.internal.telephony.ISms;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Each job of the app, tapped through from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    /**
     * The application context from Robolectric; the preferences and resource lookups below all go
     * through it.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same default preferences the app's screens read and write, so a test can seed values
     * before a screen opens and inspect them after a save.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    /**
     * One entry per media source the player shadow was asked about; tests compare its size with
     * the number of click sounds they expect.
     */
    private final List<DataSource> sounds = new ArrayList<>();

    /** The click sound reaches the media player only when its asset opens; each one is counted. */
    @Before
    public void setUp() {
        // Without a media info provider the shadow player has no info for the sound asset, so this
        // hook both enables playback and counts each prepared source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            // A fixed 100 ms duration with no preparation delay; the tests check only the count,
            // never the length.
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        // Stands in for the device's SMS service, which SmsManager.divideMessage asks for the subscription.
        ShadowServiceManager.addBinderService("isms", ISms.class, new ISms.Default() {
            @Override
            public IBinder asBinder() {
                // Any fresh Binder is enough for the service registration to succeed; none of the
                // SMS calls used here need a real one.
                return new Binder();
            }
        });
        // Clearing both captured messages lets assertNull(lastSms()) prove that nothing was sent
        // during the current test.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        shadowOf(SmsManager.getDefault()).clearLastSentMultipartTextMessageParams();
    }

    private MyAndroidAppActivity launch() {
        Intent start = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails early if the manifest's launcher is not the main menu, since every test path
        // starts here.
        assertEquals(MyAndroidAppActivity.class.getName(), start.getComponent().getClassName());
        // setup() takes the activity through create, start and resume so its buttons have
        // listeners before any click.
        return Robolectric.buildActivity(MyAndroidAppActivity.class, start).setup().get();
    }

    /** Clicks the button, checks which screen it started and opens that screen. */
    private static <T extends Activity> T tap(Activity from, int button, Class<T> expected) {
        from.findViewById(button).performClick();
        // Each call removes the next recorded intent, so a click that starts nothing leaves null
        // and the next line fails.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Building from the captured intent passes along any extras the app put on it.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private EditText edit(Activity screen, String name) {
        // Looks up a view id from its resource name, so checkProductList can reach fields such as
        // editKeterangan1 through editKeterangan16 without listing each R.id.
        return (EditText) screen.findViewById(context.getResources().getIdentifier(name, "id", context.getPackageName()));
    }

    private void savedAccount(String pin) {
        // commit() writes synchronously, so the values are present before the next screen reads
        // them in onCreate.
        prefs.edit().putString("PIN", pin).putString("Server", "0811").putString("Saldo", "SAL").commit();
    }

    private static AlertDialog openCekSaldo(Activity screen) {
        screen.findViewById(R.id.btnCekSaldo).performClick();
        // The dialog just shown by the Cek Saldo button; no other dialog is opened between the
        // click and this call.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Draining the main looper runs work the click posted, such as the dialog dismissing,
        // before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowSmsManager.TextSmsParams lastSms() {
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    private static void assertCekSaldoSends(Activity screen) {
        click(openCekSaldo(screen), DialogInterface.BUTTON_POSITIVE);
        // The destination comes from the saved Server value "0811".
        assertEquals("0811", lastSms().getDestinationAddress());
        // The body joins the saved Saldo "SAL" and PIN "1234" with a dot, giving "SAL.1234".
        assertEquals("SAL.1234", lastSms().getText());
    }

    private long vibration() {
        // Reports the duration of the most recent vibrate call.
        return shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    @Test
    public void mainMenuOpensSettingAndTselCug() {
        MyAndroidAppActivity main = launch();
        tap(main, R.id.btnSetting, SettingActivity.class);
        tap(main, R.id.btnTselCug, TselCugActivity.class);
        // Opening either screen leaves the main menu running beneath it.
        assertFalse(main.isFinishing());
    }

    @Test
    public void settingsShowSavedValuesAndKeepOldPinWhenBoxUnticked() {
        savedAccount("1234");
        SettingActivity setting = tap(launch(), R.id.btnSetting, SettingActivity.class);
        assertEquals("1234", setting.editPIN.getText().toString());
        assertEquals("0811", setting.editServer.getText().toString());
        assertEquals("SAL", setting.editSaldo.getText().toString());
        // No CHECKBOX value was saved, so the box starts unticked.
        assertFalse(setting.checkBox.isChecked());

        setting.editPIN.setText("9999");
        setting.editServer.setText("0822");
        setting.editSaldo.setText("");
        setting.findViewById(R.id.btnSave).performClick();

        // The PIN field was changed to "9999", but with the box unticked the earlier "1234" is
        // kept.
        assertEquals("1234", prefs.getString("PIN", null));
        assertEquals("0822", prefs.getString("Server", null));
        // A blank Saldo is stored as an empty string rather than removed.
        assertEquals("", prefs.getString("Saldo", null));
        // The default is true, so reading false proves the unticked state was written.
        assertFalse(prefs.getBoolean("CHECKBOX", true));
        assertTrue(setting.isFinishing());
    }

    @Test
    public void settingsRestoreTickedBoxAndSavedPin() {
        SettingActivity setting = tap(launch(), R.id.btnSetting, SettingActivity.class);
        setting.checkBox.setChecked(true);
        setting.editPIN.setText("4321");
        setting.findViewById(R.id.btnSave).performClick();

        // A fresh launch reads the values saved above, showing they outlive the screen that wrote
        // them.
        SettingActivity reopened = tap(launch(), R.id.btnSetting, SettingActivity.class);
        assertTrue(reopened.checkBox.isChecked());
        assertEquals("4321", reopened.editPIN.getText().toString());
    }

    @Test
    public void settingsButtonsOpenTheirScreenAndClose() {
        int[] buttons = {R.id.btnSwitch, R.id.btnPulsa, R.id.btnInternet, R.id.btnAbout};
        // Indexed in step with buttons; btnSwitch leads back to the main menu.
        Class<?>[] screens = {MyAndroidAppActivity.class, SettingPulsaActivity.class, SettingInternetActivity.class, AboutActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            SettingActivity setting = tap(launch(), R.id.btnSetting, SettingActivity.class);
            tap(setting, buttons[i], screens[i].asSubclass(Activity.class));
            // Every one of the four buttons also closes the settings screen.
            assertTrue(setting.isFinishing());
        }
    }

    @Test
    public void cekSaldoSendsSavedSaldoAndPinToServer() {
        savedAccount("1234");
        SettingActivity setting = tap(launch(), R.id.btnSetting, SettingActivity.class);

        AlertDialog dialog = openCekSaldo(setting);
        assertEquals("1234", ((EditText) dialog.findViewById(R.id.edittext)).getText().toString());
        // The dialog is prefilled with the saved PIN and server number.
        assertEquals("0811", ((EditText) dialog.findViewById(R.id.editServer)).getText().toString());
        // Cancel closes the dialog and sends nothing.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertNull(lastSms());

        assertCekSaldoSends(setting);
        assertEquals("Perminta cek saldo sudah dikirim", ShadowToast.getTextOfLatestToast());
        // A successful send vibrates for 200 ms.
        assertEquals(200, vibration());
        // The media player was asked for a source twice, once for each dialog button clicked in
        // this test.
        assertEquals(2, sounds.size());
    }

    @Test
    public void cekSaldoWithBlankPinSendsNothing() {
        savedAccount("1234");
        SettingActivity setting = tap(launch(), R.id.btnSetting, SettingActivity.class);
        AlertDialog dialog = openCekSaldo(setting);
        ((EditText) dialog.findViewById(R.id.edittext)).setText("  ");
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Permintaan gagal, silahkan masukkan PIN anda", ShadowToast.getTextOfLatestToast());
        assertNull(lastSms());
    }

    @Test
    public void cekSaldoWithoutServerSendsNothingOnEveryScreen() {
        // Only the PIN is saved, so no server number is available to any screen.
        prefs.edit().putString("PIN", "1234").commit();
        SettingActivity setting = tap(launch(), R.id.btnSetting, SettingActivity.class);
        TselCugActivity cug = tap(launch(), R.id.btnTselCug, TselCugActivity.class);
        // Settings, Tsel CUG, Rekening and About each carry a Cek Saldo button with the same
        // check.
        Activity[] screens = {setting, cug, tap(cug, R.id.btnRekening, RekeningActivity.class),
                tap(setting, R.id.btnAbout, AboutActivity.class)};
        for (Activity screen : screens) {
            click(openCekSaldo(screen), DialogInterface.BUTTON_POSITIVE);
            assertEquals("Permintaan gagal, silahkan masukkan nomor server", ShadowToast.getTextOfLatestToast());
            assertNull(lastSms());
        }
    }

    /** Loads n saved pairs, checks btnSwitch leaves without saving, then saves edited pairs. */
    private void checkProductList(int openButton, Class<? extends Activity> screenClass, String keterangan, String format, int n) {
        for (int i = 1; i <= n; i++) {
            // Keys run from prefix1 to prefixN, for example Keterangan1 to Keterangan16.
            prefs.edit().putString(keterangan + i, "K" + i).putString(format + i, "F" + i).commit();
        }
        Activity screen = tap(tap(launch(), R.id.btnSetting, SettingActivity.class), openButton, screenClass);
        for (int i = 1; i <= n; i++) {
            assertEquals("K" + i, edit(screen, "edit" + keterangan + i).getText().toString());
            assertEquals("F" + i, edit(screen, "edit" + format + i).getText().toString());
            edit(screen, "edit" + keterangan + i).setText("k" + i);
            edit(screen, "edit" + format + i).setText("f" + i);
        }
        // btnSwitch leaves without saving, so the first stored pair still reads "K1".
        tap(screen, R.id.btnSwitch, MyAndroidAppActivity.class);
        assertEquals("K1", prefs.getString(keterangan + 1, null));

        // Save writes every edited pair back and closes the screen.
        screen.findViewById(R.id.btnSave).performClick();
        for (int i = 1; i <= n; i++) {
            assertEquals("k" + i, prefs.getString(keterangan + i, null));
            assertEquals("f" + i, prefs.getString(format + i, null));
        }
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pulsaListLoadsAndSaves16Pairs() {
        // The pulsa screen holds 16 pairs under Keterangan and Format keys.
        checkProductList(R.id.btnPulsa, SettingPulsaActivity.class, "Keterangan", "Format", 16);
    }

    @Test
    public void internetListLoadsAndSaves12Pairs() {
        // The internet screen holds 12 pairs under KeteranganInternet and FormatInternet keys.
        checkProductList(R.id.btnInternet, SettingInternetActivity.class, "KeteranganInternet", "FormatInternet", 12);
    }

    @Test
    public void tselCugSendsConfirmationBySmsAndEmail() {
        savedAccount("1234");
        TselCugActivity cug = tap(launch(), R.id.btnTselCug, TselCugActivity.class);
        cug.editNomor.setText("081234567890");
        cug.editBank.setText("BRI 0123-01-000123-50-1 a.n. Pulsa Data");
        cug.editTransfer.setText("20000");
        cug.editBankAnda.setText("BCA a.n. Budi Santoso");
        cug.editNoRekAnda.setText("1234567890");

        cug.findViewById(R.id.btnSave).performClick();
        // Declining the confirmation dialog sends no SMS and starts no activity.
        click((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams());
        assertNull(shadowOf(cug).getNextStartedActivity());

        cug.findViewById(R.id.btnSave).performClick();
        click((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        ShadowSmsManager.TextMultipartParams sms = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        assertEquals("+6280000000000", sms.getDestinationAddress());
        // The confirmation text is long enough to be split into more than one SMS part.
        assertTrue(sms.getParts().size() > 1);
        // The parts are joined before matching, because the split may fall anywhere inside the
        // expected text.
        assertTrue(String.join("", sms.getParts()).contains("Nomor : 081234567890\nSudah trf ke :\nBRI 0123-01-000123-50-1 a.n. Pulsa Data\nJmlh Rp: 20000"));
        assertEquals("Pesan sudah dikirim", ShadowToast.getTextOfLatestToast());
        assertEquals(200, vibration());
        // One click sound is counted here, against two in the Cek Saldo test.
        assertEquals(1, sounds.size());
        // After the SMS the screen starts a chooser wrapping an email intent with the same
        // confirmation.
        Intent chooser = shadowOf(cug).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[] {"konfirmasi@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        assertCekSaldoSends(cug);
        tap(cug, R.id.btnRekening, RekeningActivity.class);
        // Opening Rekening leaves the Tsel CUG screen running.
        assertFalse(cug.isFinishing());
        tap(cug, R.id.btnSwitch, MyAndroidAppActivity.class);
        // btnSwitch returns to the main menu and closes this screen.
        assertTrue(cug.isFinishing());
    }

    @Test
    public void rekeningSwitchStaysBehindAndTutupCloses() {
        savedAccount("1234");
        RekeningActivity rekening = tap(tap(launch(), R.id.btnTselCug, TselCugActivity.class), R.id.btnRekening, RekeningActivity.class);
        assertCekSaldoSends(rekening);
        tap(rekening, R.id.btnSwitch, MyAndroidAppActivity.class);
        // Here btnSwitch opens the main menu but leaves Rekening open; only btnTutup closes it.
        assertFalse(rekening.isFinishing());
        rekening.findViewById(R.id.btnTutup).performClick();
        assertTrue(rekening.isFinishing());
    }

    @Test
    public void aboutSwitchOpensMainMenuAndCloses() {
        savedAccount("1234");
        AboutActivity about = tap(tap(launch(), R.id.btnSetting, SettingActivity.class), R.id.btnAbout, AboutActivity.class);
        assertCekSaldoSends(about);
        tap(about, R.id.btnSwitch, MyAndroidAppActivity.class);
        assertTrue(about.isFinishing());
    }

    @Test
    public void everyScreenButTheMainMenuShowsABanner() {
        SettingActivity setting = tap(launch(), R.id.btnSetting, SettingActivity.class);
        TselCugActivity cug = tap(launch(), R.id.btnTselCug, TselCugActivity.class);
        Activity[] screens = {setting, cug, tap(cug, R.id.btnRekening, RekeningActivity.class),
                tap(setting, R.id.btnPulsa, SettingPulsaActivity.class),
                tap(setting, R.id.btnInternet, SettingInternetActivity.class),
                tap(setting, R.id.btnAbout, AboutActivity.class)};
        // Drains posted work on every screen before the banners are inspected.
        shadowOf(Looper.getMainLooper()).idle();
        for (Activity screen : screens) {
            // Each screen's iklan layout holds the banner as its first child.
            assertTrue(((LinearLayout) screen.findViewById(R.id.iklan)).getChildAt(0) instanceof AdView);
        }
    }
}
