/*
 * Stand-in for the Genius UI ripple effect (net.qiujuer.genius.ui.c.a.g, an obfuscated name that no
 * registry serves as a jar): a circle that grows from the touch point until it covers the bounds.
 */
package net.qiujuer.genius.ui.c.a;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class g {
  public void a(Canvas canvas, Rect bounds, float x, float y, float progress, Paint paint) {
    float dx = Math.max(x - bounds.left, bounds.right - x);
    float dy = Math.max(y - bounds.top, bounds.bottom - y);
    canvas.drawCircle(x, y, progress * (float) Math.hypot(dx, dy), paint);
  }
}
