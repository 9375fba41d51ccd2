/*
 * Gives typed access to the views of the fragment_more_settings layout and the static ways to get
 * one. The inflate overloads build a new view tree from R.layout.fragment_more_settings and wrap
 * it. The bind overloads wrap a tree that was already inflated from that layout. Each view with an
 * id becomes a final field, filled once by the subclass constructor, so callers read the view
 * directly instead of searching the tree.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;
import com.quarinia.audio.ui.views.SettingsViewGroup;

/**
 * Binding for fragment_more_settings: its views with ids.
 */
public abstract class FragmentMoreSettingsBinding extends ViewDataBinding {
  @NonNull
  public final SettingsViewGroup moreSettingsMenu;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CoordinatorLayout snackBarRoot;

  /**
   * Receives views the subclass has already found, in the order of its slot array, and stores each
   * one once. _localFieldCount is the number of observable fields the binding tracks.
   */
  protected FragmentMoreSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingsViewGroup moreSettingsMenu,
      ProgressBar progress,
      CoordinatorLayout snackBarRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreSettingsMenu = moreSettingsMenu;
    this.progress = progress;
    this.snackBarRoot = snackBarRoot;
  }

  @NonNull
  public static FragmentMoreSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on whatever component was set as the data binding default; that default is null
    // unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMoreSettingsBinding>inflateInternal(inflater, R.layout.fragment_more_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMoreSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated overload so that every path passes an explicit component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated with no parent and attachToRoot false, so it stays detached and its
    // layout parameters are not resolved against any container.
    return ViewDataBinding.<FragmentMoreSettingsBinding>inflateInternal(inflater, R.layout.fragment_more_settings, null, false, component);
  }

  public static FragmentMoreSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMoreSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding by this layout's id, so the view passed in must be the root of a tree
    // inflated from fragment_more_settings.
    return (FragmentMoreSettingsBinding)bind(component, view, R.layout.fragment_more_settings);
  }
}
