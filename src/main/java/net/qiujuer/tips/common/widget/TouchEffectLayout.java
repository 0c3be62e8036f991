/*
 * Makes a LinearLayout whose background is the k object built in initEffect, and routes touches
 * and clicks through that object. onTouchEvent passes it each event the parent consumed while the
 * view is enabled. performClick lets its a(this) result decide whether the parent click runs. The
 * callback a() posts performClick to the view's queue.
 */
package net.qiujuer.tips.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import net.qiujuer.genius.ui.c.a.g;
import net.qiujuer.genius.ui.c.k;
import net.qiujuer.tips.factory.ResourceIds;

/**
 * 带点击事件效果的布局容器
 */
@SuppressWarnings("ALL")
public class TouchEffectLayout extends LinearLayout implements k.c {
    private k touchEffect;

    public TouchEffectLayout(Context context) {
        super(context);
        initEffect();
    }

    public TouchEffectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEffect();
    }

    public TouchEffectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initEffect();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TouchEffectLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initEffect();
    }

    /**
     * 初始化
     */
    private void initEffect() {
        // Every constructor calls this right after super. The null checks below guard any call
        // that reaches those methods before this assignment.
        touchEffect = new k();
        touchEffect.a(new g());
        touchEffect.c(getResources().getColor(ResourceIds.ColorIds.black_alpha_16));
        setBackgroundDrawable(touchEffect);
    }

    @Override
    public void a() {
        // If post error, then perform Click
        if (!post(new Runnable() {

            @Override
            public void run() {
                performClick();
            }
        })) {
            performClick();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean res = super.onTouchEvent(event);
        k effect = touchEffect;
        if (res && effect != null && isEnabled()) {
            effect.a(event);
        }
        return res;
    }

    @Override
    public boolean performClick() {
        k effect = touchEffect;
        if (effect != null) {
            boolean res = effect.a(this);
            // If a(this) returns false, && short-circuits: super.performClick is skipped and false
            // is returned.
            return res && super.performClick();
        }
        return super.performClick();
    }
}
