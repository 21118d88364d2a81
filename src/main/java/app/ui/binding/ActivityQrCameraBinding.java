/*
 * Binds a QR camera screen whose root is a FrameLayout holding a PreviewView and a cancel Button.
 * inflate builds the tree from the layout and calls bind. bind finds both children by id, checking
 * previewView first, and throws naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obdenor.obdenor.R;

/** Typed references to the views of R.layout.activity_qr_camera. */
public final class ActivityQrCameraBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final PreviewView previewView;
  @NonNull public final Button btnCancel;

  private ActivityQrCameraBinding(@NonNull FrameLayout rootView, @NonNull PreviewView previewView, @NonNull Button btnCancel) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.btnCancel = btnCancel;
  }

  /**
   * Returns the FrameLayout itself, so the caller can pass it straight to setContentView.
   */
  @Override @NonNull public FrameLayout getRoot() { return rootView; }

  @NonNull public static ActivityQrCameraBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static ActivityQrCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qr_camera, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static ActivityQrCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) break missingId;
      id = R.id.btnCancel;
      // The result type of findChildViewById is inferred from the assignment. A view under
      // R.id.btnCancel that is not a Button therefore fails here with ClassCastException rather
      // than returning null.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) break missingId;
      return new ActivityQrCameraBinding((FrameLayout) rootView, previewView, btnCancel);
    }
    // Reached only through a break, when id still names the view whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
