/*
 * Builds a screen of two attribute rows from fixed sample tables, each value marked available
 * unless UNAVAILABLE lists it at the same position, and listens to every row. A select callback
 * refreshes only the row it came from: every chip is cleared, each available value is enabled
 * again, and the picked attribute is shown selected if the chip was toggled on. The position index
 * ties NAMES, VALUES, UNAVAILABLE and rows together, so the arrays must keep the same length and
 * order.
 */
package com.wuhenzhizao.sku.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.wuhenzhizao.sku.bean.SkuAttribute;
import com.wuhenzhizao.sku.bean.SpectIsCanClickBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start: one row per sample attribute. On every select the row is refreshed through its own
 * calls, so that only the available values can be picked and the picked one shows selected.
 */
public class MainActivity extends Activity implements DingzhiSkuItemLayout.OnSkuItemSelectListener {
  private static final String[] NAMES = {"颜色", "尺码"};
  private static final String[][] VALUES = {{"红色", "黑色", "白色"},
    {"34", "35", "36", "37", "38", "39", "40", "41", "42", "43", "44", "45", "46", "47"}};
  /**
   * UNAVAILABLE[i] holds the values of VALUES[i] that stay disabled, e.g. two of the fourteen
   * values in row 1.
   */
  private static final String[][] UNAVAILABLE = {{"白色"}, {"36", "45"}};
  /**
   * Rows are added in position order, so rows.get(position) finds the row that a callback reports.
   */
  private final List<DingzhiSkuItemLayout> rows = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LinearLayout content = new LinearLayout(this);
    content.setOrientation(LinearLayout.VERTICAL);
    for (int position = 0; position < NAMES.length; position++) {
      List<SpectIsCanClickBean> values = new ArrayList<>();
      for (String value : VALUES[position]) {
        values.add(new SpectIsCanClickBean(value, isAvailable(position, value)));
      }
      DingzhiSkuItemLayout row = new DingzhiSkuItemLayout(this);
      row.setListener(this);
      row.buildItemLayout(position, NAMES[position], values);
      // The row is added before refresh, because refresh reads it back with rows.get(position).
      rows.add(row);
      content.addView(row);
      refresh(position, null);
    }
    setContentView(content);
  }

  @Override
  public void onSelect(int position, boolean selected, SkuAttribute attribute) {
    // A deselect passes null, so refresh leaves no chip of that row selected.
    refresh(position, selected ? attribute : null);
  }

  private void refresh(int position, SkuAttribute picked) {
    DingzhiSkuItemLayout row = rows.get(position);
    // Clearing disables every value first, so only values that the loop enables again can be
    // picked.
    row.clearItemViewStatus();
    for (String value : VALUES[position]) {
      if (isAvailable(position, value)) {
        row.optionItemViewEnableStatus(value);
        // Enabling the chip covers a shown value, and dealMoreCanSelectList marks the value as
        // clickable in the row's full list, which also holds values past the shown chips.
        row.dealMoreCanSelectList(value);
      }
    }
    if (picked != null) {
      row.optionItemViewSelectStatus(picked);
    }
  }

  private static boolean isAvailable(int position, String value) {
    // Linear scan of this row's short list.
    return !Arrays.asList(UNAVAILABLE[position]).contains(value);
  }
}
