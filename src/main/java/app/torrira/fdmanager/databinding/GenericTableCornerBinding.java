/*
 * Wraps the inflated generic_table_corner layout, whose root is a RelativeLayout, in a typed
 * object so callers can reach its corner TextView without looking up ids. Both inflate methods end
 * in bind, and callers holding an already inflated view can call bind directly. In every case
 * tvCorner is looked up once, when the binding is built.
 */
package app.torrira.fdmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torrira.fdmanager.R;

public final class GenericTableCornerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvCorner;

    private GenericTableCornerBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCorner) {
        this.rootView = rootView;
        this.tvCorner = tvCorner;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GenericTableCornerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GenericTableCornerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the parent only supplies layout params. The view
        // is then added by hand when requested, so both cases end in the same bind call.
        View root = inflater.inflate(R.layout.generic_table_corner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GenericTableCornerBinding bind(@NonNull View rootView) {

        TextView tvCorner = ViewBindings.findChildViewById(rootView, R.id.tvCorner);
        if (tvCorner == null) {
            String missingId =
                rootView.getResources().getResourceName(R.id.tvCorner);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the layout root to be a RelativeLayout; binding a view of another type
        // throws ClassCastException.
        return new GenericTableCornerBinding((RelativeLayout) rootView, tvCorner);
    }
}
