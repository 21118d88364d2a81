/*
 * Binds a gift purchase screen: a LinearLayout root holding an included toolbar and a WebView.
 * inflate builds the tree from the layout and forwards it to bind. bind finds each child by id,
 * wraps the toolbar view in its own SimpleToolbarBinding, and only then constructs this binding. A
 * missing child makes bind throw with that child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obdenor.obdenor.R;

/** Typed references to the views of R.layout.activity_gift_purchase_webview. */
public final class ActivityGiftPurchaseWebviewBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  /**
   * A nested binding rather than a plain view, built by SimpleToolbarBinding.bind from the child
   * found under R.id.toolbar.
   */
  @NonNull public final SimpleToolbarBinding toolbar;
  @NonNull public final WebView webView;

  private ActivityGiftPurchaseWebviewBinding(@NonNull LinearLayout rootView, @NonNull SimpleToolbarBinding toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override @NonNull public LinearLayout getRoot() { return rootView; }

  @NonNull public static ActivityGiftPurchaseWebviewBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static ActivityGiftPurchaseWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gift_purchase_webview, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static ActivityGiftPurchaseWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) break missingId;
      // The toolbar is bound before webView is looked up, so a layout missing both views reports
      // R.id.toolbar.
      SimpleToolbarBinding toolbar = SimpleToolbarBinding.bind(toolbarView);
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) break missingId;
      // The cast fails with ClassCastException when bind is given a root that is not a
      // LinearLayout.
      return new ActivityGiftPurchaseWebviewBinding((LinearLayout) rootView, toolbar, webView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
