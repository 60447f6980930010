/*
 * Binds SavingModel entries to RecyclerView rows showing title, update date, amount formatted in
 * the entry's currency and remark. The adapter keeps the list given to its constructor. Row taps
 * reach the adapter's ItemClickListener with the tapped position, which getSelectedItem maps back
 * to an entry.
 */
package app.torrira.fdmanager.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.torrira.fdmanager.R;
import app.torrira.fdmanager.Util;
import app.torrira.fdmanager.model.SavingModel;

import java.util.List;

public class SavingAdapter extends RecyclerView.Adapter<SavingAdapter.ViewHolder> {

    private List<SavingModel> records;
    private Context context;
    public ItemClickListener mClickListener;

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public SavingAdapter(Context ctx, List<SavingModel> records) {
        this.context = ctx;
        this.records = records;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup itemView = (ViewGroup)
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.saving_row, parent, false);
        return new ViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The title is shown in the view with id tvBank.
        holder.tvBank.setText(records.get(position).getTitle());
        String date =
                Util.getDisplayCurrentDate(records.get(position).getUpdatedDate());
        holder.tvDate.setText(date);
        holder.tvAmount.setText(Util.getFormattedAmount(context, records.get(position).getAmount(), records.get(position).getCurrencyCode()));
        holder.tvRemark.setText(records.get(position).getRemark());
    }

    public SavingModel getSelectedItem(int pos) {
        // Throws IndexOutOfBoundsException for positions outside the list.
        return this.records.get(pos);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvBank;
        TextView tvDate;
        TextView tvAmount;
        TextView tvRemark;

        ViewHolder(ViewGroup v) {
            super(v);
            tvBank = v.findViewById(R.id.tvBank);
            tvDate = v.findViewById(R.id.tvDate);
            tvAmount = v.findViewById(R.id.tvAmount);
            tvRemark = v.findViewById(R.id.tvRemark);

            v.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            // Does nothing until a listener is set. The position is looked up at click time and
            // may be RecyclerView.NO_POSITION during pending updates.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
