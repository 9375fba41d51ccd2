/*
 * Holds the inflated fragment_about_library_license tree and exposes its two MaterialTextViews,
 * tvCopyright and tvLicense, to callers. The static inflate overloads build a fresh tree, and the
 * bind overloads wrap a tree that already exists. The overloads without a component argument look
 * up the default component and forward to the deprecated overloads that take one. Those in turn
 * hand the layout resource to ViewDataBinding, which returns the concrete binding.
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
 * Base binding for fragment_about_library_license. It exposes the views that have ids as fields; the layout
 * declares no variables.
 */
public abstract class FragmentAboutLibraryLicenseBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor. The layout must contain id tv_copyright for it to be
   * non-null.
   */
  @NonNull
  public final MaterialTextView tvCopyright;

  /**
   * Final and set once in the constructor. The layout must contain id tv_license for it to be
   * non-null.
   */
  @NonNull
  public final MaterialTextView tvLicense;

  protected FragmentAboutLibraryLicenseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView tvCopyright,
      MaterialTextView tvLicense) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCopyright = tvCopyright;
    this.tvLicense = tvLicense;
  }

  @NonNull
  public static FragmentAboutLibraryLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null default component is accepted and passed on as is.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAboutLibraryLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutLibraryLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the returned root is not yet added to root. The parent then only
    // supplies layout params.
    return ViewDataBinding.<FragmentAboutLibraryLicenseBinding>inflateInternal(inflater, R.layout.fragment_about_library_license, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAboutLibraryLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to inflating with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentAboutLibraryLicenseBinding>inflateInternal(inflater, R.layout.fragment_about_library_license, null, false, component);
  }

  public static FragmentAboutLibraryLicenseBinding bind(@NonNull View view) {
    // The view passed in must be the root of fragment_about_library_license.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAboutLibraryLicenseBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAboutLibraryLicenseBinding) ViewDataBinding.bind(component, view, R.layout.fragment_about_library_license);
  }
}
