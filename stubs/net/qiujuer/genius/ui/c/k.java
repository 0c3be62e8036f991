/*
 * Stand-in for the Genius UI touch-effect drawable (net.qiujuer.genius.ui.c.k, an obfuscated name
 * that no registry serves as a jar): a press animates its effect in the given colour and finishes
 * on release or cancel; a click asked for while it runs waits until it ends.
 */
package net.qiujuer.genius.ui.c;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import net.qiujuer.genius.ui.c.a.g;

public class k extends android.graphics.drawable.Drawable {
  public interface c {
    void a();
  }

  private static final int DURATION = 280, FRAME = 16;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Runnable frame = new Runnable() {
    @Override
    public void run() {
      progress = Math.min(1f, (SystemClock.uptimeMillis() - start) / (float) DURATION);
      invalidateSelf();
      if (progress < 1f) handler.postDelayed(this, FRAME);
      else if (released) finish();
    }
  };
  private g effect;
  private long start;
  private float x, y, progress;
  private boolean pressed, released;
  private c clicker;

  public void a(g effect) {
    this.effect = effect;
  }

  public void c(int color) {
    paint.setColor(color);
  }

  public void a(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        x = event.getX();
        y = event.getY();
        start = SystemClock.uptimeMillis();
        progress = 0;
        pressed = true;
        released = false;
        handler.removeCallbacks(frame);
        handler.post(frame);
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        released = true;
        if (pressed && progress >= 1f) finish();
        break;
    }
  }

  /**
   * @return true when no press is animating; else false, and clicker runs once when it ends
   */
  public boolean a(c clicker) {
    if (!pressed) return true;
    this.clicker = clicker;
    return false;
  }

  private void finish() {
    pressed = false;
    invalidateSelf();
    c waiting = clicker;
    clicker = null;
    if (waiting != null) waiting.a();
  }

  @Override
  public void draw(Canvas canvas) {
    if (pressed && effect != null) effect.a(canvas, getBounds(), x, y, progress, paint);
  }

  @Override
  public void setAlpha(int alpha) {
    paint.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    paint.setColorFilter(colorFilter);
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }
}
