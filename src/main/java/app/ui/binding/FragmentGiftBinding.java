/*
 * Binds the views of the fragment_gift layout, among them a RecyclerView, a SwipeRefreshLayout and
 * several image, text and layout views, to typed public fields. inflate builds the tree and passes
 * its root to bind. bind casts the root to ConstraintLayout for container and then resolves ten
 * child ids in a fixed order. Two of them, toolBar and vStroke, are wrapped in nested bindings
 * instead of being stored as raw views. The first id not found stops the sequence, and bind throws
 * with that id's resource name.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obdenor.obdenor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentGiftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, obtained by casting the root rather than by a lookup.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView ivArrowIap;

    @NonNull
    public final AppCompatImageView ivIapIcon;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final RelativeLayout rlNewGift;

    @NonNull
    public final RecyclerView rvGifts;

    @NonNull
    public final SwipeRefreshLayout swRefresh;

    /**
     * Nested binding over the view with id toolBar; that view's children are reached through this
     * object.
     */
    @NonNull
    public final SimpleToolbarBinding toolBar;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvGiftListHeader;

    /**
     * Nested RootOnlyBinding over the view with id vStroke, not the View itself.
     */
    @NonNull
    public final RootOnlyBinding vStroke;

    /**
     * Only bind calls this, after every lookup has returned a view, so all fields are non-null.
     */
    private FragmentGiftBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull AppCompatImageView ivArrowIap,
            @NonNull AppCompatImageView ivIapIcon, @NonNull LinearLayout llEmpty,
            @NonNull RelativeLayout rlNewGift, @NonNull RecyclerView rvGifts,
            @NonNull SwipeRefreshLayout swRefresh, @NonNull SimpleToolbarBinding toolBar,
            @NonNull TextView tvEmpty, @NonNull TextView tvGiftListHeader,
            @NonNull RootOnlyBinding vStroke) {
        this.rootView = rootView;
        this.container = container;
        this.ivArrowIap = ivArrowIap;
        this.ivIapIcon = ivIapIcon;
        this.llEmpty = llEmpty;
        this.rlNewGift = rlNewGift;
        this.rvGifts = rvGifts;
        this.swRefresh = swRefresh;
        this.toolBar = toolBar;
        this.tvEmpty = tvEmpty;
        this.tvGiftListHeader = tvGiftListHeader;
        this.vStroke = vStroke;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives root layout params from parent without adding it
        // to parent.
        View root = inflater.inflate(R.layout.fragment_gift, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true; parent must then be non-null because addView
            // is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGiftBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        missingId: {
            // Done before any lookup and before id is first set, so a root of another type throws
            // ClassCastException here rather than the missing-view exception.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.ivArrowIap;
            AppCompatImageView ivArrowIap = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowIap == null) {
                break missingId;
            }

            id = R.id.ivIapIcon;
            AppCompatImageView ivIapIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIapIcon == null) {
                break missingId;
            }

            id = R.id.llEmpty;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.rlNewGift;
            RelativeLayout rlNewGift = ViewBindings.findChildViewById(rootView, id);
            if (rlNewGift == null) {
                break missingId;
            }

            id = R.id.rvGifts;
            RecyclerView rvGifts = ViewBindings.findChildViewById(rootView, id);
            if (rvGifts == null) {
                break missingId;
            }

            id = R.id.swRefresh;
            SwipeRefreshLayout swRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swRefresh == null) {
                break missingId;
            }

            id = R.id.toolBar;
            // Looked up as a plain View because only the nested bind uses it; the null check still
            // runs first so a missing toolBar is reported by name.
            View toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            SimpleToolbarBinding binding_toolBar = SimpleToolbarBinding.bind(toolBar);

            id = R.id.tvEmpty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tvGiftListHeader;
            TextView tvGiftListHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftListHeader == null) {
                break missingId;
            }

            id = R.id.vStroke;
            View vStroke = ViewBindings.findChildViewById(rootView, id);
            if (vStroke == null) {
                break missingId;
            }
            // vStroke is the last lookup, so once this succeeds the return below always runs.
            RootOnlyBinding binding_vStroke = RootOnlyBinding.bind(vStroke);

            return new FragmentGiftBinding((ConstraintLayout) rootView, container, ivArrowIap,
                    ivIapIcon, llEmpty, rlNewGift, rvGifts, swRefresh, binding_toolBar, tvEmpty,
                    tvGiftListHeader, binding_vStroke);
        }
        // id holds the last id tried, so with rvGifts missing the message names id/rvGifts and
        // swRefresh onward were never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
