package com.garvatia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import kiddy.StandInServer;

/**
 * Does the host's part for the tests and the start: runs the stand-in backend from stubs/ on this
 * machine, points the app's setting at it, and creates Picasso's provider as a device would.
 */
public class Host {

    /**
     * Started once and reused by later calls until down() clears it.
     */
    private static HttpServer server;
    /**
     * Zero at first, so the first start takes a free port; restarts after down() reuse it and the
     * URL stays valid.
     */
    private static int port;
    private static Path catalogue;

    /** Serves these catalogue lines, starting the stand-in if it is down. */
    public static void serve(String... lines) throws IOException {
        if (catalogue == null) {
            catalogue = Files.createTempFile("catalogue", ".txt");
        }
        Files.write(catalogue, Arrays.asList(lines));
        if (server == null) {
            server = StandInServer.start(port, catalogue);
            port = server.getAddress().getPort();
            // Set only on the first start, since the port never changes afterwards.
            System.setProperty("backend.url", "http://127.0.0.1:" + port + "/kiddy/webservices/");
        }
        // Registered on each call, as a device creates Picasso's provider at app start.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.garvatia.com.squareup.picasso");
    }

    /** Stops the stand-in; the setting still points at its port, where nothing answers now. */
    public static void down() throws IOException {
        // With no lines this makes sure a server runs and empties the catalogue, so there is
        // something to stop.
        serve();
        server.stop(0);
        server = null;
    }

    /** Takes the device off the network. */
    public static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what ConnectivityService reads as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Opens the main screen with the given "tabs" setting stored. */
    public static MainFragmentActivity mainScreen(String tabs) {
        // Stored before the activity is built, so its setup reads it.
        PersistanceMemory.savePreferences(RuntimeEnvironment.getApplication(), "tabs", tabs);
        return Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
    }

    /** Runs the main looper, as the device would, once and then until done, for about five seconds at most. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 250 passes of 20 ms give about five seconds; the loop then returns without failing,
        // leaving the check to the caller.
        int i = 0;
        do {
            // The sleep gives background work such as HTTP calls time to post to the looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        } while (!done.getAsBoolean() && ++i < 250);
    }

    /** Waits for the next activity that the app starts, and launches it. */
    public static Activity launchNext() throws Exception {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
        // Built with the started intent, so its extras reach the new activity.
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }
}
