package com.wuhenzhizao.sku.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Places its children left to right, childSpacing apart, and starts a new row, rowSpacing below
 * the last, when the next child does not fit the width.
 */
public class FlowLayout extends ViewGroup {
  private int childSpacing;
  private int rowSpacing;
  private int contentWidth;

  public FlowLayout(Context context) {
    super(context);
  }

  public void setChildSpacing(int childSpacing) {
    this.childSpacing = childSpacing;
    requestLayout();
  }

  public void setRowSpacing(int rowSpacing) {
    this.rowSpacing = rowSpacing;
    requestLayout();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    measureChildren(widthMeasureSpec, heightMeasureSpec);
    int horizontalPadding = getPaddingLeft() + getPaddingRight();
    int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
      ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding;
    int height = arrange(maxWidth, false) + getPaddingTop() + getPaddingBottom();
    setMeasuredDimension(resolveSize(contentWidth + horizontalPadding, widthMeasureSpec),
      resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    arrange(r - l - getPaddingLeft() - getPaddingRight(), true);
  }

  /**
   * Goes through the rows once, laying the children out when layout is true; returns the height of
   * the rows and leaves the widest row's width in contentWidth.
   */
  private int arrange(int maxWidth, boolean layout) {
    int x = 0;
    int y = 0;
    int rowHeight = 0;
    contentWidth = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        continue;
      }
      int width = child.getMeasuredWidth();
      int height = child.getMeasuredHeight();
      if (x > 0 && x + width > maxWidth) {
        x = 0;
        y += rowHeight + rowSpacing;
        rowHeight = 0;
      }
      if (layout) {
        child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + width,
          getPaddingTop() + y + height);
      }
      contentWidth = Math.max(contentWidth, x + width);
      x += width + childSpacing;
      rowHeight = Math.max(rowHeight, height);
    }
    return y + rowHeight;
  }
}
