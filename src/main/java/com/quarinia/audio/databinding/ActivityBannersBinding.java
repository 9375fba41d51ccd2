/*
 * Declares the binding type for the banners screen, which exposes a recycler view for the banner
 * list and the included toolbar binding. The helpers without a component argument pass
 * DataBindingUtil's default component on to the deprecated overloads. Those overloads bind an
 * existing view against R.layout.activity_banners, or inflate that layout through
 * ViewDataBinding.inflateInternal, and then cast the result to this type.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBannersBinding extends ViewDataBinding {
    /**
     * This view carries no binding expression. It is exposed so that the screen code can attach
     * its own adapter and layout manager.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView bannerListView;
    /**
     * The included toolbar binding, which the implementation keeps rebound and lifecycle-aware
     * along with this binding.
     */
    @NonNull
    public final com.quarinia.audio.databinding.LayoutPlainToolbarBinding plainToolbar;

    @NonNull
    public static ActivityBannersBinding bind(@NonNull View view) {
        // Falls through to the two-argument overload with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBannersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the view is added to root. When it is false, root only shapes
        // the layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static ActivityBannersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Both views arrive already mapped and cast by the subclass from its bindings array.
     */
    protected ActivityBannersBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
            , @Nullable androidx.recyclerview.widget.RecyclerView bannerListView
            , @Nullable com.quarinia.audio.databinding.LayoutPlainToolbarBinding plainToolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerListView = bannerListView;
        this.plainToolbar = plainToolbar;
    }
    @Deprecated
    @Nullable
    public static ActivityBannersBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from activity_banners instead of inflating a new one.
        return (ActivityBannersBinding)bind(component, view, com.quarinia.audio.R.layout.activity_banners);
    }

    @Deprecated
    @NonNull
    public static ActivityBannersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityBannersBinding)ViewDataBinding.inflateInternal(inflater, com.quarinia.audio.R.layout.activity_banners, root, attachToRoot, component);
    }

    @Deprecated
    @Nullable
    public static ActivityBannersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and no attaching, the view is inflated standalone, so its root layout
        // parameters have no parent to resolve against.
        return (ActivityBannersBinding)ViewDataBinding.inflateInternal(inflater, com.quarinia.audio.R.layout.activity_banners, null, false, component);
    }

}
