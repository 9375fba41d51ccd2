/*
 * Declares the typed binding for the serial list layout, exposing sixteen views and a bindable
 * SerialNumberViewModel slot. By name, the views form three groups (left, right and case), each
 * with a CardView container, two MaterialTextViews and an AppCompatTextView. A separate copy-all
 * group has a CardView and two MaterialTextViews, and budName is a standalone text view. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with fragment_serial_list, with the non-deprecated forms passing the default
 * DataBindingComponent. The subclass supplies setViewModel.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.profile.viewmodel.SerialNumberViewModel;

public abstract class FragmentSerialListBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView budName;

  @NonNull
  public final AppCompatTextView caseCopy;

  @NonNull
  public final MaterialTextView caseSerial;

  @NonNull
  public final CardView caseSerialLayout;

  @NonNull
  public final MaterialTextView caseSerialNumber;

  @NonNull
  public final MaterialTextView copyAll;

  @NonNull
  public final CardView copyAllLayout;

  @NonNull
  public final MaterialTextView copyAllText;

  /**
   * The left group's fields are lefSerial, leftCopy, leftSerialLayout and leftSerialNumber, and
   * code that reaches this one must use the name exactly as written.
   */
  @NonNull
  public final MaterialTextView lefSerial;

  @NonNull
  public final AppCompatTextView leftCopy;

  @NonNull
  public final CardView leftSerialLayout;

  @NonNull
  public final MaterialTextView leftSerialNumber;

  @NonNull
  public final AppCompatTextView rightCopy;

  @NonNull
  public final MaterialTextView rightSerial;

  @NonNull
  public final CardView rightSerialLayout;

  @NonNull
  public final MaterialTextView rightSerialNumber;

  /**
   * Read back by getViewModel and assigned only by the subclass's setViewModel; it may be null
   * before a model is set.
   */
  @Bindable
  protected SerialNumberViewModel mViewModel;

  /**
   * Parameters arrive in alphabetical field order, and each is stored as given. The concrete
   * subclass must pass the views in that same order, because several share a type and a swapped
   * pair would still compile.
   */
  protected FragmentSerialListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView budName, AppCompatTextView caseCopy, MaterialTextView caseSerial,
      CardView caseSerialLayout, MaterialTextView caseSerialNumber, MaterialTextView copyAll,
      CardView copyAllLayout, MaterialTextView copyAllText, MaterialTextView lefSerial,
      AppCompatTextView leftCopy, CardView leftSerialLayout, MaterialTextView leftSerialNumber,
      AppCompatTextView rightCopy, MaterialTextView rightSerial, CardView rightSerialLayout,
      MaterialTextView rightSerialNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.budName = budName;
    this.caseCopy = caseCopy;
    this.caseSerial = caseSerial;
    this.caseSerialLayout = caseSerialLayout;
    this.caseSerialNumber = caseSerialNumber;
    this.copyAll = copyAll;
    this.copyAllLayout = copyAllLayout;
    this.copyAllText = copyAllText;
    this.lefSerial = lefSerial;
    this.leftCopy = leftCopy;
    this.leftSerialLayout = leftSerialLayout;
    this.leftSerialNumber = leftSerialNumber;
    this.rightCopy = rightCopy;
    this.rightSerial = rightSerial;
    this.rightSerialLayout = rightSerialLayout;
    this.rightSerialNumber = rightSerialNumber;
  }

  public abstract void setViewModel(@Nullable SerialNumberViewModel viewModel);

  @Nullable
  public SerialNumberViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSerialListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the root view to a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentSerialListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSerialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSerialListBinding>inflateInternal(inflater, R.layout.fragment_serial_list, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSerialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSerialListBinding>inflateInternal(inflater, R.layout.fragment_serial_list, root, attachToRoot, component);
  }

  public static FragmentSerialListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSerialListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class in the mapper, and the cast assumes the view came
    // from fragment_serial_list.
    return (FragmentSerialListBinding)bind(component, view, R.layout.fragment_serial_list);
  }
}
