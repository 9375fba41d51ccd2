/*
 * Exposes the six views of the heads-up layout as final fields and provides static factories that
 * inflate that layout or wrap an existing view of it. The factories pass the layout resource to
 * the data binding runtime, which creates the concrete subclass and hands the looked-up views to
 * this constructor. The layout declares no binding variables, so callers use the fields directly.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;

/**
 * Instances come only from the inflate and bind factories; fields are assigned once and never
 * change.
 */
public abstract class FragmentAccountHeadsUpBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView headsUpDesc;

  @NonNull
  public final MaterialTextView headsUpTitle;

  @NonNull
  public final MaterialTextView jaybirdNews;

  @NonNull
  public final SwitchCompat jaybirdNewsToggle;

  @NonNull
  public final MaterialButton okButton;

  @NonNull
  public final AppCompatTextView termsPrivacy;

  /**
   * The views arrive in field order; the subclass chooses which mapped index feeds each parameter.
   */
  protected FragmentAccountHeadsUpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView headsUpDesc, MaterialTextView headsUpTitle,
      MaterialTextView jaybirdNews, SwitchCompat jaybirdNewsToggle, MaterialButton okButton,
      AppCompatTextView termsPrivacy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headsUpDesc = headsUpDesc;
    this.headsUpTitle = headsUpTitle;
    this.jaybirdNews = jaybirdNews;
    this.jaybirdNewsToggle = jaybirdNewsToggle;
    this.okButton = okButton;
    this.termsPrivacy = termsPrivacy;
  }

  @NonNull
  public static FragmentAccountHeadsUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the binding component to the one set process-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountHeadsUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the heads-up layout; when attachToRoot is false the caller must add the returned
    // root view to a parent.
    return ViewDataBinding.<FragmentAccountHeadsUpBinding>inflateInternal(inflater, R.layout.fragment_account_heads_up, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountHeadsUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountHeadsUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflated root view gets no parent layout parameters.
    return ViewDataBinding.<FragmentAccountHeadsUpBinding>inflateInternal(inflater, R.layout.fragment_account_heads_up, null, false, component);
  }

  public static FragmentAccountHeadsUpBinding bind(@NonNull View view) {
    // Builds the binding over a view that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountHeadsUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class the runtime creates for the view.
    return (FragmentAccountHeadsUpBinding)bind(component, view, R.layout.fragment_account_heads_up);
  }
}
