/*
 * Binds the views of the fragment_init layout, among them two MaterialButtons, a ViewPager2 and
 * several layout and text views, to typed public fields. inflate builds the tree and passes its
 * root to bind. bind resolves seven child ids in a fixed order, casting the root to
 * ConstraintLayout for container after the two button lookups. It throws with the resource name of
 * the first id that is not found, and otherwise returns a binding whose fields are all final and
 * non-null.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.obdenor.obdenor.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentInitBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnAccount;

    @NonNull
    public final MaterialButton btnStart;

    /**
     * Same object as rootView, taken by casting the root instead of by a lookup.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LinearLayout llLang;

    @NonNull
    public final RelativeLayout rlLoading;

    @NonNull
    public final TextView tvLang;

    @NonNull
    public final AppCompatTextView tvTerms;

    @NonNull
    public final ViewPager2 vpWelcome;

    /**
     * Called only from bind, once every lookup has succeeded.
     */
    private FragmentInitBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnAccount,
            @NonNull MaterialButton btnStart, @NonNull ConstraintLayout container,
            @NonNull LinearLayout llLang, @NonNull RelativeLayout rlLoading,
            @NonNull TextView tvLang, @NonNull AppCompatTextView tvTerms,
            @NonNull ViewPager2 vpWelcome) {
        this.rootView = rootView;
        this.btnAccount = btnAccount;
        this.btnStart = btnStart;
        this.container = container;
        this.llLang = llLang;
        this.rlLoading = rlLoading;
        this.tvLang = tvLang;
        this.tvTerms = tvTerms;
        this.vpWelcome = vpWelcome;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives root layout params from parent without adding it;
        // attaching is done below if asked for.
        View root = inflater.inflate(R.layout.fragment_init, parent, false);
        if (attachToParent) {
            // Only when attachToParent is true, and then parent must be non-null since addView is
            // called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInitBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.btnAccount;
            MaterialButton btnAccount = ViewBindings.findChildViewById(rootView, id);
            if (btnAccount == null) {
                break missingId;
            }

            id = R.id.btnStart;
            MaterialButton btnStart = ViewBindings.findChildViewById(rootView, id);
            if (btnStart == null) {
                break missingId;
            }

            // Comes after the two button lookups, so a missing btnAccount or btnStart is reported
            // before a root of the wrong type would throw ClassCastException here.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.llLang;
            LinearLayout llLang = ViewBindings.findChildViewById(rootView, id);
            if (llLang == null) {
                break missingId;
            }

            id = R.id.rlLoading;
            RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
            if (rlLoading == null) {
                break missingId;
            }

            id = R.id.tvLang;
            TextView tvLang = ViewBindings.findChildViewById(rootView, id);
            if (tvLang == null) {
                break missingId;
            }

            id = R.id.tvTerms;
            AppCompatTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
            if (tvTerms == null) {
                break missingId;
            }

            id = R.id.vpWelcome;
            // vpWelcome is the last lookup; when it is found, the binding is always returned.
            ViewPager2 vpWelcome = ViewBindings.findChildViewById(rootView, id);
            if (vpWelcome == null) {
                break missingId;
            }

            // rootView is cast again here and is the same object as container.
            return new FragmentInitBinding((ConstraintLayout) rootView, btnAccount, btnStart,
                    container, llLang, rlLoading, tvLang, tvTerms, vpWelcome);
        }
        // With tvLang missing, id equals R.id.tvLang here and the message names id/tvLang; tvTerms
        // and vpWelcome were never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
