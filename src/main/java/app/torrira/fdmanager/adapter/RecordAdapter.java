/*
 * Binds a list of Record objects to RecyclerView rows. Each row shows bank, tenure, date range,
 * future interest and value, amount, accrued interest, rate and an auto-renew marker. The adapter
 * keeps the list it is given, not a copy, so callers change that list and then notify the adapter.
 * Row taps pass from each ViewHolder to the single ItemClickListener set on the adapter. That
 * listener can then fetch the record through getSelectedItem with the position it receives.
 */
package app.torrira.fdmanager.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.torrira.fdmanager.R;
import app.torrira.fdmanager.Util;
import app.torrira.fdmanager.data.Data;
import app.torrira.fdmanager.model.Record;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolder> {

    private List<Record> records;
    private Context context;
    public ItemClickListener mClickListener;

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public RecordAdapter(Context ctx, List<Record> records) {
        this.context = ctx;
        this.records = records;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup itemView = (ViewGroup)
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.record_row, parent, false);
        return new ViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvBank.setText(records.get(position).getBank());
        int tenure = records.get(position).getTenure();
        // The middle block is HTML so Html.fromHtml can apply the line breaks and bold the remark.
        // The tenure count goes to getTenureTypeDesc along with the type; tenure 12 gives text
        // starting "12 " followed by that description.
        String date = tenure + " " + Data.getTenureTypeDesc(records.get(position).getTenureType(), tenure) + "<br>" +
                Util.getDisplayCurrentDate(records.get(position).getPlacementDate())
                + " - " + Util.getDisplayCurrentDate(records.get(position).getMaturityDate()) +
                "<br>Future Interest: " + Util.getFormattedAmount(context, records.get(position).futureInterest, records.get(position).getCurrencyCode()) +
                "<br>Future Value: " + Util.getFormattedAmount(context, records.get(position).futureValue, records.get(position).getCurrencyCode())
                + "<br><b>" + records.get(position).getRemark() + "</b>";
        holder.tvDate.setText(Html.fromHtml(date));
        holder.tvAmount.setText(Util.getFormattedAmount(context, records.get(position).getAmount(), records.get(position).getCurrencyCode()));
        holder.tvAccruedInterest.setText(Util.getFormattedInterest(context, records.get(position).accruedInterest, records.get(position).getCurrencyCode()));
        // The rate is shown as stored, with a percent sign appended.
        holder.tvRate.setText(records.get(position).getRate()+ "%");
        // Both branches set visibility because recycled rows keep the state of the record they
        // last showed; INVISIBLE keeps the icon's space so the row layout does not shift.
        if (records.get(position).isAutoRenew()) {
            holder.ivAutoRenew.setColorFilter(context.getResources().getColor(R.color.colorAccent));
            holder.ivAutoRenew.setVisibility(View.VISIBLE);
        }else{
            holder.ivAutoRenew.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A plain List.get lookup, so a position outside the list throws IndexOutOfBoundsException.
     */
    public Record getSelectedItem(int pos){
        return this.records.get(pos);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView tvBank;
        TextView tvDate;
        TextView tvAmount;
        TextView tvAccruedInterest;
        TextView tvRate;
        ImageView ivAutoRenew;

        ViewHolder(ViewGroup v){
            super(v);
            tvBank = v.findViewById(R.id.tvBank);
            tvDate = v.findViewById(R.id.tvDate);
            tvAmount = v.findViewById(R.id.tvAmount);
            tvAccruedInterest = v.findViewById(R.id.tvAccruedInterest);
            tvRate = v.findViewById(R.id.tvRate);
            ivAutoRenew = v.findViewById(R.id.ivAutoRenew);

            // The whole row is the click target.
            v.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            // Clicks do nothing until setClickListener is called. The position is read at click
            // time so it follows the current data, and it can be RecyclerView.NO_POSITION while an
            // update is pending.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
