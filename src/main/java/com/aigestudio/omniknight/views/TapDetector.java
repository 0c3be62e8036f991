package com.aigestudio.omniknight.views;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 手势监听基类
 */
public abstract class TapDetector implements View.OnTouchListener {
  private final PointF downRaw = new PointF();
  private final PointF upRaw = new PointF();
  private final PointF downLocal = new PointF();
  private final PointF upLocal = new PointF();
  private final boolean consumeTouch;
  
  public TapDetector() {
    this(false);
  }
  
  public TapDetector(boolean consumeTouch) {
    this.consumeTouch = consumeTouch;
  }
  
  /**
   * 点击事件触发时的回调
   *
   * @param v View
   */
  protected abstract void onTap(View v);
  
  protected PointF getDownPoint() {
    return downLocal;
  }
  
  protected PointF getUpPoint() {
    return upLocal;
  }
  
  @Override
  public boolean onTouch(View v, MotionEvent e) {
    final float rx = e.getRawX(),
        ry = e.getRawY(),
        lx = e.getX(),
        ly = e.getY();
    final int action = e.getActionMasked();
    final int triggerSlop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        downRaw.x = rx;
        downRaw.y = ry;
        downLocal.x = lx;
        downLocal.y = ly;
        break;
      case MotionEvent.ACTION_UP:
        upRaw.x = rx;
        upRaw.y = ry;
        upLocal.x = lx;
        upLocal.y = ly;
        final float xOffset = Math.abs(rx - downRaw.x),
            yOffset = Math.abs(ry - downRaw.y);
        if (xOffset <= triggerSlop && yOffset <= triggerSlop) onTap(v);
        break;
    }
    return consumeTouch;
  }
}
