/*
 * Offers inflate and bind entry points for the preset_image_card_big_item layout, whose views
 * carry no ids. The binding therefore holds no view fields, and callers reach views only through
 * the root. Every method resolves to the library's inflateInternal or bind with this layout's id,
 * and the library decides which binding class to build.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

/**
 * Binding for preset_image_card_big_item: its views with ids.
 */
public abstract class PresetImageCardBigItemBinding extends ViewDataBinding {
  /**
   * Only the component, root and observed field count reach the base class, since there are no
   * views with ids to hold.
   */
  protected PresetImageCardBigItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PresetImageCardBigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PresetImageCardBigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Variant taking an explicit component typed as Object. attachToRoot true adds the tree to
    // root before returning.
    return ViewDataBinding.<PresetImageCardBigItemBinding>inflateInternal(inflater, R.layout.preset_image_card_big_item, root, attachToRoot, component);
  }

  @NonNull
  public static PresetImageCardBigItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PresetImageCardBigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent drops the root's layout_ parameters, so the caller must set layout params when
    // adding the view.
    return ViewDataBinding.<PresetImageCardBigItemBinding>inflateInternal(inflater, R.layout.preset_image_card_big_item, null, false, component);
  }

  public static PresetImageCardBigItemBinding bind(@NonNull View view) {
    // Wraps a tree already inflated from this layout, returning an existing binding on its root if
    // there is one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PresetImageCardBigItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build, so the cast holds for trees inflated
    // from preset_image_card_big_item.
    return (PresetImageCardBigItemBinding)bind(component, view, R.layout.preset_image_card_big_item);
  }
}
