/*
 * Drives the dashboard tab, which opens first when the tabs setting is "0". Each test serves two
 * stories and waits until the list shows one row per story. The tests then check the titles,
 * opening a story, rebinding a row to a story without an image, and the paint of the drawing
 * board.
 */
package com.garvatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The dashboard tab: the stories list, reading a story, the drawing board.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {

    /**
     * Each line is title|image URL|text. The second story has an empty image URL, and the rebind
     * test uses it as item 1 to expect the placeholder.
     */
    private static final String[] STORIES = {"story=The Hen|android.resource://com.garvatia/drawable/image|She planted wheat.",
            "story=The Fox||The grapes were sour."};

    /**
     * Opens the main screen with tabs "0" so the dashboard tab shows. It then polls the looper
     * until both rows are laid out, or about five seconds pass.
     */
    private static RecyclerView stories() throws Exception {
        Host.serve(STORIES);
        RecyclerView list = Host.mainScreen("0").findViewById(R.id.rv_stories);
        Host.idleUntil(() -> list.getChildCount() == STORIES.length);
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void everyServedStoryIsListedWithItsTitle() throws Exception {
        RecyclerView list = stories();
        assertEquals(2, list.getChildCount());
        assertEquals("The Hen", text(list.getChildAt(0), R.id.tv_tittle));
        assertEquals("The Fox", text(list.getChildAt(1), R.id.tv_tittle));
    }

    @Test
    public void tappedStoryOpensWithItsTitleAndText() throws Exception {
        // Tapping row 1 starts the story screen. launchNext waits for that intent and builds the
        // activity from it.
        stories().getChildAt(1).performClick();
        Activity story = Host.launchNext();
        assertEquals("The Fox", text(story.getWindow().getDecorView(), R.id.tv_tittle));
        assertEquals("The grapes were sour.", text(story.getWindow().getDecorView(), R.id.tv_story));
    }

    @Test
    public void rowReboundToAStoryWithoutImageShowsThePlaceholder() throws Exception {
        // reboundImage binds item 0 and then item 1 into the same row. Seeing the placeholder
        // shows that a reused row drops the earlier image. The helper finds iv_video, so story
        // rows need an image view with that id.
        ImageView image = HomeFragmentTest.reboundImage(stories());
        assertEquals(R.drawable.image_placeholder, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void fingerStrokeIsDrawnInTheAccentColourTwentyWideOverTheImage() throws Exception {
        View board = stories().getRootView().findViewById(R.id.canvas_drawing);
        assertNotNull(((ImageView) board.getRootView().findViewById(R.id.imageView)).getDrawable());
        // The down at (10,10) and the move to (60,40) add one line segment to the board's path.
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        // Robolectric's canvas shadow records every path drawn, so the paint used can be read back
        // afterwards.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        board.draw(canvas);
        // Index 0 is the first path drawn on this canvas, which is the board's stroke.
        Paint paint = shadowOf(canvas).getDrawnPathPaint(0);
        assertEquals(board.getResources().getColor(R.color.colorAccent), paint.getColor());
        // The width must be exactly 20, with zero tolerance.
        assertEquals(20f, paint.getStrokeWidth(), 0f);
    }
}
