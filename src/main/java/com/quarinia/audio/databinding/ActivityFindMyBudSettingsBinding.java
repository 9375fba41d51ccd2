/*
 * Declares the binding for the find-my-bud settings layout. Public final fields hold the views
 * resolved during mapping, including the included toolbar binding, and mViewModel holds the bound
 * FindMyBudSettingsViewModel. The static inflate and bind methods all resolve the layout
 * activity_find_my_bud_settings through ViewDataBinding, using DataBindingUtil's default component
 * when none is given, and cast the result to this type. Subclasses supply setViewModel, which is
 * what turns a new model into view updates.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.fmb.FindMyBudSettingsViewModel;

public abstract class ActivityFindMyBudSettingsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialRadioButton distanceKmRadio;

  @NonNull
  public final MaterialRadioButton distanceMilesRadio;

  @NonNull
  public final RadioGroup distanceRadioGroup;

  @NonNull
  public final MaterialTextView distanceTitle;

  @NonNull
  public final MaterialTextView findCaseTitle;

  @NonNull
  public final CardView findMyBudActionLayout;

  @NonNull
  public final MaterialTextView findMyBudDesc;

  @NonNull
  public final SwitchCompat findMyBudSwitch;

  @NonNull
  public final MaterialTextView findMyCaseDesc;

  @NonNull
  public final CardView findMyCaseLayout;

  @NonNull
  public final SwitchCompat findMyCaseSwitch;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final MaterialTextView textView;

  @NonNull
  public final LayoutPlainToolbarBinding toolbar;

  @Bindable
  protected FindMyBudSettingsViewModel mViewModel;

  protected ActivityFindMyBudSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialRadioButton distanceKmRadio, MaterialRadioButton distanceMilesRadio,
      RadioGroup distanceRadioGroup, MaterialTextView distanceTitle,
      MaterialTextView findCaseTitle, CardView findMyBudActionLayout,
      MaterialTextView findMyBudDesc, SwitchCompat findMyBudSwitch,
      MaterialTextView findMyCaseDesc, CardView findMyCaseLayout, SwitchCompat findMyCaseSwitch,
      CoordinatorLayout rootLayout, MaterialTextView textView, LayoutPlainToolbarBinding toolbar) {
    // _localFieldCount sizes the slots ViewDataBinding keeps for observable registrations. The
    // rest only stores the views passed in by the subclass constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.distanceKmRadio = distanceKmRadio;
    this.distanceMilesRadio = distanceMilesRadio;
    this.distanceRadioGroup = distanceRadioGroup;
    this.distanceTitle = distanceTitle;
    this.findCaseTitle = findCaseTitle;
    this.findMyBudActionLayout = findMyBudActionLayout;
    this.findMyBudDesc = findMyBudDesc;
    this.findMyBudSwitch = findMyBudSwitch;
    this.findMyCaseDesc = findMyCaseDesc;
    this.findMyCaseLayout = findMyCaseLayout;
    this.findMyCaseSwitch = findMyCaseSwitch;
    this.rootLayout = rootLayout;
    this.textView = textView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable FindMyBudSettingsViewModel viewModel);

  @Nullable
  public FindMyBudSettingsViewModel getViewModel() {
    // Returns null until setViewModel has been called with a model.
    return mViewModel;
  }

  @NonNull
  public static ActivityFindMyBudSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil for the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFindMyBudSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the returned root view
    // where needed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityFindMyBudSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates its binding. When attachToRoot is true, the
    // view is added to root.
    return (ActivityFindMyBudSettingsBinding)ViewDataBinding.<ActivityFindMyBudSettingsBinding>inflateInternal(inflater, R.layout.activity_find_my_bud_settings, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityFindMyBudSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityFindMyBudSettingsBinding)ViewDataBinding.<ActivityFindMyBudSettingsBinding>inflateInternal(inflater, R.layout.activity_find_my_bud_settings, null, false, component);
  }

  public static ActivityFindMyBudSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFindMyBudSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Creates the binding for a view already inflated from this layout instead of inflating a new
    // one.
    return (ActivityFindMyBudSettingsBinding)bind(component, view, R.layout.activity_find_my_bud_settings);
  }
}
