/*
 * Binds a list of subscriptions to rows that show each subscription's name and its start and end
 * joined by a slash. The adapter keeps its own copy of the list. addAll and clear route their
 * changes through the host activity's UI thread, while remove changes the list and notifies on
 * whatever thread calls it. The constructor needs a fragment that is attached to a MainActivity,
 * because it casts the fragment's activity and takes the inflater from it.
 */
package com.obdenor.obdenor.module.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdenor.obdenor.MainActivity;
import com.obdenor.obdenor.R;
import com.obdenor.obdenor.auth.Subscription;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SubscriptionRecyclerViewAdapter extends RecyclerView.Adapter<SubscriptionRecyclerViewAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    Context context;
    private MainActivity mainActivity;
    ProfileFragment profileFragment;

    List<com.obdenor.obdenor.auth.Subscription> subscriptions;

    public SubscriptionRecyclerViewAdapter(ProfileFragment profileFragment, List<Subscription> subscriptions) {
        this.profileFragment = profileFragment;
        // Throws ClassCastException if the host is not a MainActivity; a detached fragment gives
        // null here and fails on the next line.
        mainActivity = (MainActivity) profileFragment.getActivity();
        layoutInflater = mainActivity.getLayoutInflater();
        // The list is copied, so later changes to the caller's list do not reach the adapter
        // without addAll.
        this.subscriptions = new ArrayList<>(subscriptions);
    }

    @Override
    @NotNull
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_list_favorite, parent, false);
        // Overwritten on each view creation with the context of the parent being inflated into.
        context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull final SubscriptionRecyclerViewAdapter.ViewHolder holder, int position) {
        holder.bind(subscriptions.get(position));
    }

    @Override
    public int getItemCount() {
        return subscriptions.size();
    }

    public void addAll(List<com.obdenor.obdenor.auth.Subscription> list) {
        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise, so the list and the notification change together on that thread.
        mainActivity.runOnUiThread(() -> {
            subscriptions.clear();
            subscriptions.addAll(list);
            notifyDataSetChanged();
        });
    }

    public void clear() {
        mainActivity.runOnUiThread(() -> {
            subscriptions.clear();
            // After this the adapter holds a fresh empty list rather than the one passed in or
            // filled by addAll.
            subscriptions = new ArrayList<>();
            notifyDataSetChanged();
        });
    }

    public void remove(com.obdenor.obdenor.auth.Subscription item) {
        // Removes only the first element equal to the item and notifies directly, so callers must
        // already be on the UI thread.
        subscriptions.remove(item);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View view;
        public final TextView title;
        public final TextView date;
        public com.obdenor.obdenor.auth.Subscription subscription;

        ViewHolder(View view) {
            super(view);

            this.view = view;
            title = view.findViewById(R.id.favoriteItemTitle);
            date = view.findViewById(R.id.favoriteItemDate);
        }

        private String getDate() {
            // String concatenation turns start and end into text, e.g. start "A" and end "B" give
            // "A / B"; a null value shows as "null".
            return subscription.getStart() + " / " + subscription.getEnd();
        }

        public void bind(com.obdenor.obdenor.auth.Subscription newCalendar) {
            // The bound subscription is stored first because getDate reads it from the field.
            this.subscription = newCalendar;
            title.setText(subscription.getName());

            date.setText(getDate());
        }
    }
}
