/*
 * Exposes the bud selector view group of the how-to-guides layout and the standard ways to get a
 * binding for it. The inflate overloads end in inflateInternal with
 * fragment_how_to_guides_bud_selector, and bind wraps a view that is already inflated. The
 * overloads that take no component pass DataBindingUtil's default component. This class declares
 * no bindable variables, so callers work with the view group directly.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;
import com.quarinia.audio.ui.views.budselector.BudSelectorViewGroup;

public abstract class FragmentHowToGuidesBudSelectorBinding extends ViewDataBinding {
  /**
   * The single view handle, set once in the constructor and never null by its annotation.
   */
  @NonNull
  public final BudSelectorViewGroup howToGuidesBudSelectorViewGroup;

  protected FragmentHowToGuidesBudSelectorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BudSelectorViewGroup howToGuidesBudSelectorViewGroup) {
    // Stores the view as given; ViewDataBinding receives the component, the root and the local
    // field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.howToGuidesBudSelectorViewGroup = howToGuidesBudSelectorViewGroup;
  }

  @NonNull
  public static FragmentHowToGuidesBudSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is also added to root; when false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHowToGuidesBudSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHowToGuidesBudSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHowToGuidesBudSelectorBinding>inflateInternal(inflater, R.layout.fragment_how_to_guides_bud_selector, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHowToGuidesBudSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attachment, so the returned binding's root is detached until the caller
    // adds it.
    return ViewDataBinding.<FragmentHowToGuidesBudSelectorBinding>inflateInternal(inflater, R.layout.fragment_how_to_guides_bud_selector, null, false, component);
  }

  public static FragmentHowToGuidesBudSelectorBinding bind(@NonNull View view) {
    // For a view that is already inflated; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHowToGuidesBudSelectorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result to this type, assuming the view comes from
    // fragment_how_to_guides_bud_selector.
    return (FragmentHowToGuidesBudSelectorBinding)bind(component, view, R.layout.fragment_how_to_guides_bud_selector);
  }
}
