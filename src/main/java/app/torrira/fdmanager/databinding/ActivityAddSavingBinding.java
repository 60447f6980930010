/*
 * Looks up the seven child views of the activity_add_saving layout and holds them, with its
 * RelativeLayout root, in final fields. The flow matches the other bindings: inflate inflates the
 * layout without attaching, optionally adds the root to a parent, then calls bind. bind checks
 * each id in order and either builds the instance or throws for the first missing view.
 */
package app.torrira.fdmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torrira.fdmanager.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind, so every field is non-null once one exists.
 */
public final class ActivityAddSavingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText etAmount;

  @NonNull
  public final TextInputEditText etRemark;

  @NonNull
  public final TextInputEditText etTitle;

  @NonNull
  public final TextInputLayout ilAmount;

  @NonNull
  public final TextInputLayout ilRemark;

  @NonNull
  public final TextInputLayout ilTitle;

  @NonNull
  public final AppCompatSpinner spinnerCurrencies;

  /**
   * The same object as rootView, because bind fills it from the cast root and not from a lookup.
   */
  @NonNull
  public final RelativeLayout viewAdd;

  private ActivityAddSavingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText etAmount, @NonNull TextInputEditText etRemark,
      @NonNull TextInputEditText etTitle, @NonNull TextInputLayout ilAmount,
      @NonNull TextInputLayout ilRemark, @NonNull TextInputLayout ilTitle,
      @NonNull AppCompatSpinner spinnerCurrencies, @NonNull RelativeLayout viewAdd) {
    this.rootView = rootView;
    this.etAmount = etAmount;
    this.etRemark = etRemark;
    this.etTitle = etTitle;
    this.ilAmount = ilAmount;
    this.ilRemark = ilRemark;
    this.ilTitle = ilTitle;
    this.spinnerCurrencies = spinnerCurrencies;
    this.viewAdd = viewAdd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddSavingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSavingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind gets the layout's own root rather than the
    // parent. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_saving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only if all seven lookups succeed. The views are checked in the order
   * written, so with both etRemark and ilTitle absent, the exception names etRemark.
   */
  @NonNull
  public static ActivityAddSavingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves id pointing at the view that was not found.
      id = R.id.etAmount;
      TextInputEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etRemark;
      TextInputEditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.etTitle;
      TextInputEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.ilAmount;
      TextInputLayout ilAmount = ViewBindings.findChildViewById(rootView, id);
      if (ilAmount == null) {
        break missingId;
      }

      id = R.id.ilRemark;
      TextInputLayout ilRemark = ViewBindings.findChildViewById(rootView, id);
      if (ilRemark == null) {
        break missingId;
      }

      id = R.id.ilTitle;
      TextInputLayout ilTitle = ViewBindings.findChildViewById(rootView, id);
      if (ilTitle == null) {
        break missingId;
      }

      id = R.id.spinnerCurrencies;
      AppCompatSpinner spinnerCurrencies = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCurrencies == null) {
        break missingId;
      }

      // The root doubles as viewAdd. A root that is not a RelativeLayout throws ClassCastException
      // on this cast.
      RelativeLayout viewAdd = (RelativeLayout) rootView;

      return new ActivityAddSavingBinding((RelativeLayout) rootView, etAmount, etRemark, etTitle,
          ilAmount, ilRemark, ilTitle, spinnerCurrencies, viewAdd);
    }
    // Builds the message from the resource name of the id left by the break, then throws
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
