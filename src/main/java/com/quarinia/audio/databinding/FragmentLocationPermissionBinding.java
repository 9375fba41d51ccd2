/*
 * Holds the six id'd views of the location permission layout: a title, a description, a
 * privacy-link text, an action button, and two text-styled controls, cancel and skip. The static
 * inflate overloads create the view tree and this binding together from
 * R.layout.fragment_location_permission, using DataBindingUtil.getDefaultComponent() when no
 * component is passed. bind wraps a tree that already exists. The class is abstract, so it gets
 * its views from a concrete subclass through the protected constructor.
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
 * Binding for fragment_location_permission: its views with ids.
 */
public abstract class FragmentLocationPermissionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView cancel;

  @NonNull
  public final MaterialButton locationPermissionAction;

  @NonNull
  public final MaterialTextView locationPermissionDescription;

  @NonNull
  public final MaterialTextView locationPermissionTitle;

  @NonNull
  public final MaterialTextView locationPrivacyLink;

  @NonNull
  public final MaterialTextView skipButton;

  /**
   * The parameters follow alphabetical field order: cancel, action, description, title, link,
   * skip. Views must be passed in exactly that order, because five of them share the
   * MaterialTextView type and a swap would still compile.
   */
  protected FragmentLocationPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView cancel,
      MaterialButton locationPermissionAction,
      MaterialTextView locationPermissionDescription,
      MaterialTextView locationPermissionTitle,
      MaterialTextView locationPrivacyLink,
      MaterialTextView skipButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.locationPermissionAction = locationPermissionAction;
    this.locationPermissionDescription = locationPermissionDescription;
    this.locationPermissionTitle = locationPermissionTitle;
    this.locationPrivacyLink = locationPrivacyLink;
    this.skipButton = skipButton;
  }

  @NonNull
  public static FragmentLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the four-argument form, so every inflate ends in inflateInternal with the
    // same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLocationPermissionBinding>inflateInternal(inflater, R.layout.fragment_location_permission, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLocationPermissionBinding>inflateInternal(inflater, R.layout.fragment_location_permission, null, false, component);
  }

  public static FragmentLocationPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocationPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of this layout.
    return (FragmentLocationPermissionBinding)bind(component, view, R.layout.fragment_location_permission);
  }
}
