// Stand-in for TableView's Filter (not served by any registry): keeps filter items and hands itself to the table.
package com.evrencoskun.tableview.filter;

import androidx.annotation.NonNull;

import com.evrencoskun.tableview.ITableView;

import java.util.ArrayList;
import java.util.List;

public class Filter {
    private final List<FilterItem> mFilterItems = new ArrayList<>();
    private final ITableView mTableView;

    public Filter(@NonNull ITableView tableView) {
        this.mTableView = tableView;
    }

    @NonNull
    public List<FilterItem> getFilterItems() {
        return mFilterItems;
    }

    /**
     * Adds the pattern as an item over all columns and applies the filter.
     */
    public void set(@NonNull String filter) {
        mFilterItems.add(new FilterItem(FilterType.ALL, -1, filter));
        mTableView.filter(this);
    }
}
