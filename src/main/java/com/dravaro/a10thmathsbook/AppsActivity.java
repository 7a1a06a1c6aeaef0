/*
 * Shows a screen of five cards, each linking to a store page, and opens the matching page through
 * an ACTION_VIEW intent. onCreate installs the toolbar with an up arrow, looks up the cards and
 * registers the activity itself as their single click listener. Every tap is then routed through
 * onClick, which picks a target by view id. Choosing up from the toolbar closes the screen.
 */
package com.dravaro.a10thmathsbook;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import java.util.Objects;

public class AppsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Filled in onCreate after setContentView; each card's layout id is what onClick compares
     * against.
     */
    public CardView mathsCard, sstCard, sciCard, grammarCard, engCard;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps);


        Toolbar toolbar = findViewById(R.id.app_toolbar);
        toolbar.setTitle("Other Apps");
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        mathsCard = findViewById(R.id.mathsApp);
        sstCard = findViewById(R.id.sstApp);
        sciCard = findViewById(R.id.sciApp);
        grammarCard = findViewById(R.id.grammarApp);
        engCard = findViewById(R.id.engApp);


        mathsCard.setOnClickListener(this);
        sstCard.setOnClickListener(this);
        engCard.setOnClickListener(this);
        grammarCard.setOnClickListener(this);
        sciCard.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Stays null when the clicked view matches none of the five ids, and the check below then
        // starts nothing.
        Intent intent = null;

        // Each branch builds an ACTION_VIEW intent for one web address, so the system picks an app
        // that can open that link.
        if (view.getId() == R.id.mathsApp) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.maths");
            intent = new Intent(Intent.ACTION_VIEW, uri);
        } else if (view.getId() == R.id.sstApp) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.socialscience");
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }else if (view.getId() == R.id.sciApp) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.science");
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }else if (view.getId() == R.id.grammarApp) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.grammar");
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }else if (view.getId() == R.id.engApp) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.a10thenglish");
            intent = new Intent(Intent.ACTION_VIEW, uri);            
        }

        if (intent != null)
            startActivity(intent);

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled here; every item still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
