/*
 * Vertical layout for one SKU attribute: a bold name, a FlowLayout of SkuItemView value chips and
 * a one-pixel divider. buildItemLayout creates the chips and caps them at ten. Past that cap it
 * adds a SELECT_MORE_STR chip, which opens a full-screen grid of all values with a search box.
 * Chip taps and dialog picks go to OnSkuItemSelectListener with the row position and a
 * SkuAttribute keyed by the shown name. clearItemViewStatus disables every chip and bean, so
 * optionItemViewEnableStatus, dealMoreCanSelectList and optionItemViewSelectStatus must run after
 * it to rebuild the enabled and selected state.
 */
package com.wuhenzhizao.sku.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wuhenzhizao.sku.R;
import com.wuhenzhizao.sku.adapter.SelectMoreTextAdapter;
import com.wuhenzhizao.sku.bean.SkuAttribute;
import com.wuhenzhizao.sku.bean.SpectIsCanClickBean;
import com.wuhenzhizao.sku.utils.ScreenUtils;
import com.wuhenzhizao.sku.utils.ViewUtils;
import com.wuhenzhizao.sku.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class DingzhiSkuItemLayout extends LinearLayout {
  private TextView attributeNameTv;
  private FlowLayout attributeValueLayout;
  /**
   * Receives every selection. Set it with setListener before any chip can be tapped, because both
   * click paths call it.
   */
  private OnSkuItemSelectListener listener;
  public static final String SELECT_MORE_STR = "选择更多";
  /**
   * A separate list holding the same bean objects as the list given to buildItemLayout. It keeps
   * the full value set while the dialog filters allAttributsValus, and its clickable flags are
   * what clearItemViewStatus and dealMoreCanSelectList change.
   */
  private List<SpectIsCanClickBean> copyAllAttributsValus = new ArrayList<>();//存储所有可选值的列表，用来搜索过滤展用
  /**
   * This is the caller's list object itself. The dialog clears and refills it with search results,
   * so its contents change under the caller.
   */
  private List<SpectIsCanClickBean> allAttributsValus;
  /**
   * Row position from the latest buildItemLayout call, used for dialog picks, which have no
   * ItemClickListener of their own.
   */
  private int itemPosition;

  public DingzhiSkuItemLayout(Context context) {
    super(context);
    init(context);
  }

  public DingzhiSkuItemLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public DingzhiSkuItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  /**
   * Builds the three fixed children once, in the order name, value flow layout, divider.
   * buildItemLayout later replaces only the flow layout's children.
   */
  private void init(Context context) {
    setOrientation(VERTICAL);
    // 属性名称
    attributeNameTv = new TextView(context);
    attributeNameTv.setId(ViewUtils.generateViewId());
    attributeNameTv.setTextColor(context.getResources().getColor(R.color.comm_text_gray_dark));
    attributeNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
    attributeNameTv.setTypeface(null, Typeface.BOLD);
    attributeNameTv.setIncludeFontPadding(false);
    LayoutParams nameLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    nameLp.leftMargin = ScreenUtils.dp2PxInt(context, 15);
    nameLp.topMargin = ScreenUtils.dp2PxInt(context, 5);
    attributeNameTv.setLayoutParams(nameLp);
    this.addView(attributeNameTv);
    // 属性值
    attributeValueLayout = new FlowLayout(context);
    attributeValueLayout.setId(ViewUtils.generateViewId());
    attributeValueLayout.setMinimumHeight(ScreenUtils.dp2PxInt(context, 25));
    attributeValueLayout.setChildSpacing(ScreenUtils.dp2PxInt(context, 15));
    attributeValueLayout.setRowSpacing(ScreenUtils.dp2PxInt(context, 10));
    LayoutParams valueLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    valueLp.leftMargin = ScreenUtils.dp2PxInt(context, 15);
    valueLp.rightMargin = ScreenUtils.dp2PxInt(context, 15);
    valueLp.topMargin = ScreenUtils.dp2PxInt(context, 5);
    valueLp.bottomMargin = ScreenUtils.dp2PxInt(context, 5);
    attributeValueLayout.setLayoutParams(valueLp);
    this.addView(attributeValueLayout);
    // 分割线
    View line = new View(context);
    line.setBackgroundResource(R.color.comm_white);
    // The divider height is one raw pixel and is not passed through dp2PxInt like the margins.
    LayoutParams lineLp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
    lineLp.leftMargin = ScreenUtils.dp2PxInt(context, 10);
    lineLp.rightMargin = ScreenUtils.dp2PxInt(context, 10);
    line.setLayoutParams(lineLp);
    this.addView(line);
  }

  public void setListener(OnSkuItemSelectListener listener) {
    this.listener = listener;
  }

  /**
   * Stores the list and position, refreshes the backup copy, then rebuilds all chips. Example: 12
   * values give chips for the first 10 plus the more chip (11 children), while exactly 10 values
   * give 10 chips and no more chip. Each chip's listener captures position.
   */
  public void buildItemLayout(int position, String name,
    List<SpectIsCanClickBean> allAttributsValus) {
    this.allAttributsValus = allAttributsValus;
    this.itemPosition = position;
    // Clearing before addAll keeps repeated builds from piling old values into the copy.
    copyAllAttributsValus.clear();
    copyAllAttributsValus.addAll(allAttributsValus);
    attributeNameTv.setText(name);
    attributeValueLayout.removeAllViewsInLayout();
    if (allAttributsValus.size() > 10) {//如果总可选值大于 10，则只展示10个
      for (int i = 0; i < 10; i++) {
        SkuItemView skuItemView = new SkuItemView(getContext());
        skuItemView.setId(ViewUtils.generateViewId());
        skuItemView.setAttributeValue(allAttributsValus.get(i).getTitle());
        skuItemView.setOnClickListener(new ItemClickListener(position, skuItemView));
        skuItemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
          ScreenUtils.dp2PxInt(getContext(), 25)));
        attributeValueLayout.addView(skuItemView);
      }
      //选择更多选项
      SkuItemView moreSelectItem = new SkuItemView(getContext());
      moreSelectItem.setId(ViewUtils.generateViewId());
      moreSelectItem.setAttributeValue(SELECT_MORE_STR);
      moreSelectItem.setOnClickListener(new OnClickListener() {
        @Override public void onClick(View v) {
          //显示全屏框，可供用户选择所有条目
          showFullScreenMoreDialog();
        }
      });
      moreSelectItem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ScreenUtils.dp2PxInt(getContext(), 25)));
      attributeValueLayout.addView(moreSelectItem);
    } else {
      for (int i = 0; i < allAttributsValus.size(); i++) {
        SkuItemView skuItemView = new SkuItemView(getContext());
        skuItemView.setId(ViewUtils.generateViewId());
        skuItemView.setAttributeValue(allAttributsValus.get(i).getTitle());
        skuItemView.setOnClickListener(new ItemClickListener(position, skuItemView));
        skuItemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
          ScreenUtils.dp2PxInt(getContext(), 25)));
        attributeValueLayout.addView(skuItemView);
      }
    }
  }

  /**
   * 清除条目选择和点击状态
   */
  public void clearItemViewStatus() {
    // Every chip, the more chip included, is deselected, disabled and struck through, and every
    // bean in the copy is marked not clickable. Any enabling call made before this one is undone.
    for (int i = 0; i < attributeValueLayout.getChildCount(); i++) {
      SkuItemView skuItemView = ((SkuItemView) attributeValueLayout.getChildAt(i));
      skuItemView.setSelected(false);
      skuItemView.setEnabled(false);
      skuItemView.setBackgroundResource(R.drawable.yuanjiao_biankuang_beijing_set2);
      skuItemView.setTextColor(getResources().getColor(R.color.noselect_txt9));
      skuItemView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
    for (int i = 0; i < copyAllAttributsValus.size(); i++) {
      this.copyAllAttributsValus.get(i).setCanClcik(false);
    }
  }

  /**
   * 选择可选条目
   */
  public void optionItemViewEnableStatus(String value) {
    // Enables only the chip whose text equals value, plus the more chip, and removes the
    // strike-through, leaving the chip unselected. Calling it once per allowed value builds up the
    // enabled set. A value that exists only in the dialog list changes no chip here;
    // dealMoreCanSelectList handles it.
    for (int i = 0; i < attributeValueLayout.getChildCount(); i++) {
      SkuItemView childAt = (SkuItemView) attributeValueLayout.getChildAt(i);
      if (value.equals(childAt.getAttributeValue()) || TextUtils.equals(SELECT_MORE_STR,
        childAt.getAttributeValue())) {//如果是自己要选的那个，那么将选择更多这个按钮也设置可选
        childAt.setEnabled(true);
        childAt.setBackgroundResource(R.drawable.yuanjiao_biankuang_beijing_set2);
        childAt.setTextColor(getResources().getColor(R.color.noselect_txt));
        // setPaintFlags replaces all flags, so this call alone already drops the strike-through.
        childAt.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
        childAt.setPaintFlags(childAt.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
      }
    }
  }

  /**
   * 更新条目选择状态
   */
  public void optionItemViewSelectStatus(SkuAttribute skuAttribute) {
    // Marks the chip matching the attribute value as enabled and selected with the set3
    // background. Non-matching chips keep their state, so deselecting depends on
    // clearItemViewStatus.
    for (int i = 0; i < attributeValueLayout.getChildCount(); i++) {
      SkuItemView childAt = (SkuItemView) attributeValueLayout.getChildAt(i);
      if (skuAttribute.getValue().equals(childAt.getAttributeValue())) {
        childAt.setEnabled(true);
        childAt.setSelected(true);
        childAt.setBackgroundResource(R.drawable.yuanjiao_biankuang_beijing_set3);
        childAt.setTextColor(getResources().getColor(R.color.select_txt));
        // Leaves anti-aliasing as the only paint flag, which removes any strike-through.
        childAt.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
      }
    }
  }

  @Override
  public boolean isSelected() {
    // The layout counts as selected when any chip, the more chip included, is selected. Its own
    // selected state is never consulted.
    for (int i = 0; i < attributeValueLayout.getChildCount(); i++) {
      if (((SkuItemView) attributeValueLayout.getChildAt(i)).isSelected()) {
        return true;
      }
    }
    return false;
  }

  public String getAttributeName() {
    return attributeNameTv.getText().toString();
  }

  private void onSkuItemClicked(int position, SkuItemView itemView) {
    // The reported state is the inverse of the chip's current state, so tapping a selected chip
    // reports a deselect. The chip itself is not changed here; in this class only
    // optionItemViewSelectStatus and clearItemViewStatus change it.
    boolean selected = !itemView.isSelected();
    SkuAttribute skuAttribute = new SkuAttribute();
    // The key is the name currently shown, as set by buildItemLayout.
    skuAttribute.setKey(attributeNameTv.getText().toString());
    skuAttribute.setValue(itemView.getAttributeValue());
    listener.onSelect(position, selected, skuAttribute);
  }

  /**
   * Dialog picks always report selected=true, so choosing an already selected value from the
   * dialog never deselects it.
   */
  private void onSkuItemClicked(int position, String value) {
    SkuAttribute skuAttribute = new SkuAttribute();
    skuAttribute.setKey(attributeNameTv.getText().toString());
    skuAttribute.setValue(value);
    listener.onSelect(position, true, skuAttribute);
  }

  /**
   * Binds a chip to the row position given at build time, so every chip in a row reports the same
   * position.
   */
  private class ItemClickListener implements OnClickListener {

    private int position;
    private SkuItemView view;

    ItemClickListener(int position, SkuItemView view) {
      this.position = position;
      this.view = view;
    }

    @Override
    public void onClick(View v) {
      onSkuItemClicked(position, view);
    }
  }

  /**
   * 弹窗展示对于属性的所有可选值，以及搜搜功能
   */
  private void showFullScreenMoreDialog() {
    // Opens a full-screen dialog that lists every value in a four-column grid with a search box.
    // The back and cancel views only dismiss it.
    Dialog dialog = new Dialog(getContext(), R.style.dialog_full_screen);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.show();
    Window window = dialog.getWindow();
    window.getDecorView().setPadding(0, 0, 0, 0);
    window.setGravity(Gravity.CENTER);
    // Content is set after show(). The width and height in lp take effect only when setAttributes
    // runs at the end.
    window.setContentView(R.layout.dingzhi_window_more_search);
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
    dialog.findViewById(R.id.order_back_search).setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        dialog.dismiss();
      }
    });
    dialog.findViewById(R.id.tv_cancle).setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        dialog.dismiss();
      }
    });

    RecyclerView recyclerview = dialog.findViewById(R.id.rv_recyclerview);
    recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 4));
    //以下数据应该是过滤过的可选值列表的数据，当进入页面时调用这个弹窗展示所以可选值列表
    allAttributsValus.clear();
    allAttributsValus.addAll(copyAllAttributsValus);
    SelectMoreTextAdapter adapter = new SelectMoreTextAdapter(allAttributsValus);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps on beans that are not clickable are ignored and the dialog stays open. position
        // indexes the currently filtered list, not the full one.
        if (!allAttributsValus.get(position).isCanClcik()) return;//如果是不可点击状态，那么直接跳过
        dialog.dismiss();
        // When a chip already shows the picked value, only the selection is reported.
        if (artributeValueLayoutIsIncludeSelectAttributeValue(
          allAttributsValus.get(position).getTitle())) {
          onSkuItemClicked(itemPosition, allAttributsValus.get(position).getTitle());
        } else {
          // Otherwise the layout holds ten value chips followed by the more chip. With 11 children
          // this removes index 9, the last value chip, so there are still ten value chips after
          // the new one is inserted.
          attributeValueLayout.removeViewAt(attributeValueLayout.getChildCount() - 2);
          SkuItemView skuItemView = new SkuItemView(getContext());
          skuItemView.setId(ViewUtils.generateViewId());
          skuItemView.setAttributeValue(allAttributsValus.get(position).getTitle());
          skuItemView.setOnClickListener(new ItemClickListener(itemPosition, skuItemView));
          skuItemView.setLayoutParams(
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
              ScreenUtils.dp2PxInt(getContext(), 25)));
          attributeValueLayout.addView(skuItemView, 0);//添加到第一个，要不然排列的时候就跑到尾巴后面去了
          onSkuItemClicked(itemPosition, allAttributsValus.get(position).getTitle());
        }
      }
    });
    recyclerview.setAdapter(adapter);
    adapter.notifyDataSetChanged();
    //添加搜索监听
    ((EditText) dialog.findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        // An empty query restores the full list; any other query keeps only the titles containing
        // the text. Example: for titles Red, Dark Red and Blue, the query Red leaves Red and Dark
        // Red.
        if (TextUtils.isEmpty(s.toString())) {
          allAttributsValus.clear();
          allAttributsValus.addAll(copyAllAttributsValus);
          adapter.notifyDataSetChanged();
        } else {
          allAttributsValus.clear();
          allAttributsValus.addAll(getContainSearchStrList(copyAllAttributsValus, s.toString()));
          adapter.notifyDataSetChanged();
        }
      }
    });
    window.setAttributes(lp);
  }

  /**
   * Case-sensitive substring match that keeps the original order, so the query red matches none of
   * Red or Dark Red. The result holds the same bean objects, so their clickable flags still apply
   * in the grid.
   */
  private List<SpectIsCanClickBean> getContainSearchStrList(
    List<SpectIsCanClickBean> copyAllAttributsValus, String searchStr) {
    List<SpectIsCanClickBean> havingSearchStrList = new ArrayList<>();
    for (SpectIsCanClickBean spectIsCanClickBean : copyAllAttributsValus) {
      if (spectIsCanClickBean.getTitle().contains(searchStr)) {
        havingSearchStrList.add(spectIsCanClickBean);
      }
    }
    return havingSearchStrList;
  }

  /**
   * 更多选项中选择了某一属性后，判断选择好的属性值有没有在可选属性值中
   */
  public boolean artributeValueLayoutIsIncludeSelectAttributeValue(String selectMoreValus) {
    // Compares each chip's text with TextUtils.equals, the more chip included, and stops at the
    // first match.
    for (int i = 0; i < attributeValueLayout.getChildCount(); i++) {
      SkuItemView childAt = (SkuItemView) attributeValueLayout.getChildAt(i);
      if (TextUtils.equals(childAt.getAttributeValue(), selectMoreValus)) {
        return true;
      }
    }
    return false;
  }

  /**
   * 处理更多可选条目列表，将可选条目复原
   */
  public void dealMoreCanSelectList(String optionValue) {
    // Marks every bean whose title equals optionValue as clickable, including duplicate titles, so
    // the dialog accepts taps on it. Chips are not touched.
    for (int i = 0; i < copyAllAttributsValus.size(); i++) {
      SpectIsCanClickBean spectIsCanClickBean = copyAllAttributsValus.get(i);
      if (optionValue.equals(spectIsCanClickBean.getTitle())) {
        spectIsCanClickBean.setCanClcik(true);
      }
    }
  }

  /**
   * position is the row index passed to buildItemLayout, and attribute carries the shown name as
   * key and the chip or dialog title as value.
   */
  interface OnSkuItemSelectListener {
    /**
     * 选择 SKU 属性
     *
     * @param position 选中的属性位置
     * @param selected 属性是否被选中，true 选中，false 取消选中
     * @param attribute 属性
     */
    void onSelect(int position, boolean selected, SkuAttribute attribute);
  }
}
