/*
 * Holds typed handles for the nineteen views with ids in item_buds_info and one bindable
 * BudInfoBindingModel variable. The views cover a left side, a right side, a case, a corded bud, a
 * not-available image, a connect button and three containers. The static inflate and bind
 * overloads create the binding from the layout resource. The component-free overloads supply
 * DataBindingUtil's default component and forward to their deprecated twins. The model is declared
 * and read here, while the concrete subclass implements how setBudInfoModel stores it.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.dashboard.viewmodel.BudInfoBindingModel;

/**
 * Binding for item_buds_info: its views with ids and its variables.
 */
public abstract class ItemBudsInfoBinding extends ViewDataBinding {
  /**
   * Every handle is final and non-null, fixed once by the constructor for the lifetime of this
   * binding.
   */
  @NonNull
  public final FrameLayout budsLayoutContainer;

  @NonNull
  public final MaterialButton buttonConnectAction;

  @NonNull
  public final MaterialTextView caseBatteryPercentage;

  @NonNull
  public final AppCompatImageView caseBudIcon;

  /**
   * caseNotConnected is a MaterialTextView like the left and right not-connected texts. Its name
   * is simply shorter.
   */
  @NonNull
  public final MaterialTextView caseNotConnected;

  @NonNull
  public final MaterialTextView caseText;

  @NonNull
  public final MaterialTextView cordedBudBatteryPercentage;

  @NonNull
  public final AppCompatImageView cordedBudIcon;

  @NonNull
  public final MaterialTextView leftBatteryPercentage;

  @NonNull
  public final AppCompatImageView leftBudIcon;

  @NonNull
  public final MaterialTextView leftNotConnectedText;

  @NonNull
  public final MaterialTextView leftText;

  @NonNull
  public final AppCompatImageView notAvailImage;

  @NonNull
  public final MaterialTextView rightBatteryPercentage;

  @NonNull
  public final AppCompatImageView rightBudIcon;

  @NonNull
  public final MaterialTextView rightNotConnectedText;

  @NonNull
  public final MaterialTextView rightText;

  /**
   * twsBudsLayoutWithCase and wirelessBudsLayout are the only two ConstraintLayout handles, so
   * they are easy to swap when passed in.
   */
  @NonNull
  public final ConstraintLayout twsBudsLayoutWithCase;

  @NonNull
  public final ConstraintLayout wirelessBudsLayout;

  /**
   * This is null until setBudInfoModel is called. It is protected so the concrete binding can
   * write it.
   */
  @Bindable
  protected BudInfoBindingModel mBudInfoModel;

  /**
   * The parameters are in alphabetical order by field name, and callers must pass the views in
   * exactly that order. There are ten MaterialTextView and five AppCompatImageView parameters, so
   * swapping two of the same type compiles but points a handle at the wrong view, for example
   * leftText receiving the right side's text.
   */
  protected ItemBudsInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout budsLayoutContainer,
      MaterialButton buttonConnectAction,
      MaterialTextView caseBatteryPercentage,
      AppCompatImageView caseBudIcon,
      MaterialTextView caseNotConnected,
      MaterialTextView caseText,
      MaterialTextView cordedBudBatteryPercentage,
      AppCompatImageView cordedBudIcon,
      MaterialTextView leftBatteryPercentage,
      AppCompatImageView leftBudIcon,
      MaterialTextView leftNotConnectedText,
      MaterialTextView leftText,
      AppCompatImageView notAvailImage,
      MaterialTextView rightBatteryPercentage,
      AppCompatImageView rightBudIcon,
      MaterialTextView rightNotConnectedText,
      MaterialTextView rightText,
      ConstraintLayout twsBudsLayoutWithCase,
      ConstraintLayout wirelessBudsLayout) {
    // The super call must come first. After it, each assignment copies one argument into the field
    // of the same name.
    super(_bindingComponent, _root, _localFieldCount);
    this.budsLayoutContainer = budsLayoutContainer;
    this.buttonConnectAction = buttonConnectAction;
    this.caseBatteryPercentage = caseBatteryPercentage;
    this.caseBudIcon = caseBudIcon;
    this.caseNotConnected = caseNotConnected;
    this.caseText = caseText;
    this.cordedBudBatteryPercentage = cordedBudBatteryPercentage;
    this.cordedBudIcon = cordedBudIcon;
    this.leftBatteryPercentage = leftBatteryPercentage;
    this.leftBudIcon = leftBudIcon;
    this.leftNotConnectedText = leftNotConnectedText;
    this.leftText = leftText;
    this.notAvailImage = notAvailImage;
    this.rightBatteryPercentage = rightBatteryPercentage;
    this.rightBudIcon = rightBudIcon;
    this.rightNotConnectedText = rightNotConnectedText;
    this.rightText = rightText;
    this.twsBudsLayoutWithCase = twsBudsLayoutWithCase;
    this.wirelessBudsLayout = wirelessBudsLayout;
  }

  /**
   * This is abstract so the concrete binding controls how a new model is stored and applied to the
   * views. Null is accepted.
   */
  public abstract void setBudInfoModel(@Nullable BudInfoBindingModel budInfoModel);

  @Nullable
  public BudInfoBindingModel getBudInfoModel() {
    // Returns the model that was last set, or null before the first setBudInfoModel call.
    return mBudInfoModel;
  }

  @NonNull
  public static ItemBudsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is filled in here. With attachToRoot false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBudsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource is fixed, so the result always describes item_buds_info.
    return ViewDataBinding.<ItemBudsInfoBinding>inflateInternal(inflater, R.layout.item_buds_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBudsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBudsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated with no parent, so the caller must add getRoot() to a parent, for
    // example a list row container.
    return ViewDataBinding.<ItemBudsInfoBinding>inflateInternal(inflater, R.layout.item_buds_info, null, false, component);
  }

  public static ItemBudsInfoBinding bind(@NonNull View view) {
    // Uses the default component, the same way the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBudsInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of item_buds_info.
    return (ItemBudsInfoBinding)bind(component, view, R.layout.item_buds_info);
  }
}
