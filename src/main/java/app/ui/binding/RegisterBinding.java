/*
 * Holds typed references to the views of the fragment_new_register layout. The one-argument
 * inflate delegates to the three-argument form with no parent. That form inflates the layout and
 * passes its root to bind. bind finds 19 required children by ID, stops at the first one missing
 * with a NullPointerException naming it, and otherwise builds the binding through the private
 * constructor. Every field is thus non-null once a binding exists, and the root must be a
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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

public final class RegisterBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot returns it.
   */
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.tvBackRegister and typed AppCompatImageView, so the layout must hold an image
   * view under that ID.
   */
  public final AppCompatImageView backButton;

  public final RelativeLayout emailLayout;

  public final EditText emailInput;

  public final RelativeLayout firstNameLayout;

  public final EditText firstNameInput;

  public final RelativeLayout lastNameLayout;

  public final EditText lastNameInput;

  /**
   * Container found under R.id.rlPass1; the field inside it is passwordInput, under
   * R.id.etPassword.
   */
  public final RelativeLayout passwordLayout;

  public final EditText passwordInput;

  /**
   * Container found under R.id.rlPass2, holding confirmPasswordInput.
   */
  public final RelativeLayout confirmPasswordLayout;

  /**
   * Found under R.id.etPassword2, separate from passwordInput under R.id.etPassword.
   */
  public final EditText confirmPasswordInput;

  /**
   * Found under R.id.rlPhone and typed LinearLayout, while the other field containers here, found
   * under the rl IDs, are RelativeLayout.
   */
  public final LinearLayout phoneLayout;

  public final TextView countryCodeText;

  public final EditText phoneInput;

  public final MaterialButton registerButton;

  /**
   * ScrollView found under R.id.svRegister.
   */
  public final ScrollView scrollView;

  public final AppCompatTextView termsText;

  /**
   * Found under R.id.rlAppBar and typed RelativeLayout.
   */
  public final RelativeLayout appBarLayout;

  public final AppCompatTextView titleText;

  /**
   * Only assigns fields; bind has already checked that every argument exists.
   */
  private RegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull RelativeLayout emailLayout,
      @NonNull EditText emailInput, @NonNull RelativeLayout firstNameLayout,
      @NonNull EditText firstNameInput, @NonNull RelativeLayout lastNameLayout,
      @NonNull EditText lastNameInput, @NonNull RelativeLayout passwordLayout,
      @NonNull EditText passwordInput, @NonNull RelativeLayout confirmPasswordLayout,
      @NonNull EditText confirmPasswordInput, @NonNull LinearLayout phoneLayout,
      @NonNull TextView countryCodeText, @NonNull EditText phoneInput,
      @NonNull MaterialButton registerButton, @NonNull ScrollView scrollView,
      @NonNull AppCompatTextView termsText, @NonNull RelativeLayout appBarLayout,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emailLayout = emailLayout;
    this.emailInput = emailInput;
    this.firstNameLayout = firstNameLayout;
    this.firstNameInput = firstNameInput;
    this.lastNameLayout = lastNameLayout;
    this.lastNameInput = lastNameInput;
    this.passwordLayout = passwordLayout;
    this.passwordInput = passwordInput;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.confirmPasswordInput = confirmPasswordInput;
    this.phoneLayout = phoneLayout;
    this.countryCodeText = countryCodeText;
    this.phoneInput = phoneInput;
    this.registerButton = registerButton;
    this.scrollView = scrollView;
    this.termsText = termsText;
    this.appBarLayout = appBarLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no parent-based layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent without
    // being added to it yet.
    View root = inflater.inflate(R.layout.fragment_new_register, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID that was not found.
    int id;
    // Any lookup returning null leaves this block early. Only the end of the block returns a
    // binding.
    missingId: {
      id = R.id.btnRegister;
      // findChildViewById looks only below the root and casts to the declared type. A view of
      // another class under this ID throws ClassCastException, not the missing-view error.
      MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.etFirstname;
      EditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.etLastname;
      EditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.etPassword2;
      EditText confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.rlAppBar;
      RelativeLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.rlEmail;
      RelativeLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.rlFirstname;
      RelativeLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.rlLastname;
      RelativeLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.rlPass1;
      RelativeLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.rlPass2;
      RelativeLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.rlPhone;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      // The ScrollView is one of the required children, so a layout without R.id.svRegister fails
      // here even if every field before it was found.
      id = R.id.svRegister;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvBackRegister;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TextView countryCodeText = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeText == null) {
        break missingId;
      }

      id = R.id.tvRegisterTerms;
      AppCompatTextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.tvRegisterTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All 19 lookups passed; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new RegisterBinding((ConstraintLayout) rootView, backButton, emailLayout, emailInput,
          firstNameLayout, firstNameInput, lastNameLayout, lastNameInput, passwordLayout,
          passwordInput, confirmPasswordLayout, confirmPasswordInput, phoneLayout, countryCodeText,
          phoneInput, registerButton, scrollView, termsText, appBarLayout, titleText);
    }
    // Example: if R.id.etPassword2 is absent, the break leaves id at that value, and
    // getResourceName yields a name like package:id/etPassword2 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
