/*
 * Holds typed references to the six views of the bud list item layout, plus a bindable slot for a
 * BudListItemPagerBindingModel. Static inflate and bind overloads fetch the default binding
 * component when none is given and hand this layout's resource id to the data binding library.
 * getViewModel reads the protected mViewModel field, which subclasses write through the abstract
 * setViewModel.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.profile.viewmodel.BudListItemPagerBindingModel;

public abstract class ManageYourBudItemBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView budColor;

    @NonNull
    public final AppCompatImageView budIcon;

    @NonNull
    public final CardView budInfoCard;

    @NonNull
    public final MaterialTextView budName;

    @NonNull
    public final MaterialTextView budSerialNumber;

    @NonNull
    public final RelativeLayout deleteBud;

    @Bindable
    protected BudListItemPagerBindingModel mViewModel;

    /**
     * The view model is not a constructor parameter, so a new binding starts without one.
     */
    protected ManageYourBudItemBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialTextView budColor,
            AppCompatImageView budIcon, CardView budInfoCard,
            MaterialTextView budName, MaterialTextView budSerialNumber,
            RelativeLayout deleteBud) {
        super(_bindingComponent, _root, _localFieldCount);
        this.budColor = budColor;
        this.budIcon = budIcon;
        this.budInfoCard = budInfoCard;
        this.budName = budName;
        this.budSerialNumber = budSerialNumber;
        this.deleteBud = deleteBud;
    }

    @NonNull
    public static ManageYourBudItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ManageYourBudItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ManageYourBudItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ManageYourBudItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the root is added to the given parent as part of inflation.
        return ViewDataBinding.<ManageYourBudItemBinding>inflateInternal(inflater, R.layout.manage_your_bud_item, root, attachToRoot, component);
    }

    @Deprecated
    public static ManageYourBudItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return inflate(inflater, null, false, component);
    }

    @Deprecated
    public static ManageYourBudItemBinding bind(View view,
            Object component) {
        // Wraps an existing tree for this layout instead of inflating a new one.
        return ViewDataBinding.<ManageYourBudItemBinding>bind(component, view, R.layout.manage_your_bud_item);
    }

    public BudListItemPagerBindingModel getViewModel() {
        // Returns null until a model has been set.
        return mViewModel;
    }

    /**
     * Takes a nullable model; the concrete subclass decides how storing it leads to a rebind.
     */
    public abstract void setViewModel(@Nullable BudListItemPagerBindingModel viewModel);
}
