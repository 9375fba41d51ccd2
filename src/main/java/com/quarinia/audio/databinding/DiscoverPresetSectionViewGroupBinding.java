/*
 * Gives typed access to the views of the discover_preset_section_view_group layout. Callers either
 * inflate the layout through a static inflate method or wrap an existing view through bind, and
 * both paths go through ViewDataBinding. That class builds the concrete subclass, which finds the
 * views and passes them to the protected constructor. Callers then read rvContent, tvSectionAction
 * and tvSectionTitle directly instead of looking them up by id each time.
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

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;

/**
 * Base binding for discover_preset_section_view_group. It exposes the views that have ids as fields; the layout
 * declares no variables.
 */
public abstract class DiscoverPresetSectionViewGroupBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and final, so it is the same list view for the whole life of
   * the binding.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final MaterialTextView tvSectionAction;

  @NonNull
  public final MaterialTextView tvSectionTitle;

  /**
   * Only subclasses call this, after they have located the three views in the inflated tree.
   * _localFieldCount goes to ViewDataBinding as the number of observed fields.
   */
  protected DiscoverPresetSectionViewGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvContent,
      MaterialTextView tvSectionAction,
      MaterialTextView tvSectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvContent = rvContent;
    this.tvSectionAction = tvSectionAction;
    this.tvSectionTitle = tvSectionTitle;
  }

  /**
   * Delegates with DataBindingUtil's default component, which stays null unless the app has
   * installed one.
   */
  @NonNull
  public static DiscoverPresetSectionViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the returned root is detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static DiscoverPresetSectionViewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.discover_preset_section_view_group; when attachToRoot is true the new view
   * is also added to root.
   */
  @NonNull
  @Deprecated
  public static DiscoverPresetSectionViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DiscoverPresetSectionViewGroupBinding>inflateInternal(inflater, R.layout.discover_preset_section_view_group, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static DiscoverPresetSectionViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DiscoverPresetSectionViewGroupBinding>inflateInternal(inflater, R.layout.discover_preset_section_view_group, null, false, component);
  }

  /**
   * The view is expected to be the root of this layout; the default component is used.
   */
  public static DiscoverPresetSectionViewGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes ViewDataBinding.bind produced a binding for this layout id.
   */
  @Deprecated
  public static DiscoverPresetSectionViewGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (DiscoverPresetSectionViewGroupBinding) ViewDataBinding.bind(component, view, R.layout.discover_preset_section_view_group);
  }
}
