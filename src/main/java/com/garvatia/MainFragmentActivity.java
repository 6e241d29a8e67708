/*
 * Hosts the bottom-navigation screen with home and dashboard tabs and a banner ad. The starting
 * tab comes from the "tabs" preference saved by MainActivity. The navigation view is linked to the
 * NavController before a tab is selected, so selecting a tab navigates. The resume flag set in
 * onPause makes onResume request a new ad only when the screen returns from a pause.
 */
package com.garvatia;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainFragmentActivity extends AppCompatActivity {

    boolean resume = false;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_fragment);
        BottomNavigationView navView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home,R.id.navigation_dashboard).build();

        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupWithNavController(navView, navController);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // A saved "1" opens home and any other value opens dashboard. A missing value makes equals
        // throw; the empty catch absorbs it, leaving the navigation graph's start destination
        // shown.
        try {
            if (PersistanceMemory.getSavedPreferences(MainFragmentActivity.this, "tabs").equals("1")) {
                navView.setSelectedItemId(R.id.navigation_home);
            } else {
                navView.setSelectedItemId(R.id.navigation_dashboard);
            }

        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume after onCreate skips this because the ad was just loaded there.
        // Clearing the flag afterward limits this to one reload per pause.
        if (resume) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        resume = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resume = true;
    }
}
