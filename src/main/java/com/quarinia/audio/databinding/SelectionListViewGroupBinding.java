/*
 * Holds typed references to the four views of the selection_list_view_group layout: a navigation
 * action group, a title, a container and a RecyclerView. Instances come from the inflate
 * overloads, which inflate that layout, or from bind on an existing root view. The short forms
 * pass DataBindingUtil's default component to the deprecated overloads. The class declares no
 * variables or view model, so callers only get view references from it.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.views.TextNavigationViewGroup;

public abstract class SelectionListViewGroupBinding extends ViewDataBinding {
  @NonNull
  public final TextNavigationViewGroup listAction;

  @NonNull
  public final MaterialTextView listTitle;

  @NonNull
  public final ConstraintLayout recycelreViewHolder;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * The views are located by the subclass from the inflated hierarchy; _localFieldCount is the
   * number of observables the base class may register.
   */
  protected SelectionListViewGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextNavigationViewGroup listAction, MaterialTextView listTitle,
      ConstraintLayout recycelreViewHolder, RecyclerView rvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listAction = listAction;
    this.listTitle = listTitle;
    this.recycelreViewHolder = recycelreViewHolder;
    this.rvContent = rvContent;
  }

  @NonNull
  public static SelectionListViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectionListViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; root is used as a parent only
    // when attachToRoot is true, otherwise it only supplies layout parameters.
    return ViewDataBinding.<SelectionListViewGroupBinding>inflateInternal(inflater, R.layout.selection_list_view_group, root, attachToRoot, component);
  }

  @NonNull
  public static SelectionListViewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectionListViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<SelectionListViewGroupBinding>inflateInternal(inflater, R.layout.selection_list_view_group, null, false, component);
  }

  @NonNull
  public static SelectionListViewGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectionListViewGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated selection_list_view_group layout for this cast to
    // hold.
    return (SelectionListViewGroupBinding)bind(component, view, R.layout.selection_list_view_group);
  }
}
