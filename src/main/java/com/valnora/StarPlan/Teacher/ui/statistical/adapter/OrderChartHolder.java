package com.valnora.StarPlan.Teacher.ui.statistical.adapter;

import android.app.Activity;
import android.view.View;

/**
 * Row holder for reports whose groups are combined in order (ReportCombinationTypeEnum.BY_ORDER):
 * the report's title over all its groups, one after another, each drawn by its own show type
 * (ReportGroupListView with ReportGroupAdapter).
 */
public class OrderChartHolder extends ReportGroupListView {

    public OrderChartHolder(Activity activity, View view) {
        super(activity, view);
    }
}
