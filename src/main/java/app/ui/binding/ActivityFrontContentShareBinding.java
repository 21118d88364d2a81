/*
 * Wraps a share screen whose root is a LinearLayout and gives typed references to one ViewPager2
 * and three Buttons under it. Callers either call inflate, which builds the view tree from the
 * layout and hands it to bind, or call bind on a tree they already hold. bind looks up each child
 * by id and calls the private constructor only after all four are found, so every instance holds
 * non-null views. A missing child makes bind throw instead of returning a partial binding.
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

/** Binding for R.layout.activity_front_content_share. */
public final class ActivityFrontContentShareBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  private final android.widget.LinearLayout rootView;
  public final androidx.viewpager2.widget.ViewPager2 vpShare;
  public final android.widget.Button btnShare;
  public final android.widget.Button btnSave;
  public final android.widget.Button btnClose;

  private ActivityFrontContentShareBinding(@NonNull android.widget.LinearLayout rootView, androidx.viewpager2.widget.ViewPager2 vpShare, android.widget.Button btnShare, android.widget.Button btnSave, android.widget.Button btnClose) {
    this.rootView = rootView;
    this.vpShare = vpShare;
    this.btnShare = btnShare;
    this.btnSave = btnSave;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrontContentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrontContentShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater resolve the root's layout params
    // against parent without adding it. The add happens below only on request, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_front_content_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrontContentShareBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so breaking out of this block leaves it naming the
    // absent view. For example, if btnSave is missing, id is R.id.btnSave when the message is
    // built.
    missingId: {
      id = R.id.vpShare;
      androidx.viewpager2.widget.ViewPager2 vpShare = ViewBindings.findChildViewById(rootView, id);
      if (vpShare == null) break missingId;
      id = R.id.btnShare;
      android.widget.Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) break missingId;
      id = R.id.btnSave;
      android.widget.Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) break missingId;
      id = R.id.btnClose;
      android.widget.Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) break missingId;
      return new ActivityFrontContentShareBinding((android.widget.LinearLayout) rootView, vpShare, btnShare, btnSave, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
