/*
 * Gives typed access to the four views with ids in the preset_details_toolbar_content_layout: two
 * LinearLayouts named editButton and shareButton, and two text views for the author and preset
 * name. A caller inflates the layout with inflate or wraps an existing tree with bind. The library
 * then creates the concrete subclass, which finds the four views and passes them to the
 * constructor here. The final fields are set in that one call and keep pointing at the same views
 * afterward.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;

/**
 * Binding for preset_details_toolbar_content_layout: its views with ids.
 */
public abstract class PresetDetailsToolbarContentLayoutBinding extends ViewDataBinding {
  /**
   * Declared as LinearLayout, so click handling is whatever the caller sets on the container
   * itself.
   */
  @NonNull
  public final LinearLayout editButton;

  @NonNull
  public final LinearLayout shareButton;

  @NonNull
  public final MaterialTextView toolbarTitleAuthorName;

  @NonNull
  public final MaterialTextView toolbarTitlePresetName;

  /**
   * Arguments follow slots 1 to 4 of the subclass's id table. The two LinearLayouts and the two
   * text views share types, so swapping either pair would pass silently.
   */
  protected PresetDetailsToolbarContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout editButton,
      LinearLayout shareButton,
      MaterialTextView toolbarTitleAuthorName,
      MaterialTextView toolbarTitlePresetName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editButton = editButton;
    this.shareButton = shareButton;
    this.toolbarTitleAuthorName = toolbarTitleAuthorName;
    this.toolbarTitlePresetName = toolbarTitlePresetName;
  }

  @NonNull
  public static PresetDetailsToolbarContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PresetDetailsToolbarContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Variant that takes an explicit binding component typed as Object, passed on with this
    // layout's id.
    return ViewDataBinding.<PresetDetailsToolbarContentLayoutBinding>inflateInternal(inflater, R.layout.preset_details_toolbar_content_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PresetDetailsToolbarContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PresetDetailsToolbarContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ parameters are not applied, so the caller must supply
    // layout params when adding it.
    return ViewDataBinding.<PresetDetailsToolbarContentLayoutBinding>inflateInternal(inflater, R.layout.preset_details_toolbar_content_layout, null, false, component);
  }

  public static PresetDetailsToolbarContentLayoutBinding bind(@NonNull View view) {
    // Wraps an already inflated tree, returning an existing binding attached to its root if there
    // is one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PresetDetailsToolbarContentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build, so the cast holds for trees inflated
    // from this layout.
    return (PresetDetailsToolbarContentLayoutBinding)bind(component, view, R.layout.preset_details_toolbar_content_layout);
  }
}
