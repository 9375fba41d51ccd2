/*
 * Gives typed access to the one view with an id in fragment_more_settings_language_selector: a
 * RecyclerView. Inflating through one of the inflate overloads creates the tree and its binding
 * together. Calling bind attaches a binding to a root that was inflated elsewhere. Every path ends
 * in the layout id R.layout.fragment_more_settings_language_selector, which is how the right
 * subclass is picked.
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

import com.quarinia.audio.R;

/**
 * Binding for fragment_more_settings_language_selector: its views with ids.
 */
public abstract class FragmentMoreSettingsLanguageSelectorBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView selectionListRecyclerView;

  /**
   * Stores the RecyclerView the subclass found in slot 1. The field is final, so it refers to the
   * same view for the binding's whole life.
   */
  protected FragmentMoreSettingsLanguageSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView selectionListRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectionListRecyclerView = selectionListRecyclerView;
  }

  @NonNull
  public static FragmentMoreSettingsLanguageSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the data binding default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreSettingsLanguageSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMoreSettingsLanguageSelectorBinding>inflateInternal(inflater, R.layout.fragment_more_settings_language_selector, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMoreSettingsLanguageSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreSettingsLanguageSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<FragmentMoreSettingsLanguageSelectorBinding>inflateInternal(inflater, R.layout.fragment_more_settings_language_selector, null, false, component);
  }

  public static FragmentMoreSettingsLanguageSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMoreSettingsLanguageSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of a tree inflated from this layout, or the lookup by
    // layout id does not produce this type.
    return (FragmentMoreSettingsLanguageSelectorBinding)bind(component, view, R.layout.fragment_more_settings_language_selector);
  }
}
