/*
 * Robolectric tests that drive MainActivity and AppsActivity through real clicks and menu actions.
 * Each test inspects the Intents the activities try to start, instead of launching the targets.
 * Started activities are built by hand from those Intents.
 */
package com.dravaro.a10thmathsbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchShowsToolbarButtonAndSixteenChapterRows() {
        // setupActivity runs create, start, resume and visible, so views and the chapter list are
        // in place.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(activity.getString(R.string.app_name), ((Toolbar) activity.findViewById(R.id.main_toolbar)).getTitle());
        assertEquals("More Apps", ((Button) activity.findViewById(R.id.moreApp_btn)).getText());
        // Sixteen is the number of chapter titles MainActivity hands to its adapter.
        assertEquals(16, activity.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void moreAppsOpensAppsActivityWhoseCardsOpenTheirStoreLinks() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.moreApp_btn).performClick();
        // Robolectric records the Intent but launches nothing, so AppsActivity is built from that
        // recorded Intent.
        AppsActivity apps = Robolectric.buildActivity(AppsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Other Apps", ((Toolbar) apps.findViewById(R.id.app_toolbar)).getTitle());

        // The card ids and package suffixes pair by index; each click must produce the store link
        // ending in the matching suffix.
        int[] cards = {R.id.mathsApp, R.id.sstApp, R.id.sciApp, R.id.grammarApp, R.id.engApp};
        String[] ids = {"maths", "socialscience", "science", "grammar", "a10thenglish"};
        for (int i = 0; i < cards.length; i++) {
            apps.findViewById(cards[i]).performClick();
            // getNextStartedActivity removes the Intent it returns, so each pass sees only its own
            // card's click.
            Intent view = shadowOf(apps).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example." + ids[i]), view.getData());
        }
        // The home item must finish the activity.
        shadowOf(apps).clickMenuItem(android.R.id.home);
        assertTrue(apps.isFinishing());
    }

    @Test
    public void shareMenuItemStartsChooserForShareText() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Lets main-looper tasks due within 100 ms run before the menu item is invoked.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ((Toolbar) activity.findViewById(R.id.main_toolbar)).getMenu().performIdentifierAction(R.id.share, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Only the start of the share text is fixed: the app name line, then "Download Now".
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("10th Maths Book\nDownload Now\n"));
    }
}
