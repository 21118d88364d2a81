/*
 * Gives simple screens one creation path: onCreateView inflates the subclass's layout into
 * rootView and calls setupViews, then onViewCreated logs the subclass's simple class name as a
 * screen breadcrumb.
 */
package com.obdenor.obdenor.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obdenor.obdenor.utilities.BreadcrumbLogger;

/**
 * Base abstract fragment for simple screens
 */
abstract public class BaseFragment extends Fragment {

    protected View rootView;

    /**
     * Returns the layout resource id
     */
    protected abstract int getLayoutId();

    /**
     * Implement your custom logic in this method
     */
    protected abstract void setupViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, because the fragment host attaches the
        // returned view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Runs only after rootView is assigned, so setupViews can look up child views through it.
        setupViews();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BreadcrumbLogger.INSTANCE.logScreen(this.getClass().getSimpleName());
    }

}
