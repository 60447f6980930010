/*
 * Wraps the landing screen's layout and holds a typed reference to each view that the screen's
 * code needs. The inflate overloads build the tree from R.layout.activity_landing and pass its
 * root to bind. bind looks up every required child by id and stops at the first one that is
 * missing, throwing an exception that names it. Otherwise it hands the references to the private
 * constructor. The layout root must be a ConstraintLayout, and it is exposed both by getRoot and
 * as container.
 */
package app.torrira.fdmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.torrira.fdmanager.R;

import com.github.mikephil.charting.charts.LineChart;

public final class ActivityLandingBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object as container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineChart chart;

  /**
   * Not looked up by id: bind casts the root itself, so container and getRoot always return the
   * same view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ComposeView containerBottomBar;

  @NonNull
  public final LinearLayout containerMenu;

  @NonNull
  public final ImageView ivRate;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final TextView tvChartNotice;

  @NonNull
  public final TextView tvNetWorth;

  @NonNull
  public final LinearLayout viewHeadline;

  /**
   * Private, so instances come only from bind, which has already null-checked every view argument.
   */
  private ActivityLandingBinding(@NonNull ConstraintLayout rootView, @NonNull LineChart chart,
      @NonNull ConstraintLayout container, @NonNull ComposeView containerBottomBar,
      @NonNull LinearLayout containerMenu, @NonNull ImageView ivRate, @NonNull ImageView ivSetting,
      @NonNull TextView tvChartNotice, @NonNull TextView tvNetWorth,
      @NonNull LinearLayout viewHeadline) {
    this.rootView = rootView;
    this.chart = chart;
    this.container = container;
    this.containerBottomBar = containerBottomBar;
    this.containerMenu = containerMenu;
    this.ivRate = ivRate;
    this.ivSetting = ivSetting;
    this.tvChartNotice = tvChartNotice;
    this.tvNetWorth = tvNetWorth;
    this.viewHeadline = viewHeadline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is not attached anywhere.
   */
  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater create the root's layout params from
    // the parent, with attaching left to the next step. If attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLandingBinding bind(@NonNull View rootView) {
    // id always holds the id tried last, so after a break it names the first missing view. With
    // chart and ivRate both absent, the message names chart.
    int id;
    missingId: {
      id = R.id.chart;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when none has the id.
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.containerBottomBar;
      ComposeView containerBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (containerBottomBar == null) {
        break missingId;
      }

      id = R.id.containerMenu;
      LinearLayout containerMenu = ViewBindings.findChildViewById(rootView, id);
      if (containerMenu == null) {
        break missingId;
      }

      id = R.id.ivRate;
      ImageView ivRate = ViewBindings.findChildViewById(rootView, id);
      if (ivRate == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.tvChartNotice;
      TextView tvChartNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvChartNotice == null) {
        break missingId;
      }

      id = R.id.tvNetWorth;
      TextView tvNetWorth = ViewBindings.findChildViewById(rootView, id);
      if (tvNetWorth == null) {
        break missingId;
      }

      id = R.id.viewHeadline;
      LinearLayout viewHeadline = ViewBindings.findChildViewById(rootView, id);
      if (viewHeadline == null) {
        break missingId;
      }

      return new ActivityLandingBinding((ConstraintLayout) rootView, chart, container,
          containerBottomBar, containerMenu, ivRate, ivSetting, tvChartNotice, tvNetWorth,
          viewHeadline);
    }
    // Reached only through a break. getResourceName turns the int id into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
