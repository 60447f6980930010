// Stand-in for TableView's IFilterableModel (not served by any registry): the text a filter matches a cell by.
package com.evrencoskun.tableview.filter;

import androidx.annotation.NonNull;

public interface IFilterableModel {
    @NonNull
    String getFilterableKeyword();
}
