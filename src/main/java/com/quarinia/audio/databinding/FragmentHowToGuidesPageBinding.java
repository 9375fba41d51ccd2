/*
 * Exposes the page_list RecyclerView of fragment_how_to_guides_page as a final field, which a
 * concrete subclass fills through the protected constructor. The static inflate overloads create
 * the tree and the binding together from that layout id, defaulting the component to
 * DataBindingUtil.getDefaultComponent(). bind adopts a tree inflated elsewhere.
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
 * Binding for fragment_how_to_guides_page: its views with ids.
 */
public abstract class FragmentHowToGuidesPageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView pageList;

  /**
   * _localFieldCount is forwarded so ViewDataBinding reserves that many observable slots; the list
   * reference never changes after this.
   */
  protected FragmentHowToGuidesPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView pageList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageList = pageList;
  }

  @NonNull
  public static FragmentHowToGuidesPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHowToGuidesPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHowToGuidesPageBinding>inflateInternal(inflater, R.layout.fragment_how_to_guides_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHowToGuidesPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree detached, with no parent and attachToRoot false, so the caller must add the
    // root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHowToGuidesPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHowToGuidesPageBinding>inflateInternal(inflater, R.layout.fragment_how_to_guides_page, null, false, component);
  }

  public static FragmentHowToGuidesPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHowToGuidesPageBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the static bind inherited from ViewDataBinding; the cast is valid only if view is the
    // root of this layout.
    return (FragmentHowToGuidesPageBinding)bind(component, view, R.layout.fragment_how_to_guides_page);
  }
}
