/*
 * Exposes the views of fragment_open_surround_sense_settings as twelve typed final fields. These
 * cover an ambient section (title, seek bar, minus and plus icons, description), a wind filter
 * section (card, two titles, description, icon), the root ConstraintLayout and the nested binding
 * of the included close-surround layout. The static inflate and bind methods pass the layout id to
 * ViewDataBinding, which builds or finds the views and returns a concrete subclass whose
 * constructor assigns every field. Callers read the fields only after one of these methods
 * returns, and being final they stay the same for the binding's life.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;

public abstract class FragmentOpenSurroundSenseSettingsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatSeekBar ambientProgress;

  @NonNull
  public final MaterialTextView ambientSectionDesc;

  @NonNull
  public final MaterialTextView ambientTitle;

  @NonNull
  public final AppCompatImageView minus;

  @NonNull
  public final AppCompatImageView plus;

  /**
   * The root ConstraintLayout is exposed directly, so code can use its layout type without casting
   * the result of getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Nested binding of the included layout_close_surround_sense, the same type held by the close
   * screen; its views are reached through this object, not as fields here.
   */
  @NonNull
  public final LayoutCloseSurroundSenseBinding switchOption;

  @NonNull
  public final CardView windFilterSelection;

  @NonNull
  public final MaterialTextView windFilterTitle;

  @NonNull
  public final MaterialTextView windSelectDesc;

  @NonNull
  public final MaterialTextView windSelectTitle;

  @NonNull
  public final AppCompatImageView windSelection;

  /**
   * Parameters come in alphabetical field order, not layout order. The concrete subclass maps each
   * one from its array slot, so adding a view means changing both constructors together.
   */
  protected FragmentOpenSurroundSenseSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatSeekBar ambientProgress, MaterialTextView ambientSectionDesc,
      MaterialTextView ambientTitle, AppCompatImageView minus, AppCompatImageView plus,
      ConstraintLayout rootLayout, LayoutCloseSurroundSenseBinding switchOption,
      CardView windFilterSelection, MaterialTextView windFilterTitle,
      MaterialTextView windSelectDesc, MaterialTextView windSelectTitle,
      AppCompatImageView windSelection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ambientProgress = ambientProgress;
    this.ambientSectionDesc = ambientSectionDesc;
    this.ambientTitle = ambientTitle;
    this.minus = minus;
    this.plus = plus;
    this.rootLayout = rootLayout;
    this.switchOption = switchOption;
    this.windFilterSelection = windFilterSelection;
    this.windFilterTitle = windFilterTitle;
    this.windSelectDesc = windSelectDesc;
    this.windSelectTitle = windSelectTitle;
    this.windSelection = windSelection;
  }

  @NonNull
  public static FragmentOpenSurroundSenseSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so the deprecated four-argument overload stays the
    // single caller of inflateInternal for attached inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOpenSurroundSenseSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenSurroundSenseSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOpenSurroundSenseSettingsBinding>inflateInternal(inflater, R.layout.fragment_open_surround_sense_settings, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentOpenSurroundSenseSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOpenSurroundSenseSettingsBinding>inflateInternal(inflater, R.layout.fragment_open_surround_sense_settings, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating new views; the cast in the
   * overload below expects that layout.
   */
  public static FragmentOpenSurroundSenseSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOpenSurroundSenseSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentOpenSurroundSenseSettingsBinding)bind(component, view, R.layout.fragment_open_surround_sense_settings);
  }
}
