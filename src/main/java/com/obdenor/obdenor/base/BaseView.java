/*
 * Lists the toast and progress-dialog callbacks a presenter can invoke on its view.
 */
package com.obdenor.obdenor.base;

public interface BaseView {

    void onShowToast(int resId);

    void onShowToast(String message);

    void onShowDialog(int resId);

    void onShowDialog(String message);

    void onHideDialog();
}
