/*
 * Binds CompassFragment's four @BindView fields: the constructor looks up each id in the given
 * view and casts it, failing if a view is missing or of another type, and unbind clears them
 * again.
 */
package com.obdenor.obdenor.module.compass;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eftimoff.androipathview.PathView;
import com.obdenor.obdenor.R;

public class CompassFragment_ViewBinding implements Unbinder {
  private CompassFragment target;

  @UiThread
  public CompassFragment_ViewBinding(CompassFragment target, View source) {
    this.target = target;

    target.compassView = Utils.findRequiredViewAsType(source, R.id.compassView, "field 'compassView'", CompassView.class);
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.compassCity, "field 'txtCity'", TextView.class);
    target.txtDegree = Utils.findRequiredViewAsType(source, R.id.compassDegree, "field 'txtDegree'", TextView.class);
    target.pathView = Utils.findRequiredViewAsType(source, R.id.pathView, "field 'pathView'", PathView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompassFragment target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping views after its layout is gone.
    target.compassView = null;
    target.txtCity = null;
    target.txtDegree = null;
    target.pathView = null;
  }
}
