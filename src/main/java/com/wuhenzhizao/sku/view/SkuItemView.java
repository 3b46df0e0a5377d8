/*
 * A centred chip with 13dp text, 10dp side padding, a fixed background and the unselected text
 * colour. Its text is the attribute value, so setAttributeValue and getAttributeValue both work on
 * that text.
 */
package com.wuhenzhizao.sku.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.wuhenzhizao.sku.R;
import com.wuhenzhizao.sku.utils.ScreenUtils;

/**
 * One value chip of an attribute row. Its shown text is the attribute value.
 */
public class SkuItemView extends TextView {

  public SkuItemView(Context context) {
    super(context);
    setGravity(Gravity.CENTER);
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
    // At density 2.0 the 10dp padding rounds to 20 px on each side.
    int padding = ScreenUtils.dp2PxInt(context, 10);
    setPadding(padding, 0, padding, 0);
    setBackgroundResource(R.drawable.yuanjiao_biankuang_beijing_set2);
    setTextColor(context.getResources().getColor(R.color.noselect_txt));
  }

  public void setAttributeValue(String value) {
    setText(value);
  }

  public String getAttributeValue() {
    return getText().toString();
  }
}
