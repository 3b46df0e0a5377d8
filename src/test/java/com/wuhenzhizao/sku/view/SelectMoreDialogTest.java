/*
 * Drives the select-more picker of the activity's second row, whose 14 values exceed the ten shown
 * chips. open clicks that row's last chip, runs the main looper, and takes the latest dialog. cell
 * runs the looper again so the grid has bound its holders before a cell is read. The tests cover
 * the full-screen four-column grid, search filtering, picking a value, closing without a pick,
 * status calls that reach the whole list, and the reuse of a cell.
 */
package com.wuhenzhizao.sku.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.wuhenzhizao.sku.R;
import com.wuhenzhizao.sku.adapter.SelectMoreTextAdapter;
import com.wuhenzhizao.sku.bean.SpectIsCanClickBean;
import com.wuhenzhizao.sku.widget.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The "选择更多" picker of the long sample row (尺码 34 to 47, 36 and 45 not available). */
@RunWith(RobolectricTestRunner.class)
public class SelectMoreDialogTest {
  private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
  /**
   * Child 1 of the activity's vertical layout is the second sample row.
   */
  private final DingzhiSkuItemLayout row = (DingzhiSkuItemLayout)
    ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
  private final FlowLayout chips = (FlowLayout) row.getChildAt(1);
  private Dialog dialog;

  private void open() {
    chips.getChildAt(chips.getChildCount() - 1).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    dialog = ShadowDialog.getLatestDialog();
  }

  private RecyclerView grid() {
    return dialog.findViewById(R.id.rv_recyclerview);
  }

  private TextView cell(int position) {
    shadowOf(Looper.getMainLooper()).idle();
    return grid().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name);
  }

  private static boolean struckThrough(TextView view) {
    return (view.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
  }

  @Test
  public void selectMoreOpensFullScreenGridOfEveryValue() {
    open();
    assertTrue(dialog.isShowing());
    assertEquals(WindowManager.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().width);
    assertEquals(WindowManager.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().height);
    assertEquals(4, ((GridLayoutManager) grid().getLayoutManager()).getSpanCount());
    assertEquals(14, grid().getAdapter().getItemCount());
    assertEquals("47", cell(13).getText().toString());
    assertTrue(cell(0).isEnabled());
    assertFalse(struckThrough(cell(0)));
    // Cell 2 holds 36, one of the two unavailable values, so it is disabled and struck through.
    assertFalse(cell(2).isEnabled());
    assertTrue(struckThrough(cell(2)));
  }

  @Test
  public void searchKeepsMatchingTitlesAndEmptyShowsAll() {
    open();
    EditText search = dialog.findViewById(R.id.et_search);
    search.setText("4");
    // The search keeps titles that contain the text: 34 and 40 to 47 make 9, including the
    // unavailable 45.
    assertEquals(9, grid().getAdapter().getItemCount());
    assertEquals("34", cell(0).getText().toString());
    assertEquals("40", cell(1).getText().toString());
    search.setText("");
    assertEquals(14, grid().getAdapter().getItemCount());
    // Clearing the search restores all 14 values in their first order, so 35 is back at cell 1.
    assertEquals("35", cell(1).getText().toString());
  }

  @Test
  public void pickReplacesChipBeforeMoreAndReportsSelected() {
    open();
    // Cell 11 holds 45, which is unavailable, so clicking it leaves the picker open.
    cell(11).performClick();
    assertTrue(dialog.isShowing());

    // Cell 12 holds 46. Picking it closes the picker and puts 46 in front as chip 0, selected. The
    // shown values shift to 34 through 42, so 43 drops out and the chip count stays 11.
    cell(12).performClick();
    assertFalse(dialog.isShowing());
    assertEquals(11, chips.getChildCount());
    assertEquals("46", ((SkuItemView) chips.getChildAt(0)).getAttributeValue());
    assertTrue(chips.getChildAt(0).isSelected());
    assertEquals("42", ((SkuItemView) chips.getChildAt(9)).getAttributeValue());
    assertFalse(row.artributeValueLayoutIsIncludeSelectAttributeValue("43"));

    open();
    // The picker list keeps its first order, so cell 1 is 35, now shown as chip 2. Selecting it
    // clears 46 in chip 0.
    cell(1).performClick();
    assertFalse(dialog.isShowing());
    assertEquals(11, chips.getChildCount());
    assertTrue(chips.getChildAt(2).isSelected());
    assertFalse(chips.getChildAt(0).isSelected());
  }

  @Test
  public void backAndCancelCloseWithoutReporting() {
    // Both close buttons are tried in turn on the same row.
    for (int button : new int[] {R.id.order_back_search, R.id.tv_cancle}) {
      open();
      dialog.findViewById(button).performClick();
      assertFalse(dialog.isShowing());
      assertFalse(row.isSelected());
      // No pick was made, so chip 9 still shows 43.
      assertEquals("43", ((SkuItemView) chips.getChildAt(9)).getAttributeValue());
    }
  }

  @Test
  public void statusCallsAfterClosingFilteredPickerReachEveryValue() {
    // The picker is closed while its search is filtered to "4". The status calls that follow must
    // still reach the full list.
    open();
    ((EditText) dialog.findViewById(R.id.et_search)).setText("4");
    dialog.findViewById(R.id.tv_cancle).performClick();
    row.clearItemViewStatus();
    row.dealMoreCanSelectList("37");
    open();
    // Cell 1 is 35 in the reopened full list and stays disabled after the clear. Cell 3 is 37, the
    // only value made clickable again.
    assertFalse(cell(1).isEnabled());
    assertTrue(cell(3).isEnabled());
  }

  @Test
  public void reusedCellFromDisabledValueLosesStrikeThrough() {
    List<SpectIsCanClickBean> values = new ArrayList<>(Arrays.asList(
      new SpectIsCanClickBean("36", false), new SpectIsCanClickBean("37", true)));
    SelectMoreTextAdapter adapter = new SelectMoreTextAdapter(values);
    BaseViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), 0);
    adapter.bindViewHolder(holder, 0);
    // The holder is bound to the disabled 36 and then to the enabled 37. The assertions need each
    // bind to set the enabled state and the strike-through both ways.
    adapter.bindViewHolder(holder, 1);
    TextView name = holder.itemView.findViewById(R.id.tv_name);
    assertTrue(name.isEnabled());
    assertFalse(struckThrough(name));
  }
}
