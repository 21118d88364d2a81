/*
 * Gives typed access to the views of the fragment_login_new layout. inflate builds the view tree
 * and hands its root to bind, which finds each required child by resource ID and passes them all
 * to the private constructor. A binding therefore exists only when every view field could be set.
 * If a child is absent, bind stops at the first gap in its lookup order and throws a
 * NullPointerException naming that ID. The root has to be a ConstraintLayout, because bind casts
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdenor.obdenor.R;
import com.google.android.material.button.MaterialButton;

/**
 * Instances come only through bind, directly or through inflate, because the constructor is
 * private.
 */
public final class LoginNewBinding implements ViewBinding {
  /**
   * The view given to bind, which getRoot returns; loginRoot holds the same object.
   */
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.ivBack.
   */
  public final AppCompatImageView backButton;

  public final MaterialButton loginEmailButton;

  public final LinearLayout loginEmailSection;

  /**
   * Not looked up by ID: bind takes it by casting the root, so it is the root view itself and not
   * one of its children.
   */
  public final ConstraintLayout loginRoot;

  public final AppCompatTextView forgotPassEmail;

  /**
   * Container found under R.id.tilEmail; the editable field inside it is emailInput, found under
   * R.id.etEmail.
   */
  public final RelativeLayout emailLayout;

  public final AppCompatImageView clearEmailButton;

  public final EditText emailInput;

  public final AppCompatImageView emailIcon;

  public final RelativeLayout passwordLayout;

  public final AppCompatImageView showPasswordButton;

  public final EditText passwordInput;

  public final AppCompatImageView passwordIcon;

  /**
   * Container found under R.id.tilPhone and typed RelativeLayout.
   */
  public final RelativeLayout phoneLayout;

  public final TextView countryCodeText;

  public final AppCompatImageView clearPhoneButton;

  public final EditText phoneInput;

  public final AppCompatImageView phoneIcon;

  public final TextView orText;

  /**
   * Only stores the views. All checks that they exist happen in bind before this runs, so no
   * argument here is null.
   */
  private LoginNewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backButton,
      @NonNull MaterialButton loginEmailButton, @NonNull LinearLayout loginEmailSection,
      @NonNull ConstraintLayout loginRoot, @NonNull AppCompatTextView forgotPassEmail,
      @NonNull RelativeLayout emailLayout, @NonNull AppCompatImageView clearEmailButton,
      @NonNull EditText emailInput, @NonNull AppCompatImageView emailIcon,
      @NonNull RelativeLayout passwordLayout, @NonNull AppCompatImageView showPasswordButton,
      @NonNull EditText passwordInput, @NonNull AppCompatImageView passwordIcon,
      @NonNull RelativeLayout phoneLayout, @NonNull TextView countryCodeText,
      @NonNull AppCompatImageView clearPhoneButton, @NonNull EditText phoneInput,
      @NonNull AppCompatImageView phoneIcon, @NonNull TextView orText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.loginEmailButton = loginEmailButton;
    this.loginEmailSection = loginEmailSection;
    this.loginRoot = loginRoot;
    this.forgotPassEmail = forgotPassEmail;
    this.emailLayout = emailLayout;
    this.clearEmailButton = clearEmailButton;
    this.emailInput = emailInput;
    this.emailIcon = emailIcon;
    this.passwordLayout = passwordLayout;
    this.showPasswordButton = showPasswordButton;
    this.passwordInput = passwordInput;
    this.passwordIcon = passwordIcon;
    this.phoneLayout = phoneLayout;
    this.countryCodeText = countryCodeText;
    this.clearPhoneButton = clearPhoneButton;
    this.phoneInput = phoneInput;
    this.phoneIcon = phoneIcon;
    this.orText = orText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false while still passing parent, so the root gets layout
    // params suited to that parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_login_new, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // A missing child makes bind throw, so inflate fails the same way and never returns a partial
    // binding.
    return bind(root);
  }

  @NonNull
  public static LoginNewBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Labeled block: each failed lookup breaks out to the error path after it, and only reaching
    // the end of the block returns a binding.
    missingId: {
      id = R.id.btnForgotPassEmail;
      // findChildViewById searches the views under the root, not the root itself, and returns null
      // when nothing has this ID.
      AppCompatTextView forgotPassEmail = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassEmail == null) {
        break missingId;
      }

      id = R.id.btnLoginEmail;
      MaterialButton loginEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailButton == null) {
        break missingId;
      }

      // The cast runs after the first two lookups, so a root that is not a ConstraintLayout fails
      // with ClassCastException only once both of those views were found.
      ConstraintLayout loginRoot = (ConstraintLayout) rootView;

      id = R.id.etEmail;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ivClearEmail;
      AppCompatImageView clearEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (clearEmailButton == null) {
        break missingId;
      }

      id = R.id.ivClearPhone;
      AppCompatImageView clearPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (clearPhoneButton == null) {
        break missingId;
      }

      id = R.id.ivEmail;
      AppCompatImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.ivPassword;
      AppCompatImageView passwordIcon = ViewBindings.findChildViewById(rootView, id);
      if (passwordIcon == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      AppCompatImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.ivShowPassword;
      AppCompatImageView showPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordButton == null) {
        break missingId;
      }

      id = R.id.login_email;
      LinearLayout loginEmailSection = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailSection == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      RelativeLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      RelativeLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.tilPhone;
      RelativeLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TextView countryCodeText = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeText == null) {
        break missingId;
      }

      id = R.id.tvOr;
      TextView orText = ViewBindings.findChildViewById(rootView, id);
      if (orText == null) {
        break missingId;
      }

      // All 18 lookups succeeded. rootView is cast again for the first argument, so the rootView
      // field and loginRoot refer to one object.
      return new LoginNewBinding((ConstraintLayout) rootView, backButton, loginEmailButton,
          loginEmailSection, loginRoot, forgotPassEmail, emailLayout, clearEmailButton, emailInput,
          emailIcon, passwordLayout, showPasswordButton, passwordInput, passwordIcon, phoneLayout,
          countryCodeText, clearPhoneButton, phoneInput, phoneIcon, orText);
    }
    // Example: if R.id.etPassword is absent, the break leaves id equal to R.id.etPassword, and
    // getResourceName turns it into a full name of the form package:id/etPassword for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, and never returning null, means a caller holding a binding can rely on every
    // field being set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
