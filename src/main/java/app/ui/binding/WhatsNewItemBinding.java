/*
 * Binds the views of the item_whats_new layout to typed fields. inflate builds the tree and hands
 * its root to bind. bind finds five required children by ID and passes them with the root to the
 * private constructor. If one is missing, bind stops at the first gap in its lookup order and
 * throws a NullPointerException naming that ID. A returned binding therefore has every field set,
 * and its root is a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdenor.obdenor.R;
import com.google.android.material.button.MaterialButton;

public final class WhatsNewItemBinding implements ViewBinding {
  /**
   * The root passed to bind, returned by getRoot.
   */
  private final ConstraintLayout rootView;

  public final MaterialButton actionButton;

  public final AppCompatImageView iconImage;

  /**
   * Found under R.id.llWhatsnew and typed LinearLayout.
   */
  public final LinearLayout whatsNewLayout;

  /**
   * Found under R.id.tvWhatsNewTDesc.
   */
  public final AppCompatTextView descriptionText;

  public final AppCompatTextView titleText;

  private WhatsNewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull AppCompatImageView iconImage,
      @NonNull LinearLayout whatsNewLayout, @NonNull AppCompatTextView descriptionText,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.whatsNewLayout = whatsNewLayout;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params for the root; whether it
    // is added to parent depends on attachToParent.
    View root = inflater.inflate(R.layout.item_whats_new, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsNewItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID of the missing view.
    int id;
    // A failed lookup breaks out of this labeled block to the error path. Only a full pass reaches
    // the return.
    missingId: {
      id = R.id.btnAction;
      // findChildViewById searches below the root and casts to MaterialButton, so a view of
      // another class under this ID throws ClassCastException instead of being reported as
      // missing.
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.ivWhatsNewIcon;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.llWhatsnew;
      LinearLayout whatsNewLayout = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewLayout == null) {
        break missingId;
      }

      id = R.id.tvWhatsNewTDesc;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvWhatsNewTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All five children were found; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new WhatsNewItemBinding((ConstraintLayout) rootView, actionButton, iconImage,
          whatsNewLayout, descriptionText, titleText);
    }
    // Example: if R.id.ivWhatsNewIcon is absent, id holds it after the break, and getResourceName
    // gives its full name, like package:id/ivWhatsNewIcon, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
