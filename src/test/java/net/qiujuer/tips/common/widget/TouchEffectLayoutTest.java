/*
 * Sends touches to a TouchEffectLayout and checks two results: a press paints the pressed colour
 * under the touch point in the layout's background, and the click listener fires only once the
 * effect has finished, not on release. A disabled layout gets no click at all. The test moves the
 * main looper forward by hand with idle and idleFor, so each step sees exactly the tasks that have
 * come due.
 */
package net.qiujuer.tips.common.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import net.qiujuer.tips.factory.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Native graphics mode makes Canvas drawing real, so the pixel read back shows what the background
 * actually painted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TouchEffectLayoutTest {
    /**
     * Down time and event time are both now, and the point (50, 50) is the same pixel that is read
     * from the bitmap later.
     */
    private static void touch(TouchEffectLayout layout, int action) {
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 50, 50, 0));
    }

    @Test
    public void pressDrawsEffectAndClicksAfterItEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TouchEffectLayout layout = new TouchEffectLayout(activity);
        AtomicInteger clicks = new AtomicInteger();
        layout.setOnClickListener(v -> clicks.incrementAndGet());
        activity.setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();

        touch(layout, MotionEvent.ACTION_DOWN);
        // This lets 100 ms of main-looper time pass, so the work that the press scheduled runs
        // before the background is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        layout.getBackground().draw(new Canvas(bitmap));
        assertEquals(activity.getColor(ResourceIds.ColorIds.black_alpha_16), bitmap.getPixel(50, 50));

        touch(layout, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idle();
        // Release alone does not click: the listener is still waiting for the effect to end.
        assertEquals(0, clicks.get());
        // One more second of looper time is enough for the delayed click to run, and it runs
        // exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, clicks.get());

        // While the layout is disabled, a whole down and up pair followed by a second of looper
        // time must leave the count at 1.
        layout.setEnabled(false);
        touch(layout, MotionEvent.ACTION_DOWN);
        touch(layout, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, clicks.get());
    }
}
