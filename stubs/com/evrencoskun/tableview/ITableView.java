// Stand-in for TableView's ITableView (not served by any registry): what a Filter asks of the table.
package com.evrencoskun.tableview;

import androidx.annotation.NonNull;

import com.evrencoskun.tableview.filter.Filter;

public interface ITableView {
    void filter(@NonNull Filter filter);
}
