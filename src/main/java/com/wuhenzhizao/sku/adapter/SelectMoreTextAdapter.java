/*
 * Binds SpectIsCanClickBean items to the list_simple_text_item row for a RecyclerView. Each row
 * shows the title in tv_name and is styled by the bean's clickable flag: clickable rows are
 * enabled and drawn plainly, and other rows are disabled and struck through.
 */
package com.wuhenzhizao.sku.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wuhenzhizao.sku.R;
import com.wuhenzhizao.sku.bean.SpectIsCanClickBean;

import java.util.List;

public class SelectMoreTextAdapter extends BaseQuickAdapter<SpectIsCanClickBean, BaseViewHolder> {
  public SelectMoreTextAdapter( List<SpectIsCanClickBean> data) {
    super(R.layout.list_simple_text_item, data);
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, SpectIsCanClickBean itemBean) {
    TextView tvName = baseViewHolder.itemView.findViewById(R.id.tv_name);
    tvName.setText(itemBean.getTitle());
    if (itemBean.isCanClcik()) {
      tvName.setEnabled(true);
      // setPaintFlags replaces every flag with anti-aliasing alone, which drops a strike-through
      // left on a recycled row.
      tvName.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
      tvName.setPaintFlags( tvName.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
    } else {
      tvName.setEnabled(false);
      // Writes exactly strike-through plus anti-aliasing to the paint, replacing any other flags.
      tvName.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
  }

}
