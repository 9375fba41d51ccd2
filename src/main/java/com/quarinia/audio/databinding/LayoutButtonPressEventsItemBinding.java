/*
 * Holds non-null references to the card view, action text, description and tick icon of the button
 * press events item layout, with static factories that produce a binding for that layout. Inflate
 * overloads without a component pass DataBindingUtil's default component on to the deprecated
 * overloads, which inflate through ViewDataBinding. bind wraps a view that is already inflated. A
 * subclass supplies the four views to the constructor.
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

public abstract class LayoutButtonPressEventsItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView buttonControlPressLayout;

  @NonNull
  public final MaterialTextView pressAction;

  @NonNull
  public final MaterialTextView selectedPressActionDescription;

  @NonNull
  public final AppCompatImageView tick;

  /**
   * _localFieldCount sizes the base class's observable slots; the four views are stored as given.
   */
  protected LayoutButtonPressEventsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView buttonControlPressLayout, MaterialTextView pressAction,
      MaterialTextView selectedPressActionDescription, AppCompatImageView tick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonControlPressLayout = buttonControlPressLayout;
    this.pressAction = pressAction;
    this.selectedPressActionDescription = selectedPressActionDescription;
    this.tick = tick;
  }

  @NonNull
  public static LayoutButtonPressEventsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutButtonPressEventsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the press events item layout, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<LayoutButtonPressEventsItemBinding>inflateInternal(inflater, R.layout.layout_button_press_events_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutButtonPressEventsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutButtonPressEventsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned view is detached and the caller must add
    // it to a hierarchy.
    return ViewDataBinding.<LayoutButtonPressEventsItemBinding>inflateInternal(inflater, R.layout.layout_button_press_events_item, null, false, component);
  }

  public static LayoutButtonPressEventsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutButtonPressEventsItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type because bind is asked for the press events item layout.
    return (LayoutButtonPressEventsItemBinding)bind(component, view, R.layout.layout_button_press_events_item);
  }
}
