/*
 * Wraps the inflated debug_stats layout. inflate() builds the tree and adds it to the parent only
 * when asked. bind() finds the two LineCharts and the TextView before constructing the binding. If
 * any of them is missing, bind() throws a NullPointerException with the resource name of the first
 * one not found.
 */
package df;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;

import np.com.geniussystems.android.mobile.iptv.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the player stats overlay: the stats text and the network and buffer-health charts.
 */
public final class DebugStatsBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LineChart playerStatsHealthChart;

  public final LineChart playerStatsNwChart;

  public final TextView tvDebug;

  private DebugStatsBinding(FrameLayout rootView, LineChart playerStatsHealthChart,
      LineChart playerStatsNwChart, TextView tvDebug) {
    this.rootView = rootView;
    this.playerStatsHealthChart = playerStatsHealthChart;
    this.playerStatsNwChart = playerStatsNwChart;
    this.tvDebug = tvDebug;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DebugStatsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.debug_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DebugStatsBinding bind(View rootView) {
    int id;
    // The labelled block lets each failed lookup break out to the single shared throw below. At
    // that point id still holds the ID that was being looked up. The return inside the block is
    // reached only when all three views are found.
    missingId: {
      id = R.id.player_stats_health_chart;
      LineChart playerStatsHealthChart = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHealthChart == null) {
        break missingId;
      }

      id = R.id.player_stats_nw_chart;
      LineChart playerStatsNwChart = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsNwChart == null) {
        break missingId;
      }

      id = R.id.tv_debug;
      TextView tvDebug = ViewBindings.findChildViewById(rootView, id);
      if (tvDebug == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported even
      // when the root is not a FrameLayout.
      return new DebugStatsBinding((FrameLayout) rootView, playerStatsHealthChart,
          playerStatsNwChart, tvDebug);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
