/*
 * Stand-in for BaseViewHolder of the BaseRecyclerViewAdapterHelper 2.x API, which no registry here
 * serves: the project reads only itemView.
 */
package com.chad.library.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

  public BaseViewHolder(View view) {
    super(view);
  }
}
