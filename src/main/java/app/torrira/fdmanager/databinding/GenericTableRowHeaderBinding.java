/*
 * Wraps the inflated generic_table_row_header layout, a LinearLayout, in a typed object exposing
 * its header TextView. The inflate methods inflate the layout, optionally add it to a parent, and
 * pass it to bind. Bind resolves the child view once and fails fast if it is missing, so every
 * field of a built binding is non-null.
 */
package app.torrira.fdmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torrira.fdmanager.R;

public final class GenericTableRowHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the same LinearLayout as rootView, published as a public field alongside
     * getRoot().
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView rowHeaderTextview;

    private GenericTableRowHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout root, @NonNull TextView rowHeaderTextview) {
        this.rootView = rootView;
        this.root = root;
        this.rowHeaderTextview = rowHeaderTextview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GenericTableRowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GenericTableRowHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false and adds the view itself afterwards, so the parent only supplies layout
        // params during inflation.
        View root = inflater.inflate(R.layout.generic_table_row_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GenericTableRowHeaderBinding bind(@NonNull View rootView) {

        // The cast throws ClassCastException if the bound view is not a LinearLayout.
        LinearLayout root = (LinearLayout) rootView;

        // The search covers the root's descendants, not the root itself. A missing view raises
        // NullPointerException carrying the full resource name of row_header_textview.
        TextView rowHeaderTextview = ViewBindings.findChildViewById(rootView, R.id.row_header_textview);
        if (rowHeaderTextview == null) {
            String missingId =
                rootView.getResources().getResourceName(R.id.row_header_textview);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new GenericTableRowHeaderBinding((LinearLayout) rootView, root, rowHeaderTextview);
    }
}
