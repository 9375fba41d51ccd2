/*
 * Exposes the five views of the setting item layout as public final fields and offers static
 * inflate and bind entry points. Calls made without a component fetch the default binding
 * component and pass through the deprecated overloads. Those overloads give the library this
 * layout's resource id and cast the binding it returns. Every field value comes from the subclass
 * constructor and stays fixed afterwards.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;

public abstract class LayoutSettingItemBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView menuAction;

    @NonNull
    public final AppCompatImageView settingChevron;

    @NonNull
    public final MaterialTextView settingDesc;

    @NonNull
    public final MaterialTextView settingTitle;

    @NonNull
    public final ConstraintLayout settingsItem;

    /**
     * Parameters follow the alphabetical field order; the subclass reorders scan slots to fit it.
     */
    protected LayoutSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialTextView menuAction,
            AppCompatImageView settingChevron, MaterialTextView settingDesc,
            MaterialTextView settingTitle, ConstraintLayout settingsItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menuAction = menuAction;
        this.settingChevron = settingChevron;
        this.settingDesc = settingDesc;
        this.settingTitle = settingTitle;
        this.settingsItem = settingsItem;
    }

    @NonNull
    public static LayoutSettingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, which can be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root comes back detached and its own layout parameters
        // are not applied until it is added.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSettingItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutSettingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new root is added to the given parent, and the binding still
        // wraps the layout's root.
        return ViewDataBinding.<LayoutSettingItemBinding>inflateInternal(inflater, R.layout.layout_setting_item, root, attachToRoot, component);
    }

    @Deprecated
    public static LayoutSettingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return inflate(inflater, null, false, component);
    }

    @Deprecated
    public static LayoutSettingItemBinding bind(View view, Object component) {
        // Wraps an existing view tree under this layout id instead of inflating a new one.
        return ViewDataBinding.<LayoutSettingItemBinding>bind(component, view, R.layout.layout_setting_item);
    }
}
