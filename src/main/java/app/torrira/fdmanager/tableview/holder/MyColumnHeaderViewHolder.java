/*
 * Holds a column header's title text and sort button, looked up once from the inflated layout so
 * binding code can reuse them.
 */
package app.torrira.fdmanager.tableview.holder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.torrira.fdmanager.R;

import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractSorterViewHolder;

public class MyColumnHeaderViewHolder extends AbstractSorterViewHolder {
    public final TextView column_header_textview;
    public final ImageButton column_header_sort_btn;

    public MyColumnHeaderViewHolder(View itemView) {
        super(itemView);
        // Each lookup returns null if the layout has no view with that id.
        column_header_textview = itemView.findViewById(R.id.column_header_textView);
        column_header_sort_btn = itemView.findViewById(R.id.column_header_sortButton);
    }
}
