/*
 * Robolectric tests that follow a chapter tap into PdfActivity and check the toolbar, the chosen
 * asset, the loaded page count and the night-mode toggle. PDF loading runs through the PdfiumCore
 * shadow, and private PDFView state is read by reflection.
 */
package com.dravaro.a10thmathsbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PdfActivityTest {

    @Test
    public void tappedChapterRowOpensItsPdf() throws InterruptedException {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Row 3 already has a holder because setupActivity laid out the list.
        main.recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Only onCreate has run, so the view is not laid out yet and the source can still be read
        // before loading starts.
        ActivityController<PdfActivity> controller = Robolectric.buildActivity(PdfActivity.class, shadowOf(main).getNextStartedActivity()).create();
        PdfActivity pdf = controller.get();
        // The title is row 3's own text, and pdfPosition 3 selects the file "Chapter-3.pdf".
        assertEquals("3: दो चरों वाले रखिक समीकरणों का युग्म", ((Toolbar) pdf.findViewById(R.id.pdf_toolbar)).getTitle());
        // PDFView holds the document source until it is laid out.
        Object source = ReflectionHelpers.getField(ReflectionHelpers.getField(pdf.pdfView, "waitingDocumentConfigurator"), "documentSource");
        assertEquals("Chapter-3.pdf", ReflectionHelpers.getField(source, "assetName"));

        // Bringing the activity to visible lets PDFView lay out and begin decoding.
        controller.start().resume().visible();
        // PDFView decodes on a background thread and finishes on the main looper.
        for (int i = 0; i < 100 && pdf.pdfView.getPageCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The shadow finds exactly one page object in this asset.
        assertEquals(1, pdf.pdfView.getPageCount());
        shadowOf(pdf).clickMenuItem(android.R.id.home);
        assertTrue(pdf.isFinishing());
    }

    @Test
    public void nightModeItemTogglesStoredFlagAndDefaultNightMode() {
        ActivityController<PdfActivity> controller = Robolectric.buildActivity(PdfActivity.class);
        // controller.get() returns the activity before onCreate, so the stored flag is in place
        // when onCreate reads it.
        controller.get().getSharedPreferences("MODE", Context.MODE_PRIVATE).edit().putBoolean("night", true).apply();
        PdfActivity pdf = controller.setup().get();
        // The stored flag must reach PDFView's private nightMode field.
        assertTrue((Boolean) ReflectionHelpers.getField(pdf.pdfView, "nightMode"));
        clickNightMode(pdf);
        // The first toggle turns true into false and sets the app-wide default to MODE_NIGHT_NO.
        assertFalse(pdf.prefs.getBoolean("night", true));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());

        // recreate gives a new activity that reads the now-false flag, so the second toggle turns
        // it back on.
        pdf = controller.recreate().get();
        clickNightMode(pdf);
        assertTrue(pdf.prefs.getBoolean("night", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    private static void clickNightMode(PdfActivity pdf) {
        // Lets main-looper tasks due within 100 ms run before the menu action is invoked.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ((Toolbar) pdf.findViewById(R.id.pdf_toolbar)).getMenu().performIdentifierAction(R.id.mDark, 0);
    }
}
