/*
 * Column header cell: a text-only Cell with its content and alignment left at their defaults.
 */
package app.torrira.fdmanager.tableview.model;

public class ColumnHeader extends Cell {
    public ColumnHeader(String data) {
        super(data);
    }
}
