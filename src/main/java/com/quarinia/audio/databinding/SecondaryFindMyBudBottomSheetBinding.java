/*
 * Holds typed references to the views of the secondary_find_my_bud_bottom_sheet layout, along with
 * the FindMyBudBottomSheetBindingModel bound to them. An instance comes either from one of the
 * inflate overloads, which inflate that layout, or from bind, which attaches to a view that
 * already exists. The shorter overloads pass DataBindingUtil's default component and defer to the
 * deprecated forms. setViewModel is left to a subclass, which stores the model in mViewModel and
 * schedules a rebind; getViewModel reads that field back.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.fmb.FindMyBudBottomSheetBindingModel;
import com.quarinia.audio.ui.views.ProgressView;

public abstract class SecondaryFindMyBudBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomSheetSecondary;

  @NonNull
  public final CoordinatorLayout bottomSheetSecondaryLayout;

  @NonNull
  public final RecyclerView budList;

  @NonNull
  public final MaterialTextView budsTitle;

  @NonNull
  public final AppCompatImageButton closeIcon;

  @NonNull
  public final AppCompatImageButton directionIcon;

  @NonNull
  public final AppCompatImageButton ledOrPlayIcon;

  @NonNull
  public final ProgressView progress;

  /**
   * Written only by setViewModel in the subclass and null until then, so every reader of this
   * field has to cope with null.
   */
  @Bindable
  protected FindMyBudBottomSheetBindingModel mViewModel;

  /**
   * Receives views the subclass has already located in the inflated hierarchy; _localFieldCount
   * tells the base class how many observable fields it may register for change callbacks.
   */
  protected SecondaryFindMyBudBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bottomSheetSecondary,
      CoordinatorLayout bottomSheetSecondaryLayout, RecyclerView budList,
      MaterialTextView budsTitle, AppCompatImageButton closeIcon,
      AppCompatImageButton directionIcon, AppCompatImageButton ledOrPlayIcon,
      ProgressView progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetSecondary = bottomSheetSecondary;
    this.bottomSheetSecondaryLayout = bottomSheetSecondaryLayout;
    this.budList = budList;
    this.budsTitle = budsTitle;
    this.closeIcon = closeIcon;
    this.directionIcon = directionIcon;
    this.ledOrPlayIcon = ledOrPlayIcon;
    this.progress = progress;
  }

  public abstract void setViewModel(@Nullable FindMyBudBottomSheetBindingModel viewModel);

  @Nullable
  public FindMyBudBottomSheetBindingModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SecondaryFindMyBudBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the app-wide default component, which is null when
    // none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SecondaryFindMyBudBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; when attachToRoot is true the
    // layout is added to root, otherwise root only supplies layout parameters.
    return ViewDataBinding.<SecondaryFindMyBudBottomSheetBinding>inflateInternal(inflater, R.layout.secondary_find_my_bud_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static SecondaryFindMyBudBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SecondaryFindMyBudBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<SecondaryFindMyBudBottomSheetBinding>inflateInternal(inflater, R.layout.secondary_find_my_bud_bottom_sheet, null, false, component);
  }

  @NonNull
  public static SecondaryFindMyBudBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SecondaryFindMyBudBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated secondary_find_my_bud_bottom_sheet layout for the
    // lookup to produce this binding type.
    return (SecondaryFindMyBudBottomSheetBinding)bind(component, view, R.layout.secondary_find_my_bud_bottom_sheet);
  }
}
