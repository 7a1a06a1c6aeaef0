/*
 * Robolectric tests of the rate prompt across repeated MainActivity launches within one simulated
 * install. Launch counts live in the rate preferences, so they build up from one launch to the
 * next. The third launch shows the dialog. Each button is then checked for the Intent it starts,
 * what it logs or stores, and whether any later launch prompts again.
 */
package com.dravaro.a10thmathsbook;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import rating.RateManager;

@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {

    /**
     * Preferences and started activities are read from the application, the one context shared by
     * every launch in a test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Each test is a fresh install, so the RateManager that an earlier test shared is dropped. */
    @Before
    public void freshInstall() {
        // instance is static, so without this reset a RateManager from an earlier test would carry
        // over.
        RateManager.instance = null;
    }

    /** Launches MainActivity once and returns the rate dialog that this launch showed, if any. */
    private static AlertDialog launch() {
        // Resetting first means a null result below says that this launch showed no dialog, not
        // that an earlier one was cleared.
        ShadowAlertDialog.reset();
        Robolectric.setupActivity(MainActivity.class);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void clickOnThirdLaunch(int button) {
        launch();
        launch();
        launch().getButton(button).performClick();
        // Runs anything the click posted to the main looper before the assertions.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void dialogShowsOnThirdLaunchWithThreeButtons() {
        // The first two launches stay under the launch threshold; preferences keep the count
        // between them.
        assertNull(launch());
        assertNull(launch());
        AlertDialog dialog = launch();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.rate_dialog_title), shadowOf(dialog).getTitle());
        assertEquals(app.getString(R.string.rate_dialog_message), shadowOf(dialog).getMessage());
        assertEquals(app.getString(R.string.rate_dialog_ok), dialog.getButton(BUTTON_POSITIVE).getText());
        assertEquals(app.getString(R.string.rate_dialog_cancel), dialog.getButton(BUTTON_NEUTRAL).getText());
        assertEquals(app.getString(R.string.rate_dialog_no), dialog.getButton(BUTTON_NEGATIVE).getText());
    }

    @Test
    public void rateOpensStorePageLogsAndStopsPrompts() {
        clickOnThirdLaunch(BUTTON_POSITIVE);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.dravaro.a10thmathsbook"), intent.getData());
        // MainActivity's listener logs the button code under its class name. BUTTON_POSITIVE is
        // -1, so the message is "-1".
        assertEquals(String.valueOf(BUTTON_POSITIVE), ShadowLog.getLogsForTag(MainActivity.class.getName()).get(0).msg);
        // Rating runs the decline code through super, which stored the flag as false, so a fourth
        // launch shows nothing.
        assertNull(launch());
    }

    @Test
    public void noThanksStopsPrompts() {
        clickOnThirdLaunch(BUTTON_NEGATIVE);
        // The decline button writes the same false flag.
        assertNull(launch());
    }

    @Test
    public void remindLaterStoresDateSoNextLaunchShowsNone() {
        long before = System.currentTimeMillis();
        clickOnThirdLaunch(BUTTON_NEUTRAL);
        // The stored value is a time in milliseconds, so it must be no earlier than the moment
        // taken before the click.
        assertTrue(app.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getLong("android_rate_remind_interval", 0) >= before);
        // The next launch falls within the remind interval, so it shows no dialog.
        assertNull(launch());
    }
}
