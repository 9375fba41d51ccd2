/*
 * Gives typed access to the views of the settings_view_group layout: a title text view and a
 * RecyclerView for the content. Static inflate and bind methods pass the layout id to
 * ViewDataBinding, which returns the matching concrete subclass. The protected constructor only
 * stores the two references.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;

public abstract class SettingsViewGroupBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView generalTitle;

  @NonNull
  public final RecyclerView rvContent;

  protected SettingsViewGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView generalTitle, RecyclerView rvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.generalTitle = generalTitle;
    this.rvContent = rvContent;
  }

  /**
   * Uses the default binding component; when attachToRoot is true the new hierarchy is added to
   * root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static SettingsViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form, but with a caller-chosen binding component.
   */
  @NonNull
  @Deprecated
  public static SettingsViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingsViewGroupBinding>inflateInternal(inflater, R.layout.settings_view_group, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters until the caller adds it to a
   * container.
   */
  @NonNull
  public static SettingsViewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingsViewGroupBinding>inflateInternal(inflater, R.layout.settings_view_group, null, false, component);
  }

  /**
   * Wraps a view already inflated from settings_view_group instead of inflating a new one; the
   * result is cast to this type.
   */
  public static SettingsViewGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsViewGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (SettingsViewGroupBinding)bind(component, view, R.layout.settings_view_group);
  }
}
