/*
 * Binds the views of the fragment_forgot_pass layout to typed public fields so callers can reach
 * them without repeated lookups. inflate builds the view tree from the layout and passes its root
 * to bind. bind resolves each required child by id in a fixed order, then either builds the
 * instance through the private constructor or throws with the name of the first id it could not
 * find. The root ConstraintLayout is exposed twice, through getRoot and as the container field,
 * and the toolbar subtree is held as a nested SimpleToolbarBinding. Every field is final and set
 * once, so a built instance never changes which views it refers to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdenor.obdenor.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentForgotPassBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnSend;

    /**
     * Same object as rootView: bind casts the root itself instead of looking up a child.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final AppCompatImageView ivClearEmail;

    @NonNull
    public final AppCompatImageView ivClearPhone;

    @NonNull
    public final AppCompatImageView ivEmail;

    @NonNull
    public final AppCompatImageView ivPhone;

    @NonNull
    public final RelativeLayout tilEmail;

    @NonNull
    public final RelativeLayout tilPhone;

    /**
     * Nested binding over the view with id toolbar, not the raw View; that view's children are
     * reached through this object.
     */
    @NonNull
    public final SimpleToolbarBinding toolbar;

    @NonNull
    public final TextView tvCountryCode;

    @NonNull
    public final TextView tvOr;

    /**
     * Only bind calls this, and only after every lookup has returned a view, so each field is
     * non-null for the life of the instance.
     */
    private FragmentForgotPassBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnSend, @NonNull ConstraintLayout container,
            @NonNull EditText etEmail, @NonNull EditText etPhone,
            @NonNull AppCompatImageView ivClearEmail, @NonNull AppCompatImageView ivClearPhone,
            @NonNull AppCompatImageView ivEmail, @NonNull AppCompatImageView ivPhone,
            @NonNull RelativeLayout tilEmail, @NonNull RelativeLayout tilPhone,
            @NonNull SimpleToolbarBinding toolbar, @NonNull TextView tvCountryCode,
            @NonNull TextView tvOr) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.container = container;
        this.etEmail = etEmail;
        this.etPhone = etPhone;
        this.ivClearEmail = ivClearEmail;
        this.ivClearPhone = ivClearPhone;
        this.ivEmail = ivEmail;
        this.ivPhone = ivPhone;
        this.tilEmail = tilEmail;
        this.tilPhone = tilPhone;
        this.toolbar = toolbar;
        this.tvCountryCode = tvCountryCode;
        this.tvOr = tvOr;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentForgotPassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attaching false lets the inflater build layout params for root from
        // parent without adding it; attaching is handled separately below.
        View root = inflater.inflate(R.layout.fragment_forgot_pass, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; parent must then be non-null, because
            // addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentForgotPassBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        // Each failed lookup breaks out of this block to the throw after it; the return at the end
        // of the block is the only way to succeed.
        missingId: {
            id = R.id.btnSend;
            // findChildViewById searches the descendants of rootView and returns null when none
            // has this id, which is what each null check tests.
            MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            // Cast of the root itself, done after btnSend is found; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.etEmail;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.etPhone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.ivClearEmail;
            AppCompatImageView ivClearEmail = ViewBindings.findChildViewById(rootView, id);
            if (ivClearEmail == null) {
                break missingId;
            }

            id = R.id.ivClearPhone;
            AppCompatImageView ivClearPhone = ViewBindings.findChildViewById(rootView, id);
            if (ivClearPhone == null) {
                break missingId;
            }

            id = R.id.ivEmail;
            AppCompatImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
            if (ivEmail == null) {
                break missingId;
            }

            id = R.id.ivPhone;
            AppCompatImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
            if (ivPhone == null) {
                break missingId;
            }

            id = R.id.tilEmail;
            RelativeLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
            if (tilEmail == null) {
                break missingId;
            }

            id = R.id.tilPhone;
            RelativeLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
            if (tilPhone == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The lookup above only proves the toolbar view exists; this hands its subtree to the
            // nested binding's own bind.
            SimpleToolbarBinding binding_toolbar = SimpleToolbarBinding.bind(toolbar);

            id = R.id.tvCountryCode;
            TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCountryCode == null) {
                break missingId;
            }

            id = R.id.tvOr;
            TextView tvOr = ViewBindings.findChildViewById(rootView, id);
            if (tvOr == null) {
                break missingId;
            }

            return new FragmentForgotPassBinding((ConstraintLayout) rootView, btnSend, container,
                    etEmail, etPhone, ivClearEmail, ivClearPhone, ivEmail, ivPhone, tilEmail,
                    tilPhone, binding_toolbar, tvCountryCode, tvOr);
        }
        // id still holds the value set just before the failing lookup, so with etPhone missing
        // this yields a name of the form package:id/etPhone; lookups after that one never ran.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is named, even when several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
