/*
 * Holds the single image view handle of the graph fragment layout and offers the usual ways to get
 * a binding for it. The inflate overloads go through inflateInternal with fragment_graph, and bind
 * wraps a view that is already inflated. The overloads without a component use DataBindingUtil's
 * default component, and the constructor stores the view and hands the rest to ViewDataBinding.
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

import com.quarinia.audio.R;

public abstract class FragmentGraphBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView graphDummy;

  protected FragmentGraphBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView graphDummy) {
    super(_bindingComponent, _root, _localFieldCount);
    // The only view exposed here; the ConstraintLayout root is kept by the subclass.
    this.graphDummy = graphDummy;
  }

  @NonNull
  public static FragmentGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root as well as returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGraphBinding>inflateInternal(inflater, R.layout.fragment_graph, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentGraphBinding>inflateInternal(inflater, R.layout.fragment_graph, null, false, component);
  }

  public static FragmentGraphBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGraphBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_graph.
    return (FragmentGraphBinding)bind(component, view, R.layout.fragment_graph);
  }
}
