/*
 * Binds an SMS code dialog whose root is a LinearLayout holding an ImageView, two TextViews, an
 * EditText and two Buttons. inflate builds the tree from the layout and calls bind. bind finds
 * each child by id in field order and constructs the binding only when all six are present. The
 * first missing child is reported by resource name in a thrown exception.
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

/** Binding for R.layout.dialog_sms_code. */
public final class SmsCodeDialogBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot. For a dialog this is the view a caller would set as its
   * content.
   */
  private final android.widget.LinearLayout rootView;
  public final android.widget.ImageView ivLogoBottom;
  public final android.widget.TextView tvTitle;
  public final android.widget.TextView tvMessage;
  /**
   * Typed as EditText, so callers can read the entered code with getText without a cast.
   */
  public final android.widget.EditText etCode;
  public final android.widget.Button btnPositive;
  public final android.widget.Button btnDismiss;

  /**
   * Private, so every instance comes from bind with all six views already checked non-null.
   */
  private SmsCodeDialogBinding(@NonNull android.widget.LinearLayout rootView, android.widget.ImageView ivLogoBottom, android.widget.TextView tvTitle, android.widget.TextView tvMessage, android.widget.EditText etCode, android.widget.Button btnPositive, android.widget.Button btnDismiss) {
    this.rootView = rootView;
    this.ivLogoBottom = ivLogoBottom;
    this.tvTitle = tvTitle;
    this.tvMessage = tvMessage;
    this.etCode = etCode;
    this.btnPositive = btnPositive;
    this.btnDismiss = btnDismiss;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsCodeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for layout params but never attached by the inflater. The
    // addView below does that only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sms_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsCodeDialogBinding bind(@NonNull View rootView) {
    int id;
    // ivLogoBottom is checked first, so a layout lacking every child reports R.id.ivLogoBottom.
    missingId: {
      id = R.id.ivLogoBottom;
      android.widget.ImageView ivLogoBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoBottom == null) break missingId;
      id = R.id.tvTitle;
      android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) break missingId;
      id = R.id.tvMessage;
      android.widget.TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) break missingId;
      id = R.id.etCode;
      // A view under R.id.etCode that is not an EditText fails here with ClassCastException,
      // because the lookup's result type is taken from this assignment.
      android.widget.EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) break missingId;
      id = R.id.btnPositive;
      android.widget.Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) break missingId;
      id = R.id.btnDismiss;
      android.widget.Button btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) break missingId;
      // The root must be a LinearLayout, or the cast throws after all six lookups have passed.
      return new SmsCodeDialogBinding((android.widget.LinearLayout) rootView, ivLogoBottom, tvTitle, tvMessage, etCode, btnPositive, btnDismiss);
    }
    // id still holds the value set just before the failed lookup, which is what getResourceName
    // converts to a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
