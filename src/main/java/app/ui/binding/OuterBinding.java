/*
 * Binds a layout through its ConstraintLayout root alone: no child views are looked up or stored.
 * inflate builds the tree and hands it to bind, which only casts the root. Unlike the other
 * bindings, bind cannot fail on a missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obdenor.obdenor.R;

/** Binding for R.layout.activity_outer. */
public final class OuterBinding implements ViewBinding {
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  private OuterBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OuterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the root is added to it directly.
   */
  @NonNull
  public static OuterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_outer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OuterBinding bind(@NonNull View rootView) {
    // Any ConstraintLayout is accepted whatever its children. A root of another type throws
    // ClassCastException instead of the missing-view exception the other bindings use.
    return new OuterBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView);
  }
}
