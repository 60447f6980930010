// Stand-in for TableView's FilterItem (not served by any registry): one pattern of a filter.
package com.evrencoskun.tableview.filter;

import androidx.annotation.NonNull;

public class FilterItem {
    private final FilterType mFilterType;
    private final int mColumn;
    private final String mFilter;

    /**
     * The column is -1 for FilterType.ALL.
     */
    public FilterItem(@NonNull FilterType filterType, int column, @NonNull String filter) {
        this.mFilterType = filterType;
        this.mColumn = column;
        this.mFilter = filter;
    }

    @NonNull
    public FilterType getFilterType() {
        return mFilterType;
    }

    public int getColumn() {
        return mColumn;
    }

    @NonNull
    public String getFilter() {
        return mFilter;
    }
}
