/*
 * Gives typed access to the views of fragment_onboarding_focus_aware: a RadioGroup, two
 * MaterialRadioButtons and a MaterialTextView. The inflate overloads create the tree from
 * R.layout.fragment_onboarding_focus_aware and return its binding. The bind overloads wrap an
 * existing root of that layout. Each field is final and set once by the subclass constructor from
 * its slot array.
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
 * Binding for fragment_onboarding_focus_aware: its views with ids.
 */
public abstract class FragmentOnboardingFocusAwareBinding extends ViewDataBinding {
  @NonNull
  public final MaterialRadioButton ancRadio;

  /**
   * The group is exposed alongside its two buttons, so a caller can reach either the group or a
   * single button.
   */
  @NonNull
  public final RadioGroup focusRadioGroup;

  @NonNull
  public final MaterialRadioButton openRadio;

  @NonNull
  public final MaterialTextView surroundSenseDesc;

  /**
   * Parameters follow slot order: ancRadio, focusRadioGroup, openRadio, surroundSenseDesc. A
   * subclass must cast its slots in exactly this order.
   */
  protected FragmentOnboardingFocusAwareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialRadioButton ancRadio,
      RadioGroup focusRadioGroup,
      MaterialRadioButton openRadio,
      MaterialTextView surroundSenseDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ancRadio = ancRadio;
    this.focusRadioGroup = focusRadioGroup;
    this.openRadio = openRadio;
    this.surroundSenseDesc = surroundSenseDesc;
  }

  @NonNull
  public static FragmentOnboardingFocusAwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingFocusAwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboardingFocusAwareBinding>inflateInternal(inflater, R.layout.fragment_onboarding_focus_aware, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnboardingFocusAwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingFocusAwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root is returned detached and
    // without a container's layout parameters.
    return ViewDataBinding.<FragmentOnboardingFocusAwareBinding>inflateInternal(inflater, R.layout.fragment_onboarding_focus_aware, null, false, component);
  }

  public static FragmentOnboardingFocusAwareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardingFocusAwareBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by this layout's id; a view tree from any other layout does not produce
    // this type.
    return (FragmentOnboardingFocusAwareBinding)bind(component, view, R.layout.fragment_onboarding_focus_aware);
  }
}
