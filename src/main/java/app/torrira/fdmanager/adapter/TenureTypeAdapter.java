/*
 * Backs a spinner of tenure types and keeps its own selected position apart from the spinner's.
 * setSelected stores that position and redraws. getSelectedId turns the position into the item's
 * id, and getSelectedById turns an id back into a position. getView and getDropDownView both pass
 * through setDesc, so the closed spinner and its drop-down list show the same desc text.
 */
package app.torrira.fdmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.torrira.fdmanager.model.TenureType;

import java.util.List;

/**
 * Spinner adapter of tenure types, showing each desc in android.R.id.text1 of the given layouts.
 */
public class TenureTypeAdapter extends ArrayAdapter<TenureType> {
    /**
     * A position in the list, not an id; it must be within 0..getCount()-1 because getSelectedId
     * reads the item at it.
     */
    public int selectedIndex = 0;

    public TenureTypeAdapter(Context ctx, int textViewResourceId, @NonNull List<TenureType> tenureTypes) {
        // The superclass fills text1 from the item's toString, which setDesc then overwrites with
        // desc.
        super(ctx, textViewResourceId, android.R.id.text1, tenureTypes);
    }

    public void setSelected(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    public int getSelectedId() {
        return getItem(selectedIndex).id;
    }

    /**
     * Returns the position of the tenure type with this id, or 0 when none has it.
     */
    public int getSelectedById(int id) {
        // A linear search; an id no item has falls back to position 0, which selects the first
        // entry.
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).id == id) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return setDesc(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return setDesc(super.getDropDownView(position, convertView, parent), position);
    }

    private View setDesc(View view, int position) {
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).desc);
        return view;
    }
}
