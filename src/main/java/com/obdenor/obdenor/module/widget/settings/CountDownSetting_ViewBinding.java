/*
 * Binds the four views of CountDownSetting by resource id and clears them again. The one-argument
 * constructor searches the activity's whole window, and each lookup throws an exception naming the
 * field if the id is missing or of another type. unbind nulls every field and may run only once.
 */
package com.obdenor.obdenor.module.widget.settings;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdenor.obdenor.R;

public class CountDownSetting_ViewBinding implements Unbinder {
  private CountDownSetting target;

  @UiThread
  public CountDownSetting_ViewBinding(CountDownSetting target) {
    // The decor view is the window's root, so every view set on the activity can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountDownSetting_ViewBinding(CountDownSetting target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.panel = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'panel'", RelativeLayout.class);
    target.yesButton = Utils.findRequiredViewAsType(source, R.id.yes, "field 'yesButton'", Button.class);
    target.noButton = Utils.findRequiredViewAsType(source, R.id.no, "field 'noButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountDownSetting target = this.target;
    // target is nulled just below, so a second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.panel = null;
    target.yesButton = null;
    target.noButton = null;
  }
}
