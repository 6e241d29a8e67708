/*
 * Acts as the launch screen. When offline it leaves for NoConnectionActivity; otherwise it makes
 * sure the "tabs" preference gets a value, schedules a daily broadcast to AlarmReceiver, and after
 * a short timer opens MainFragmentActivity. MainFragmentActivity reads that preference to pick its
 * starting tab.
 */
package com.garvatia;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garvatia.Models.RecipeViewModel;
import com.garvatia.Services.ConnectivityService;
import com.garvatia.retrofitutils.AlarmReceiver;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {
    private RecipeViewModel viewModel;
    private Timer timer;
    private int i=0;
    int tabs=0;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        // Returning right after finish() keeps the rest of onCreate, including the alarm and the
        // timer, from running on an offline launch.
        if(ConnectivityService.isConnected(getApplicationContext())==false){
            startActivity(new Intent(getApplicationContext(), NoConnectionActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            this.finish();
            return;
        }

        if (PersistanceMemory.getSavedPreferences(getApplicationContext(),"tabs")==null){
            viewModel = ViewModelProviders.of(this).get(RecipeViewModel.class);
            viewModel = ViewModelProviders.of(MainActivity.this).get(RecipeViewModel.class);
            viewModel.init();
            viewModel.getNewsRepository().observe(this, GetItems -> {
                if (GetItems != null) {
                    // getItems() must hold a decimal integer string, since parseInt throws on
                    // anything else.
                    tabs = Integer.parseInt(GetItems.getItems());
                    PersistanceMemory.savePreferences(getApplicationContext(),"tabs", String.valueOf(tabs));
                }

            });
        }else if (PersistanceMemory.getSavedPreferences(this,"tabs").equals("0")){
            viewModel = ViewModelProviders.of(this).get(RecipeViewModel.class);
            viewModel = ViewModelProviders.of(MainActivity.this).get(RecipeViewModel.class);
            viewModel.init();
            viewModel.getNewsRepository().observe(this, GetItems -> {
                if (GetItems != null) {
                    tabs = Integer.parseInt(GetItems.getItems());
                    PersistanceMemory.savePreferences(getApplicationContext(),"tabs", String.valueOf(tabs));
                }

            });
        }


        // Splash delay: ticks every 100 ms, then opens the main screen
        timer = new Timer();
        // The first trigger is today's 13:10:00 in the device's time zone. If that time has
        // already passed, the first broadcast goes out at once, and setRepeating then repeats it
        // every INTERVAL_DAY.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 13); //THIS IS 24 HOUR CLOCK
        calendar.set(Calendar.MINUTE, 10);
        calendar.set(Calendar.SECOND, 0);
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every launch,
        // so each launch replaces the alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // With i going 0, 10, … 100, the first eleven ticks only count up. The twelfth
                // tick, about 1.1 s after start, cancels the timer and moves on.
                if (i<=100){
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    i+= 10;
                }
                else {
                    timer.cancel();
                    Intent intent = new Intent(MainActivity.this, MainFragmentActivity.class);
                    // If the fetch has saved nothing yet, the current tabs value is stored: 0
                    // unless the observer has run. A stored "0" makes the next launch fetch again.
                    if (PersistanceMemory.getSavedPreferences(getApplicationContext(),"tabs")==null)
                        PersistanceMemory.savePreferences(getApplicationContext(),"tabs", String.valueOf(tabs));
                    startActivity(intent);
                    finish();
                }
            }
        }, 0, 100);

    }
}
