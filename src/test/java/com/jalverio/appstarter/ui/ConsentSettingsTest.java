/*
 * Robolectric tests of how consent gates the app. Without stored consent, the start task leaves
 * started and the SDK flags unset, and the main screen shows a consent dialog that cannot be
 * cancelled while the keypad has no adapter. Agreeing stores privacy_agreed and lets both go
 * ahead; declining finishes the activity. The agreement screen picks its text from the
 * agreement_type extra and falls back to the privacy policy. The settings screen writes
 * keyboard_mode on each radio click, opens both agreements, and its home item finishes it.
 */
package com.jalverio.appstarter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalverio.appstarter.App;
import com.jalverio.appstarter.Device;
import com.jalverio.appstarter.R;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.union.UMUnionSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.LinkSpan;

@RunWith(RobolectricTestRunner.class)
public class ConsentSettingsTest {
    /**
     * The application under test; each test casts it so it can read started and call onCreate
     * again.
     */
    private App app;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so no test sees the consent, preferences or installs left by
        // another.
        Device.reset();
        app = (App) RuntimeEnvironment.getApplication();
    }

    /**
     * Polls up to 100 times at 20 ms, about two seconds, and stops early once started turns true.
     * It never fails on timeout: the assertions that follow decide.
     */
    private void waitForStart() throws InterruptedException {
        for (int i = 0; i < 100 && !app.started.get(); i++) Thread.sleep(20);
    }

    @Test
    public void startRunsTheSdkTaskOnlyWithConsent() throws Exception {
        // Waiting first gives the start task time to run, so the assertFalse on started below
        // shows it did not finish without consent rather than that it had not run yet.
        waitForStart();
        // The SDK context is set even before consent, while initialisation is held back.
        assertEquals(app, UMUnionSdk.context);
        assertFalse(app.started.get());
        assertFalse(UMConfigure.initialized);

        Device.agree();
        // Calling onCreate again after storing consent stands in for the next process start of a
        // returning user.
        app.onCreate();
        waitForStart();
        assertTrue(app.started.get());
        assertTrue(UMConfigure.initialized);
    }

    @Test
    public void firstLaunchAsksForConsent() throws Exception {
        MainActivity activity = Device.launch().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        Spanned message = (Spanned) ((TextView) dialog.findViewById(R.id.tv_privacy_message)).getText();
        // The message carries four clickable LinkSpan ranges.
        assertEquals(4, message.getSpans(0, message.length(), LinkSpan.class).length);
        RecyclerView keypad = activity.findViewById(R.id.rvKeypad);
        // Until the user agrees, the keypad has no adapter.
        assertNull(keypad.getAdapter());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // settle lets the work posted by the click run before the state is checked.
        Device.settle();
        waitForStart();
        assertTrue(Device.prefs().getBoolean("privacy_agreed", false));
        assertTrue(app.started.get());
        assertNotNull(keypad.getAdapter());

        // Clearing the preferences removes the consent, so the second launch asks again.
        Device.prefs().edit().clear().commit();
        MainActivity second = Device.launch().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Device.settle();
        assertTrue(second.isFinishing());
    }

    /**
     * Builds the activity through setup and then settles, so posted work has filled the texts
     * before they are read.
     */
    private static AgreementActivity agreement(Intent intent) {
        AgreementActivity activity = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        Device.settle();
        return activity;
    }

    private static String text(AgreementActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void agreementLinksOpenTheirTexts() {
        MainActivity main = Device.launch().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView view = dialog.findViewById(R.id.tv_privacy_message);
        Spanned message = (Spanned) view.getText();
        // The first span opens the user service agreement.
        message.getSpans(0, message.length(), LinkSpan.class)[0].onClick(view);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("user_service_protocol", intent.getStringExtra("agreement_type"));

        AgreementActivity activity = agreement(intent);
        assertEquals("用户服务协议", text(activity, R.id.tvTitle));
        assertTrue(text(activity, R.id.tvContent).startsWith("用户服务协议\n\n一、服务内容"));
        // The back button finishes the agreement screen.
        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnknownAgreementTypeShowsThePrivacyPolicy() {
        // An agreement_type that matches no known type, here "x", gets the privacy policy title
        // and text.
        AgreementActivity activity = agreement(new Intent(app, AgreementActivity.class).putExtra("agreement_type", "x"));
        assertEquals("隐私政策", text(activity, R.id.tvTitle));
        assertTrue(text(activity, R.id.tvContent).startsWith("隐私政策\n\n本工具为纯离线本地应用"));
    }

    @Test
    public void settingsStoreTheKeyboardModeAndOpenTheAgreements() {
        // Consent is stored first, so no dialog covers the settings icon.
        Device.agree();
        MainActivity main = Device.launch().get();
        main.findViewById(R.id.ivSettings).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // The mask isolates the up-arrow bit among the display options.
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, settings.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        // With no keyboard_mode stored, the qwerty button starts checked.
        assertTrue(((RadioButton) settings.findViewById(R.id.rb_qwerty)).isChecked());

        // Each radio click writes its mode at once, so the preference can be read back without
        // leaving the screen.
        settings.findViewById(R.id.rb_t9).performClick();
        assertEquals("t9", Device.prefs().getString("keyboard_mode", null));
        settings.findViewById(R.id.rb_qwerty).performClick();
        assertEquals("qwerty", Device.prefs().getString("keyboard_mode", null));

        settings.findViewById(R.id.btn_privacy).performClick();
        assertEquals("privacy_policy", shadowOf(settings).getNextStartedActivity().getStringExtra("agreement_type"));
        settings.findViewById(R.id.btn_terms).performClick();
        assertEquals("user_service_protocol", shadowOf(settings).getNextStartedActivity().getStringExtra("agreement_type"));

        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }
}
