/*
 * Gives typed access to the recycler view of the button controls layout and offers static ways to
 * inflate that layout or bind an inflated tree. Overloads without a component use the default
 * binding component and delegate to the deprecated ones, which pass this layout's resource id to
 * the data binding library.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.audio.R;

public abstract class LayoutVistaButtonControlsBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView buttonControlsList;

    /**
     * Only stores the reference; this class sets no adapter or layout manager on the list.
     */
    protected LayoutVistaButtonControlsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView buttonControlsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonControlsList = buttonControlsList;
    }

    @NonNull
    public static LayoutVistaButtonControlsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutVistaButtonControlsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root comes back detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutVistaButtonControlsBinding bind(View view) {
        // Uses the default binding component, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutVistaButtonControlsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates via DataBindingUtil and returns the binding cast to this type.
        return ViewDataBinding.<LayoutVistaButtonControlsBinding>inflateInternal(inflater, R.layout.layout_vista_button_controls, root, attachToRoot, component);
    }

    @Deprecated
    public static LayoutVistaButtonControlsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return inflate(inflater, null, false, component);
    }

    @Deprecated
    public static LayoutVistaButtonControlsBinding bind(View view, Object component) {
        // Binds an already inflated view under this layout id.
        return ViewDataBinding.<LayoutVistaButtonControlsBinding>bind(component, view, R.layout.layout_vista_button_controls);
    }
}
