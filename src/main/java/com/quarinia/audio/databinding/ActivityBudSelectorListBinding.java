/*
 * Declares the binding type for the bud-selector list screen, whose only exposed member is the
 * included toolbar binding, here named toolbar. The helpers without a component pass
 * DataBindingUtil's default component on to the deprecated overloads. Those overloads bind an
 * existing view against R.layout.activity_bud_selector_list, or inflate that layout through
 * ViewDataBinding.inflateInternal, and then cast the result.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public abstract class ActivityBudSelectorListBinding extends ViewDataBinding {
    /**
     * Set once by the constructor from the mapped bindings. The implementation forwards
     * invalidation and lifecycle calls to it.
     */
    @NonNull
    public final com.quarinia.audio.databinding.LayoutPlainToolbarBinding toolbar;

    @NonNull
    public static ActivityBudSelectorListBinding bind(@NonNull View view) {
        // Falls through to the two-argument overload with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBudSelectorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the view is added to root. When it is false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static ActivityBudSelectorListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The subclass passes 1 as the local field count, which reserves observable id 0 for this
     * toolbar.
     */
    protected ActivityBudSelectorListBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
            , @Nullable com.quarinia.audio.databinding.LayoutPlainToolbarBinding toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }
    @Deprecated
    @Nullable
    public static ActivityBudSelectorListBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated from activity_bud_selector_list instead of
        // inflating it again.
        return (ActivityBudSelectorListBinding)bind(component, view, R.layout.activity_bud_selector_list);
    }

    @Deprecated
    @NonNull
    public static ActivityBudSelectorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityBudSelectorListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_bud_selector_list, root, attachToRoot, component);
    }

    @Deprecated
    @Nullable
    public static ActivityBudSelectorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The layout is inflated with no parent, so its root layout parameters are not resolved
        // against anything.
        return (ActivityBudSelectorListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_bud_selector_list, null, false, component);
    }

}
