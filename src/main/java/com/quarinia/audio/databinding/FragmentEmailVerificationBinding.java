/*
 * Holds the view references for the R.layout.fragment_email_verification layout: six widgets fixed
 * at construction, plus static factories that inflate the layout or bind an existing view. Every
 * inflate overload ends in ViewDataBinding.inflateInternal, and every bind overload in
 * ViewDataBinding.bind, with that layout id. DataBindingUtil's default component is supplied
 * whenever the caller passes none.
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

public abstract class FragmentEmailVerificationBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView btnCantAccess;

    @NonNull
    public final MaterialButton btnOpenMailApp;

    @NonNull
    public final MaterialButton btnResendEmail;

    @NonNull
    public final MaterialButton btnVerified;

    @NonNull
    public final MaterialTextView tvDescription;

    @NonNull
    public final MaterialTextView tvTitle;

    /**
     * _localFieldCount is handed to ViewDataBinding; the widget references are stored as given and
     * are final, so they cannot be reassigned later.
     */
    protected FragmentEmailVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialTextView btnCantAccess, MaterialButton btnOpenMailApp, MaterialButton btnResendEmail,
        MaterialButton btnVerified, MaterialTextView tvDescription, MaterialTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCantAccess = btnCantAccess;
        this.btnOpenMailApp = btnOpenMailApp;
        this.btnResendEmail = btnResendEmail;
        this.btnVerified = btnVerified;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FragmentEmailVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Convenience form that forwards the parent and the attach choice with the default binding
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEmailVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot decides whether the inflated view is added to root; with false, root only
     * supplies the layout parameters.
     */
    @NonNull
    @Deprecated
    public static FragmentEmailVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentEmailVerificationBinding>inflateInternal(inflater, R.layout.fragment_email_verification, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentEmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<FragmentEmailVerificationBinding>inflateInternal(inflater, R.layout.fragment_email_verification, null, false, component);
    }

    public static FragmentEmailVerificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEmailVerificationBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for an already inflated view; the cast assumes that view
        // came from fragment_email_verification.
        return (FragmentEmailVerificationBinding)bind(component, view, R.layout.fragment_email_verification);
    }
}
