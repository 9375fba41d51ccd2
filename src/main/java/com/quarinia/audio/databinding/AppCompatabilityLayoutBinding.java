/*
 * Declares the typed holder for the app compatibility layout: a MaterialTextView, an
 * AppCompatImageView and a MaterialButton. Each is a final field set once by the subclass
 * constructor, and no variables are declared. The static inflate overloads inflate
 * R.layout.app_compatability_layout, with or without a parent. The bind overloads attach to a view
 * already inflated from it. All go through ViewDataBinding and return the concrete binding cast to
 * this type.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;

/**
 * Base binding for app_compatability_layout. It exposes the views that have ids as fields; the layout
 * declares no variables.
 */
public abstract class AppCompatabilityLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView appCompatList;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final MaterialButton shopJaybird;

  /**
   * Parameters follow field-name order, so the subclass reorders its slots 2, 1, 3 to fit.
   */
  protected AppCompatabilityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView appCompatList,
      AppCompatImageView closeButton,
      MaterialButton shopJaybird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatList = appCompatList;
    this.closeButton = closeButton;
    this.shopJaybird = shopJaybird;
  }

  @NonNull
  public static AppCompatabilityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and forwards to the deprecated form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppCompatabilityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppCompatabilityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and builds the matching concrete binding in one call.
    return ViewDataBinding.<AppCompatabilityLayoutBinding>inflateInternal(inflater, R.layout.app_compatability_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AppCompatabilityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppCompatabilityLayoutBinding>inflateInternal(inflater, R.layout.app_compatability_layout, null, false, component);
  }

  public static AppCompatabilityLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppCompatabilityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (AppCompatabilityLayoutBinding) ViewDataBinding.bind(component, view, R.layout.app_compatability_layout);
  }
}
