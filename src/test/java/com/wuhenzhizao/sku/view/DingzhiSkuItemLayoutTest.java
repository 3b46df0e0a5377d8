/*
 * Exercises one DingzhiSkuItemLayout row built at position 3 with values v0, v1 and so on. Child 0
 * is the bold name label and child 1 the FlowLayout of chips. The build helper sets a listener
 * that records each callback as position, selected flag and attribute, so the click tests read
 * what was reported. The tests cover wrapping at a narrow width, the cap of ten chips plus a
 * select-more chip, toggling a selection, and the disable, enable, select and full-list status
 * calls.
 */
package com.wuhenzhizao.sku.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.wuhenzhizao.sku.R;
import com.wuhenzhizao.sku.bean.SkuAttribute;
import com.wuhenzhizao.sku.bean.SpectIsCanClickBean;
import com.wuhenzhizao.sku.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DingzhiSkuItemLayoutTest {
  private final DingzhiSkuItemLayout row = new DingzhiSkuItemLayout(RuntimeEnvironment.getApplication());
  private final List<Object[]> selects = new ArrayList<>();

  private List<SpectIsCanClickBean> build(int count) {
    List<SpectIsCanClickBean> values = new ArrayList<>();
    for (int i = 0; i < count; i++) {
      values.add(new SpectIsCanClickBean("v" + i, true));
    }
    // Each callback is stored as {position, selected, attribute} in call order.
    row.setListener((position, selected, attribute) -> selects.add(new Object[] {position, selected, attribute}));
    row.buildItemLayout(3, "颜色", values);
    return values;
  }

  private FlowLayout chips() {
    return (FlowLayout) row.getChildAt(1);
  }

  private SkuItemView chip(int index) {
    return (SkuItemView) chips().getChildAt(index);
  }

  private boolean struckThrough(TextView view) {
    return (view.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
  }

  @Test
  public void shortRowHasBoldNameOneChipPerValueWrappedIntoRows() {
    build(6);
    TextView name = (TextView) row.getChildAt(0);
    assertEquals("颜色", name.getText().toString());
    assertEquals(Typeface.BOLD, name.getTypeface().getStyle());
    assertEquals(6, chips().getChildCount());
    assertEquals("v5", chip(5).getAttributeValue());
    // The row has three children; only the first two are read here.
    assertEquals(3, row.getChildCount());

    // An UNSPECIFIED height lets the row take as many chip rows as it needs.
    row.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
      View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    row.layout(0, 0, 1000, row.getMeasuredHeight());
    int oneRow = chips().getHeight();
    assertEquals(chip(0).getTop(), chip(5).getTop());
    assertTrue(chip(1).getLeft() > chip(0).getRight());

    // The chips v0 to v5 share one width. This width has room for three chip widths but not for
    // the gaps between them, so the third chip must wrap and start at the same left as the first.
    int narrow = chips().getLeft() * 2 + chip(0).getWidth() * 3;
    row.measure(View.MeasureSpec.makeMeasureSpec(narrow, View.MeasureSpec.EXACTLY),
      View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    row.layout(0, 0, narrow, row.getMeasuredHeight());
    assertEquals(chip(0).getTop(), chip(1).getTop());
    // The second row starts below the first chip's bottom, so rows are kept apart.
    assertTrue(chip(2).getTop() > chip(0).getBottom());
    assertEquals(chip(0).getLeft(), chip(2).getLeft());
    assertTrue(chips().getHeight() > oneRow);
  }

  @Test
  public void longRowShowsTenChipsThenSelectMore() {
    build(14);
    // Fourteen values give ten value chips plus the select-more chip at index 10.
    assertEquals(11, chips().getChildCount());
    assertEquals("v9", chip(9).getAttributeValue());
    assertEquals(DingzhiSkuItemLayout.SELECT_MORE_STR, chip(10).getAttributeValue());
    // Exactly ten values give no extra chip, so the select-more chip appears only above ten.
    build(10);
    assertEquals(10, chips().getChildCount());
  }

  @Test
  public void chipClickReportsPositionToggledStateAndAttribute() {
    build(3);
    chip(1).performClick();
    SkuAttribute attribute = (SkuAttribute) selects.get(0)[2];
    assertEquals(3, selects.get(0)[0]);
    assertEquals(true, selects.get(0)[1]);
    assertEquals("颜色", attribute.getKey());
    assertEquals("v1", attribute.getValue());

    // With the chip shown as selected, the next click reports false, so a click toggles from the
    // chip's current state.
    row.optionItemViewSelectStatus(attribute);
    chip(1).performClick();
    assertEquals(false, selects.get(1)[1]);
  }

  @Test
  public void statesDisableEnableSelectAndRemark() {
    List<SpectIsCanClickBean> values = build(14);
    // Clearing disables and strikes through all 11 chips, including select-more, and marks every
    // value in the list as not clickable, even the ones past the shown chips.
    row.clearItemViewStatus();
    for (int i = 0; i < 11; i++) {
      assertFalse(chip(i).isEnabled());
      assertTrue(struckThrough(chip(i)));
    }
    assertEquals(row.getResources().getColor(R.color.noselect_txt9), chip(0).getCurrentTextColor());
    for (SpectIsCanClickBean value : values) {
      assertFalse(value.isCanClcik());
    }

    row.optionItemViewEnableStatus("v2");
    assertTrue(chip(2).isEnabled());
    assertFalse(struckThrough(chip(2)));
    assertEquals(row.getResources().getColor(R.color.noselect_txt), chip(2).getCurrentTextColor());
    // Enabling any one value also enables the select-more chip, while the other chips stay
    // disabled.
    assertTrue(chip(10).isEnabled());
    assertFalse(chip(3).isEnabled());
    // The row counts as selected only once one of its values is selected.
    assertFalse(row.isSelected());

    SkuAttribute attribute = new SkuAttribute();
    attribute.setValue("v2");
    row.optionItemViewSelectStatus(attribute);
    assertTrue(chip(2).isSelected());
    assertEquals(row.getResources().getColor(R.color.select_txt), chip(2).getCurrentTextColor());
    assertTrue(row.isSelected());

    // Only the matching value is marked clickable, here v12, which has no chip.
    row.dealMoreCanSelectList("v12");
    assertTrue(values.get(12).isCanClcik());
    assertFalse(values.get(11).isCanClcik());

    assertEquals("颜色", row.getAttributeName());
    // True only for values that have a chip: v9 has one, v12 is only in the list.
    assertTrue(row.artributeValueLayoutIsIncludeSelectAttributeValue("v9"));
    assertFalse(row.artributeValueLayoutIsIncludeSelectAttributeValue("v12"));
  }
}
