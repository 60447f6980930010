/*
 * Wraps the saving screen's layout and exposes twelve required child views plus the root through
 * final, non-null fields. The inflate overloads build the tree from R.layout.activity_saving and
 * pass the root to bind. bind checks each id in field order. If any lookup returns null, control
 * breaks out of the labelled block and a NullPointerException naming that id is thrown. Otherwise
 * all references go to the private constructor together. Many ids match those in the main screen's
 * binding, but several of their types differ.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torrira.fdmanager.R;

import com.evrencoskun.tableview.TableView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * References are fixed at construction, so a new binding is needed for each newly inflated tree.
 */
public final class ActivitySavingBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout btmBar;

  /**
   * Declared as a LinearLayout here but as a CardView in the main screen's binding. The layout's
   * element must be a LinearLayout or bind fails.
   */
  @NonNull
  public final LinearLayout cvSummary;

  @NonNull
  public final TextView hello;

  @NonNull
  public final FloatingActionButton ivAdd;

  /**
   * A plain ImageView, while ivSort below is an AppCompatImageView. Each type must match its
   * element in the layout.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivSort;

  @NonNull
  public final RecyclerView rvRecords;

  @NonNull
  public final TableView tableView;

  @NonNull
  public final TextView tvNetWorth;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final LinearLayout vEmpty;

  @NonNull
  public final LinearLayout viewSort;

  /**
   * Private, so instances exist only after bind has found every one of these views.
   */
  private ActivitySavingBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout btmBar,
      @NonNull LinearLayout cvSummary, @NonNull TextView hello, @NonNull FloatingActionButton ivAdd,
      @NonNull ImageView ivBack, @NonNull AppCompatImageView ivSort,
      @NonNull RecyclerView rvRecords, @NonNull TableView tableView,
      @NonNull TextView tvNetWorth, @NonNull TextView tvSort, @NonNull LinearLayout vEmpty,
      @NonNull LinearLayout viewSort) {
    this.rootView = rootView;
    this.btmBar = btmBar;
    this.cvSummary = cvSummary;
    this.hello = hello;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivSort = ivSort;
    this.rvRecords = rvRecords;
    this.tableView = tableView;
    this.tvNetWorth = tvNetWorth;
    this.tvSort = tvSort;
    this.vEmpty = vEmpty;
    this.viewSort = viewSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySavingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent without attaching; the root then gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySavingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive the root's layout params without adding
    // it. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_saving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySavingBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved. After a break it identifies the first missing view,
    // for example R.id.btmBar if nothing in the layout matches.
    int id;
    // The label and the String declared after the block share the name missingId. Java keeps
    // labels and variables in separate namespaces, so both compile.
    missingId: {
      id = R.id.btmBar;
      // Looks only among descendants of rootView and gives null when no view there has the id.
      RelativeLayout btmBar = ViewBindings.findChildViewById(rootView, id);
      if (btmBar == null) {
        break missingId;
      }

      id = R.id.cvSummary;
      LinearLayout cvSummary = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.ivSort;
      AppCompatImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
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

      id = R.id.tvNetWorth;
      TextView tvNetWorth = ViewBindings.findChildViewById(rootView, id);
      if (tvNetWorth == null) {
        break missingId;
      }

      id = R.id.tvSort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      LinearLayout vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.viewSort;
      LinearLayout viewSort = ViewBindings.findChildViewById(rootView, id);
      if (viewSort == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root element is not a
      // ConstraintLayout.
      return new ActivitySavingBinding((ConstraintLayout) rootView, btmBar, cvSummary, hello, ivAdd,
          ivBack, ivSort, rvRecords, tableView, tvNetWorth, tvSort, vEmpty, viewSort);
    }
    // Runs only after a break. getResourceName turns the numeric id into its resource name so the
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
