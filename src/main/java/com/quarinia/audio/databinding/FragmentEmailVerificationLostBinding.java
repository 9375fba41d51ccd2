/*
 * Holds the view references for the R.layout.fragment_email_verification_lost layout: two buttons
 * and two text views fixed at construction, plus static factories that inflate or bind that
 * layout. Each overload ends in ViewDataBinding.inflateInternal or bind with the layout id fixed.
 * DataBindingUtil's default component is supplied whenever the caller gives none.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;

public abstract class FragmentEmailVerificationLostBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton btnCreateNewAccount;

    @NonNull
    public final MaterialButton btnSkip;

    @NonNull
    public final MaterialTextView tvDescription;

    @NonNull
    public final MaterialTextView tvTitle;

    /**
     * Stores the four widgets passed in by the subclass; _localFieldCount goes to ViewDataBinding,
     * which uses it for its observable slots.
     */
    protected FragmentEmailVerificationLostBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton btnCreateNewAccount, MaterialButton btnSkip, MaterialTextView tvDescription,
        MaterialTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCreateNewAccount = btnCreateNewAccount;
        this.btnSkip = btnSkip;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FragmentEmailVerificationLostBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and forwards the parent and attach choice unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEmailVerificationLostBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller adds the returned root to its hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEmailVerificationLostBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed here, so callers only choose the parent, the attach flag and the
        // component.
        return ViewDataBinding.<FragmentEmailVerificationLostBinding>inflateInternal(inflater, R.layout.fragment_email_verification_lost, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentEmailVerificationLostBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentEmailVerificationLostBinding>inflateInternal(inflater, R.layout.fragment_email_verification_lost, null, false, component);
    }

    public static FragmentEmailVerificationLostBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEmailVerificationLostBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view; the cast assumes that view was inflated from
        // fragment_email_verification_lost.
        return (FragmentEmailVerificationLostBinding)bind(component, view, R.layout.fragment_email_verification_lost);
    }
}
