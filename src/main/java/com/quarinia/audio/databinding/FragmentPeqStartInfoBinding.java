/*
 * Holds typed references to the four views of the fragment_peq_start_info layout and offers static
 * factories that inflate that layout or wrap a view already inflated from it. The plain inflate
 * and bind overloads pass DataBindingUtil's default component to the deprecated ones, which call
 * ViewDataBinding's inflateInternal or bind with this layout id. A concrete subclass finds the
 * views and passes them to the constructor.
 */
package com.quarinia.audio.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public abstract class FragmentPeqStartInfoBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton closeIntro;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView introDescription;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView introTitle;
    @NonNull
    public final com.google.android.material.button.MaterialButton setPeq;
    /**
     * The subclass supplies the views already cast, and _localFieldCount is the number of
     * observable slots it will register.
     */
    protected FragmentPeqStartInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton closeIntro
        , com.google.android.material.textview.MaterialTextView introDescription
        , com.google.android.material.textview.MaterialTextView introTitle
        , com.google.android.material.button.MaterialButton setPeq
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIntro = closeIntro;
        this.introDescription = introDescription;
        this.introTitle = introTitle;
        this.setPeq = setPeq;
    }

    public static FragmentPeqStartInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the root gets no layout params from
        // a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * root supplies layout params; when attachToRoot is true the inflated view is also added to
     * root.
     */
    public static FragmentPeqStartInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentPeqStartInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The bindingComponent is forwarded to inflateInternal together with this layout id, a
        // null parent and no attaching.
        return ViewDataBinding.<FragmentPeqStartInfoBinding>inflateInternal(inflater,R.layout.fragment_peq_start_info, null, false, bindingComponent);
    }
    @Deprecated
    public static FragmentPeqStartInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Same as the other deprecated overload, except that the caller's parent and attach choice
        // are passed through.
        return ViewDataBinding.<FragmentPeqStartInfoBinding>inflateInternal(inflater,R.layout.fragment_peq_start_info, root, attachToRoot, bindingComponent);
    }
    /**
     * Wraps an existing view using the default component.
     */
    public static FragmentPeqStartInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentPeqStartInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes that the view was inflated from fragment_peq_start_info.
        return (FragmentPeqStartInfoBinding)bind(bindingComponent, view, R.layout.fragment_peq_start_info);
    }
}
