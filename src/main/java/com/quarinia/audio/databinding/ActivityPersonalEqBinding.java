/*
 * Gives typed access to the views of the activity_personal_eq layout as an abstract base whose
 * subclass supplies the views through the protected constructor. Unlike a binding with a view
 * model, it declares no bindable variable, so callers only read its view fields. Each inflate
 * overload reaches ViewDataBinding.inflateInternal with R.layout.activity_personal_eq, and each
 * bind overload wraps a view already inflated from that layout. The overloads without a component
 * use DataBindingUtil.getDefaultComponent().
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.quarinia.audio.R;

public abstract class ActivityPersonalEqBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final TabLayout eqPagerTabLayout;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final ConstraintLayout personalEqContainer;

  @NonNull
  public final ViewPager2 personalEqPager;

  @NonNull
  public final MaterialButton previous;

  @NonNull
  public final CoordinatorLayout snackBarRoot;

  /**
   * Keeps each view argument unchanged in its final field and passes _localFieldCount to the base
   * class for observed-field tracking.
   */
  protected ActivityPersonalEqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeButton, TabLayout eqPagerTabLayout, MaterialButton next,
      ConstraintLayout personalEqContainer, ViewPager2 personalEqPager,
      MaterialButton previous, CoordinatorLayout snackBarRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.eqPagerTabLayout = eqPagerTabLayout;
    this.next = next;
    this.personalEqContainer = personalEqContainer;
    this.personalEqPager = personalEqPager;
    this.previous = previous;
    this.snackBarRoot = snackBarRoot;
  }

  /**
   * Supplies the default component and defers to the four-argument overload.
   */
  @NonNull
  public static ActivityPersonalEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Goes through the two-argument overload with a null parent and attachToRoot false, so the
   * returned root is unattached.
   */
  @NonNull
  public static ActivityPersonalEqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_personal_eq, attaching to root only if attachToRoot is
    // true, and returns the binding as this type.
    return ViewDataBinding.<ActivityPersonalEqBinding>inflateInternal(inflater, R.layout.activity_personal_eq, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPersonalEqBinding>inflateInternal(inflater, R.layout.activity_personal_eq, null, false, component);
  }

  /**
   * Wraps an existing view using the default component, without inflating anything.
   */
  public static ActivityPersonalEqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalEqBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_personal_eq, the layout id passed to
    // the base bind.
    return (ActivityPersonalEqBinding)bind(component, view, R.layout.activity_personal_eq);
  }
}
