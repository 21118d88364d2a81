/*
 * Binds the views of the fragment_front_content_share layout to typed fields, with a
 * ConstraintLayout root that is also exposed as container. inflate builds the tree and hands its
 * root to bind. bind first casts the root, then resolves eleven child ids in a fixed order,
 * returning a binding only if every one is found. If any id is missing it stops at that one and
 * throws with its resource name. All fields are final and set once by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obdenor.obdenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFrontContentShareBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView and as the value getRoot returns.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * Looked up under id clShareContent, so the field name and the layout id differ.
     */
    @NonNull
    public final ConstraintLayout shareContent;

    @NonNull
    public final AppCompatImageView ivLine;

    /**
     * Declared as plain ImageView while the other images use AppCompatImageView; the lookup is
     * generic, so the declared type decides the cast, and a view of an unrelated type would fail
     * with ClassCastException on assignment.
     */
    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final AppCompatImageView ivSponsorLogo;

    @NonNull
    public final LinearLayoutCompat llTop;

    @NonNull
    public final AppCompatTextView tvContentText;

    @NonNull
    public final AppCompatTextView tvContentTextAr;

    @NonNull
    public final TextView tvCuma;

    @NonNull
    public final TextView tvDateHijri;

    @NonNull
    public final TextView tvDateMiladi;

    @NonNull
    public final TextView tvRemoveSponsorLogo;

    /**
     * Reached only from bind once all eleven lookups have succeeded.
     */
    private FragmentFrontContentShareBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull ConstraintLayout shareContent,
            @NonNull AppCompatImageView ivLine, @NonNull ImageView ivLogo,
            @NonNull AppCompatImageView ivSponsorLogo, @NonNull LinearLayoutCompat llTop,
            @NonNull AppCompatTextView tvContentText, @NonNull AppCompatTextView tvContentTextAr,
            @NonNull TextView tvCuma, @NonNull TextView tvDateHijri, @NonNull TextView tvDateMiladi,
            @NonNull TextView tvRemoveSponsorLogo) {
        this.rootView = rootView;
        this.container = container;
        this.shareContent = shareContent;
        this.ivLine = ivLine;
        this.ivLogo = ivLogo;
        this.ivSponsorLogo = ivSponsorLogo;
        this.llTop = llTop;
        this.tvContentText = tvContentText;
        this.tvContentTextAr = tvContentTextAr;
        this.tvCuma = tvCuma;
        this.tvDateHijri = tvDateHijri;
        this.tvDateMiladi = tvDateMiladi;
        this.tvRemoveSponsorLogo = tvRemoveSponsorLogo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFrontContentShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives root layout params taken from parent;
        // attaching, if asked for, is done separately below.
        View root = inflater.inflate(R.layout.fragment_front_content_share, parent, false);
        if (attachToParent) {
            // Only when attachToParent is true, in which case parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFrontContentShareBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        missingId: {
            // Runs before any lookup and before id is first set; a root that is not a
            // ConstraintLayout throws ClassCastException here instead of the missing-view
            // exception.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.clShareContent;
            // findChildViewById returns null when no descendant has this id, which sends control
            // to the throw after the block.
            ConstraintLayout shareContent = ViewBindings.findChildViewById(rootView, id);
            if (shareContent == null) {
                break missingId;
            }

            id = R.id.ivLine;
            AppCompatImageView ivLine = ViewBindings.findChildViewById(rootView, id);
            if (ivLine == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.ivSponsorLogo;
            AppCompatImageView ivSponsorLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivSponsorLogo == null) {
                break missingId;
            }

            id = R.id.llTop;
            LinearLayoutCompat llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }

            id = R.id.tvContentText;
            AppCompatTextView tvContentText = ViewBindings.findChildViewById(rootView, id);
            if (tvContentText == null) {
                break missingId;
            }

            id = R.id.tvContentTextAr;
            AppCompatTextView tvContentTextAr = ViewBindings.findChildViewById(rootView, id);
            if (tvContentTextAr == null) {
                break missingId;
            }

            id = R.id.tvCuma;
            TextView tvCuma = ViewBindings.findChildViewById(rootView, id);
            if (tvCuma == null) {
                break missingId;
            }

            id = R.id.tvDateHijri;
            TextView tvDateHijri = ViewBindings.findChildViewById(rootView, id);
            if (tvDateHijri == null) {
                break missingId;
            }

            id = R.id.tvDateMiladi;
            TextView tvDateMiladi = ViewBindings.findChildViewById(rootView, id);
            if (tvDateMiladi == null) {
                break missingId;
            }

            id = R.id.tvRemoveSponsorLogo;
            TextView tvRemoveSponsorLogo = ViewBindings.findChildViewById(rootView, id);
            if (tvRemoveSponsorLogo == null) {
                break missingId;
            }

            // rootView is cast again here; it is the same object already held in container.
            return new FragmentFrontContentShareBinding((ConstraintLayout) rootView, container,
                    shareContent, ivLine, ivLogo, ivSponsorLogo, llTop, tvContentText,
                    tvContentTextAr, tvCuma, tvDateHijri, tvDateMiladi, tvRemoveSponsorLogo);
        }
        // If ivSponsorLogo is absent, id equals R.id.ivSponsorLogo here and llTop onward were
        // never looked up, so only that one name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
