/*
 * Shows information entries as an accordion in which only one group can be open at a time. After
 * the listeners are set it shows a loading dialog, then on the UI thread creates the presenter and
 * adapter if they are missing and calls presenter init with this view. Entries come back through
 * updateList into the adapter. Dialogs and toasts go to the host MainActivity, and the other view
 * callbacks do nothing here.
 */
package com.obdenor.obdenor.module.infomation;

import android.widget.ExpandableListView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.obdenor.obdenor.MainActivity;
import com.obdenor.obdenor.R;
import com.obdenor.obdenor.base.BaseFragment;
import com.obdenor.obdenor.module.infomation.adapter.InformationAdapter;
import com.obdenor.obdenor.mvp.model.FaziletModel;
import com.obdenor.obdenor.mvp.model.Schedule;
import com.obdenor.obdenor.mvp.model.Sponsor;
import com.obdenor.obdenor.mvp.presenter.InformationPresenter;
import com.obdenor.obdenor.mvp.view.LogoutType;
import com.obdenor.obdenor.mvp.view.MainActivityView;

import java.util.ArrayList;
import java.util.List;

public class InformationFragment extends BaseFragment implements MainActivityView {

    @BindView(R.id.informationList)
    ExpandableListView listView;
    private InformationAdapter adapter;
    private InformationPresenter informationPresenter;

    /**
     * -1 means no group has been expanded yet.
     */
    private int lastExpandedPosition = -1;

    public static InformationFragment newInstance() {
        return new InformationFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information;
    }

    @Override
    protected void initListeners() {
        // Opening a new group collapses the previous one. For example, opening 2 and then 5
        // collapses 2 and sets lastExpandedPosition to 5.
        listView.setOnGroupExpandListener(groupPosition -> {
            if (lastExpandedPosition != -1
                    && groupPosition != lastExpandedPosition) {
                listView.collapseGroup(lastExpandedPosition);
            }
            lastExpandedPosition = groupPosition;
        });
        updateView();
    }

    @Override
    public void onHideDialog() {
        MainActivity activity = (MainActivity) getActivity();
        // The activity is null once the fragment is detached, and then there is nothing to hide.
        if (activity == null) {
            return;
        }
        activity.hideDialog();
    }

    @Override
    public void onShowDialog(String message) {
        ((MainActivity) getActivity()).showDialog(message);
    }

    @Override
    public void onShowDialog(int message) {
        onShowDialog(getString(message));
    }

    @Override
    public void onShowToast(String message) {
        // A toast is shown only while the fragment is attached.
        if (isAdded() && getActivity() != null) {
            ((MainActivity) getActivity()).onShowToast(message);
        }
    }

    @Override
    public void onShowToast(int message) {
        onShowToast(getString(message));
    }

    @Override
    public void updateList(List<? extends FaziletModel> list) {
        if (list != null) {
            // The raw ArrayList lets the wildcard list reach addAll, but the elements must really
            // be Information, or the adapter's getters fail when they cast them. A null list is
            // ignored and the current entries stay.
            adapter.addAll(new ArrayList(list));
        }
    }

    protected void updateView() {
        onShowDialog(R.string.loading);
        // runOnUiThread runs the block immediately when it is already on the UI thread. The
        // presenter and adapter are created only once and reused on later calls.
        getActivity().runOnUiThread(() -> {
            if (informationPresenter == null) {
                informationPresenter = getInformationPresenter();
            }
            if (adapter == null) {
                adapter = new InformationAdapter(getActivity());
                listView.setAdapter(adapter);
            }
            informationPresenter.init(this);
        });
    }

    @Override
    public void onScheduleLoaded(Schedule schedule) {

    }

    @Override
    public void refreshHomeScreen() {

    }

    @Override
    public void forceLogout(LogoutType logoutType) {

    }

    @Override
    public void checkSponsor(@Nullable Sponsor sponsor) {

    }

    @Override
    public void startLocationActivity() {

    }
}
