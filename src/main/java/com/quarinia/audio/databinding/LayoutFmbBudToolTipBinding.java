/*
 * Holds the title and description text views of the layout_fmb_bud_tool_tip layout and exposes
 * static bind and inflate entry points. Calls without a component use DataBindingUtil's default
 * component and forward to the deprecated overloads. Those obtain the binding through the base
 * class for this layout resource and cast it to this type.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public abstract class LayoutFmbBudToolTipBinding extends ViewDataBinding {
    /**
     * Set once by the constructor from the views the subclass maps; desc and title are never null.
     */
    @NonNull
    public final AppCompatTextView desc;
    @NonNull
    public final AppCompatTextView title;

    /**
     * localFieldCount is passed through to ViewDataBinding as the number of observable slots.
     */
    protected LayoutFmbBudToolTipBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView desc, AppCompatTextView title) {
        super(bindingComponent, root, localFieldCount);
        this.desc = desc;
        this.title = title;
    }

    @NonNull
    public static LayoutFmbBudToolTipBinding bind(@NonNull View view) {
        // Binds an existing view of this layout using the default component.
        return LayoutFmbBudToolTipBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static LayoutFmbBudToolTipBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base class result, obtained with this layout resource, to this type.
        return (LayoutFmbBudToolTipBinding) bind(component, view, R.layout.layout_fmb_bud_tool_tip);
    }

    @NonNull
    public static LayoutFmbBudToolTipBinding inflate(@NonNull LayoutInflater inflater) {
        return LayoutFmbBudToolTipBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutFmbBudToolTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides, as in LayoutInflater, whether the new layout is added to root.
        return LayoutFmbBudToolTipBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutFmbBudToolTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutFmbBudToolTipBinding) inflateInternal(inflater, R.layout.layout_fmb_bud_tool_tip, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LayoutFmbBudToolTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent ViewGroup.
        return (LayoutFmbBudToolTipBinding) inflateInternal(inflater, R.layout.layout_fmb_bud_tool_tip, null, false, component);
    }
}
