/*
 * Wraps the inflated record_row layout, a CardView root, in a typed object holding its container,
 * auto-renew icon and the accrued-interest, amount, bank, date and rate text views. Callers either
 * inflate through one of the inflate methods, which finish in bind, or pass an existing row view
 * to bind. Bind resolves the seven children in a fixed order and throws at the first one that is
 * missing. Callers such as list adapters can then set row content through the public fields
 * without further id lookups.
 */
package app.torrira.fdmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torrira.fdmanager.R;

public final class RecordRowBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot(), so the CardView is reached only as the
     * binding's root.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView ivAutoRenew;

    @NonNull
    public final TextView tvAccruedInterest;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvBank;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvRate;

    private RecordRowBinding(@NonNull CardView rootView, @NonNull ConstraintLayout container,
            @NonNull AppCompatImageView ivAutoRenew, @NonNull TextView tvAccruedInterest,
            @NonNull TextView tvAmount, @NonNull TextView tvBank, @NonNull TextView tvDate,
            @NonNull TextView tvRate) {
        this.rootView = rootView;
        this.container = container;
        this.ivAutoRenew = ivAutoRenew;
        this.tvAccruedInterest = tvAccruedInterest;
        this.tvAmount = tvAmount;
        this.tvBank = tvBank;
        this.tvDate = tvDate;
        this.tvRate = tvRate;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater and adds the view manually afterwards; layout params still
        // come from parent when one is given.
        View root = inflater.inflate(R.layout.record_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordRowBinding bind(@NonNull View rootView) {

        // Each lookup searches the root's descendants, not the root itself. The checks run in
        // declaration order, so the first absent id is the one reported. For example, if both
        // tvBank and tvRate are missing, the exception names only tvBank.
        ConstraintLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
        if (container == null) {
            // getResourceName returns the package-qualified name, such as a package prefix
            // followed by id/container, which makes the exception message identify the layout id.
            String missingId =
                rootView.getResources().getResourceName(R.id.container);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Typed as AppCompatImageView; a view with this id of an incompatible class fails with
        // ClassCastException rather than the null check.
        AppCompatImageView ivAutoRenew = ViewBindings.findChildViewById(rootView, R.id.ivAutoRenew);
        if (ivAutoRenew == null) {
            String missingId =
                rootView.getResources().getResourceName(R.id.ivAutoRenew);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView tvAccruedInterest = ViewBindings.findChildViewById(rootView, R.id.tvAccruedInterest);
        if (tvAccruedInterest == null) {
            String missingId =
                rootView.getResources().getResourceName(R.id.tvAccruedInterest);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView tvAmount = ViewBindings.findChildViewById(rootView, R.id.tvAmount);
        if (tvAmount == null) {
            String missingId =
                rootView.getResources().getResourceName(R.id.tvAmount);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView tvBank = ViewBindings.findChildViewById(rootView, R.id.tvBank);
        if (tvBank == null) {
            String missingId =
                rootView.getResources().getResourceName(R.id.tvBank);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tvDate);
        if (tvDate == null) {
            String missingId =
                rootView.getResources().getResourceName(R.id.tvDate);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView tvRate = ViewBindings.findChildViewById(rootView, R.id.tvRate);
        if (tvRate == null) {
            String missingId =
                rootView.getResources().getResourceName(R.id.tvRate);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the record_row root to be a CardView. Every child reference is
        // non-null here, because each null case threw above.
        return new RecordRowBinding((CardView) rootView, container, ivAutoRenew, tvAccruedInterest,
                tvAmount, tvBank, tvDate, tvRate);
    }
}
