/*
 * Converts dp to pixels by multiplying by the display density and rounding to the nearest int.
 */
package com.aigestudio.common.utils;

import android.content.Context;

public final class DensityUtils {
  public static int dp2px(Context context, int dp) {
    return Math.round(dp * context.getResources().getDisplayMetrics().density);
  }
}
