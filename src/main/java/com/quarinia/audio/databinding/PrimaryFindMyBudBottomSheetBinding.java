/*
 * Exposes the four id'd views of the primary_find_my_bud_bottom_sheet layout as public final
 * fields and offers static ways to obtain the binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.primary_find_my_bud_bottom_sheet, while bind wraps
 * a view already inflated from that layout. The forms without a component pass
 * DataBindingUtil.getDefaultComponent(). The view fields are set once by the constructor that a
 * concrete subclass calls after finding the views, so they never change for the binding's life.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;

/**
 * Binding for primary_find_my_bud_bottom_sheet: its views with ids.
 */
public abstract class PrimaryFindMyBudBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final RecyclerView budList;

  @NonNull
  public final MaterialTextView budsTitle;

  @NonNull
  public final AppCompatImageView drawer;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observable slots the binding can
   * register listeners in.
   */
  protected PrimaryFindMyBudBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomSheet,
      RecyclerView budList,
      MaterialTextView budsTitle,
      AppCompatImageView drawer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.budList = budList;
    this.budsTitle = budsTitle;
    this.drawer = drawer;
  }

  @NonNull
  public static PrimaryFindMyBudBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so both entry points inflate
    // the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrimaryFindMyBudBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrimaryFindMyBudBottomSheetBinding>inflateInternal(inflater, R.layout.primary_find_my_bud_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static PrimaryFindMyBudBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the result is built by the two-argument form, which passes null and
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrimaryFindMyBudBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view tree that the caller must add
    // to a hierarchy itself.
    return ViewDataBinding.<PrimaryFindMyBudBottomSheetBinding>inflateInternal(inflater, R.layout.primary_find_my_bud_bottom_sheet, null, false, component);
  }

  public static PrimaryFindMyBudBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrimaryFindMyBudBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding class to build for the view; the
    // result is cast to this type.
    return (PrimaryFindMyBudBottomSheetBinding)bind(component, view, R.layout.primary_find_my_bud_bottom_sheet);
  }
}
