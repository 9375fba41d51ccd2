/*
 * Declares the binding type for the buds onboarding screen, exposing eight views: a background
 * image, a pager with its tab indicator, next and skip controls, a container, the relative-layout
 * root and a coordinator layout named for snack bars. None of them carries a binding expression,
 * so the type only gives typed access to views found by id. The helpers without a component pass
 * DataBindingUtil's default component on to the deprecated overloads, which bind or inflate
 * R.layout.activity_buds_onboarding and cast the result.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public abstract class ActivityBudsOnboardingBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBackground;
    @NonNull
    public final com.google.android.material.button.MaterialButton next;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout onboardingBudsContainer;
    /**
     * A ViewPager2 takes its pages from an adapter, which the screen code must set; this binding
     * sets none.
     */
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 onboardingBudsPager;
    /**
     * The tab layout is only exposed here. Linking it to the pager, for example with a
     * TabLayoutMediator, is left to the caller.
     */
    @NonNull
    public final com.google.android.material.tabs.TabLayout onboardingPagerTabLayout;
    /**
     * This is the layout's root view, which the subclass takes from slot 0 of its bindings array.
     */
    @NonNull
    public final android.widget.RelativeLayout onboardingRoot;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView skipButton;
    /**
     * Snackbar.make uses a CoordinatorLayout ancestor it finds as the parent for the snackbar.
     */
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout snackBarRoot;

    @NonNull
    public static ActivityBudsOnboardingBinding bind(@NonNull View view) {
        // Falls through to the two-argument overload with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBudsOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the view is added to root. When it is false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static ActivityBudsOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The subclass passes 0 as the local field count, since nothing in this layout is observed.
     */
    protected ActivityBudsOnboardingBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
            , @Nullable androidx.appcompat.widget.AppCompatImageView ivBackground
            , @Nullable com.google.android.material.button.MaterialButton next
            , @Nullable androidx.constraintlayout.widget.ConstraintLayout onboardingBudsContainer
            , @Nullable androidx.viewpager2.widget.ViewPager2 onboardingBudsPager
            , @Nullable com.google.android.material.tabs.TabLayout onboardingPagerTabLayout
            , @Nullable android.widget.RelativeLayout onboardingRoot
            , @Nullable com.google.android.material.textview.MaterialTextView skipButton
            , @Nullable androidx.coordinatorlayout.widget.CoordinatorLayout snackBarRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBackground = ivBackground;
        this.next = next;
        this.onboardingBudsContainer = onboardingBudsContainer;
        this.onboardingBudsPager = onboardingBudsPager;
        this.onboardingPagerTabLayout = onboardingPagerTabLayout;
        this.onboardingRoot = onboardingRoot;
        this.skipButton = skipButton;
        this.snackBarRoot = snackBarRoot;
    }
    @Deprecated
    @Nullable
    public static ActivityBudsOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from activity_buds_onboarding instead of inflating it
        // again.
        return (ActivityBudsOnboardingBinding)bind(component, view, R.layout.activity_buds_onboarding);
    }

    @Deprecated
    @NonNull
    public static ActivityBudsOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityBudsOnboardingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_buds_onboarding, root, attachToRoot, component);
    }

    @Deprecated
    @Nullable
    public static ActivityBudsOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The layout is inflated with no parent, so its root layout parameters stay unresolved.
        return (ActivityBudsOnboardingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_buds_onboarding, null, false, component);
    }

}
