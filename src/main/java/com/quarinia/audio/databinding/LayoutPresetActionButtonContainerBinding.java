/*
 * Gives callers typed access to the one text view in the preset action button layout, and offers
 * static ways to inflate that layout or to wrap an already inflated view. The non-deprecated
 * inflate and bind overloads fetch the default binding component and forward to the deprecated
 * ones. Only the deprecated overloads pass this layout's resource id to the data binding library,
 * which then builds the concrete binding.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;

public abstract class LayoutPresetActionButtonContainerBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView tvAction;

    /**
     * Takes the view already found by the concrete subclass; _localFieldCount tells the base class
     * how many observable fields it tracks.
     */
    protected LayoutPresetActionButtonContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialTextView tvAction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAction = tvAction;
    }

    @NonNull
    public static LayoutPresetActionButtonContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutPresetActionButtonContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and attachToRoot false, so the new root stays detached and the root
        // element's layout parameters are not applied until it is added somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPresetActionButtonContainerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutPresetActionButtonContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutPresetActionButtonContainerBinding>inflateInternal(inflater, R.layout.layout_preset_action_button_container, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LayoutPresetActionButtonContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return inflate(inflater, null, false, component);
    }

    @Deprecated
    public static LayoutPresetActionButtonContainerBinding bind(View view,
            Object component) {
        return ViewDataBinding.<LayoutPresetActionButtonContainerBinding>bind(component, view, R.layout.layout_preset_action_button_container);
    }
}
