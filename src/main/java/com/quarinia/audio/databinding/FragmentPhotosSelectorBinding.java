/*
 * Holds a typed reference to the RecyclerView of the fragment_photos_selector layout and offers
 * static factories that inflate that layout or wrap an inflated view. The plain overloads add
 * DataBindingUtil's default component and call the deprecated ones, which pass this layout id to
 * ViewDataBinding's inflateInternal or bind.
 */
package com.quarinia.audio.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public abstract class FragmentPhotosSelectorBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView photosRecyclerView;
    /**
     * The subclass passes the RecyclerView already cast, together with its count of observable
     * slots.
     */
    protected FragmentPhotosSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView photosRecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photosRecyclerView = photosRecyclerView;
    }

    /**
     * Inflates with no parent and without attaching.
     */
    public static FragmentPhotosSelectorBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * root supplies layout params, and attachToRoot decides whether the view is also added to it.
     */
    public static FragmentPhotosSelectorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentPhotosSelectorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Forwards the component with this layout id, a null parent and no attaching.
        return ViewDataBinding.<FragmentPhotosSelectorBinding>inflateInternal(inflater,R.layout.fragment_photos_selector, null, false, bindingComponent);
    }
    @Deprecated
    public static FragmentPhotosSelectorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentPhotosSelectorBinding>inflateInternal(inflater,R.layout.fragment_photos_selector, root, attachToRoot, bindingComponent);
    }
    /**
     * Wraps a view that was already inflated, using the default component.
     */
    public static FragmentPhotosSelectorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentPhotosSelectorBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only for a view inflated from fragment_photos_selector.
        return (FragmentPhotosSelectorBinding)bind(bindingComponent, view, R.layout.fragment_photos_selector);
    }
}
