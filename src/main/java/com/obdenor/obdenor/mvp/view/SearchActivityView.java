package com.obdenor.obdenor.mvp.view;

import com.obdenor.obdenor.base.BaseView;

/**
 * Declares no methods beyond those inherited from BaseView.
 */
public interface SearchActivityView extends BaseView {
}
