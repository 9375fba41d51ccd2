/*
 * Holds typed handles for the five views with ids in fragment_open_cradle_permission_layout, plus
 * the static ways to get a binding: inflate a fresh tree or attach to one that already exists.
 * Each overload without a component argument supplies DataBindingUtil's default component and
 * forwards to its deprecated twin. The twin hands the layout resource to ViewDataBinding, and the
 * concrete subclass passes in the actual view instances through the protected constructor.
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
 * Binding for fragment_open_cradle_permission_layout: its views with ids.
 */
public abstract class FragmentOpenCradlePermissionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton connectCase;

  @NonNull
  public final MaterialTextView fmbTurnOnDesc;

  @NonNull
  public final MaterialTextView fmbTurnOnTitle;

  @NonNull
  public final MaterialTextView mayBeLater;

  @NonNull
  public final MaterialTextView scanError;

  /**
   * Every field is final and set only here, so each handle stays tied to the view tree this
   * binding was built from.
   */
  protected FragmentOpenCradlePermissionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton connectCase,
      MaterialTextView fmbTurnOnDesc,
      MaterialTextView fmbTurnOnTitle,
      MaterialTextView mayBeLater,
      MaterialTextView scanError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectCase = connectCase;
    this.fmbTurnOnDesc = fmbTurnOnDesc;
    this.fmbTurnOnTitle = fmbTurnOnTitle;
    this.mayBeLater = mayBeLater;
    this.scanError = scanError;
  }

  @NonNull
  public static FragmentOpenCradlePermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenCradlePermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource is fixed here, so the binding returned always describes
    // fragment_open_cradle_permission_layout.
    return ViewDataBinding.<FragmentOpenCradlePermissionLayoutBinding>inflateInternal(inflater, R.layout.fragment_open_cradle_permission_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOpenCradlePermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenCradlePermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated with no parent and no attachment, so the caller must add getRoot() to a
    // parent itself.
    return ViewDataBinding.<FragmentOpenCradlePermissionLayoutBinding>inflateInternal(inflater, R.layout.fragment_open_cradle_permission_layout, null, false, component);
  }

  public static FragmentOpenCradlePermissionLayoutBinding bind(@NonNull View view) {
    // Uses the default component, which mirrors the inflate overloads above.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOpenCradlePermissionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of fragment_open_cradle_permission_layout.
    return (FragmentOpenCradlePermissionLayoutBinding)bind(component, view, R.layout.fragment_open_cradle_permission_layout);
  }
}
