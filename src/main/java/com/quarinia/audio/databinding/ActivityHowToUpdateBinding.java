/*
 * Abstract data-binding type for the how-to-update screen layout, holding the close text, support
 * button, title and description views plus the bindable HowToUpdateFirmwareViewModel. Callers
 * create it through the inflate or bind factories and then call setViewModel; the concrete version
 * marks the binding dirty, so the description text and the support button's click listener are
 * refreshed on the next binding pass. The shorter factory overloads supply DataBindingUtil's
 * default component and delegate to the deprecated ones, which inflate or bind against the layout
 * resource.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.ota.HowToUpdateFirmwareViewModel;

public abstract class ActivityHowToUpdateBinding extends ViewDataBinding {
  @Bindable
  protected HowToUpdateFirmwareViewModel mViewModel;

  @NonNull
  public final MaterialTextView btnClose;

  @NonNull
  public final MaterialButton btnGoToSupport;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * The view arguments come from the subclass's mapped bindings array in the order declared here;
   * _localFieldCount is 1 in the Impl, for the observed instruction text.
   */
  protected ActivityHowToUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView btnClose, MaterialButton btnGoToSupport, MaterialTextView tvDescription, MaterialTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnGoToSupport = btnGoToSupport;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  /**
   * Left to the subclass, so that storing the model also sets its dirty bit and schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable HowToUpdateFirmwareViewModel viewModel);

  @Nullable
  public HowToUpdateFirmwareViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHowToUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHowToUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHowToUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; attachToRoot decides whether
    // the new views are added to root.
    return ViewDataBinding.<ActivityHowToUpdateBinding>inflateInternal(inflater, R.layout.activity_how_to_update, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityHowToUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHowToUpdateBinding>inflateInternal(inflater, R.layout.activity_how_to_update, null, false, component);
  }

  public static ActivityHowToUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHowToUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding for this layout; the cast fails if the view was inflated
    // from another one.
    return (ActivityHowToUpdateBinding)bind(component, view, R.layout.activity_how_to_update);
  }
}
