/*
 * Gives typed access to the close button and the TouchableImageView of the
 * layout_find_your_fit_enlarged layout, with static bind and inflate entry points. The overloads
 * without a component supply DataBindingUtil's default component and delegate to the deprecated
 * overloads. Those cast the result of the base class's bind or inflateInternal for this layout
 * resource.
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

import com.quarinia.audio.R;
import com.quarinia.audio.ui.views.TouchableImageView;

public abstract class LayoutFindYourFitEnlargedBinding extends ViewDataBinding {
    /**
     * Final view references, set once from the views the subclass maps.
     */
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final TouchableImageView findYourFitImage;

    /**
     * localFieldCount is the number of observables the subclass may register, passed straight to
     * ViewDataBinding.
     */
    protected LayoutFindYourFitEnlargedBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView closeButton, TouchableImageView findYourFitImage) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.findYourFitImage = findYourFitImage;
    }

    /**
     * Attaches to a view already inflated from this layout rather than inflating a new one.
     */
    @NonNull
    public static LayoutFindYourFitEnlargedBinding bind(@NonNull View view) {
        return LayoutFindYourFitEnlargedBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static LayoutFindYourFitEnlargedBinding bind(@NonNull View view, @Nullable Object component) {
        // The base result is cast to this type, with the layout resource passed as the expected
        // layout.
        return (LayoutFindYourFitEnlargedBinding) bind(component, view, R.layout.layout_find_your_fit_enlarged);
    }

    @NonNull
    public static LayoutFindYourFitEnlargedBinding inflate(@NonNull LayoutInflater inflater) {
        return LayoutFindYourFitEnlargedBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot follows LayoutInflater: when true the inflated layout is added to root.
     */
    @NonNull
    public static LayoutFindYourFitEnlargedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return LayoutFindYourFitEnlargedBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutFindYourFitEnlargedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutFindYourFitEnlargedBinding) inflateInternal(inflater, R.layout.layout_find_your_fit_enlarged, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LayoutFindYourFitEnlargedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching it anywhere.
        return (LayoutFindYourFitEnlargedBinding) inflateInternal(inflater, R.layout.layout_find_your_fit_enlarged, null, false, component);
    }
}
