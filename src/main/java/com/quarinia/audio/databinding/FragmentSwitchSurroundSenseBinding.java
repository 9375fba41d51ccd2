/*
 * Exposes the views of fragment_switch_surround_sense as two typed final fields:
 * surroundSenseCard, a MenuListSelectionViewGroup, and switchSelectDesc, a text view. The static
 * inflate and bind methods give the layout id to ViewDataBinding, which builds or finds the views
 * and returns a concrete subclass. That subclass assigns both fields in its constructor. This
 * binding holds no nested binding, so only these two views are reachable as fields.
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
import com.quarinia.audio.ui.views.MenuListSelectionViewGroup;

public abstract class FragmentSwitchSurroundSenseBinding extends ViewDataBinding {
  @NonNull
  public final MenuListSelectionViewGroup surroundSenseCard;

  @NonNull
  public final MaterialTextView switchSelectDesc;

  protected FragmentSwitchSurroundSenseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MenuListSelectionViewGroup surroundSenseCard,
      MaterialTextView switchSelectDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.surroundSenseCard = surroundSenseCard;
    this.switchSelectDesc = switchSelectDesc;
  }

  @NonNull
  public static FragmentSwitchSurroundSenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so only the deprecated overloads call
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSwitchSurroundSenseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add the returned root to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSwitchSurroundSenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSwitchSurroundSenseBinding>inflateInternal(inflater, R.layout.fragment_switch_surround_sense, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSwitchSurroundSenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSwitchSurroundSenseBinding>inflateInternal(inflater, R.layout.fragment_switch_surround_sense, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating new views; the cast in the
   * overload below expects that layout.
   */
  public static FragmentSwitchSurroundSenseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSwitchSurroundSenseBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSwitchSurroundSenseBinding)bind(component, view, R.layout.fragment_switch_surround_sense);
  }
}
