/*
 * Holds typed references to the views of the fragment_notification_settings layout, namely three
 * ConstraintLayout containers, three SwitchCompat toggles and five MaterialTextView labels, along
 * with the NotificationSettingsViewModel bound to them. The static inflate and bind overloads all
 * route to ViewDataBinding.inflateInternal or bind with R.layout.fragment_notification_settings,
 * and use DataBindingUtil's default component when the caller passes none. setViewModel is left
 * abstract for a subclass, while getViewModel reads the mViewModel field directly.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.profile.viewmodel.NotificationSettingsViewModel;

public abstract class FragmentNotificationSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout allNotificationsContainer;

  @NonNull
  public final ConstraintLayout batteryStatusContainer;

  @NonNull
  public final ConstraintLayout importantUpdatesContainer;

  @NonNull
  public final SwitchCompat scAllNotifications;

  @NonNull
  public final SwitchCompat scBatteryStatus;

  @NonNull
  public final SwitchCompat scImportantUpdates;

  @NonNull
  public final MaterialTextView tvAllNotifications;

  @NonNull
  public final MaterialTextView tvBatteryStatusText;

  @NonNull
  public final MaterialTextView tvBatteryStatusTitle;

  @NonNull
  public final MaterialTextView tvImportantUpdatesText;

  @NonNull
  public final MaterialTextView tvImportantUpdatesTitle;

  @Bindable
  protected NotificationSettingsViewModel mViewModel;

  /**
   * Every view is passed in already found and is kept in a final field; _localFieldCount tells the
   * base class how many observable slots the concrete binding registers.
   */
  protected FragmentNotificationSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout allNotificationsContainer,
      ConstraintLayout batteryStatusContainer, ConstraintLayout importantUpdatesContainer,
      SwitchCompat scAllNotifications, SwitchCompat scBatteryStatus,
      SwitchCompat scImportantUpdates, MaterialTextView tvAllNotifications,
      MaterialTextView tvBatteryStatusText, MaterialTextView tvBatteryStatusTitle,
      MaterialTextView tvImportantUpdatesText, MaterialTextView tvImportantUpdatesTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allNotificationsContainer = allNotificationsContainer;
    this.batteryStatusContainer = batteryStatusContainer;
    this.importantUpdatesContainer = importantUpdatesContainer;
    this.scAllNotifications = scAllNotifications;
    this.scBatteryStatus = scBatteryStatus;
    this.scImportantUpdates = scImportantUpdates;
    this.tvAllNotifications = tvAllNotifications;
    this.tvBatteryStatusText = tvBatteryStatusText;
    this.tvBatteryStatusTitle = tvBatteryStatusTitle;
    this.tvImportantUpdatesText = tvImportantUpdatesText;
    this.tvImportantUpdatesTitle = tvImportantUpdatesTitle;
  }

  /**
   * Abstract, so storing the model and refreshing the views is up to the concrete binding class.
   */
  public abstract void setViewModel(@Nullable NotificationSettingsViewModel viewModel);

  @Nullable
  public NotificationSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true the inflated view is added to root; with
    // false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and gets no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the layout id, which lets the base class build the binding
    // that matches fragment_notification_settings.
    return ViewDataBinding.<FragmentNotificationSettingsBinding>inflateInternal(inflater, R.layout.fragment_notification_settings, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationSettingsBinding>inflateInternal(inflater, R.layout.fragment_notification_settings, null, false, component);
  }

  /**
   * Wraps a view that was already inflated, using the default component.
   */
  public static FragmentNotificationSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_notification_settings, whose id is
    // passed so the base class can pick the matching binding.
    return (FragmentNotificationSettingsBinding)bind(component, view, R.layout.fragment_notification_settings);
  }
}
