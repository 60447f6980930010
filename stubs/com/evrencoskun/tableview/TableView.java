// Stand-in for TableView's TableView (not served by any registry): lays out the adapter's corner, column headers and rows of cells in a scrolling TableLayout and reports taps.
package com.evrencoskun.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.filter.Filter;
import com.evrencoskun.tableview.listener.ITableViewListener;

import java.util.List;

public class TableView extends FrameLayout implements ITableView {
    private final TableLayout mTable;
    private final ColumnSortHandler mColumnSortHandler = new ColumnSortHandler();
    private AbstractTableAdapter<?, ?, ?> mAdapter;
    private ITableViewListener mListener;
    /**
     * In pixels; -1 keeps row headers as wide as their content and 0 hides them with the corner.
     */
    private int mRowHeaderWidth = -1;
    /**
     * Kept only: this stand-in does not hide rows.
     */
    private Filter mFilter;

    public TableView(@NonNull Context context) {
        this(context, null);
    }

    public TableView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTable = new TableLayout(context);
        ScrollView vertical = new ScrollView(context);
        vertical.addView(mTable);
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        horizontal.addView(vertical);
        addView(horizontal);
    }

    /**
     * Shows the adapter's items now and again each time its setAllItems is called.
     */
    public void setAdapter(@NonNull AbstractTableAdapter<?, ?, ?> adapter) {
        if (mAdapter != null && mAdapter != adapter) {
            mAdapter.setTableView(null);
        }
        mAdapter = adapter;
        adapter.setTableView(this);
        build(adapter);
    }

    @Nullable
    public AbstractTableAdapter<?, ?, ?> getAdapter() {
        return mAdapter;
    }

    public void setRowHeaderWidth(int width) {
        mRowHeaderWidth = width;
        if (mAdapter != null) {
            build(mAdapter);
        }
    }

    public void setTableViewListener(@Nullable ITableViewListener listener) {
        mListener = listener;
    }

    @NonNull
    public ColumnSortHandler getColumnSortHandler() {
        return mColumnSortHandler;
    }

    @Override
    public void filter(@NonNull Filter filter) {
        mFilter = filter;
    }

    /**
     * Every header and cell holder is created and bound again on each build and all of them are
     * kept as views, whereas the library's TableView binds only the visible ones in RecyclerViews
     * and reuses them as the table scrolls.
     */
    private <CH, RH, C> void build(AbstractTableAdapter<CH, RH, C> adapter) {
        mTable.removeAllViews();
        TableRow header = new TableRow(getContext());
        header.addView(sizeRowHeader(adapter.onCreateCornerView(header)));
        List<CH> columnHeaders = adapter.getColumnHeaderItems();
        for (int c = 0; c < columnHeaders.size(); c++) {
            final int column = c;
            final AbstractViewHolder holder = adapter.onCreateColumnHeaderViewHolder(header);
            adapter.onBindColumnHeaderViewHolder(holder, columnHeaders.get(c), c);
            listen(holder.itemView,
                    () -> mListener.onColumnHeaderClicked(holder, column),
                    () -> mListener.onColumnHeaderLongPressed(holder, column));
            header.addView(holder.itemView);
        }
        mTable.addView(header);

        List<RH> rowHeaders = adapter.getRowHeaderItems();
        List<List<C>> cells = adapter.getCellItems();
        for (int r = 0; r < cells.size(); r++) {
            final int row = r;
            TableRow tableRow = new TableRow(getContext());
            final AbstractViewHolder rowHolder = adapter.onCreateRowHeaderViewHolder(tableRow);
            adapter.onBindRowHeaderViewHolder(rowHolder, rowHeaders.get(r), r);
            listen(rowHolder.itemView,
                    () -> mListener.onRowHeaderClicked(rowHolder, row),
                    () -> mListener.onRowHeaderLongPressed(rowHolder, row));
            tableRow.addView(sizeRowHeader(rowHolder.itemView));
            for (int c = 0; c < cells.get(r).size(); c++) {
                final int column = c;
                final AbstractViewHolder holder = adapter.onCreateCellViewHolder(tableRow);
                adapter.onBindCellViewHolder(holder, cells.get(r).get(c), c, r);
                listen(holder.itemView,
                        () -> mListener.onCellClicked(holder, column, row),
                        () -> mListener.onCellLongPressed(holder, column, row));
                tableRow.addView(holder.itemView);
            }
            mTable.addView(tableRow);
        }
    }

    private View sizeRowHeader(View view) {
        if (mRowHeaderWidth == 0) {
            view.setVisibility(View.GONE);
        } else if (mRowHeaderWidth > 0) {
            view.setMinimumWidth(mRowHeaderWidth);
        }
        return view;
    }

    /**
     * Only single taps and long presses are wired to the listener here; the double-click methods
     * of the listener are never called by this stub.
     */
    private void listen(View view, Runnable onClick, Runnable onLongPress) {
        view.setOnClickListener(v -> {
            if (mListener != null) {
                onClick.run();
            }
        });
        view.setOnLongClickListener(v -> {
            if (mListener != null) {
                onLongPress.run();
            }
            return mListener != null;
        });
    }

    /**
     * Keeps the sorting options; this stand-in sorts nothing itself.
     */
    public static class ColumnSortHandler {
        private boolean mEnableAnimation = true;

        public boolean isEnableAnimation() {
            return mEnableAnimation;
        }

        public void setEnableAnimation(boolean enableAnimation) {
            mEnableAnimation = enableAnimation;
        }
    }
}
