/*
 * Binds the profile screen, which owns three nested bindings for included layouts as well as its
 * own views. The public constructor maps an 11-slot array covering the root, two containers, three
 * includes and five id-mapped views. The private constructor wires the superclass fields,
 * registers each nested binding as contained and then invalidates. Invalidation, pending checks,
 * lifecycle owner and executeBindings are all forwarded to the nested bindings. A change reported
 * by one of them sets its own dirty bit (0x1, 0x2, 0x4), while 0x10 marks a full invalidation.
 */
package com.quarinia.audio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinia.audio.R;

public class FragmentViewProfileBindingImpl extends FragmentViewProfileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 11 matches the array size given to mapBindings. setIncludes(1, …) states that the view
        // in slot 1 holds profile_user_layout and profile_your_buds_layout, whose bindings land in
        // slots 3 and 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1
            , new String[] {"profile_user_layout", "profile_your_buds_layout"}
            , new int[] {3, 4}
            , new int[] {R.layout.profile_user_layout,
                R.layout.profile_your_buds_layout});
        // The container in slot 2, yourPresetViewGroup, holds the empty preset card, whose binding
        // lands in slot 5.
        sIncludes.setIncludes(2
            , new String[] {"profile_empty_your_preset_card"}
            , new int[] {5}
            , new int[] {R.layout.profile_empty_your_preset_card});
        // The plain id-mapped views take slots 6–10, after the include slots, so no two entries
        // share an index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_scroll_view, 6);
        sViewsWithIds.put(R.id.your_presets, 7);
        sViewsWithIds.put(R.id.favorites_preset, 8);
        sViewsWithIds.put(R.id.profile_settings, 9);
        sViewsWithIds.put(R.id.logout, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentViewProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Both tables go into one mapBindings pass, which inflates-binds the includes and fills
        // their slots with nested bindings rather than views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentViewProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed local fields, one per nested binding, matching the three cases in
        // onFieldChange. Slots 3, 4 and 5 hold bindings, not views, hence the binding-type casts.
        super(bindingComponent, root, 3
            , (com.quarinia.audio.ui.views.DiscoverPresetsSectionViewGroup) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.quarinia.audio.databinding.ProfileYourBudsLayoutBinding) bindings[4]
            , (android.widget.ScrollView) bindings[6]
            , (com.quarinia.audio.ui.views.SettingsViewGroup) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.quarinia.audio.databinding.ProfileUserLayoutBinding) bindings[3]
            , (com.quarinia.audio.databinding.ProfileEmptyYourPresetCardBinding) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.quarinia.audio.ui.views.DiscoverPresetsSectionViewGroup) bindings[7]
            );
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // setContainedBinding links each nested binding to this one, so the nested binding's
        // rebind requests go through this parent.
        setContainedBinding(this.profileBudsLayout);
        // The coordinator root (slot 0) and the presets container (slot 2) also have their mapping
        // tags cleared, like slot 1 above.
        this.rootLayout.setTag(null);
        setContainedBinding(this.userLayout);
        setContainedBinding(this.yourPresetEmpty);
        this.yourPresetViewGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies above the three per-include bits, so a full invalidation stays
                // distinct from a single include changing.
                mDirtyFlags = 0x10L;
        }
        // Each include is invalidated as well, so the one rebind this binding schedules also
        // refreshes all three.
        userLayout.invalidateAll();
        profileBudsLayout.invalidateAll();
        yourPresetEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding is clean, pending work in any included layout still counts as
        // pending here.
        if (userLayout.hasPendingBindings()) {
            return true;
        }
        if (profileBudsLayout.hasPendingBindings()) {
            return true;
        }
        if (yourPresetEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            // Any other id leaves variableSet false, so callers learn this layout has no such
            // variable.
            setViewModel((com.quarinia.audio.ui.profile.viewmodel.ViewProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quarinia.audio.ui.profile.viewmodel.ViewProfileViewModel ViewModel) {
        // Only the reference is stored: no dirty bit is set, no rebind is requested and
        // executeBindings never reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects the include: 0 is user, 1 is buds and 2 is the empty card. Any
        // other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeUserLayout((com.quarinia.audio.databinding.ProfileUserLayoutBinding) object, fieldId);
            case 1 :
                return onChangeProfileBudsLayout((com.quarinia.audio.databinding.ProfileYourBudsLayoutBinding) object, fieldId);
            case 2 :
                return onChangeYourPresetEmpty((com.quarinia.audio.databinding.ProfileEmptyYourPresetCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserLayout(com.quarinia.audio.databinding.ProfileUserLayoutBinding UserLayout, int fieldId) {
        // Only fieldId 0 marks the include dirty. The bit is ORed in so other pending bits
        // survive; for example, 0x2 becomes 0x3.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileBudsLayout(com.quarinia.audio.databinding.ProfileYourBudsLayoutBinding ProfileBudsLayout, int fieldId) {
        // Same rule for the buds include, using bit 0x2; any other fieldId returns false and sets
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeYourPresetEmpty(com.quarinia.audio.databinding.ProfileEmptyYourPresetCardBinding YourPresetEmpty, int fieldId) {
        // Same rule for the empty-card include, using bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner is passed to every nested binding, so they observe under the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        userLayout.setLifecycleOwner(lifecycleOwner);
        profileBudsLayout.setLifecycleOwner(lifecycleOwner);
        yourPresetEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the nested bindings run, so a change arriving during their
            // execution sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each include's pending bindings now, in user, buds, empty-card
        // order; this binding has no expressions of its own.
        executeBindingsOn(userLayout);
        executeBindingsOn(profileBudsLayout);
        executeBindingsOn(yourPresetEmpty);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
