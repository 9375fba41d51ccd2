/*
 * Declares the typed binding for layout_close_surround_sense and exposes its one text view with an
 * id as a final field. The inflate overloads without a component fill in DataBindingUtil's default
 * component. They then delegate to the deprecated overloads, which call inflateInternal with this
 * layout's id. bind does the same for a view that is already inflated and casts the result to this
 * type. LayoutCloseSurroundSenseBindingImpl passes the found view to the protected constructor.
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
 * Binding for layout_close_surround_sense: its views with ids.
 */
public abstract class LayoutCloseSurroundSenseBinding extends ViewDataBinding {
  /**
   * Set once from the view that mapping found in slot 1; it is never reassigned.
   */
  @NonNull
  public final MaterialTextView switchOffSelection;

  protected LayoutCloseSurroundSenseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView switchOffSelection) {
    // The local field count is the number of observable fields the subclass tracks; the shown
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.switchOffSelection = switchOffSelection;
  }

  @NonNull
  public static LayoutCloseSurroundSenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCloseSurroundSenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attachToRoot are passed through, so with attachToRoot false the new tree is
    // not added to root.
    return ViewDataBinding.<LayoutCloseSurroundSenseBinding>inflateInternal(inflater, R.layout.layout_close_surround_sense, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCloseSurroundSenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCloseSurroundSenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the new tree detached; the caller adds the binding's root
    // where it is needed.
    return ViewDataBinding.<LayoutCloseSurroundSenseBinding>inflateInternal(inflater, R.layout.layout_close_surround_sense, null, false, component);
  }

  public static LayoutCloseSurroundSenseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCloseSurroundSenseBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view inflated from layout_close_surround_sense and casts it to
    // this type.
    return (LayoutCloseSurroundSenseBinding)bind(component, view, R.layout.layout_close_surround_sense);
  }
}
