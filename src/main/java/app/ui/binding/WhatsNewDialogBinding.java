/*
 * Binds a what's-new dialog whose root is a LinearLayout holding a RecyclerView and a close
 * Button. inflate builds the tree and passes it to bind. bind finds both children by id and throws
 * naming the first one it cannot find.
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

/** Binding for R.layout.dialog_whats_new. */
public final class WhatsNewDialogBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  /**
   * Bound as found. This binding sets no adapter or layout manager on it.
   */
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final android.widget.Button closeButton;

  private WhatsNewDialogBinding(@NonNull android.widget.LinearLayout rootView, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.Button closeButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsNewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatsNewDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent; the inflater itself never attaches, so the root
    // is added only by the call below.
    View root = inflater.inflate(R.layout.dialog_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsNewDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // recyclerView is looked up before closeButton, so a layout missing both views reports
      // R.id.recyclerView.
      id = R.id.recyclerView;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) break missingId;
      id = R.id.closeButton;
      android.widget.Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) break missingId;
      // ClassCastException if the root is not a LinearLayout.
      return new WhatsNewDialogBinding((android.widget.LinearLayout) rootView, recyclerView, closeButton);
    }
    // Runs only after a break, converting the int id of the absent view into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
