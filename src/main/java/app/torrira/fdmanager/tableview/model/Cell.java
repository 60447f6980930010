/*
 * Models one table cell: its text doubles as sort id and filter keyword, it carries a content
 * object used for sorting, a background color that defaults to -1, and a text gravity that
 * defaults to START.
 */
package app.torrira.fdmanager.tableview.model;

import android.view.Gravity;

import com.evrencoskun.tableview.filter.IFilterableModel;
import com.evrencoskun.tableview.sort.ISortableModel;

public class Cell implements ISortableModel, IFilterableModel {
    private String data;
    private int mBackground = -1;
    private Object object;
    private int textAlign = Gravity.START;

    public Cell(String data) {
        this.data = data;
        // The content falls back to the text itself, so sorting compares strings.
        this.object = data;
    }

    public Cell(String data, int gravity) {
        this.data = data;
        // This constructor leaves the content null, so getContent returns null rather than the
        // text.
        this.textAlign = gravity;
    }

    public Cell(String data, Object object) {
        this.data = data;
        this.object = object;
    }

    public Cell(String data, Object object, int gravity) {
        this.data = data;
        this.object = object;
        this.textAlign = gravity;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    @Override
    public String getId() {
        // Cells with the same text get the same id.
        return data;
    }

    @Override
    public Object getContent() {
        return object;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.mBackground = backgroundColor;
    }

    public int getBackgroundColor() {
        return mBackground;
    }

    public int getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(int textAlign) {
        this.textAlign = textAlign;
    }

    @Override
    public String getFilterableKeyword() {
        return data;
    }
}
