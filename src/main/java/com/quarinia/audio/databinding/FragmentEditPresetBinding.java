/*
 * Gives typed access to the twenty-two id-carrying views of fragment_edit_preset and carries one
 * bindable variable, an EditPresetDetailsViewModel. The static inflate and bind overloads create
 * or wrap that layout. When no component is given they use DataBindingUtil.getDefaultComponent(),
 * then delegate to ViewDataBinding. A concrete subclass passes the views it found to the protected
 * constructor and implements setViewModel, while getViewModel reads mViewModel back.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.presets.EditPresetDetailsViewModel;

public abstract class FragmentEditPresetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView addGenre;

  @NonNull
  public final AppCompatImageView addPresetIcon;

  @NonNull
  public final MaterialTextView descriptionOptionalTitle;

  @NonNull
  public final MaterialTextView descriptionTitle;

  @NonNull
  public final ConstraintLayout genreLayout;

  @NonNull
  public final ConstraintLayout genreLayoutBase;

  @NonNull
  public final CardView genreLayoutCard;

  @NonNull
  public final AppCompatImageView genreRightChevron;

  @NonNull
  public final HorizontalScrollView genreScroll;

  @NonNull
  public final ConstraintLayout genreShareLayout;

  /**
   * A ChipGroup can hold any number of chip children; the binding types only the group, not its
   * chips.
   */
  @NonNull
  public final ChipGroup genresList;

  @NonNull
  public final MaterialTextView nameTitle;

  /**
   * presetDesc and presetName are the only two AppCompatEditText fields, so they are the editable
   * text inputs among these views.
   */
  @NonNull
  public final AppCompatEditText presetDesc;

  @NonNull
  public final AppCompatImageView presetImage;

  @NonNull
  public final AppCompatEditText presetName;

  /**
   * Typed only as View, so only View methods are available without a cast.
   */
  @NonNull
  public final View progress;

  @NonNull
  public final AppCompatImageView rightChevron;

  @NonNull
  public final MaterialTextView sharePresetDesc;

  @NonNull
  public final CardView sharePresetLayout;

  /**
   * The one SwitchCompat here; its checked state is read and set through this field.
   */
  @NonNull
  public final SwitchCompat sharePresetSwitch;

  @NonNull
  public final ConstraintLayout sharedPresetLayout;

  @NonNull
  public final MaterialTextView textView;

  @Bindable
  protected EditPresetDetailsViewModel mViewModel;

  /**
   * Assigns each view in parameter order. Several parameters share a type, such as presetDesc and
   * presetName or the four ConstraintLayouts, so a swapped argument compiles yet points a field at
   * the wrong view.
   */
  protected FragmentEditPresetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView addGenre, AppCompatImageView addPresetIcon,
      MaterialTextView descriptionOptionalTitle, MaterialTextView descriptionTitle,
      ConstraintLayout genreLayout, ConstraintLayout genreLayoutBase, CardView genreLayoutCard,
      AppCompatImageView genreRightChevron, HorizontalScrollView genreScroll,
      ConstraintLayout genreShareLayout, ChipGroup genresList, MaterialTextView nameTitle,
      AppCompatEditText presetDesc, AppCompatImageView presetImage, AppCompatEditText presetName,
      View progress, AppCompatImageView rightChevron, MaterialTextView sharePresetDesc,
      CardView sharePresetLayout, SwitchCompat sharePresetSwitch,
      ConstraintLayout sharedPresetLayout, MaterialTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addGenre = addGenre;
    this.addPresetIcon = addPresetIcon;
    this.descriptionOptionalTitle = descriptionOptionalTitle;
    this.descriptionTitle = descriptionTitle;
    this.genreLayout = genreLayout;
    this.genreLayoutBase = genreLayoutBase;
    this.genreLayoutCard = genreLayoutCard;
    this.genreRightChevron = genreRightChevron;
    this.genreScroll = genreScroll;
    this.genreShareLayout = genreShareLayout;
    this.genresList = genresList;
    this.nameTitle = nameTitle;
    this.presetDesc = presetDesc;
    this.presetImage = presetImage;
    this.presetName = presetName;
    this.progress = progress;
    this.rightChevron = rightChevron;
    this.sharePresetDesc = sharePresetDesc;
    this.sharePresetLayout = sharePresetLayout;
    this.sharePresetSwitch = sharePresetSwitch;
    this.sharedPresetLayout = sharedPresetLayout;
    this.textView = textView;
  }

  @NonNull
  public static FragmentEditPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; the binding is returned in both
    // cases.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEditPresetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied until the view is
    // added to a parent with params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The two deprecated overloads still perform the inflation; the newer overloads only forward
    // here with the default component.
    return ViewDataBinding.<FragmentEditPresetBinding>inflateInternal(inflater, R.layout.fragment_edit_preset, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentEditPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEditPresetBinding>inflateInternal(inflater, R.layout.fragment_edit_preset, null, false, component);
  }

  public static FragmentEditPresetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditPresetBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding resolved for R.layout.fragment_edit_preset to this type.
    return (FragmentEditPresetBinding)bind(component, view, R.layout.fragment_edit_preset);
  }

  /**
   * Get the viewmodel.
   */
  @Nullable
  public EditPresetDetailsViewModel getViewModel() {
    // Returns the field directly, so the result is null until a model has been stored in
    // mViewModel.
    return mViewModel;
  }

  /**
   * Sets the variable value for viewmodel in the binding class.
   * @param viewModel the viewModel variable.
   */
  public abstract void setViewModel(@Nullable EditPresetDetailsViewModel viewModel);
}
