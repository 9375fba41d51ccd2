/*
 * Gives typed access to bud_selector_item's two id-bearing children, an image view and a text
 * view, as final fields set by the constructor. Both inflate paths pass this layout id to
 * ViewDataBinding.inflateInternal. Both bind paths pass it to ViewDataBinding.bind, which returns
 * the concrete subclass.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;

/**
 * Base binding for bud_selector_item. It exposes the views that have ids as fields; the layout
 * declares no variables.
 */
public abstract class BudSelectorItemBinding extends ViewDataBinding {
  /**
   * Assigned from bindings slot 1 in the Impl, so it must exist in the layout under the id the
   * Impl maps to that slot.
   */
  @NonNull
  public final AppCompatImageView budImage;

  /**
   * Assigned from bindings slot 2.
   */
  @NonNull
  public final MaterialTextView budName;

  /**
   * Parameter order here must match the argument order in the Impl's constructor, which passes
   * slot 1 then slot 2.
   */
  protected BudSelectorItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView budImage,
      MaterialTextView budName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.budImage = budImage;
    this.budName = budName;
  }

  /**
   * Adds the default binding component and forwards to the four-argument overload.
   */
  @NonNull
  public static BudSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attachment; forwards through the two-argument overload.
   */
  @NonNull
  public static BudSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The overloads carrying a component are where inflation actually happens; the others only
   * supply the default component.
   */
  @NonNull
  @Deprecated
  public static BudSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only contributes layout parameters, per LayoutInflater.
    return ViewDataBinding.<BudSelectorItemBinding>inflateInternal(inflater, R.layout.bud_selector_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BudSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout parameters declared on the top element are not applied until
    // the view is added somewhere.
    return ViewDataBinding.<BudSelectorItemBinding>inflateInternal(inflater, R.layout.bud_selector_item, null, false, component);
  }

  /**
   * For a view inflated earlier from bud_selector_item; resolved with the default component.
   */
  public static BudSelectorItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BudSelectorItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library mapping this layout id to a BudSelectorItemBinding.
    return (BudSelectorItemBinding) ViewDataBinding.bind(component, view, R.layout.bud_selector_item);
  }
}
