/*
 * Holds typed references to the twelve views of the run button controls item layout, one field per
 * view, and supplies static factories that inflate the layout or bind an existing view tree. The
 * short overloads look up the default binding component and delegate to the deprecated ones, which
 * hand the layout resource id to the data binding library. Each field is set once in the
 * constructor and never reassigned.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;

public abstract class LayoutRunButtonControlsItemBinding extends ViewDataBinding {

    @NonNull
    public final CardView buttonControlPressLayout;

    @NonNull
    public final MaterialTextView controlType;

    @NonNull
    public final AppCompatImageView controlsSelectedIcon;

    /**
     * Typed as a plain View, so callers get no widget-specific methods through this field.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final MaterialTextView leftBudAction;

    @NonNull
    public final MaterialTextView leftBudSide;

    @NonNull
    public final MaterialTextView pressType;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final FrameLayout progressSelectedContainer;

    @NonNull
    public final MaterialTextView rightBudAction;

    @NonNull
    public final MaterialTextView rightBudActionOne;

    @NonNull
    public final MaterialTextView rightBudSide;

    /**
     * Views arrive in the alphabetical order of the field names rather than in layout order; the
     * subclass maps each scan slot onto the matching parameter.
     */
    protected LayoutRunButtonControlsItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView buttonControlPressLayout,
            MaterialTextView controlType, AppCompatImageView controlsSelectedIcon, View divider,
            MaterialTextView leftBudAction, MaterialTextView leftBudSide,
            MaterialTextView pressType, ProgressBar progress,
            FrameLayout progressSelectedContainer, MaterialTextView rightBudAction,
            MaterialTextView rightBudActionOne, MaterialTextView rightBudSide) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonControlPressLayout = buttonControlPressLayout;
        this.controlType = controlType;
        this.controlsSelectedIcon = controlsSelectedIcon;
        this.divider = divider;
        this.leftBudAction = leftBudAction;
        this.leftBudSide = leftBudSide;
        this.pressType = pressType;
        this.progress = progress;
        this.progressSelectedContainer = progressSelectedContainer;
        this.rightBudAction = rightBudAction;
        this.rightBudActionOne = rightBudActionOne;
        this.rightBudSide = rightBudSide;
    }

    @NonNull
    public static LayoutRunButtonControlsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null when none was registered, and the deprecated overload
        // accepts null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutRunButtonControlsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root is returned detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutRunButtonControlsItemBinding bind(View view) {
        // Forwards the view with this layout's id, so it should be a root inflated from this
        // layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutRunButtonControlsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates through DataBindingUtil and casts the result to this binding
        // type; with attachToRoot true the new root is added to the given parent.
        return ViewDataBinding.<LayoutRunButtonControlsItemBinding>inflateInternal(inflater, R.layout.layout_run_button_controls_item, root, attachToRoot, component);
    }

    @Deprecated
    public static LayoutRunButtonControlsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument overload, with a null parent and attachToRoot false.
        return inflate(inflater, null, false, component);
    }

    @Deprecated
    public static LayoutRunButtonControlsItemBinding bind(View view,
            Object component) {
        return ViewDataBinding.<LayoutRunButtonControlsItemBinding>bind(component, view, R.layout.layout_run_button_controls_item);
    }
}
