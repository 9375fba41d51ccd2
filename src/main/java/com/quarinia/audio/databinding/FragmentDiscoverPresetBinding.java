/*
 * Gives typed access to four id-carrying views in fragment_discover_preset: a
 * DiscoverPresetsSearchViewGroup, a RecyclerView and two plain View fields, mainScreenMoreProgress
 * and progress. The static inflate and bind overloads create or wrap that layout. When no
 * component is given they use DataBindingUtil.getDefaultComponent(), then delegate to
 * ViewDataBinding. The protected constructor stores the views that the concrete subclass found.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.audio.R;
import com.quarinia.audio.ui.views.DiscoverPresetsSearchViewGroup;

public abstract class FragmentDiscoverPresetBinding extends ViewDataBinding {
  @NonNull
  public final DiscoverPresetsSearchViewGroup discoverSearchLayout;

  /**
   * Typed only as View, so any widget-specific method needs a cast.
   */
  @NonNull
  public final View mainScreenMoreProgress;

  @NonNull
  public final View progress;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * mainScreenMoreProgress and progress are both View, so passing them in swapped order compiles
   * but binds each field to the other view.
   */
  protected FragmentDiscoverPresetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DiscoverPresetsSearchViewGroup discoverSearchLayout,
      View mainScreenMoreProgress, View progress, RecyclerView rvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discoverSearchLayout = discoverSearchLayout;
    this.mainScreenMoreProgress = mainScreenMoreProgress;
    this.progress = progress;
    this.rvContent = rvContent;
  }

  @NonNull
  public static FragmentDiscoverPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated four-argument overload, which still does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDiscoverPresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiscoverPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDiscoverPresetBinding>inflateInternal(inflater, R.layout.fragment_discover_preset, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDiscoverPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDiscoverPresetBinding>inflateInternal(inflater, R.layout.fragment_discover_preset, null, false, component);
  }

  public static FragmentDiscoverPresetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiscoverPresetBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the view against R.layout.fragment_discover_preset and casts the result to this
    // type.
    return (FragmentDiscoverPresetBinding)bind(component, view, R.layout.fragment_discover_preset);
  }
}
