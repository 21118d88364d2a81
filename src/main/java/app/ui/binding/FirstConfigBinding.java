/*
 * Binds a first-config dialog whose root is a LinearLayout holding three ImageViews, three
 * LinearLayouts and a close Button. The ImageViews and LinearLayouts come in pairs sharing the
 * suffixes District, Reminders and Notifications. inflate builds the tree and calls bind, which
 * finds each child by id and constructs the binding only when all seven exist. A missing child
 * makes bind throw an exception naming its id.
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

/** Binding for R.layout.dialog_first_config. */
public final class FirstConfigBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot.
   */
  private final android.widget.LinearLayout rootView;
  public final android.widget.ImageView ivDistrictCheck;
  public final android.widget.ImageView ivRemindersCheck;
  public final android.widget.ImageView ivNotificationsCheck;
  /**
   * Found independently of the ImageViews above, so the binding does not record whether an
   * ImageView sits inside its same-suffix row.
   */
  public final android.widget.LinearLayout llDistrict;
  public final android.widget.LinearLayout llReminders;
  public final android.widget.LinearLayout llNotifications;
  public final android.widget.Button btnClose;

  /**
   * Private, so bind is the only way to obtain an instance and its null checks always run first.
   */
  private FirstConfigBinding(@NonNull android.widget.LinearLayout rootView, android.widget.ImageView ivDistrictCheck, android.widget.ImageView ivRemindersCheck, android.widget.ImageView ivNotificationsCheck, android.widget.LinearLayout llDistrict, android.widget.LinearLayout llReminders, android.widget.LinearLayout llNotifications, android.widget.Button btnClose) {
    this.rootView = rootView;
    this.ivDistrictCheck = ivDistrictCheck;
    this.ivRemindersCheck = ivRemindersCheck;
    this.ivNotificationsCheck = ivNotificationsCheck;
    this.llDistrict = llDistrict;
    this.llReminders = llReminders;
    this.llNotifications = llNotifications;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to resolve the root's layout params. The root joins parent below, and
    // only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_first_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstConfigBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: ImageViews, then rows, then the button. A layout missing both
    // llDistrict and btnClose therefore reports R.id.llDistrict.
    missingId: {
      id = R.id.ivDistrictCheck;
      android.widget.ImageView ivDistrictCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivDistrictCheck == null) break missingId;
      id = R.id.ivRemindersCheck;
      android.widget.ImageView ivRemindersCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivRemindersCheck == null) break missingId;
      id = R.id.ivNotificationsCheck;
      android.widget.ImageView ivNotificationsCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationsCheck == null) break missingId;
      id = R.id.llDistrict;
      android.widget.LinearLayout llDistrict = ViewBindings.findChildViewById(rootView, id);
      if (llDistrict == null) break missingId;
      id = R.id.llReminders;
      android.widget.LinearLayout llReminders = ViewBindings.findChildViewById(rootView, id);
      if (llReminders == null) break missingId;
      id = R.id.llNotifications;
      android.widget.LinearLayout llNotifications = ViewBindings.findChildViewById(rootView, id);
      if (llNotifications == null) break missingId;
      id = R.id.btnClose;
      android.widget.Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) break missingId;
      // ClassCastException if the root is not a LinearLayout; this happens after all seven
      // children were found.
      return new FirstConfigBinding((android.widget.LinearLayout) rootView, ivDistrictCheck, ivRemindersCheck, ivNotificationsCheck, llDistrict, llReminders, llNotifications, btnClose);
    }
    // getResourceName turns the int id of the absent view into its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
