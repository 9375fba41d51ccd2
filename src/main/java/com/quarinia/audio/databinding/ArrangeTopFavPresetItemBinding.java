/*
 * Gives typed access to the ten views with ids in arrange_top_fav_preset_item. They are stored in
 * final fields set once by the constructor: nine child views plus the top ConstraintLayout. The
 * inflate overloads pass this layout id to ViewDataBinding.inflateInternal. The bind overloads
 * pass it to ViewDataBinding.bind, which returns the concrete subclass.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;

/**
 * Base binding for arrange_top_fav_preset_item. It exposes the views that have ids as fields; the layout
 * declares no variables.
 */
public abstract class ArrangeTopFavPresetItemBinding extends ViewDataBinding {
  /**
   * Each view field is final and marked NonNull, so the layout has to contain every one of these
   * ids; the Impl only casts whatever the mapping found.
   */
  @NonNull
  public final LinearLayout deletePreset;

  @NonNull
  public final AppCompatImageView dragHandle;

  @NonNull
  public final AppCompatImageView ivInstalled;

  @NonNull
  public final AppCompatImageView ivPresetImage;

  @NonNull
  public final MaterialTextView presetDesc;

  @NonNull
  public final MaterialTextView presetName;

  /**
   * Unlike the other fields, this is the top view of the layout itself, taken from slot 0 of the
   * Impl's bindings array.
   */
  @NonNull
  public final ConstraintLayout presetRootLayout;

  /**
   * A second ConstraintLayout, nested inside presetRootLayout; it is a child found by id, not the
   * top view.
   */
  @NonNull
  public final ConstraintLayout swipeableLayout;

  @NonNull
  public final MaterialTextView tvEdit;

  @NonNull
  public final MaterialTextView tvOnTheBuds;

  /**
   * The view parameters come in alphabetical field order, not in bindings-slot order. Any change
   * to this list needs the same change to the argument order in the Impl; otherwise a view lands
   * in the wrong field or a cast fails.
   */
  protected ArrangeTopFavPresetItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout deletePreset,
      AppCompatImageView dragHandle,
      AppCompatImageView ivInstalled,
      AppCompatImageView ivPresetImage,
      MaterialTextView presetDesc,
      MaterialTextView presetName,
      ConstraintLayout presetRootLayout,
      ConstraintLayout swipeableLayout,
      MaterialTextView tvEdit,
      MaterialTextView tvOnTheBuds) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deletePreset = deletePreset;
    this.dragHandle = dragHandle;
    this.ivInstalled = ivInstalled;
    this.ivPresetImage = ivPresetImage;
    this.presetDesc = presetDesc;
    this.presetName = presetName;
    this.presetRootLayout = presetRootLayout;
    this.swipeableLayout = swipeableLayout;
    this.tvEdit = tvEdit;
    this.tvOnTheBuds = tvOnTheBuds;
  }

  /**
   * Default-component overload; forwards to the four-argument inflate below.
   */
  @NonNull
  public static ArrangeTopFavPresetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards to the two-argument inflate with the default component; the result has no parent and
   * is not attached.
   */
  @NonNull
  public static ArrangeTopFavPresetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The overloads with a component argument are the ones that reach inflateInternal; the overloads
   * without one only add the default component.
   */
  @NonNull
  @Deprecated
  public static ArrangeTopFavPresetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding created for R.layout.arrange_top_fav_preset_item; with attachToRoot true
    // the inflated view is also added to root.
    return ViewDataBinding.<ArrangeTopFavPresetItemBinding>inflateInternal(inflater, R.layout.arrange_top_fav_preset_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ArrangeTopFavPresetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means LayoutInflater ignores the top element's layout parameters, so the
    // caller's container decides them when it adds the view.
    return ViewDataBinding.<ArrangeTopFavPresetItemBinding>inflateInternal(inflater, R.layout.arrange_top_fav_preset_item, null, false, component);
  }

  /**
   * For a view already inflated from this layout, such as a recycled item view; it uses the
   * default component.
   */
  public static ArrangeTopFavPresetItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArrangeTopFavPresetItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library maps this layout id to an ArrangeTopFavPresetItemBinding.
    return (ArrangeTopFavPresetItemBinding) ViewDataBinding.bind(component, view, R.layout.arrange_top_fav_preset_item);
  }
}
