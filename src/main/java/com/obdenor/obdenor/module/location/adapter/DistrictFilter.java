/*
 * Searches districts by name over the network and writes the matches straight into the
 * FilterAdapter's list. performFiltering starts an RxJava request on the io scheduler and returns
 * the shared results object at once. The response arrives later on the main thread through the
 * Observer callbacks, where onNext replaces adapter.districts and calls notifyDataSetChanged.
 */
package com.obdenor.obdenor.module.location.adapter;

import android.content.Context;
import android.widget.Filter;

import com.obdenor.obdenor.mvp.model.District;
import com.obdenor.obdenor.receiver.ConnectivityReceiver;
import com.obdenor.obdenor.utilities.CONSTANT;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DistrictFilter extends Filter implements Observer<List<District>> {


    FilterAdapter adapter;

    Context context;


    /**
     * Shared by performFiltering and the callbacks. onNext fills it and onError swaps in an empty
     * instance, so performFiltering returns whatever the last finished request left here.
     */
    Filter.FilterResults results = new Filter.FilterResults();
    public DistrictFilter(FilterAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;

    }

    @Override
    protected void publishResults(CharSequence constraint, Filter.FilterResults results) {

    }

    @Override
    protected Filter.FilterResults performFiltering(CharSequence filterString) {
        // A null constraint or no connectivity starts no request and returns results unchanged.
        if (filterString != null) {
            if (ConnectivityReceiver.isConnected()) {
                // Emissions are observed on the main thread, so onNext can change the adapter's
                // list and notify it.
                adapter.apiService.searchByNameObs(CONSTANT.getHeaderMap(), filterString.toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .subscribe(this);
            }
        }
        return results;
    }


    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull List<District> districts) {
        results.values = districts;
        results.count = districts.size();

        // An empty response empties the list, so no match of an earlier query stays.
        adapter.districts.clear();
        adapter.districts.addAll(districts);
        adapter.notifyDataSetChanged();


    }

    @Override
    public void onError(@NonNull Throwable e) {
        // On failure the adapter's list keeps its earlier contents.
        results = new Filter.FilterResults();
    }

    @Override
    public void onComplete() {

    }
}
