/*
 * Declares the typed binding for layout_dashboard_toolbar. It exposes six views with ids as final
 * fields and holds a ToolBarViewModel variable. Callers set the view model through the abstract
 * setViewModel and read it back with getViewModel. The inflate overloads without a component
 * substitute DataBindingUtil's default component. They forward to the deprecated overloads, which
 * call inflateInternal with this layout's id. bind wraps an existing view and casts the result to
 * this type.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.ToolBarViewModel;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for layout_dashboard_toolbar: its views with ids and its variables.
 */
public abstract class LayoutDashboardToolbarBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView budConnectionStatus;

  @NonNull
  public final MaterialTextView deviceName;

  @NonNull
  public final MaterialTextView profileText;

  /**
   * Filled once in the constructor; none of the view fields is ever reassigned.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageView userAvatar;

  @NonNull
  public final CircleImageView userIcon;

  @Bindable
  protected ToolBarViewModel mViewModel;

  /**
   * The subclass must pass the six views in this exact order, since each parameter is copied to
   * the field with the same position.
   */
  protected LayoutDashboardToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView budConnectionStatus,
      MaterialTextView deviceName,
      MaterialTextView profileText,
      Toolbar toolbar,
      AppCompatImageView userAvatar,
      CircleImageView userIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.budConnectionStatus = budConnectionStatus;
    this.deviceName = deviceName;
    this.profileText = profileText;
    this.toolbar = toolbar;
    this.userAvatar = userAvatar;
    this.userIcon = userIcon;
  }

  /**
   * Storing into mViewModel and scheduling any rebind is left to the subclass.
   */
  public abstract void setViewModel(@Nullable ToolBarViewModel viewModel);

  @Nullable
  public ToolBarViewModel getViewModel() {
    // Returns the last value given to setViewModel, or null if none was set.
    return mViewModel;
  }

  @NonNull
  public static LayoutDashboardToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDashboardToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through; with false the tree is created but not added to
    // root.
    return ViewDataBinding.<LayoutDashboardToolbarBinding>inflateInternal(inflater, R.layout.layout_dashboard_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDashboardToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDashboardToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached until the caller adds it.
    return ViewDataBinding.<LayoutDashboardToolbarBinding>inflateInternal(inflater, R.layout.layout_dashboard_toolbar, null, false, component);
  }

  public static LayoutDashboardToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDashboardToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view from layout_dashboard_toolbar and casts it to this type.
    return (LayoutDashboardToolbarBinding)bind(component, view, R.layout.layout_dashboard_toolbar);
  }
}
