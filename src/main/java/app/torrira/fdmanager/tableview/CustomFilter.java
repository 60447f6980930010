/*
 * Turns a search string into table filters: each space-separated word becomes its own filter item,
 * and the table is filtered again after every change to the item list.
 */
package app.torrira.fdmanager.tableview;

import com.evrencoskun.tableview.ITableView;
import com.evrencoskun.tableview.filter.Filter;
import com.evrencoskun.tableview.filter.FilterItem;
import com.evrencoskun.tableview.filter.FilterType;

public class CustomFilter extends Filter {
    private ITableView tableView;

    public CustomFilter(ITableView tableView) {
        super(tableView);
        this.tableView = tableView;
    }

    @Override
    public void set(String filterPattern) {
        getFilterItems().clear();
        String[] patterns = filterPattern.split(" ");
        for (String pattern : patterns) {
            // FilterType.ALL with column -1 matches the word against every column, not just one.
            getFilterItems().add(new FilterItem(FilterType.ALL, -1, pattern));
        }
        tableView.filter(this);
    }

    public void clearFilters() {
        getFilterItems().clear();
        tableView.filter(this);
    }
}
