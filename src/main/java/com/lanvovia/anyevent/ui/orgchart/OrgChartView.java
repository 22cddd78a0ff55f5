/*
 * Screen callbacks the org chart presenter drives: rows for the top, center and bottom lists, plus
 * loading progress and error display.
 */
package com.lanvovia.anyevent.ui.orgchart;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.ui.base.MvpView;

import java.util.List;

interface OrgChartView extends MvpView {

    void showAtTop(@NonNull List<OrgChartItemViewModel> viewModels);

    void showAtCenter(@NonNull List<OrgChartItemViewModel> viewModels);

    void showAtBottom(@NonNull List<OrgChartItemViewModel> viewModels);

    void showLoadingProgress();

    void hideLoadingProgress();

    void showError(String error);
}
