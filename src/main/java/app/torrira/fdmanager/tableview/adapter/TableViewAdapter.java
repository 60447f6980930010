/*
 * Supplies views to the TableView library. The library calls each onCreate method when it needs a
 * new holder, and the matching onBind method each time a cell, column header or row header is
 * shown. Cells are inflated from a layout and looked up by id, while row headers and the corner
 * use view binding. Holders are reused, so each bind method sets every field it changes, null
 * cases included. Otherwise text or a background left from the item shown before would remain.
 */
package app.torrira.fdmanager.tableview.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.torrira.fdmanager.R;
import app.torrira.fdmanager.databinding.GenericTableCornerBinding;
import app.torrira.fdmanager.databinding.GenericTableRowHeaderBinding;
import app.torrira.fdmanager.tableview.holder.MyColumnHeaderViewHolder;
import app.torrira.fdmanager.tableview.model.Cell;
import app.torrira.fdmanager.tableview.model.ColumnHeader;
import app.torrira.fdmanager.tableview.model.RowHeader;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

/**
 * Builds the record table's views: a text cell per value, a text header per column, the row
 * number as row header and an empty corner.
 */
public class TableViewAdapter extends AbstractTableAdapter<ColumnHeader, RowHeader, Cell> {

    /**
     * Created once from the constructor's context and reused by every create method.
     */
    private final LayoutInflater inflater;

    public TableViewAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Looks the container and text view up once per holder instead of on every bind.
     */
    static class CellViewHolder extends AbstractViewHolder {
        final LinearLayout cellContainer;
        final TextView tvCell;

        CellViewHolder(View itemView) {
            super(itemView);
            cellContainer = itemView.findViewById(R.id.cell_container);
            tvCell = itemView.findViewById(R.id.cell_data);
        }
    }

    static class RowHeaderViewHolder extends AbstractViewHolder {
        final GenericTableRowHeaderBinding binding;

        RowHeaderViewHolder(GenericTableRowHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public AbstractViewHolder onCreateCellViewHolder(@NonNull ViewGroup parent) {
        // Passes false for attaching to the parent, because the library's list adds the view
        // itself.
        return new CellViewHolder(inflater.inflate(R.layout.table_view_cell_layout, parent, false));
    }

    /**
     * The text sits to the cell's own alignment, e.g. Gravity.END for amounts. A background of -1
     * means none was set, so the cell stays clear.
     */
    @Override
    public void onBindCellViewHolder(@NonNull AbstractViewHolder holder, @Nullable Cell cell,
                                     int columnPosition, int rowPosition) {
        // Every cell holder comes from onCreateCellViewHolder above, so this cast holds.
        CellViewHolder cellHolder = (CellViewHolder) holder;
        // An empty cell clears text and background but leaves the gravity from the cell shown
        // before.
        if (cell == null) {
            cellHolder.tvCell.setText("");
            cellHolder.cellContainer.setBackground(null);
            return;
        }
        cellHolder.tvCell.setText(cell.getData());
        // Combines the cell's horizontal alignment with vertical centring, e.g. Gravity.END |
        // Gravity.CENTER_VERTICAL for a right-aligned amount.
        cellHolder.tvCell.setGravity(cell.getTextAlign() | Gravity.CENTER_VERTICAL);
        if (cell.getBackgroundColor() != -1) {
            cellHolder.cellContainer.setBackgroundColor(cell.getBackgroundColor());
        } else {
            // Clearing is needed because a reused container may still carry the colour of the cell
            // it showed before.
            cellHolder.cellContainer.setBackground(null);
        }
    }

    @NonNull
    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(@NonNull ViewGroup parent) {
        return new MyColumnHeaderViewHolder(
                inflater.inflate(R.layout.table_view_column_header_layout, parent, false));
    }

    @Override
    public void onBindColumnHeaderViewHolder(@NonNull AbstractViewHolder holder,
                                             @Nullable ColumnHeader columnHeader, int columnPosition) {
        MyColumnHeaderViewHolder headerHolder = (MyColumnHeaderViewHolder) holder;
        // A null header shows empty text rather than the previous column's title.
        headerHolder.column_header_textview.setText(columnHeader == null ? "" : columnHeader.getData());
    }

    @NonNull
    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(@NonNull ViewGroup parent) {
        return new RowHeaderViewHolder(GenericTableRowHeaderBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindRowHeaderViewHolder(@NonNull AbstractViewHolder holder,
                                          @Nullable RowHeader rowHeader, int rowPosition) {
        RowHeaderViewHolder rowHolder = (RowHeaderViewHolder) holder;
        rowHolder.binding.rowHeaderTextview.setText(rowHeader == null ? "" : rowHeader.getData());
    }

    @NonNull
    @Override
    public View onCreateCornerView(@NonNull ViewGroup parent) {
        // The corner needs no holder, only a view, and shows nothing.
        return GenericTableCornerBinding.inflate(inflater, parent, false).getRoot();
    }
}
