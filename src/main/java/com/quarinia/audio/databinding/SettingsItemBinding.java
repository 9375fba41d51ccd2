/*
 * Holds typed references for the settings_item layout: an icon, a row container and a nested
 * LayoutSettingItemBinding for the included layout_setting_item, so callers reach the included
 * views through settingItem rather than by id. Instances come from the inflate overloads, which
 * inflate that layout, or from bind on an existing root view. The shorter forms supply
 * DataBindingUtil's default component.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public abstract class SettingsItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView settingIcon;

  /**
   * Binding of the included layout; the subclass forwards invalidation, lifecycle owner and
   * rebinds to it.
   */
  @NonNull
  public final LayoutSettingItemBinding settingItem;

  @NonNull
  public final ConstraintLayout settingsItem;

  /**
   * The views and the nested binding are located by the subclass from the inflated hierarchy.
   */
  protected SettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView settingIcon, LayoutSettingItemBinding settingItem,
      ConstraintLayout settingsItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingIcon = settingIcon;
    this.settingItem = settingItem;
    this.settingsItem = settingsItem;
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; root becomes the parent only
    // when attachToRoot is true.
    return ViewDataBinding.<SettingsItemBinding>inflateInternal(inflater, R.layout.settings_item, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<SettingsItemBinding>inflateInternal(inflater, R.layout.settings_item, null, false, component);
  }

  @NonNull
  public static SettingsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated settings_item layout for this cast to hold.
    return (SettingsItemBinding)bind(component, view, R.layout.settings_item);
  }
}
