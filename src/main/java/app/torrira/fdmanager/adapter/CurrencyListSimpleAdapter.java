/*
 * Variant of the currency spinner adapter whose closed view shows only the chosen currency's
 * symbol; the drop-down list, the header layout and the selection handling are all inherited
 * unchanged.
 */
package app.torrira.fdmanager.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.torrira.fdmanager.R;
import app.torrira.fdmanager.model.CustomCurrency;

import java.util.List;

public class CurrencyListSimpleAdapter extends CurrencyListAdapter {

    public CurrencyListSimpleAdapter(Context ctx, int textViewResourceId, @NonNull List<CustomCurrency> currencies) {
        super(ctx, textViewResourceId, currencies);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.generic_spinner_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CustomCurrency data = getItem(position);

        if (data != null) {
            try {
                // Falls back to the display name if reading the symbol throws, matching the
                // parent's fallback for its full label.
                holder.setData(data.getSymbol());
            } catch (Exception e) {
                holder.setData(String.valueOf(data.getDisplayName()));
            }
        }

        return convertView;
    }
}
