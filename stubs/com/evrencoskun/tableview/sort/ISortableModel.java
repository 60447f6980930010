// Stand-in for TableView's ISortableModel (not served by any registry): the id and content a cell is sorted by.
package com.evrencoskun.tableview.sort;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ISortableModel {
    @NonNull
    String getId();

    @Nullable
    Object getContent();
}
