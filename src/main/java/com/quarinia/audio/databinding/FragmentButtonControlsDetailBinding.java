/*
 * Declares the typed binding for the button-controls detail layout, with its press-event
 * RecyclerView, its progress view and a bindable view model. The static inflate and bind methods
 * all resolve to the fragment_button_controls_detail layout, and the overloads without a component
 * pass DataBindingUtil's default component. Subclasses supply setViewmodel and the view lookup.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.audio.R;
import com.quarinia.audio.ui.buttoncontrols.ButtonControlsDetailViewModel;

public abstract class FragmentButtonControlsDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView pressEventList;

  @NonNull
  public final View progress;

  @Bindable
  protected ButtonControlsDetailViewModel mViewmodel;

  /**
   * Subclasses pass views they have already found; the local field count tells the base class how
   * many observables it may register.
   */
  protected FragmentButtonControlsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView pressEventList, View progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pressEventList = pressEventList;
    this.progress = progress;
  }

  /**
   * Implementations must store the model in mViewmodel and schedule a rebind.
   */
  public abstract void setViewmodel(@Nullable ButtonControlsDetailViewModel viewmodel);

  @Nullable
  public ButtonControlsDetailViewModel getViewmodel() {
    // Returns whatever setViewmodel last stored, or null if it was never called.
    return mViewmodel;
  }

  @NonNull
  public static FragmentButtonControlsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentButtonControlsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentButtonControlsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; with attachToRoot false, root is used only for
    // layout parameters.
    return ViewDataBinding.<FragmentButtonControlsDetailBinding>inflateInternal(inflater, R.layout.fragment_button_controls_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentButtonControlsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentButtonControlsDetailBinding>inflateInternal(inflater, R.layout.fragment_button_controls_detail, null, false, component);
  }

  /**
   * The view must be the root of a fragment_button_controls_detail layout, or the cast in the
   * overload below fails.
   */
  public static FragmentButtonControlsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentButtonControlsDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentButtonControlsDetailBinding)bind(component, view, R.layout.fragment_button_controls_detail);
  }
}
