/*
 * Gives typed access to the fragment_about layout. It exposes four text views for version, device
 * and label text, and three containers for policy, terms and library entries. Static inflate
 * methods create the layout, and bind wraps an existing root. ViewDataBinding builds the concrete
 * subclass, which locates the seven views and passes them to the protected constructor in the
 * order of the fields declared here. The fragment then fills the texts and attaches click handling
 * on the containers itself, as the layout declares no variables.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;

/**
 * Base binding for fragment_about. It exposes the views that have ids as fields; the layout
 * declares no variables.
 */
public abstract class FragmentAboutBinding extends ViewDataBinding {
  /**
   * Assigned once from the mapped view tree and never reassigned.
   */
  @NonNull
  public final MaterialTextView buildVersion;

  @NonNull
  public final MaterialTextView copyLabel;

  @NonNull
  public final MaterialTextView deviceId;

  @NonNull
  public final MaterialTextView jaybirdVersion;

  /**
   * A ConstraintLayout used as one tappable row rather than a single text view;
   * privacyPolicyContainer and termsOfUseContainer are handled the same way.
   */
  @NonNull
  public final ConstraintLayout openSourceLibrariesContainer;

  @NonNull
  public final ConstraintLayout privacyPolicyContainer;

  @NonNull
  public final ConstraintLayout termsOfUseContainer;

  /**
   * The seven views arrive in field order, which is alphabetical by name and not the order the
   * views appear in the layout; the subclass takes care of that mapping.
   */
  protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView buildVersion,
      MaterialTextView copyLabel,
      MaterialTextView deviceId,
      MaterialTextView jaybirdVersion,
      ConstraintLayout openSourceLibrariesContainer,
      ConstraintLayout privacyPolicyContainer,
      ConstraintLayout termsOfUseContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buildVersion = buildVersion;
    this.copyLabel = copyLabel;
    this.deviceId = deviceId;
    this.jaybirdVersion = jaybirdVersion;
    this.openSourceLibrariesContainer = openSourceLibrariesContainer;
    this.privacyPolicyContainer = privacyPolicyContainer;
    this.termsOfUseContainer = termsOfUseContainer;
  }

  /**
   * Delegates with the default component, null unless the app set one through DataBindingUtil.
   */
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the root is detached and has no container layout params.
   */
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_about; attachToRoot true also adds it to root.
   */
  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument overload with a null parent and no attach.
   */
  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, null, false, component);
  }

  /**
   * Wraps a root already inflated from fragment_about, for example a fragment's existing view.
   */
  public static FragmentAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes ViewDataBinding.bind returns this layout's binding for the view.
   */
  @Deprecated
  public static FragmentAboutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAboutBinding) ViewDataBinding.bind(component, view, R.layout.fragment_about);
  }
}
