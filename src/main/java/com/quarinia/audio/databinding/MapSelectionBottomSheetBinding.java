/*
 * Declares the bottom sheet's binding type. It holds the seven views the layout exposes and the
 * nullable view model, and its static factories either inflate R.layout.map_selection_bottom_sheet
 * or bind a view that is already inflated.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.fmb.BudSelectionBottomSheetModel;

public abstract class MapSelectionBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomSheetBudSelection;

  @NonNull
  public final ConstraintLayout budSelection;

  @NonNull
  public final MaterialTextView budSelectionAction;

  @NonNull
  public final MaterialTextView budSelectionActionThree;

  @NonNull
  public final MaterialTextView budSelectionActionTwo;

  @NonNull
  public final MaterialTextView budSelectionTitle;

  @NonNull
  public final MaterialTextView cancel;

  /**
   * Null until a subclass's setViewModel stores a model; getViewModel returns it as is.
   */
  @Bindable
  protected BudSelectionBottomSheetModel mViewModel;

  /**
   * Each view is stored once in a final field and never replaced; _localFieldCount is the number
   * of observable slots a subclass may register.
   */
  protected MapSelectionBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomSheetBudSelection, ConstraintLayout budSelection,
      MaterialTextView budSelectionAction, MaterialTextView budSelectionActionThree,
      MaterialTextView budSelectionActionTwo, MaterialTextView budSelectionTitle,
      MaterialTextView cancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetBudSelection = bottomSheetBudSelection;
    this.budSelection = budSelection;
    this.budSelectionAction = budSelectionAction;
    this.budSelectionActionThree = budSelectionActionThree;
    this.budSelectionActionTwo = budSelectionActionTwo;
    this.budSelectionTitle = budSelectionTitle;
    this.cancel = cancel;
  }

  /**
   * MapSelectionBottomSheetBindingImpl stores the model, marks the binding dirty and schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable BudSelectionBottomSheetModel viewModel);

  @Nullable
  public BudSelectionBottomSheetModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MapSelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component in place of an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MapSelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapSelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with the sheet's layout id; the result is typed as this
    // abstract class.
    return ViewDataBinding.<MapSelectionBottomSheetBinding>inflateInternal(inflater, R.layout.map_selection_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MapSelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapSelectionBottomSheetBinding>inflateInternal(inflater, R.layout.map_selection_bottom_sheet, null, false, component);
  }

  /**
   * Wraps a view already inflated from map_selection_bottom_sheet instead of inflating a new one.
   */
  public static MapSelectionBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapSelectionBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MapSelectionBottomSheetBinding)bind(component, view, R.layout.map_selection_bottom_sheet);
  }
}
