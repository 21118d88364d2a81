/*
 * Typed handle onto the compass_figure8_layout view tree: a button, three text views and a
 * WebView, each exposed as a final field. Static inflate overloads build the tree from the layout
 * resource, and bind overloads wrap an existing tree. Both routes go through ViewDataBinding,
 * which creates the concrete subclass and hands the looked-up views to the protected constructor.
 * Overloads without a component argument fill in DataBindingUtil's default component.
 */
package com.obdenor.obdenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdenor.obdenor.R;

public abstract class CompassFigure8LayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCF;

  @NonNull
  public final AppCompatTextView tvCFStatusTitle;

  @NonNull
  public final AppCompatTextView tvCFStatusValue;

  @NonNull
  public final AppCompatTextView tvCFTitle;

  /**
   * WebView used for web content; this class only holds the reference, and loading content or
   * changing settings is left to callers.
   */
  @NonNull
  public final WebView webViewCompassCalibration;

  /**
   * Parameter order here must match the casts in the subclass constructor, which reads each view
   * from a fixed slot of the bindings array.
   */
  protected CompassFigure8LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCF, AppCompatTextView tvCFStatusTitle, AppCompatTextView tvCFStatusValue,
      AppCompatTextView tvCFTitle, WebView webViewCompassCalibration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCF = btnCF;
    this.tvCFStatusTitle = tvCFStatusTitle;
    this.tvCFStatusValue = tvCFStatusValue;
    this.tvCFTitle = tvCFTitle;
    this.webViewCompassCalibration = webViewCompassCalibration;
  }

  @NonNull
  public static CompassFigure8LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and no parent layout params are
    // applied to it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompassFigure8LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The cast holds because inflateInternal returns the binding created for
    // R.layout.compass_figure8_layout.
    return (CompassFigure8LayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.compass_figure8_layout, null, false, bindingComponent);
  }

  @NonNull
  public static CompassFigure8LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompassFigure8LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (CompassFigure8LayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.compass_figure8_layout, root, attachToRoot, bindingComponent);
  }

  /**
   * The view passed in must be the root of compass_figure8_layout, since the library picks the
   * binding from that layout id.
   */
  public static CompassFigure8LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompassFigure8LayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (CompassFigure8LayoutBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.compass_figure8_layout);
  }
}
