/*
 * Holds non-null references to the card view, title, description, chevron and selected-action text
 * of the button controls item layout, and offers static factories that produce a binding for that
 * layout. Inflate overloads without a component pass the default component from DataBindingUtil to
 * their deprecated counterparts, which inflate through ViewDataBinding. bind wraps a view that is
 * already inflated. A subclass supplies the concrete views to the constructor.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;

public abstract class LayoutButtonControlsItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView buttonControlPressLayout;

  @NonNull
  public final MaterialTextView buttonControlPressTitle;

  @NonNull
  public final MaterialTextView pressActionDesc;

  @NonNull
  public final AppCompatImageView rightChevron;

  @NonNull
  public final MaterialTextView selectedPressAction;

  /**
   * _localFieldCount sizes the base class's observable slots; the five views are stored as given.
   */
  protected LayoutButtonControlsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView buttonControlPressLayout,
      MaterialTextView buttonControlPressTitle, MaterialTextView pressActionDesc,
      AppCompatImageView rightChevron, MaterialTextView selectedPressAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonControlPressLayout = buttonControlPressLayout;
    this.buttonControlPressTitle = buttonControlPressTitle;
    this.pressActionDesc = pressActionDesc;
    this.rightChevron = rightChevron;
    this.selectedPressAction = selectedPressAction;
  }

  @NonNull
  public static LayoutButtonControlsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutButtonControlsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the button controls item layout, attaching it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<LayoutButtonControlsItemBinding>inflateInternal(inflater, R.layout.layout_button_controls_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutButtonControlsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutButtonControlsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned view is detached and must be added to a
    // hierarchy by the caller.
    return ViewDataBinding.<LayoutButtonControlsItemBinding>inflateInternal(inflater, R.layout.layout_button_controls_item, null, false, component);
  }

  public static LayoutButtonControlsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutButtonControlsItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type because bind is asked for the button controls item layout.
    return (LayoutButtonControlsItemBinding)bind(component, view, R.layout.layout_button_controls_item);
  }
}
