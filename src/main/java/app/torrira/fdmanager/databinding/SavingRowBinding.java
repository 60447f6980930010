/*
 * Wraps the inflated saving_row layout, a CardView root, in a typed object holding its container
 * and the amount, bank, date and remark text views. The inflate methods inflate the layout,
 * optionally add it to a parent, and hand it to bind. Bind resolves each child in a fixed order
 * and stops at the first missing one with a NullPointerException naming that id. The public fields
 * are therefore always non-null once a binding exists.
 */
package app.torrira.fdmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torrira.fdmanager.R;

public final class SavingRowBinding implements ViewBinding {
    /**
     * Returned through getRoot(); the other fields are descendants of this CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvBank;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvRemark;

    private SavingRowBinding(@NonNull CardView rootView, @NonNull ConstraintLayout container,
            @NonNull TextView tvAmount, @NonNull TextView tvBank, @NonNull TextView tvDate,
            @NonNull TextView tvRemark) {
        this.rootView = rootView;
        this.container = container;
        this.tvAmount = tvAmount;
        this.tvBank = tvBank;
        this.tvDate = tvDate;
        this.tvRemark = tvRemark;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static SavingRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SavingRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; when attachToParent is true the view is added with
        // addView, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.saving_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SavingRowBinding bind(@NonNull View rootView) {

        // Lookups search descendants of the root only. Their order decides which id is reported
        // when several are missing: container is checked first, tvRemark last.
        ConstraintLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
        if (container == null) {
            String missingId =
                rootView.getResources().getResourceName(R.id.container);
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

        // tvRemark is the last required view; a layout lacking it fails here after all earlier
        // views were found.
        TextView tvRemark = ViewBindings.findChildViewById(rootView, R.id.tvRemark);
        if (tvRemark == null) {
            String missingId =
                rootView.getResources().getResourceName(R.id.tvRemark);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if saving_row's root is not a CardView.
        return new SavingRowBinding((CardView) rootView, container, tvAmount, tvBank, tvDate,
                tvRemark);
    }
}
