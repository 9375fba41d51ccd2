/*
 * Fills the preset detail fields from the inflated view tree and drives the three included layouts
 * as child bindings. Static tables describe 13 slots: three include slots and seven id slots, with
 * the remaining slots 0 to 2 holding the id-less root, collapsing toolbar and scroll view. The
 * constructor registers each child and then invalidates. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings all fan out to the children in the same fixed order. Each
 * child's whole-binding change sets its own bit in mDirtyFlags through onFieldChange.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.quarinia.audio.R;

public class ActivityPresetDetailBindingImpl extends ActivityPresetDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each setIncludes call names the parent slot and the slot that receives the included
        // binding, for example the layout included under slot 1 lands in slot 4 as
        // toolbarContentLayout.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"preset_detail_bottom_button_panel"},
            new int[] {6},
            new int[] {com.quarinia.audio.R.layout.preset_detail_bottom_button_panel});
        sIncludes.setIncludes(1, 
            new String[] {"preset_details_toolbar_content_layout"},
            new int[] {4},
            new int[] {com.quarinia.audio.R.layout.preset_details_toolbar_content_layout});
        sIncludes.setIncludes(2, 
            new String[] {"preset_detail_content"},
            new int[] {5},
            new int[] {com.quarinia.audio.R.layout.preset_detail_content});
        // Ids map to slots 3 and 7–12; the slots are numbered independently of the include slots
        // 4–6 so that no two entries share an index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.base_layout, 7);
        sViewsWithIds.put(R.id.appbar_layout, 8);
        sViewsWithIds.put(R.id.preset_header_image, 9);
        sViewsWithIds.put(R.id.image_overlay, 10);
        sViewsWithIds.put(R.id.preset_detail_toolbar, 11);
        sViewsWithIds.put(R.id.snack_bar_root, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.google.android.material.appbar.CollapsingToolbarLayout mboundView1;

    public ActivityPresetDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree from root and fills a 13-slot array, one entry per slot named
        // in the two tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityPresetDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local field count, matching the three onFieldChange cases 0 to 2.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
            , (com.quarinia.audio.databinding.PresetDetailBottomButtonPanelBinding) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.view.View) bindings[10]
            , (com.quarinia.audio.databinding.PresetDetailContentBinding) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.view.View) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[12]
            , (com.quarinia.audio.databinding.PresetDetailsToolbarContentLayoutBinding) bindings[4]
            );
        // Registering this as the containing binding makes the child's rebind requests go through
        // this binding instead of scheduling on their own.
        setContainedBinding(this.bottomButtonPanel);
        this.content.setTag(null);
        // Slots 0 and 1 have no id and are kept private; they are the parents that host the
        // includes under them.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.presetDetailContent);
        setContainedBinding(this.toolbarContentLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8L is flag 3, the binding's own flag; the child bits 0x1L–0x4L stay clear here
                // because each child is invalidated directly below.
                mDirtyFlags = 0x8L;
        }
        toolbarContentLayout.invalidateAll();
        presetDetailContent.invalidateAll();
        bottomButtonPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as pending for the whole screen, even when this
        // binding's own flags are zero.
        if (toolbarContentLayout.hasPendingBindings()) {
            return true;
        }
        if (presetDetailContent.hasPendingBindings()) {
            return true;
        }
        if (bottomButtonPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarding the owner to each child lets their LiveData expressions observe the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarContentLayout.setLifecycleOwner(lifecycleOwner);
        presetDetailContent.setLifecycleOwner(lifecycleOwner);
        bottomButtonPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects the child in slot order: 0 content, 1 toolbar content, 2 bottom
        // panel; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePresetDetailContent((com.quarinia.audio.databinding.PresetDetailContentBinding) object, fieldId);
            case 1 :
                return onChangeToolbarContentLayout((com.quarinia.audio.databinding.PresetDetailsToolbarContentLayoutBinding) object, fieldId);
            case 2 :
                return onChangeBottomButtonPanel((com.quarinia.audio.databinding.PresetDetailBottomButtonPanelBinding) object, fieldId);
        }
        return false;
    }

    // fieldId 0 means the whole included binding changed
    private boolean onChangePresetDetailContent(com.quarinia.audio.databinding.PresetDetailContentBinding presetDetailContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets flag 0; any other fieldId returns false without marking anything.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbarContentLayout(com.quarinia.audio.databinding.PresetDetailsToolbarContentLayoutBinding toolbarContentLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets flag 1 for the toolbar content child.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBottomButtonPanel(com.quarinia.audio.databinding.PresetDetailBottomButtonPanelBinding bottomButtonPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets flag 2 for the bottom button panel child.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change raised while they execute
            // marks the binding dirty again rather than being lost.
            mDirtyFlags = 0;
        }
        // Each child's pending bindings run synchronously in the fixed order toolbar content,
        // content, bottom panel.
        executeBindingsOn(toolbarContentLayout);
        executeBindingsOn(presetDetailContent);
        executeBindingsOn(bottomButtonPanel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presetDetailContent
        flag 1 (0x2L): toolbarContentLayout
        flag 2 (0x4L): bottomButtonPanel
        flag 3 (0x8L): null
    flag mapping end*/
}
