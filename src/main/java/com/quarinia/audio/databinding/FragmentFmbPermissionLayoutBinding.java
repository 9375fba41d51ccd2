/*
 * Gives typed access to the four id'd views of the fmb permission layout: a title label, a
 * description label, a text-styled cancel and the turn-on button. The static inflate methods
 * create the view tree and this binding together from R.layout.fragment_fmb_permission_layout,
 * while bind wraps a tree that is already inflated. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so the views always arrive from a
 * concrete subclass through the protected constructor.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;

/**
 * Base binding for fragment_fmb_permission_layout. It exposes the views that have ids as fields; the layout
 * declares no variables.
 */
public abstract class FragmentFmbPermissionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView cancel;

  @NonNull
  public final MaterialTextView fmbTurnOnDesc;

  @NonNull
  public final MaterialTextView fmbTurnOnTitle;

  @NonNull
  public final MaterialButton turnOn;

  /**
   * Each view is assigned once into a final field, so its reference stays fixed for the binding's
   * lifetime. _localFieldCount is passed up as the number of observable slots ViewDataBinding
   * reserves.
   */
  protected FragmentFmbPermissionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView cancel,
      MaterialTextView fmbTurnOnDesc,
      MaterialTextView fmbTurnOnTitle,
      MaterialButton turnOn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.fmbTurnOnDesc = fmbTurnOnDesc;
    this.fmbTurnOnTitle = fmbTurnOnTitle;
    this.turnOn = turnOn;
  }

  @NonNull
  public static FragmentFmbPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFmbPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must attach getRoot() to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFmbPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFmbPermissionLayoutBinding>inflateInternal(inflater, R.layout.fragment_fmb_permission_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFmbPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFmbPermissionLayoutBinding>inflateInternal(inflater, R.layout.fragment_fmb_permission_layout, null, false, component);
  }

  public static FragmentFmbPermissionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFmbPermissionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout, since the layout id passed here
    // selects which binding type is produced.
    return (FragmentFmbPermissionLayoutBinding) ViewDataBinding.bind(component, view, R.layout.fragment_fmb_permission_layout);
  }
}
