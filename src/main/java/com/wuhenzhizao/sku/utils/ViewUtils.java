package com.wuhenzhizao.sku.utils;

import android.view.View;

public final class ViewUtils {

  /**
   * A fresh view id, unused by aapt's ids.
   */
  public static int generateViewId() {
    return View.generateViewId();
  }
}
