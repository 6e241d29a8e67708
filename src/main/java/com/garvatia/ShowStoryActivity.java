/*
 * Shows a story's title and text from the "tittle" and "story" extras that StoriesAdapters puts in
 * its intent; getExtras() is read without a check, so the activity must be started with them.
 */
package com.garvatia;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ShowStoryActivity extends AppCompatActivity {


    TextView tv_story,tv_tittle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_story);
        tv_tittle = findViewById(R.id.tv_tittle);
        tv_story = findViewById(R.id.tv_story);

        tv_tittle.setText(getIntent().getExtras().getString("tittle"));
        tv_story.setText(getIntent().getExtras().getString("story"));
    }
}
