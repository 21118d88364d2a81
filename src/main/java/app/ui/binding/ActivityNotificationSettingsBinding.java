/*
 * Binds a notification settings screen: a LinearLayout root holding an included toolbar and a
 * LinearLayout found under llOtherPrefs. inflate builds the tree and passes it to bind. bind
 * resolves both children by id, wraps the toolbar in a SimpleToolbarBinding, and throws naming the
 * first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obdenor.obdenor.R;

/** Typed references to the views of R.layout.activity_notification_settings. */
public final class ActivityNotificationSettingsBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final SimpleToolbarBinding toolbar;
  /**
   * Only the container itself is bound, and this binding keeps no references to its children.
   */
  @NonNull public final LinearLayout llOtherPrefs;

  private ActivityNotificationSettingsBinding(@NonNull LinearLayout rootView, @NonNull SimpleToolbarBinding toolbar, @NonNull LinearLayout llOtherPrefs) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.llOtherPrefs = llOtherPrefs;
  }

  @Override @NonNull public LinearLayout getRoot() { return rootView; }

  @NonNull public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notification_settings, parent, false);
    // A true attachToParent needs a non-null parent, since the root is added to it directly.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static ActivityNotificationSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) break missingId;
      // The toolbar is bound before llOtherPrefs is looked up, so a layout missing both views
      // reports R.id.toolbar.
      SimpleToolbarBinding toolbar = SimpleToolbarBinding.bind(toolbarView);
      id = R.id.llOtherPrefs;
      LinearLayout llOtherPrefs = ViewBindings.findChildViewById(rootView, id);
      if (llOtherPrefs == null) break missingId;
      return new ActivityNotificationSettingsBinding((LinearLayout) rootView, toolbar, llOtherPrefs);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message shows
    // the layout id instead of a raw number.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
