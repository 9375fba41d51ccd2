/*
 * Holds the six views of the Bluetooth permission layout as final fields, alongside static
 * factories that inflate the layout or wrap an existing view of it. Every factory passes the
 * layout resource to the data binding runtime, which builds the concrete subclass and feeds the
 * looked-up views to this constructor. With no binding variables declared, callers use the view
 * fields directly.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;

/**
 * Instances come only from the inflate and bind factories; the view fields never change after
 * construction.
 */
public abstract class FragmentBluetoothPermissionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView blueToothDescription;

  @NonNull
  public final MaterialButton bluetoothAction;

  @NonNull
  public final AppCompatImageView bluetoothConnectivityIcon;

  @NonNull
  public final MaterialTextView bluetoothTitle;

  @NonNull
  public final MaterialTextView cancelButton;

  @NonNull
  public final MaterialTextView skipButton;

  /**
   * Parameters follow field order; the subclass picks the mapped index for each view.
   */
  protected FragmentBluetoothPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView blueToothDescription, MaterialButton bluetoothAction,
      AppCompatImageView bluetoothConnectivityIcon, MaterialTextView bluetoothTitle,
      MaterialTextView cancelButton, MaterialTextView skipButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blueToothDescription = blueToothDescription;
    this.bluetoothAction = bluetoothAction;
    this.bluetoothConnectivityIcon = bluetoothConnectivityIcon;
    this.bluetoothTitle = bluetoothTitle;
    this.cancelButton = cancelButton;
    this.skipButton = skipButton;
  }

  @NonNull
  public static FragmentBluetoothPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component when none is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBluetoothPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the Bluetooth permission layout; when attachToRoot is false the caller adds the
    // root view itself.
    return ViewDataBinding.<FragmentBluetoothPermissionBinding>inflateInternal(inflater, R.layout.fragment_bluetooth_permission, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBluetoothPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBluetoothPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root view without parent layout parameters.
    return ViewDataBinding.<FragmentBluetoothPermissionBinding>inflateInternal(inflater, R.layout.fragment_bluetooth_permission, null, false, component);
  }

  public static FragmentBluetoothPermissionBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBluetoothPermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the runtime which binding class fits the view.
    return (FragmentBluetoothPermissionBinding)bind(component, view, R.layout.fragment_bluetooth_permission);
  }
}
