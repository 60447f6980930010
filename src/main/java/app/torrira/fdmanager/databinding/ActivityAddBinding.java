/*
 * Looks up the child views of the activity_add layout by id and holds them, with the layout's
 * RelativeLayout root, in final public fields. Callers get an instance in one of two ways: an
 * inflate overload inflates the layout, or bind is given an existing root view. Both paths end in
 * bind, which checks each view before the private constructor stores the references. After
 * construction no field changes, so callers can read any field at any time without further
 * lookups.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torrira.fdmanager.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements ViewBinding so that getRoot returns the layout's top view. When bind succeeds, every
 * public field holds a view found under the matching id.
 */
public final class ActivityAddBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot. bind casts the given view to RelativeLayout,
   * so a root of any other class fails with ClassCastException before any binding exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnCalendar;

  @NonNull
  public final AppCompatRadioButton cb360;

  @NonNull
  public final AppCompatRadioButton cb365;

  @NonNull
  public final TextInputEditText etAmount;

  @NonNull
  public final TextInputEditText etBank;

  @NonNull
  public final TextInputEditText etDate;

  @NonNull
  public final TextInputEditText etRate;

  @NonNull
  public final TextInputEditText etRemark;

  @NonNull
  public final TextInputEditText etTenure;

  @NonNull
  public final RadioGroup groupBaseDays;

  @NonNull
  public final TextInputLayout ilAmount;

  @NonNull
  public final TextInputLayout ilBank;

  @NonNull
  public final TextInputLayout ilDate;

  @NonNull
  public final TextInputLayout ilRate;

  @NonNull
  public final TextInputLayout ilRemark;

  @NonNull
  public final TextInputLayout ilTenure;

  @NonNull
  public final TextView lblBaseDay;

  @NonNull
  public final AppCompatSpinner spinnerCurrencies;

  @NonNull
  public final AppCompatSpinner spinnerTenureType;

  @NonNull
  public final SwitchCompat switchAutoRenew;

  /**
   * Refers to the same object as rootView, because bind sets it from the cast root view rather
   * than from a child lookup.
   */
  @NonNull
  public final RelativeLayout viewAdd;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor only stores them.
   */
  private ActivityAddBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnCalendar, @NonNull AppCompatRadioButton cb360,
      @NonNull AppCompatRadioButton cb365, @NonNull TextInputEditText etAmount,
      @NonNull TextInputEditText etBank, @NonNull TextInputEditText etDate,
      @NonNull TextInputEditText etRate, @NonNull TextInputEditText etRemark,
      @NonNull TextInputEditText etTenure, @NonNull RadioGroup groupBaseDays,
      @NonNull TextInputLayout ilAmount, @NonNull TextInputLayout ilBank,
      @NonNull TextInputLayout ilDate, @NonNull TextInputLayout ilRate,
      @NonNull TextInputLayout ilRemark, @NonNull TextInputLayout ilTenure,
      @NonNull TextView lblBaseDay, @NonNull AppCompatSpinner spinnerCurrencies,
      @NonNull AppCompatSpinner spinnerTenureType, @NonNull SwitchCompat switchAutoRenew,
      @NonNull RelativeLayout viewAdd) {
    this.rootView = rootView;
    this.btnCalendar = btnCalendar;
    this.cb360 = cb360;
    this.cb365 = cb365;
    this.etAmount = etAmount;
    this.etBank = etBank;
    this.etDate = etDate;
    this.etRate = etRate;
    this.etRemark = etRemark;
    this.etTenure = etTenure;
    this.groupBaseDays = groupBaseDays;
    this.ilAmount = ilAmount;
    this.ilBank = ilBank;
    this.ilDate = ilDate;
    this.ilRate = ilRate;
    this.ilRemark = ilRemark;
    this.ilTenure = ilTenure;
    this.lblBaseDay = lblBaseDay;
    this.spinnerCurrencies = spinnerCurrencies;
    this.spinnerTenureType = spinnerTenureType;
    this.switchAutoRenew = switchAutoRenew;
    this.viewAdd = viewAdd;
  }

  /**
   * Returns the root held since construction, the same object on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the root's XML layout params are not resolved against
   * any parent, and the caller must place the returned root itself.
   */
  @NonNull
  public static ActivityAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout's own root, not the
    // parent. The parent only supplies layout params here. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_add, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and returns a binding only when all are found.
   * Otherwise it throws NullPointerException naming the first id that was not found. For example,
   * if every view before etDate exists but etDate does not, id holds R.id.etDate at the break, and
   * the message ends with that id's resource name.
   */
  @NonNull
  public static ActivityAddBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // id is set before each lookup, so at any break it holds exactly the id whose view was
      // missing.
      id = R.id.btnCalendar;
      // findChildViewById returns the match cast to the declared type. A view of another class
      // under this id therefore throws ClassCastException here instead of breaking out.
      AppCompatImageView btnCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnCalendar == null) {
        break missingId;
      }

      id = R.id.cb360;
      AppCompatRadioButton cb360 = ViewBindings.findChildViewById(rootView, id);
      if (cb360 == null) {
        break missingId;
      }

      id = R.id.cb365;
      AppCompatRadioButton cb365 = ViewBindings.findChildViewById(rootView, id);
      if (cb365 == null) {
        break missingId;
      }

      id = R.id.etAmount;
      TextInputEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etBank;
      TextInputEditText etBank = ViewBindings.findChildViewById(rootView, id);
      if (etBank == null) {
        break missingId;
      }

      id = R.id.etDate;
      TextInputEditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.etRate;
      TextInputEditText etRate = ViewBindings.findChildViewById(rootView, id);
      if (etRate == null) {
        break missingId;
      }

      id = R.id.etRemark;
      TextInputEditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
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

      id = R.id.ilAmount;
      TextInputLayout ilAmount = ViewBindings.findChildViewById(rootView, id);
      if (ilAmount == null) {
        break missingId;
      }

      id = R.id.ilBank;
      TextInputLayout ilBank = ViewBindings.findChildViewById(rootView, id);
      if (ilBank == null) {
        break missingId;
      }

      id = R.id.ilDate;
      TextInputLayout ilDate = ViewBindings.findChildViewById(rootView, id);
      if (ilDate == null) {
        break missingId;
      }

      id = R.id.ilRate;
      TextInputLayout ilRate = ViewBindings.findChildViewById(rootView, id);
      if (ilRate == null) {
        break missingId;
      }

      id = R.id.ilRemark;
      TextInputLayout ilRemark = ViewBindings.findChildViewById(rootView, id);
      if (ilRemark == null) {
        break missingId;
      }

      id = R.id.ilTenure;
      TextInputLayout ilTenure = ViewBindings.findChildViewById(rootView, id);
      if (ilTenure == null) {
        break missingId;
      }

      id = R.id.lblBaseDay;
      TextView lblBaseDay = ViewBindings.findChildViewById(rootView, id);
      if (lblBaseDay == null) {
        break missingId;
      }

      id = R.id.spinnerCurrencies;
      AppCompatSpinner spinnerCurrencies = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCurrencies == null) {
        break missingId;
      }

      id = R.id.spinnerTenureType;
      AppCompatSpinner spinnerTenureType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTenureType == null) {
        break missingId;
      }

      id = R.id.switchAutoRenew;
      SwitchCompat switchAutoRenew = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoRenew == null) {
        break missingId;
      }

      // No lookup for viewAdd: it is the root itself, cast to RelativeLayout as for rootView.
      RelativeLayout viewAdd = (RelativeLayout) rootView;

      // Reached only when every lookup succeeded. Returning from inside the labeled block leaves
      // the code after it for the failure path alone.
      return new ActivityAddBinding((RelativeLayout) rootView, btnCalendar, cb360, cb365, etAmount,
          etBank, etDate, etRate, etRemark, etTenure, groupBaseDays, ilAmount, ilBank, ilDate,
          ilRate, ilRemark, ilTenure, lblBaseDay, spinnerCurrencies, spinnerTenureType,
          switchAutoRenew, viewAdd);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
