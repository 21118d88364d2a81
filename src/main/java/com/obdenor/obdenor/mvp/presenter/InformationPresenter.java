/*
 * Loads the list of Information items for InformationFragment. init reads the saved language
 * number, starts an asynchronous Retrofit request with the shared header map, and reports back to
 * the fragment when the request finishes. Both outcomes hide the fragment's progress dialog first,
 * then either hand the list over or show a toast.
 */
package com.obdenor.obdenor.mvp.presenter;

import com.obdenor.obdenor.R;
import com.obdenor.obdenor.api.InformationApiService;
import com.obdenor.obdenor.base.BasePresenter;
import com.obdenor.obdenor.module.infomation.InformationFragment;
import com.obdenor.obdenor.mvp.model.Information;
import com.obdenor.obdenor.mvp.view.MainActivityView;
import com.obdenor.obdenor.utilities.CONSTANT;
import com.obdenor.obdenor.utilities.PreferencesManager;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InformationPresenter extends BasePresenter<MainActivityView> {

    @Inject
    InformationApiService informationApiService;

    @Inject
    public InformationPresenter() {
    }

    // region Fetch Informations from API - Started -
    public void init(final InformationFragment fragment) {
        // The language is sent as an int, read under the key held in the key_language string
        // resource.
        int lang = PreferencesManager.get().getLang(fragment.getString(R.string.key_language));

        // informationApiService must already be injected, since a null field would throw here
        // before any request starts.
        informationApiService.getTheInformations(CONSTANT.getHeaderMap(), lang).enqueue(new Callback<List<Information>>() {
            @Override
            public void onResponse(Call<List<Information>> call, Response<List<Information>> response) {
                fragment.onHideDialog();
                // Non-2xx replies land in the else branch, so the toast shows the HTTP reason
                // phrase rather than any body content.
                if (response.isSuccessful()) {
                    fragment.updateList(response.body());
                } else {
                    fragment.onShowToast(response.message());
                }
            }

            @Override
            public void onFailure(Call<List<Information>> call, Throwable t) {
                fragment.onHideDialog();
                // Covers network and conversion failures; the throwable's message is passed to the
                // toast unchanged.
                fragment.onShowToast((t.getMessage()));
            }
        });
    }
    // endregion Fetch Informations from API - Finished -
}
