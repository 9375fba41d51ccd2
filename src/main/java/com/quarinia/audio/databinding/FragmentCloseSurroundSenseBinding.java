/*
 * Binds the fragment_close_surround_sense layout to typed fields. The static inflate and bind
 * methods hand the layout id to ViewDataBinding, which builds or finds the views and returns a
 * concrete subclass whose constructor fills the two public fields. switchOption is a nested
 * binding for an included layout, and switchSelectDesc is a text view. Both are final, so they are
 * fixed for the binding's life once either entry point returns.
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

public abstract class FragmentCloseSurroundSenseBinding extends ViewDataBinding {
  @NonNull
  public final LayoutCloseSurroundSenseBinding switchOption;

  @NonNull
  public final MaterialTextView switchSelectDesc;

  protected FragmentCloseSurroundSenseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutCloseSurroundSenseBinding switchOption,
      MaterialTextView switchSelectDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchOption = switchOption;
    this.switchSelectDesc = switchSelectDesc;
  }

  @NonNull
  public static FragmentCloseSurroundSenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component from DataBindingUtil, so
    // only the deprecated overloads call inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCloseSurroundSenseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCloseSurroundSenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCloseSurroundSenseBinding>inflateInternal(inflater, R.layout.fragment_close_surround_sense, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCloseSurroundSenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCloseSurroundSenseBinding>inflateInternal(inflater, R.layout.fragment_close_surround_sense, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than creating new views; the cast in the
   * overload below expects that layout.
   */
  public static FragmentCloseSurroundSenseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCloseSurroundSenseBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCloseSurroundSenseBinding)bind(component, view, R.layout.fragment_close_surround_sense);
  }
}
