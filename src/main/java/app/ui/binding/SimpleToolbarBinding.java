/*
 * Binds a toolbar view for which no inflate method is defined here. bind receives an existing
 * root, casts it to ConstraintLayout, and then looks up the back image and the title text under
 * it. If one is missing, it throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdenor.obdenor.R;

public final class SimpleToolbarBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout toolbarRoot;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatTextView titleText;

  private SimpleToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout toolbarRoot, @NonNull AppCompatImageView backImage,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.toolbarRoot = toolbarRoot;
    this.backImage = backImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleToolbarBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root of another type fails with ClassCastException
    // before any ID is checked; toolbarRoot and the rootView field end up as one object.
    ConstraintLayout toolbarRoot = (ConstraintLayout) rootView;

    // Holds the ID of the current lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.ivSimpleToolbarBack;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.tvSimpleToolbarTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SimpleToolbarBinding((ConstraintLayout) rootView,
                toolbarRoot, backImage, titleText);
    }
    // Example: if R.id.tvSimpleToolbarTitle is missing, id still holds it after the break, and
    // getResourceName turns it into the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
