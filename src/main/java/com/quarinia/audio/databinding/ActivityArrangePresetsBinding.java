/*
 * Declares the binding type for the arrange-presets screen, whose only exposed member is the
 * included toolbar binding, plainToolbar. The bind and inflate helpers that take no component pass
 * DataBindingUtil's default component on to the deprecated overloads. Those overloads either bind
 * an existing view against R.layout.activity_arrange_presets or inflate that layout through
 * ViewDataBinding.inflateInternal. In both cases they cast the result to this type.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityArrangePresetsBinding extends ViewDataBinding {
    /**
     * The subclass constructor sets this field once from the mapped bindings array, and the
     * subclass forwards lifecycle and invalidation calls to it.
     */
    @NonNull
    public final com.quarinia.audio.databinding.LayoutPlainToolbarBinding plainToolbar;

    @NonNull
    public static ActivityArrangePresetsBinding bind(@NonNull View view) {
        // Uses the default component chosen through DataBindingUtil.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityArrangePresetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated layout is added to root. When it is false, root
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static ActivityArrangePresetsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The local field count tells the base class how many observables the subclass tracks; the
     * implementation passes 1, for this toolbar.
     */
    protected ActivityArrangePresetsBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
            , @Nullable com.quarinia.audio.databinding.LayoutPlainToolbarBinding plainToolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.plainToolbar = plainToolbar;
    }
    @Deprecated
    @Nullable
    public static ActivityArrangePresetsBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for a view already inflated from activity_arrange_presets instead
        // of inflating it again.
        return (ActivityArrangePresetsBinding)bind(component, view, com.quarinia.audio.R.layout.activity_arrange_presets);
    }

    @Deprecated
    @NonNull
    public static ActivityArrangePresetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityArrangePresetsBinding)ViewDataBinding.inflateInternal(inflater, com.quarinia.audio.R.layout.activity_arrange_presets, root, attachToRoot, component);
    }

    @Deprecated
    @Nullable
    public static ActivityArrangePresetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with no attaching means the layout's root parameters are not resolved
        // against any parent.
        return (ActivityArrangePresetsBinding)ViewDataBinding.inflateInternal(inflater, com.quarinia.audio.R.layout.activity_arrange_presets, null, false, component);
    }

}
