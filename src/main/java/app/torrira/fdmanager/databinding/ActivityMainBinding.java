/*
 * Wraps the main screen's layout and gives direct, typed access to twenty-one of its views plus
 * the root. Both inflate overloads build the tree from R.layout.activity_main and delegate to
 * bind. bind resolves each view by id in the same order as the fields. The first lookup that
 * returns null skips construction and throws a NullPointerException that carries the resource name
 * of that id. Only a fully resolved set of views reaches the private constructor, so every public
 * field is non-null for the life of the binding.
 */
package app.torrira.fdmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torrira.fdmanager.R;

import com.evrencoskun.tableview.TableView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Each reference is assigned once in the constructor and never reassigned. The binding therefore
 * stays tied to the one view tree it was built from.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout btmBar;

  /**
   * Typed as CardView here, while the saving screen's binding declares cvSummary as a
   * LinearLayout. Code shared by both screens can only treat it as their common supertype.
   */
  @NonNull
  public final CardView cvSummary;

  @NonNull
  public final TextView hello;

  /**
   * The declared type must match the layout's element. findChildViewById casts without checking,
   * so a mismatch fails with ClassCastException inside bind, not at first use.
   */
  @NonNull
  public final FloatingActionButton ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCalculator;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final AppCompatImageView ivSort;

  @NonNull
  public final AppCompatImageView ivView;

  @NonNull
  public final RecyclerView rvRecords;

  @NonNull
  public final TableView tableView;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvView;

  @NonNull
  public final LinearLayout vEmpty;

  @NonNull
  public final LinearLayout viewCalculator;

  @NonNull
  public final LinearLayout viewSetting;

  @NonNull
  public final LinearLayout viewSort;

  @NonNull
  public final LinearLayout viewView;

  /**
   * Private, so the only way to get an instance is bind, which has already rejected null for every
   * argument.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout btmBar,
      @NonNull CardView cvSummary, @NonNull TextView hello, @NonNull FloatingActionButton ivAdd,
      @NonNull ImageView ivBack, @NonNull AppCompatImageView ivCalculator,
      @NonNull AppCompatImageView ivSetting, @NonNull AppCompatImageView ivSort,
      @NonNull AppCompatImageView ivView, @NonNull RecyclerView rvRecords,
      @NonNull TableView tableView, @NonNull TextView tvDetails, @NonNull TextView tvNext,
      @NonNull TextView tvSort, @NonNull TextView tvSummary, @NonNull TextView tvView,
      @NonNull LinearLayout vEmpty, @NonNull LinearLayout viewCalculator,
      @NonNull LinearLayout viewSetting, @NonNull LinearLayout viewSort,
      @NonNull LinearLayout viewView) {
    this.rootView = rootView;
    this.btmBar = btmBar;
    this.cvSummary = cvSummary;
    this.hello = hello;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivCalculator = ivCalculator;
    this.ivSetting = ivSetting;
    this.ivSort = ivSort;
    this.ivView = ivView;
    this.rvRecords = rvRecords;
    this.tableView = tableView;
    this.tvDetails = tvDetails;
    this.tvNext = tvNext;
    this.tvSort = tvSort;
    this.tvSummary = tvSummary;
    this.tvView = tvView;
    this.vEmpty = vEmpty;
    this.viewCalculator = viewCalculator;
    this.viewSetting = viewSetting;
    this.viewSort = viewSort;
    this.viewView = viewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false: the root gets no parent-derived layout params
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here even when a parent is given, so layout params still come from
    // the parent while attaching happens separately. With attachToParent true, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a break leaves the block it still holds the id
    // that was not found. If both hello and tvNext are missing, hello is reported because it is
    // tried first.
    int id;
    missingId: {
      id = R.id.btmBar;
      // Searches only the descendants of rootView, never rootView itself, and yields null when no
      // view has the id.
      RelativeLayout btmBar = ViewBindings.findChildViewById(rootView, id);
      if (btmBar == null) {
        break missingId;
      }

      id = R.id.cvSummary;
      CardView cvSummary = ViewBindings.findChildViewById(rootView, id);
      if (cvSummary == null) {
        break missingId;
      }

      id = R.id.hello;
      TextView hello = ViewBindings.findChildViewById(rootView, id);
      if (hello == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      FloatingActionButton ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCalculator;
      AppCompatImageView ivCalculator = ViewBindings.findChildViewById(rootView, id);
      if (ivCalculator == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivSort;
      AppCompatImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.ivView;
      AppCompatImageView ivView = ViewBindings.findChildViewById(rootView, id);
      if (ivView == null) {
        break missingId;
      }

      id = R.id.rvRecords;
      RecyclerView rvRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvRecords == null) {
        break missingId;
      }

      id = R.id.tableView;
      TableView tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvSort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tvView;
      TextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      LinearLayout vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.viewCalculator;
      LinearLayout viewCalculator = ViewBindings.findChildViewById(rootView, id);
      if (viewCalculator == null) {
        break missingId;
      }

      id = R.id.viewSetting;
      LinearLayout viewSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewSetting == null) {
        break missingId;
      }

      id = R.id.viewSort;
      LinearLayout viewSort = ViewBindings.findChildViewById(rootView, id);
      if (viewSort == null) {
        break missingId;
      }

      id = R.id.viewView;
      LinearLayout viewView = ViewBindings.findChildViewById(rootView, id);
      if (viewView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout, even
      // after every child lookup has succeeded.
      return new ActivityMainBinding((ConstraintLayout) rootView, btmBar, cvSummary, hello, ivAdd,
          ivBack, ivCalculator, ivSetting, ivSort, ivView, rvRecords, tableView, tvDetails, tvNext,
          tvSort, tvSummary, tvView, vEmpty, viewCalculator, viewSetting, viewSort, viewView);
    }
    // Only reached via break. getResourceName converts the numeric id into its readable resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
