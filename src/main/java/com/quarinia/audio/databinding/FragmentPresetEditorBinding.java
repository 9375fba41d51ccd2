/*
 * Holds typed references to the two custom views of the fragment_preset_editor layout and a
 * bindable PresetEditorViewModel slot, and offers static factories that inflate that layout or
 * wrap an inflated view. A concrete subclass supplies the views and implements setViewModel, which
 * stores the model that getViewModel returns. The plain factory overloads add DataBindingUtil's
 * default component and call the deprecated ones, which pass this layout id to ViewDataBinding.
 */
package com.quarinia.audio.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public abstract class FragmentPresetEditorBinding extends ViewDataBinding {
    @NonNull
    public final com.quarinia.audio.ui.views.GraphViewGroup eqEditor;
    @NonNull
    public final com.quarinia.audio.ui.graph.GraphHistoryViewGroup graphHistorySection;
    @Bindable
    protected com.quarinia.audio.ui.presets.PresetEditorViewModel mViewModel;
    /**
     * The subclass passes both views already cast, together with its count of observable slots.
     */
    protected FragmentPresetEditorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.quarinia.audio.ui.views.GraphViewGroup eqEditor
        , com.quarinia.audio.ui.graph.GraphHistoryViewGroup graphHistorySection
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eqEditor = eqEditor;
        this.graphHistorySection = graphHistorySection;
    }
    /**
     * The subclass stores the model and schedules a rebind so that the views pick it up.
     */
    public abstract void setViewModel(@Nullable com.quarinia.audio.ui.presets.PresetEditorViewModel viewModel);
    @Nullable
    public com.quarinia.audio.ui.presets.PresetEditorViewModel getViewModel() {
        // Returns null until setViewModel has been called with a model.
        return mViewModel;
    }

    /**
     * Inflates with no parent and without attaching.
     */
    public static FragmentPresetEditorBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * root supplies layout params, and attachToRoot decides whether the view is also added to it.
     */
    public static FragmentPresetEditorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentPresetEditorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Forwards the component with this layout id, a null parent and no attaching.
        return ViewDataBinding.<FragmentPresetEditorBinding>inflateInternal(inflater,R.layout.fragment_preset_editor, null, false, bindingComponent);
    }
    @Deprecated
    public static FragmentPresetEditorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentPresetEditorBinding>inflateInternal(inflater,R.layout.fragment_preset_editor, root, attachToRoot, bindingComponent);
    }
    /**
     * Wraps an existing view using the default component.
     */
    public static FragmentPresetEditorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentPresetEditorBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only for a view inflated from fragment_preset_editor.
        return (FragmentPresetEditorBinding)bind(bindingComponent, view, R.layout.fragment_preset_editor);
    }
}
