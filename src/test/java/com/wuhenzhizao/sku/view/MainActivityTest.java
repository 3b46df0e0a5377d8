/*
 * Starts MainActivity and walks its content view. The first row is the colour row. The second
 * row's chip layout has 11 children because its 14 values exceed ten. The test then checks that
 * the third colour chip, listed as unavailable, is disabled and struck through, and that clicking
 * the first chip twice selects it and its row, then clears it.
 */
package com.wuhenzhizao.sku.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void startShowsSampleRowsAndSelectsAvailableChips() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    DingzhiSkuItemLayout colour = (DingzhiSkuItemLayout) rows.getChildAt(0);
    ViewGroup chips = (ViewGroup) colour.getChildAt(1);
    assertEquals("颜色", colour.getAttributeName());
    assertEquals(11, ((ViewGroup) ((ViewGroup) rows.getChildAt(1)).getChildAt(1)).getChildCount());

    SkuItemView red = (SkuItemView) chips.getChildAt(0);
    SkuItemView white = (SkuItemView) chips.getChildAt(2);
    assertFalse(white.isEnabled());
    assertTrue((white.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
    // The click reaches MainActivity.onSelect, which refreshes the row and selects this chip.
    red.performClick();
    assertTrue(red.isSelected());
    assertTrue(colour.isSelected());
    red.performClick();
    assertFalse(red.isSelected());
  }
}
