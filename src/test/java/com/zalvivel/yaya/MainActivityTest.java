/*
 * Starts MainActivity with native graphics on a fixed 360×640 dp xhdpi screen and waits until the
 * home feed list has children. It then checks that the container holds a visible HomeNewsFragment.
 * Finally it walks the decor view depth-first for visible, non-empty texts and draws the decor
 * view into an ARGB bitmap written as a PNG.
 */
package com.zalvivel.yaya;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvivel.yaya.news.HomeNewsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start: MainActivity comes up on its home tab against the server stand-in. Run alone
 * (`mvn -B test -Dtest=MainActivityTest`), it prints the texts on screen and saves target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest extends ServerTest {

    @Test
    public void theAppStartsOnItsHomeTab() throws IOException {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView feed = activity.findViewById(R.id.recycler_view);
        // The feed fills asynchronously from the server, so the wait comes before any check of the
        // screen.
        await(() -> feed.getChildCount() > 0);
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.main_fl_container);
        assertTrue(home instanceof HomeNewsFragment);
        assertTrue(home.isVisible());

        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("On screen:" + texts);
        // The bitmap takes the decor view's laid-out size, which the qualifiers fix. NATIVE
        // graphics mode is what lets draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // or the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Recurses in child order. A view that is not VISIBLE prunes its whole subtree, so texts
     * inside a GONE or INVISIBLE parent are skipped even when they are visible themselves.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts add no line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
