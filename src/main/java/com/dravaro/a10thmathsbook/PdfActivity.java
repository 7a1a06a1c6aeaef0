/*
 * Displays one bundled PDF asset chosen by the pdfPosition extra, titled with the chapters extra,
 * in light or dark rendering. onCreate reads the saved night flag from the MODE preferences before
 * loading, so the rendering mode is fixed when the document loads. The dark menu item flips that
 * stored flag and the app-wide AppCompat night mode. The nightMode field itself is not changed
 * there, so the new value applies the next time onCreate reads it.
 */
package com.dravaro.a10thmathsbook;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;

import java.util.Objects;

public class PdfActivity extends AppCompatActivity {

    public PDFView pdfView;
    /**
     * Copied from preferences once in onCreate and only read afterwards; it is the value the
     * toggle inverts.
     */
    public boolean nightMode;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);

        prefs = getSharedPreferences("MODE", MODE_PRIVATE);
        nightMode = prefs.getBoolean("night", false);

        String toolbarTitle = getIntent().getStringExtra("chapters");
        Toolbar toolbar = findViewById(R.id.pdf_toolbar);
        toolbar.setTitle(toolbarTitle);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        pdfView = findViewById(R.id.pdf_view);

        // A missing extra defaults to 0, which opens the answers file; values outside 0 to 15
        // match no branch, and the view loads nothing.
        int pos = getIntent().getIntExtra("pdfPosition", 0);

        // Position n from 1 to 15 opens Chapter-n.pdf, e.g. 7 loads Chapter-7.pdf; each load
        // applies the night flag read above.
        if (pos == 0) {
            pdfView.fromAsset("Answers.pdf").nightMode(nightMode).load();

        } else if (pos == 1) {
            pdfView.fromAsset("Chapter-1.pdf").nightMode(nightMode).load();
        } else if (pos == 2) {
            pdfView.fromAsset("Chapter-2.pdf").nightMode(nightMode).load();
        } else if (pos == 3) {
            pdfView.fromAsset("Chapter-3.pdf").nightMode(nightMode).load();
        } else if (pos == 4) {
            pdfView.fromAsset("Chapter-4.pdf").nightMode(nightMode).load();
        } else if (pos == 5) {
            pdfView.fromAsset("Chapter-5.pdf").nightMode(nightMode).load();
        } else if (pos == 6) {
            pdfView.fromAsset("Chapter-6.pdf").nightMode(nightMode).load();
        } else if (pos == 7) {
            pdfView.fromAsset("Chapter-7.pdf").nightMode(nightMode).load();
        } else if (pos == 8) {
            pdfView.fromAsset("Chapter-8.pdf").nightMode(nightMode).load();
        } else if (pos == 9) {
            pdfView.fromAsset("Chapter-9.pdf").nightMode(nightMode).load();
        } else if (pos == 10) {
            pdfView.fromAsset("Chapter-10.pdf").nightMode(nightMode).load();
        } else if (pos == 11) {
            pdfView.fromAsset("Chapter-11.pdf").nightMode(nightMode).load();
        } else if (pos == 12) {
            pdfView.fromAsset("Chapter-12.pdf").nightMode(nightMode).load();
        } else if (pos == 13) {
            pdfView.fromAsset("Chapter-13.pdf").nightMode(nightMode).load();
        } else if (pos == 14) {
            pdfView.fromAsset("Chapter-14.pdf").nightMode(nightMode).load();
        } else if (pos == 15) {
            pdfView.fromAsset("Chapter-15.pdf").nightMode(nightMode).load();
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.darkmenu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.mDark) {
            if (nightMode)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            // A true flag switches the app to light mode and stores false; a false flag switches
            // to dark and stores true. Both branches create the editor that apply() below commits.
            if (nightMode) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                prefsEditor = prefs.edit();
                prefsEditor.putBoolean("night", false);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                prefsEditor = prefs.edit();
                prefsEditor.putBoolean("night", true);
            }
            prefsEditor.apply();
        }
        // Both handled items still fall through to the superclass, whose return value is passed
        // back.
        return super.onOptionsItemSelected(item);

    }
}
