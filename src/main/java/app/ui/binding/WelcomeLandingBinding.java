/*
 * Binds the fragment_welcome_landing layout's intro image and intro text to typed fields. Either
 * inflate form builds the tree and passes its root to bind. bind looks up both children by ID and
 * returns a binding only when both exist; otherwise it throws a NullPointerException naming the
 * first ID missing. The root must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdenor.obdenor.R;

public final class WelcomeLandingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView introImage;

  public final TextView introText;

  private WelcomeLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView introImage, @NonNull TextView introText) {
    this.rootView = rootView;
    this.introImage = introImage;
    this.introText = introText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent-based layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. A non-null parent only supplies layout params, and attaching
    // happens below when asked.
    View root = inflater.inflate(R.layout.fragment_welcome_landing, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeLandingBinding bind(@NonNull View rootView) {
    // Set before each lookup, so it names the missing view after a break.
    int id;
    missingId: {
      id = R.id.ivIntro;
      AppCompatImageView introImage = ViewBindings.findChildViewById(rootView, id);
      if (introImage == null) {
        break missingId;
      }

      id = R.id.tvIntro1;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new WelcomeLandingBinding((ConstraintLayout) rootView, introImage, introText);
    }
    // Example: if R.id.tvIntro1 is missing while R.id.ivIntro is present, id holds R.id.tvIntro1
    // here, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
