/*
 * Row header cell: a text-only Cell whose content is its own text.
 */
package app.torrira.fdmanager.tableview.model;

public class RowHeader extends Cell {
    public RowHeader(String data) {
        super(data);
    }
}
