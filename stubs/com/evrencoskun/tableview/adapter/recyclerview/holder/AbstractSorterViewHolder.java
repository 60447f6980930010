// Stand-in for TableView's AbstractSorterViewHolder (not served by any registry): the holder of a column header.
package com.evrencoskun.tableview.adapter.recyclerview.holder;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class AbstractSorterViewHolder extends AbstractViewHolder {
    public AbstractSorterViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
