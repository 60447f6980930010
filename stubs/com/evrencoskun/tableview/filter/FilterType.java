// Stand-in for TableView's FilterType (not served by any registry): which cells a filter item looks at.
package com.evrencoskun.tableview.filter;

public enum FilterType {
    ALL
}
