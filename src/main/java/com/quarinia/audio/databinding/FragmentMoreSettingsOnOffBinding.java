/*
 * Gives typed access to the views of fragment_more_settings_on_off: a RadioGroup, two
 * MaterialRadioButtons and a MaterialTextView. The static inflate overloads create the tree from
 * R.layout.fragment_more_settings_on_off and return its binding. The bind overloads wrap an
 * existing root of that layout. The subclass constructor fills the four final fields once, in the
 * order of its slot array.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;

/**
 * Binding for fragment_more_settings_on_off: its views with ids.
 */
public abstract class FragmentMoreSettingsOnOffBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup audioGroup;

  @NonNull
  public final MaterialTextView autoVolumeDesc;

  /**
   * offRadio and onRadio are separate fields from audioGroup, so a caller can reach each button
   * directly as well as the group.
   */
  @NonNull
  public final MaterialRadioButton offRadio;

  @NonNull
  public final MaterialRadioButton onRadio;

  /**
   * The parameters arrive in slot order 1 to 4: group, description text, off button, on button.
   * Any change to that order must be matched in the subclass casts.
   */
  protected FragmentMoreSettingsOnOffBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup audioGroup,
      MaterialTextView autoVolumeDesc,
      MaterialRadioButton offRadio,
      MaterialRadioButton onRadio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioGroup = audioGroup;
    this.autoVolumeDesc = autoVolumeDesc;
    this.offRadio = offRadio;
    this.onRadio = onRadio;
  }

  @NonNull
  public static FragmentMoreSettingsOnOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreSettingsOnOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMoreSettingsOnOffBinding>inflateInternal(inflater, R.layout.fragment_more_settings_on_off, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMoreSettingsOnOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreSettingsOnOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root comes back unattached with no parent. Its layout parameters take effect only once a
    // caller adds it to a container.
    return ViewDataBinding.<FragmentMoreSettingsOnOffBinding>inflateInternal(inflater, R.layout.fragment_more_settings_on_off, null, false, component);
  }

  public static FragmentMoreSettingsOnOffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMoreSettingsOnOffBinding bind(@NonNull View view, @Nullable Object component) {
    // Selects the binding by this layout's id. The cast succeeds only for a view tree from
    // fragment_more_settings_on_off.
    return (FragmentMoreSettingsOnOffBinding)bind(component, view, R.layout.fragment_more_settings_on_off);
  }
}
