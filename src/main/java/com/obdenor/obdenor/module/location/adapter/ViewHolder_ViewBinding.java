/*
 * Connects ViewHolder's @BindView fields to views in a row layout and clears them again. The
 * constructor looks up each id in the source view, and unbind nulls the same seven fields.
 */
package com.obdenor.obdenor.module.location.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdenor.obdenor.R;

public class ViewHolder_ViewBinding implements Unbinder {
  private ViewHolder target;

  @UiThread
  public ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view cannot be cast, naming the
    // field in its message.
    target.title = Utils.findRequiredViewAsType(source, R.id.district_title, "field 'title'", TextView.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.district_country, "field 'country'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.district_distance, "field 'distance'", TextView.class);
    target.regularLayout = Utils.findRequiredViewAsType(source, R.id.regularLayout, "field 'regularLayout'", LinearLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", LinearLayout.class);
    target.undo = Utils.findRequiredViewAsType(source, R.id.undo, "field 'undo'", TextView.class);
    target.btnDefault = Utils.findRequiredViewAsType(source, R.id.btn_default_district, "field 'btnDefault'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.country = null;
    target.distance = null;
    target.regularLayout = null;
    target.swipeLayout = null;
    target.undo = null;
    target.btnDefault = null;
  }
}
