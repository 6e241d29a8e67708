package com.garvatia;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Tells the user that there is no internet connection.
 */
public class NoConnectionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only shows a layout; it neither retries nor returns anywhere.
        setContentView(R.layout.activity_no_connection);
    }
}
