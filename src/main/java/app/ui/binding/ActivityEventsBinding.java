/*
 * Inflates activity_events and keeps its root FrameLayout and the ComposeView child with id
 * composeView. Both inflate overloads lead to bind, which looks up the child and fails when it is
 * missing, so a returned binding always holds a non-null composeView.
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

/** Binding for R.layout.activity_events. */
public final class ActivityEventsBinding implements ViewBinding {
  private final android.widget.FrameLayout rootView;
  public final androidx.compose.ui.platform.ComposeView composeView;

  private ActivityEventsBinding(@NonNull android.widget.FrameLayout rootView, androidx.compose.ui.platform.ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so the root can be returned directly. It is
    // added to the parent only when attachToParent is true, and a null parent then fails in
    // addView.
    View root = inflater.inflate(R.layout.activity_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.composeView;
      androidx.compose.ui.platform.ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) break missingId;
      return new ActivityEventsBinding((android.widget.FrameLayout) rootView, composeView);
    }
    // Reached only when composeView is absent. The resource name of the missing id goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
