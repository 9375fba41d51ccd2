/*
 * Abstract typed holder for the preset detail layout. It exposes the layout's views, plus three
 * bindings of included layouts, as final fields that the subclass constructor sets once from its
 * bindings array. Every static bind and inflate method routes to a ViewDataBinding helper with
 * R.layout.activity_preset_detail. The short forms supply DataBindingUtil's default component, and
 * each result is cast to this type.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.quarinia.audio.R;

public abstract class ActivityPresetDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CoordinatorLayout baseLayout;

  /**
   * This field and the other two fields typed as …Binding hold nested bindings of included layouts
   * rather than views; each has its own dirty state and is invalidated, checked and executed
   * through the containing binding.
   */
  @NonNull
  public final PresetDetailBottomButtonPanelBinding bottomButtonPanel;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final View imageOverlay;

  @NonNull
  public final PresetDetailContentBinding presetDetailContent;

  @NonNull
  public final Toolbar presetDetailToolbar;

  @NonNull
  public final AppCompatImageView presetHeaderImage;

  @NonNull
  public final View progress;

  @NonNull
  public final CoordinatorLayout snackBarRoot;

  @NonNull
  public final PresetDetailsToolbarContentLayoutBinding toolbarContentLayout;

  /**
   * _localFieldCount tells the base class how many observable slots can reach onFieldChange; the
   * subclass passes 3, one per included binding.
   */
  protected ActivityPresetDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, CoordinatorLayout baseLayout,
      PresetDetailBottomButtonPanelBinding bottomButtonPanel, NestedScrollView content,
      View imageOverlay, PresetDetailContentBinding presetDetailContent, Toolbar presetDetailToolbar,
      AppCompatImageView presetHeaderImage, View progress, CoordinatorLayout snackBarRoot,
      PresetDetailsToolbarContentLayoutBinding toolbarContentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.baseLayout = baseLayout;
    this.bottomButtonPanel = bottomButtonPanel;
    this.content = content;
    this.imageOverlay = imageOverlay;
    this.presetDetailContent = presetDetailContent;
    this.presetDetailToolbar = presetDetailToolbar;
    this.presetHeaderImage = presetHeaderImage;
    this.progress = progress;
    this.snackBarRoot = snackBarRoot;
    this.toolbarContentLayout = toolbarContentLayout;
  }

  public static ActivityPresetDetailBinding bind(@NonNull View view) {
    // The view must already have been inflated from activity_preset_detail; the default component
    // is looked up here, not stored.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPresetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPresetDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base helper builds or retrieves the binding for an existing view of the given layout,
    // and the cast depends on that layout resolving to a subclass of this type.
    return (ActivityPresetDetailBinding)bind(component, view, R.layout.activity_preset_detail);
  }

  @Deprecated
  @NonNull
  public static ActivityPresetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return (ActivityPresetDetailBinding)inflateInternal(inflater, R.layout.activity_preset_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPresetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPresetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false inflates a detached view, so no parent layout parameters
    // are applied.
    return (ActivityPresetDetailBinding)inflateInternal(inflater, R.layout.activity_preset_detail, null, false, component);
  }
}
