/*
 * Holds the view it drives, set by injection or setView.
 */
package com.obdenor.obdenor.base;

import javax.inject.Inject;

public class BasePresenter<V extends BaseView> {
    @Inject
    protected V view;

    public void setView(V view) {
        this.view = view;
    }
}
