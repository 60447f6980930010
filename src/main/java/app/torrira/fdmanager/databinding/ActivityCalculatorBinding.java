/*
 * Looks up the fifteen child views of the activity_calculator layout and holds them, with its
 * RelativeLayout root, in final fields. Callers either inflate the layout or pass an existing root
 * to bind. Both paths go through bind, which checks every required id in a fixed order before the
 * private constructor stores the views. Unlike the add screen's binding, this class keeps no
 * second reference to the root: only rootView, through getRoot, exposes it.
 */
package app.torrira.fdmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torrira.fdmanager.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Every public field is non-null once an instance exists, since bind returns only after all
 * lookups succeed.
 */
public final class ActivityCalculatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatRadioButton cb360;

  @NonNull
  public final AppCompatRadioButton cb365;

  @NonNull
  public final TextInputEditText etDate;

  @NonNull
  public final TextInputEditText etPrincipal;

  @NonNull
  public final TextInputEditText etRate;

  @NonNull
  public final TextInputEditText etTenure;

  @NonNull
  public final RadioGroup groupBaseDays;

  @NonNull
  public final TextInputLayout ilDate;

  @NonNull
  public final TextInputLayout ilPrincipal;

  @NonNull
  public final TextInputLayout ilRate;

  @NonNull
  public final TextInputLayout ilTenure;

  /**
   * Image view found under R.id.ivCalendar. bind requires it like every other field.
   */
  @NonNull
  public final AppCompatImageView ivCalendar;

  @NonNull
  public final TextView lblBaseDay;

  @NonNull
  public final AppCompatSpinner spinnerTenureType;

  /**
   * Text view found under R.id.tvResult. It is the last view bind checks, so it is named in the
   * error only when every other view is present.
   */
  @NonNull
  public final TextView tvResult;

  /**
   * Private, so the only way to build an instance is bind, which guarantees all arguments are
   * non-null.
   */
  private ActivityCalculatorBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatRadioButton cb360, @NonNull AppCompatRadioButton cb365,
      @NonNull TextInputEditText etDate, @NonNull TextInputEditText etPrincipal,
      @NonNull TextInputEditText etRate, @NonNull TextInputEditText etTenure,
      @NonNull RadioGroup groupBaseDays, @NonNull TextInputLayout ilDate,
      @NonNull TextInputLayout ilPrincipal, @NonNull TextInputLayout ilRate,
      @NonNull TextInputLayout ilTenure, @NonNull AppCompatImageView ivCalendar,
      @NonNull TextView lblBaseDay, @NonNull AppCompatSpinner spinnerTenureType,
      @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.cb360 = cb360;
    this.cb365 = cb365;
    this.etDate = etDate;
    this.etPrincipal = etPrincipal;
    this.etRate = etRate;
    this.etTenure = etTenure;
    this.groupBaseDays = groupBaseDays;
    this.ilDate = ilDate;
    this.ilPrincipal = ilPrincipal;
    this.ilRate = ilRate;
    this.ilTenure = ilTenure;
    this.ivCalendar = ivCalendar;
    this.lblBaseDay = lblBaseDay;
    this.spinnerTenureType = spinnerTenureType;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The same as the three-argument overload with no parent and no attaching. The root's XML layout
   * params are then not resolved, and the caller must add the root somewhere.
   */
  @NonNull
  public static ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the view returned is the layout root that bind needs,
    // not the parent. Attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_calculator, parent, false);
    // An attachToParent of true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in the order written and stops at the first one missing, so only that id is
   * reported. For example, if ilRate and tvResult are both absent, the exception names ilRate and
   * tvResult is never looked up.
   */
  @NonNull
  public static ActivityCalculatorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // id is set before each lookup, so the failure path after the block always sees the id whose
      // lookup returned null.
      id = R.id.cb360;
      // A view with this id but another class throws ClassCastException on assignment instead of
      // reaching the null check.
      AppCompatRadioButton cb360 = ViewBindings.findChildViewById(rootView, id);
      if (cb360 == null) {
        break missingId;
      }

      id = R.id.cb365;
      AppCompatRadioButton cb365 = ViewBindings.findChildViewById(rootView, id);
      if (cb365 == null) {
        break missingId;
      }

      id = R.id.etDate;
      TextInputEditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.etPrincipal;
      TextInputEditText etPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (etPrincipal == null) {
        break missingId;
      }

      id = R.id.etRate;
      TextInputEditText etRate = ViewBindings.findChildViewById(rootView, id);
      if (etRate == null) {
        break missingId;
      }

      id = R.id.etTenure;
      TextInputEditText etTenure = ViewBindings.findChildViewById(rootView, id);
      if (etTenure == null) {
        break missingId;
      }

      id = R.id.groupBaseDays;
      RadioGroup groupBaseDays = ViewBindings.findChildViewById(rootView, id);
      if (groupBaseDays == null) {
        break missingId;
      }

      id = R.id.ilDate;
      TextInputLayout ilDate = ViewBindings.findChildViewById(rootView, id);
      if (ilDate == null) {
        break missingId;
      }

      id = R.id.ilPrincipal;
      TextInputLayout ilPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (ilPrincipal == null) {
        break missingId;
      }

      id = R.id.ilRate;
      TextInputLayout ilRate = ViewBindings.findChildViewById(rootView, id);
      if (ilRate == null) {
        break missingId;
      }

      id = R.id.ilTenure;
      TextInputLayout ilTenure = ViewBindings.findChildViewById(rootView, id);
      if (ilTenure == null) {
        break missingId;
      }

      id = R.id.ivCalendar;
      AppCompatImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.lblBaseDay;
      TextView lblBaseDay = ViewBindings.findChildViewById(rootView, id);
      if (lblBaseDay == null) {
        break missingId;
      }

      id = R.id.spinnerTenureType;
      AppCompatSpinner spinnerTenureType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTenureType == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The root is cast to RelativeLayout here,
      // and a root of another class throws ClassCastException.
      return new ActivityCalculatorBinding((RelativeLayout) rootView, cb360, cb365, etDate,
          etPrincipal, etRate, etTenure, groupBaseDays, ilDate, ilPrincipal, ilRate, ilTenure,
          ivCalendar, lblBaseDay, spinnerTenureType, tvResult);
    }
    // Only a break reaches this point. The numeric id becomes its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
