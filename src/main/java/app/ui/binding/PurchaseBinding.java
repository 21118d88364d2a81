/*
 * Binds the views of the fragment_purchase_new layout to typed fields. inflate builds the tree
 * from that layout and passes its root to bind, which finds each of 13 required children by ID and
 * hands them, with the root, to the private constructor. A missing child stops bind at the first
 * gap in its lookup order and throws a NullPointerException naming that ID, so a returned binding
 * has every field set. The root is cast to ConstraintLayout only after all lookups succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.obdenor.obdenor.R;
import com.google.android.material.button.MaterialButton;

public final class PurchaseBinding implements ViewBinding {
  /**
   * The view passed to bind, returned unchanged by getRoot.
   */
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.btnIap but typed ConstraintLayout, so the layout must hold a container under
   * that ID, not a MaterialButton.
   */
  public final ConstraintLayout iapContainer;

  public final MaterialButton redeemButton;

  public final MaterialButton restoreButton;

  public final AppCompatImageView iapArrowIcon;

  /**
   * Looked up by R.id.ivClose and typed AppCompatImageButton; a view of another class under that
   * ID fails the assignment in bind with ClassCastException.
   */
  public final AppCompatImageButton closeButton;

  public final AppCompatImageView profileIcon;

  /**
   * Looked up by R.id.rlAction and typed LinearLayout.
   */
  public final LinearLayout actionLayout;

  public final RelativeLayout loadingLayout;

  public final TextView iapInfoText;

  public final TextView iapPriceText;

  public final TextView iapTitleText;

  public final TextView restoreInfoText;

  /**
   * The ViewPager2 found under R.id.vpPurchase; the binding only holds it and sets nothing on it.
   */
  public final ViewPager2 purchasePager;

  private PurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout iapContainer, @NonNull MaterialButton redeemButton,
      @NonNull MaterialButton restoreButton, @NonNull AppCompatImageView iapArrowIcon,
      @NonNull AppCompatImageButton closeButton, @NonNull AppCompatImageView profileIcon,
      @NonNull LinearLayout actionLayout, @NonNull RelativeLayout loadingLayout,
      @NonNull TextView iapInfoText, @NonNull TextView iapPriceText, @NonNull TextView iapTitleText,
      @NonNull TextView restoreInfoText, @NonNull ViewPager2 purchasePager) {
    this.rootView = rootView;
    this.iapContainer = iapContainer;
    this.redeemButton = redeemButton;
    this.restoreButton = restoreButton;
    this.iapArrowIcon = iapArrowIcon;
    this.closeButton = closeButton;
    this.profileIcon = profileIcon;
    this.actionLayout = actionLayout;
    this.loadingLayout = loadingLayout;
    this.iapInfoText = iapInfoText;
    this.iapPriceText = iapPriceText;
    this.iapTitleText = iapTitleText;
    this.restoreInfoText = restoreInfoText;
    this.purchasePager = purchasePager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and parent is passed only so the root gets layout params
    // that fit it; attaching is done on the next lines.
    View root = inflater.inflate(R.layout.fragment_purchase_new, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so on a break it names the view that was missing.
    int id;
    // Each failed lookup leaves this labeled block at once; the return at its end is reached only
    // when every view was found.
    missingId: {
      id = R.id.btnIap;
      // findChildViewById searches below the root and casts the result to the local's type, so a
      // view of another class under this ID throws ClassCastException rather than returning null.
      ConstraintLayout iapContainer = ViewBindings.findChildViewById(rootView, id);
      if (iapContainer == null) {
        break missingId;
      }

      id = R.id.btnRedeem;
      MaterialButton redeemButton = ViewBindings.findChildViewById(rootView, id);
      if (redeemButton == null) {
        break missingId;
      }

      id = R.id.btnRestore;
      MaterialButton restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.ivArrowIap;
      AppCompatImageView iapArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (iapArrowIcon == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      AppCompatImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.rlAction;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.rlLoading;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.tvIapInfo;
      TextView iapInfoText = ViewBindings.findChildViewById(rootView, id);
      if (iapInfoText == null) {
        break missingId;
      }

      id = R.id.tvIapPrice;
      TextView iapPriceText = ViewBindings.findChildViewById(rootView, id);
      if (iapPriceText == null) {
        break missingId;
      }

      id = R.id.tvIapTitle;
      TextView iapTitleText = ViewBindings.findChildViewById(rootView, id);
      if (iapTitleText == null) {
        break missingId;
      }

      id = R.id.tvRestoreInfo;
      TextView restoreInfoText = ViewBindings.findChildViewById(rootView, id);
      if (restoreInfoText == null) {
        break missingId;
      }

      id = R.id.vpPurchase;
      ViewPager2 purchasePager = ViewBindings.findChildViewById(rootView, id);
      if (purchasePager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. This is checked
      // only after all 13 children were found.
      return new PurchaseBinding((ConstraintLayout) rootView, iapContainer, redeemButton,
          restoreButton, iapArrowIcon, closeButton, profileIcon, actionLayout, loadingLayout,
          iapInfoText, iapPriceText, iapTitleText, restoreInfoText, purchasePager);
    }
    // Example: if R.id.rlLoading is missing, id still holds it after the break, and
    // getResourceName gives the full name, such as package:id/rlLoading, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
