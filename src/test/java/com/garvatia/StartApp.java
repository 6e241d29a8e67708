package com.garvatia;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: the host's part in Robolectric. Serves a catalogue (-Dcatalogue=FILE, by default the
 * sample in stubs/), launches the app at its launcher activity, lets the splash hand over, and
 * prints what the next screen shows. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The default path is relative to the working directory.
        Host.serve(Files.readAllLines(Paths.get(System.getProperty("catalogue", "stubs/sample-catalogue.txt"))).toArray(new String[0]));
        // Launched with the launcher intent, as a home screen would.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.garvatia");
        Robolectric.buildActivity(MainActivity.class, launcher).setup();
        Activity screen = Host.launchNext();
        // Never done, so it always runs the full five seconds to let the screen load.
        Host.idleUntil(() -> false);
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view is skipped with all its children.
        if (!view.isShown()) {
            return;
        }
        // A view without an id prints with an empty name.
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        // A text view with empty text falls through and prints only its id.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(id + ": " + ((TextView) view).getText());
        } else if (view instanceof RecyclerView) {
            System.out.println(id + ": " + ((RecyclerView) view).getAdapter().getItemCount() + " rows");
        } else if (!id.isEmpty()) {
            System.out.println(id);
        }
        // A list is summed up by its row count, not walked.
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
