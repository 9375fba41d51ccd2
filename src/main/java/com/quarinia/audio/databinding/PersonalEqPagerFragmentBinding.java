/*
 * Gives typed access to the two views with ids in the personal_eq_pager_fragment layout: a title
 * text view and a vertical seek bar. The static inflate methods build the view tree from the
 * layout, and bind wraps a tree that already exists. In both cases the data binding library
 * creates the concrete subclass, which finds the views and passes them to the constructor here.
 * Each field is therefore set once, at construction, and stays fixed for the life of the binding.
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
import com.quarinia.audio.ui.views.VerticalSeekBar;

/**
 * Binding for personal_eq_pager_fragment: its views with ids.
 */
public abstract class PersonalEqPagerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView sectionTitle;

  @NonNull
  public final VerticalSeekBar sectionTone;

  /**
   * Takes views the subclass has already found. The local field count is the number of observable
   * fields the base class watches, and the subclass passes zero.
   */
  protected PersonalEqPagerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView sectionTitle,
      VerticalSeekBar sectionTone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionTitle = sectionTitle;
    this.sectionTone = sectionTone;
  }

  @NonNull
  public static PersonalEqPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component registered with DataBindingUtil, so callers without a custom
    // component can use this three-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersonalEqPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by its id and returns the binding the library builds for it. When
    // attachToRoot is true, the tree is added to root before returning.
    return ViewDataBinding.<PersonalEqPagerFragmentBinding>inflateInternal(inflater, R.layout.personal_eq_pager_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PersonalEqPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersonalEqPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns a detached tree. LayoutInflater then ignores the
    // root element's layout_ parameters, because there is no parent to build them from.
    return ViewDataBinding.<PersonalEqPagerFragmentBinding>inflateInternal(inflater, R.layout.personal_eq_pager_fragment, null, false, component);
  }

  public static PersonalEqPagerFragmentBinding bind(@NonNull View view) {
    // Wraps a view inflated elsewhere from this layout. If a binding is already attached to that
    // root, it is returned instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalEqPagerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build, so the cast holds only for
    // trees inflated from personal_eq_pager_fragment.
    return (PersonalEqPagerFragmentBinding)bind(component, view, R.layout.personal_eq_pager_fragment);
  }
}
