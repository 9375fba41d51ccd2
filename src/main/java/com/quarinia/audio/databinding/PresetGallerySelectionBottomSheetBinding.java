/*
 * Gives typed access to the four text views with ids in the preset_gallery_selection_bottom_sheet
 * layout: a cancel entry, two image source choices and a title. A caller inflates the layout
 * through an inflate method, or wraps an existing tree with bind. The library builds the concrete
 * subclass, which finds the four views by id and passes them to the constructor here. The final
 * fields are set once, in that call, and keep referring to those views.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;

/**
 * Binding for preset_gallery_selection_bottom_sheet: its views with ids.
 */
public abstract class PresetGallerySelectionBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView cancel;

  @NonNull
  public final MaterialTextView presetImageFromGallery;

  @NonNull
  public final MaterialTextView presetImageFromJaybirdLibrary;

  @NonNull
  public final MaterialTextView presetImageSelectionTitle;

  /**
   * All four parameters are MaterialTextViews in the order of slots 1 to 4 of the subclass's id
   * table. A reordering would therefore swap views without any cast error.
   */
  protected PresetGallerySelectionBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView cancel,
      MaterialTextView presetImageFromGallery,
      MaterialTextView presetImageFromJaybirdLibrary,
      MaterialTextView presetImageSelectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.presetImageFromGallery = presetImageFromGallery;
    this.presetImageFromJaybirdLibrary = presetImageFromJaybirdLibrary;
    this.presetImageSelectionTitle = presetImageSelectionTitle;
  }

  @NonNull
  public static PresetGallerySelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PresetGallerySelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Variant taking an explicit component typed as Object. When attachToRoot is true the tree is
    // already added to root on return.
    return ViewDataBinding.<PresetGallerySelectionBottomSheetBinding>inflateInternal(inflater, R.layout.preset_gallery_selection_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static PresetGallerySelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PresetGallerySelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout_ parameters are ignored, so the caller must give
    // layout params when adding the view.
    return ViewDataBinding.<PresetGallerySelectionBottomSheetBinding>inflateInternal(inflater, R.layout.preset_gallery_selection_bottom_sheet, null, false, component);
  }

  public static PresetGallerySelectionBottomSheetBinding bind(@NonNull View view) {
    // Wraps a tree already inflated from this layout, reusing any binding already attached to its
    // root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PresetGallerySelectionBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id determines which binding class the library builds, so the cast holds for trees
    // from this layout.
    return (PresetGallerySelectionBottomSheetBinding)bind(component, view, R.layout.preset_gallery_selection_bottom_sheet);
  }
}
