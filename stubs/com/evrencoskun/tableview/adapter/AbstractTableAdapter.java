// Stand-in for TableView's AbstractTableAdapter (not served by any registry): holds the table's items and makes and fills the views of its parts.
package com.evrencoskun.tableview.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTableAdapter<CH, RH, C> {
    private List<CH> mColumnHeaderItems = new ArrayList<>();
    private List<RH> mRowHeaderItems = new ArrayList<>();
    private List<List<C>> mCellItems = new ArrayList<>();
    private TableView mTableView;

    /**
     * Called by the table this adapter is set on, or with null when another adapter replaces it.
     */
    public void setTableView(@Nullable TableView tableView) {
        mTableView = tableView;
    }

    /**
     * Replaces every item; the table showing this adapter is laid out again. Each cell row
     * matches the row header at the same index.
     */
    public void setAllItems(@Nullable List<CH> columnHeaderItems, @Nullable List<RH> rowHeaderItems,
                            @Nullable List<List<C>> cellItems) {
        mColumnHeaderItems = columnHeaderItems == null ? new ArrayList<>() : columnHeaderItems;
        mRowHeaderItems = rowHeaderItems == null ? new ArrayList<>() : rowHeaderItems;
        mCellItems = cellItems == null ? new ArrayList<>() : cellItems;
        if (mTableView != null) {
            mTableView.setAdapter(this);
        }
    }

    @NonNull
    public List<CH> getColumnHeaderItems() {
        return mColumnHeaderItems;
    }

    @NonNull
    public List<RH> getRowHeaderItems() {
        return mRowHeaderItems;
    }

    @NonNull
    public List<List<C>> getCellItems() {
        return mCellItems;
    }

    @NonNull
    public abstract AbstractViewHolder onCreateCellViewHolder(@NonNull ViewGroup parent);

    public abstract void onBindCellViewHolder(@NonNull AbstractViewHolder holder,
                                              @Nullable C cellItemModel, int columnPosition, int rowPosition);

    @NonNull
    public abstract AbstractViewHolder onCreateColumnHeaderViewHolder(@NonNull ViewGroup parent);

    public abstract void onBindColumnHeaderViewHolder(@NonNull AbstractViewHolder holder,
                                                      @Nullable CH columnHeaderItemModel, int columnPosition);

    @NonNull
    public abstract AbstractViewHolder onCreateRowHeaderViewHolder(@NonNull ViewGroup parent);

    public abstract void onBindRowHeaderViewHolder(@NonNull AbstractViewHolder holder,
                                                   @Nullable RH rowHeaderItemModel, int rowPosition);

    @NonNull
    public abstract View onCreateCornerView(@NonNull ViewGroup parent);
}
