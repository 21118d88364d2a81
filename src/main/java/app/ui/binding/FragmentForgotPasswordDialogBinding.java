/*
 * Binds the views of the fragment_forgot_password_dialog layout, whose root is a LinearLayout, to
 * typed public fields. inflate builds the tree and passes its root to bind, which checks seven
 * child ids in a fixed order. The binding is constructed only when all seven are found; otherwise
 * bind throws with the resource name of the first missing id. There is no container field here, so
 * the root is reachable only through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.obdenor.obdenor.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentForgotPasswordDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnDismiss;

    @NonNull
    public final MaterialButton btnSend;

    /**
     * Bound from the view whose id is error, not errorText; renaming either the field or the
     * layout id means updating the lookup in bind.
     */
    @NonNull
    public final AppCompatTextView errorText;

    @NonNull
    public final AppCompatEditText etCode;

    @NonNull
    public final AppCompatEditText etPassword;

    @NonNull
    public final AppCompatEditText etPassword2;

    @NonNull
    public final AppCompatTextView tvResetPassInfo;

    /**
     * Called only from bind after all seven lookups succeed, so no field is ever null.
     */
    private FragmentForgotPasswordDialogBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnDismiss, @NonNull MaterialButton btnSend,
            @NonNull AppCompatTextView errorText, @NonNull AppCompatEditText etCode,
            @NonNull AppCompatEditText etPassword, @NonNull AppCompatEditText etPassword2,
            @NonNull AppCompatTextView tvResetPassInfo) {
        this.rootView = rootView;
        this.btnDismiss = btnDismiss;
        this.btnSend = btnSend;
        this.errorText = errorText;
        this.etCode = etCode;
        this.etPassword = etPassword;
        this.etPassword2 = etPassword2;
        this.tvResetPassInfo = tvResetPassInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentForgotPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives root layout params from parent without adding it;
        // adding happens only in the branch below.
        View root = inflater.inflate(R.layout.fragment_forgot_password_dialog, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and then parent must be non-null since
            // addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentForgotPasswordDialogBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.btnDismiss;
            MaterialButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
            if (btnDismiss == null) {
                break missingId;
            }

            id = R.id.btnSend;
            MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            // Because the id is error, a missing view here is reported as package:id/error rather
            // than under the field name.
            id = R.id.error;
            AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.etCode;
            AppCompatEditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.etPassword;
            AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.etPassword2;
            AppCompatEditText etPassword2 = ViewBindings.findChildViewById(rootView, id);
            if (etPassword2 == null) {
                break missingId;
            }

            id = R.id.tvResetPassInfo;
            AppCompatTextView tvResetPassInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvResetPassInfo == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only at this point, after every lookup; a root of
            // another type passes all the lookups and then fails here with ClassCastException.
            return new FragmentForgotPasswordDialogBinding((LinearLayout) rootView, btnDismiss,
                    btnSend, errorText, etCode, etPassword, etPassword2, tvResetPassInfo);
        }
        // With etCode absent, for example, id equals R.id.etCode here and the message ends in
        // id/etCode; later lookups were skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
