/*
 * Builds the home screen: a toolbar with a share menu, a button that opens AppsActivity, and a
 * vertical list of the answer section followed by fifteen chapter titles, handed to
 * ChapterAdapter. onCreate then runs the rating prompt inline. It gets or creates the shared
 * RateManager, sets its thresholds, stores the install time once and bumps a launch counter in the
 * rate preference file. From those stored values it decides whether to show a dialog whose buttons
 * go to the rating package's click listeners.
 */
package com.dravaro.a10thmathsbook;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;

import adapter.ChapterAdapter;

import rating.DeclineClickListener;
import rating.RateButtonListener;
import rating.RateClickListener;
import rating.RateDialogOptions;
import rating.RateManager;
import rating.RemindLaterClickListener;

public class MainActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public ArrayList<String> chapterList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        Toolbar toolbar = findViewById(R.id.main_toolbar);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);

        Button moreApp = findViewById(R.id.moreApp_btn);

        moreApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentApp = new Intent(MainActivity.this, AppsActivity.class);
                startActivity(intentApp);
            }
        });

        recyclerView = findViewById(R.id.recyclerView);

        // Entry 0 is the answer section and entries 1 to 15 are chapters in order, the same
        // numbering PdfActivity uses for its pdfPosition extra.
        chapterList = new ArrayList<>();

        chapterList.add("उत्तरमाला");

        chapterList.add("1: वास्तविक संख्याएँ");
        chapterList.add("2: बहुपद");
        chapterList.add("3: दो चरों वाले रखिक समीकरणों का युग्म");
        chapterList.add("4: द्विघात समीकरण");
        chapterList.add("5: समान्तर श्रे\u095dी");
        chapterList.add("6: त्रिभुज");
        chapterList.add("7: निर्देशांक ज्यामिति");
        chapterList.add("8: त्रिकोणमिति का परिचय");
        chapterList.add("9: त्रिकोणमिति का अनुप्रयोग");
        chapterList.add("10: वृत्त");
        chapterList.add("11: रचनाएँ");
        chapterList.add("12: वृतों से सम्बंधित क्षेत्रफल");
        chapterList.add("13: पृष्ठीय क्षेत्रफल एवं आयतन");
        chapterList.add("14: सांख्यिकी");
        chapterList.add("15: प्रायिकता");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        ChapterAdapter adapter = new ChapterAdapter(chapterList);
        recyclerView.setAdapter(adapter);

        // Rate prompt: configure, record install date and launch count, then show the dialog when due
        if (RateManager.instance == null) {
            // Double-checked locking: the inner test stops two threads that both saw null from
            // each creating a RateManager.
            synchronized (RateManager.class) {
                if (RateManager.instance == null) {
                    RateManager.instance = new RateManager(this);
                }
            }
        }
        RateManager rate = RateManager.instance;
        // Thresholds: at least 3 launches, 0 days since install, and 2 days since the stored
        // remind time.
        rate.installDays = 0;
        rate.launchTimes = 3;
        rate.remindInterval = 2;
        RateDialogOptions options = rate.options;
        options.showNeutralButton = true;
        rate.debug = false;
        // The callback is held only weakly, so get() below may return null once it is collected,
        // and the buttons then receive a null listener.
        options.listenerReference = new WeakReference<>(new LogCallback());

        // A stored install date of 0 means none was saved yet, so the current time is written only
        // on the first run.
        if (rate.context.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).getLong("android_rate_install_date", 0L) == 0L) {
            SharedPreferences.Editor installEditor = rate.context.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).edit();
            installEditor.putLong("android_rate_install_date", new Date().getTime());
            installEditor.apply();
        }

        // The count rises on every onCreate call, and apply() updates the in-memory preferences at
        // once, so the check below already sees the new value. Example: the third call stores 3,
        // which meets launchTimes of 3.
        int launchCount = rate.context.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).getInt("android_rate_launch_times", 0) + 1;
        SharedPreferences.Editor launchEditor = rate.context.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).edit();
        launchEditor.putInt("android_rate_launch_times", launchCount);
        launchEditor.apply();

        boolean shouldShow;
        // With debug off, the dialog is due only when the agree flag (true by default) is still
        // set, the launch count reaches launchTimes, enough days have passed since install and
        // remindInterval days have passed since the remind time.
        if (rate.debug) {
            shouldShow = true;
        } else if (rate.context.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).getBoolean("android_rate_is_agree_show_dialog", true)
                && rate.context.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).getInt("android_rate_launch_times", 0) >= rate.launchTimes) {
            long installDate = rate.context.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).getLong("android_rate_install_date", 0L);
            if (new Date().getTime() - installDate >= rate.installDays * 24 * 60 * 60 * 1000) {
                // With no remind time stored the read gives 0, so the elapsed time is the whole
                // epoch time and the test passes. Otherwise remindInterval 2 needs 2 × 86,400,000
                // = 172,800,000 ms to have passed.
                long remindDate = rate.context.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).getLong("android_rate_remind_interval", 0L);
                shouldShow = new Date().getTime() - remindDate >= rate.remindInterval * 24 * 60 * 60 * 1000;
            } else {
                shouldShow = false;
            }
        } else {
            shouldShow = false;
        }

        if (shouldShow) {
            if (!isFinishing()) {
                int sdk = Build.VERSION.SDK_INT;
                // Lollipop 5.0 and 5.1 get CustomLollipopDialogStyle; for other versions a theme
                // id of 0 leaves the builder on its default dialog theme.
                AlertDialog.Builder builder = new AlertDialog.Builder(this,
                        (sdk == Build.VERSION_CODES.LOLLIPOP || sdk == Build.VERSION_CODES.LOLLIPOP_MR1) ? R.style.CustomLollipopDialogStyle : 0);
                builder.setMessage(getString(R.string.rate_dialog_message));
                builder.setTitle(getString(R.string.rate_dialog_title));
                // Not cancelable, so back or an outside tap cannot dismiss it; the user has to
                // choose a button.
                builder.setCancelable(false);
                Reference<RateButtonListener> listenerReference = options.listenerReference;
                RateButtonListener listener;
                if (listenerReference != null) {
                    listener = listenerReference.get();
                } else {
                    listener = null;
                }
                builder.setPositiveButton(getString(R.string.rate_dialog_ok), new RateClickListener(options, this, listener));
                if (options.showNeutralButton) {
                    builder.setNeutralButton(getString(R.string.rate_dialog_cancel), new RemindLaterClickListener(this, listener));
                }
                builder.setNegativeButton(getString(R.string.rate_dialog_no), new DeclineClickListener(this, listener));
                builder.create().show();
            }
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Every menu selection builds this plain-text message and opens the system share chooser,
        // whichever item was picked.
        String shareApp = "10th Maths Book\n" +
                "Download Now\n" +
                "https://play.google.com/store/apps/details?id=com.example.a10thmathsbook";

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, shareApp);
        intent.setType("text/plain");

        startActivity(Intent.createChooser(intent, "Share Via"));

        return super.onOptionsItemSelected(item);
    }

}
