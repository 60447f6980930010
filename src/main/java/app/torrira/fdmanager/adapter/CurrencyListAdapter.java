/*
 * Backs a currency spinner whose drop-down list begins with a "Top Currencies" header. Under it
 * sit common currencies led by the device locale's currency, then an "All" header and the full
 * list passed in. The constructor builds this layout once in data. getDropDownView uses the header
 * positions, 0 and top.size() + 1, for styling, and isEnabled uses them to block selection.
 * setSelected stores a position in data and redraws so the drop-down can highlight it, and
 * getSelectedByCurrencyCode maps a currency back to such a position.
 */
package app.torrira.fdmanager.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.torrira.fdmanager.R;
import app.torrira.fdmanager.model.CustomCurrency;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;

public class CurrencyListAdapter extends ArrayAdapter {
    /**
     * The list actually shown: it holds both headers and a second copy of each matched top
     * currency, so its positions differ from the list handed to super.
     */
    public List<CustomCurrency> data = new ArrayList<>();
    public LayoutInflater mLayoutInflater;
    public Context context;
    /**
     * A position in data, not in the caller's list; the starting value 0 points at the "Top
     * Currencies" header.
     */
    public int selectedIndex = 0;

    /**
     * Currency codes for the top section, kept in the reverse of their final display order once
     * the constructor finishes.
     */
    ArrayList<String> top = new ArrayList<>();

    public CurrencyListAdapter(Context ctx, int textViewResourceId, @NonNull List<CustomCurrency> currencies) {
        super(ctx, textViewResourceId, currencies);
        mLayoutInflater = LayoutInflater.from(ctx);
        this.context = ctx;
        data.addAll(currencies);
        Currency currency = Currency.getInstance(ctx.getResources().getConfiguration().locale);
        top.add("MYR");
        top.add("INR");
        top.add("USD");
        top.add("EUR");
        top.add("GBP");

        // Removing before inserting at 0 stops the locale currency from appearing twice. With a
        // USD locale, [MYR, INR, USD, EUR, GBP] becomes [USD, MYR, INR, EUR, GBP]. A locale
        // currency outside the five makes the list six long.
        top.remove(currency.getCurrencyCode());
        top.add(0, currency.getCurrencyCode());
        // Reversed because each match below is inserted at index 0, so the last code processed
        // ends up first: the USD example becomes [GBP, EUR, INR, MYR, USD] and displays as USD,
        // MYR, INR, EUR, GBP.
        Collections.reverse(top);

        // Copy the top currencies to the front of the list, keeping them in the full list as well
        for (int i = 0; i < top.size(); i++) {
            for (int j = 0; j < data.size(); j++) {
                if (data.get(j).getCurrencyCode().equals(top.get(i))) {
                    // Inserting at 0 shifts every index, so the break ends the scan before it
                    // meets shifted entries; the currency also keeps its place in the full list.
                    data.add(0, data.get(j));
                    break;
                }
            }

        }
        CustomCurrency topHeader = new CustomCurrency();
        topHeader.setDisplayName("Top Currencies");

        CustomCurrency allHeader = new CustomCurrency();
        allHeader.setDisplayName("All");

        data.add(0, topHeader);
        // top.size() + 1 falls right after the copied entries when each top code matched an entry
        // in data; getDropDownView and isEnabled rely on the same index.
        data.add(top.size() + 1, allHeader);
    }

    public void setSelected(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    public String getSelectedCurrencyCode() {
        return this.data.get(selectedIndex).getCurrencyCode();
    }

    /**
     * Returns the first match, which for a top currency is its copy in the top section; a code not
     * in data yields 0, the header position.
     */
    public int getSelectedByCurrencyCode(Currency currency) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getCurrencyCode().equals(currency.getCurrencyCode())) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows are told apart by position alone.
        return 0;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CustomCurrency getItem(int position) {
        // Out-of-range positions get an empty CustomCurrency instead of an exception.
        if (data == null || data.size() <= 0 || data.size() <= position) {
            return new CustomCurrency();
        } else
            return data.get(position);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.generic_spinner_dropdown_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // This local shadows the data field and holds only the item at this position.
        CustomCurrency data = getItem(position);

        if (data != null) {
            // Section headers ("Top Currencies" and "All")
            if (position == 0 || position == top.size() + 1) {
                // Every branch sets a background because recycled convertViews keep the colour of
                // the row they last showed.
                holder.tvCurrency.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                holder.setData(data.getDisplayName());
            } else {
                // If building the full label throws, the row falls back to the display name alone;
                // String.valueOf turns a null name into the text "null".
                try {
                    if (position == selectedIndex) {
                        holder.tvCurrency.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                    } else {
                        holder.tvCurrency.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
                    }
                    holder.setData(data.getDisplayName() + " - " + data.getCurrencyCode() + " (" + data.getSymbol() + ")");
                } catch (Exception e) {
                    holder.setData(String.valueOf(data.getDisplayName()));
                }
            }
        }
        return convertView;
    }

    /**
     * The closed spinner shows the chosen item with the same full label as the drop-down, without
     * header or selection colouring.
     */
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
                holder.setData(data.getDisplayName() + " - " + data.getCurrencyCode() + " (" + data.getSymbol() + ")");
            } catch (Exception e) {
                holder.setData(String.valueOf(data.getDisplayName()));
            }
        }

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers cannot be picked; the test uses the same fixed positions as the constructor and
        // getDropDownView.
        return !(position == 0 || position == top.size() + 1);
    }

    public class ViewHolder {
        TextView tvCurrency;

        public ViewHolder(View v) {
            // Both spinner layouts are expected to contain a TextView with id android.R.id.text1.
            tvCurrency = v.findViewById(android.R.id.text1);
        }

        public void setData(String desc) {
            tvCurrency.setText(desc);
        }

    }

}
