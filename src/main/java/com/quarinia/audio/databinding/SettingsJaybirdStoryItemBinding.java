/*
 * Gives typed access to the views of the settings_jaybird_story_item layout: the binding of an
 * included setting item, the root ConstraintLayout, a story background container and a round story
 * icon. Callers get an instance only through the static inflate or bind methods. These hand the
 * layout id to ViewDataBinding, which returns the matching concrete subclass. The protected
 * constructor only stores the references it is given.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SettingsJaybirdStoryItemBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included layout_setting_item, not a raw view, so the included views
   * are reached through this object.
   */
  @NonNull
  public final LayoutSettingItemBinding settingItem;

  @NonNull
  public final ConstraintLayout settingsItem;

  @NonNull
  public final ConstraintLayout storyBackground;

  @NonNull
  public final CircleImageView storyIcon;

  protected SettingsJaybirdStoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutSettingItemBinding settingItem, ConstraintLayout settingsItem,
      ConstraintLayout storyBackground, CircleImageView storyIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingItem = settingItem;
    this.settingsItem = settingsItem;
    this.storyBackground = storyBackground;
    this.storyIcon = storyIcon;
  }

  /**
   * Uses the default binding component; when attachToRoot is true the new hierarchy is added to
   * root, otherwise root only supplies layout parameters and may be null.
   */
  @NonNull
  public static SettingsJaybirdStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form, but lets the caller pass its own binding component instead of
   * the default one.
   */
  @NonNull
  @Deprecated
  public static SettingsJaybirdStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingsJaybirdStoryItemBinding>inflateInternal(inflater, R.layout.settings_jaybird_story_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout parameters until the caller adds it
   * to a container.
   */
  @NonNull
  public static SettingsJaybirdStoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsJaybirdStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingsJaybirdStoryItemBinding>inflateInternal(inflater, R.layout.settings_jaybird_story_item, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from settings_jaybird_story_item instead of inflating a
   * new one; the result is cast to this type.
   */
  public static SettingsJaybirdStoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsJaybirdStoryItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SettingsJaybirdStoryItemBinding)bind(component, view, R.layout.settings_jaybird_story_item);
  }
}
