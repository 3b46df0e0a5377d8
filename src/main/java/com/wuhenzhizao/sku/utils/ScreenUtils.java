package com.wuhenzhizao.sku.utils;

import android.content.Context;

public final class ScreenUtils {

  /**
   * dp to whole pixels by the display density.
   */
  public static int dp2PxInt(Context context, float dp) {
    return Math.round(dp * context.getResources().getDisplayMetrics().density);
  }
}
