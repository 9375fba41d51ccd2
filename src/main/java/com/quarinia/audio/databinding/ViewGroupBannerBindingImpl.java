/*
 * Builds the banner binding from an inflated ConstraintLayout and holds no bound data, because the
 * layout has no variables or observable fields. mapBindings fills eight slots: the root at 0 and
 * the seven views whose ids sViewsWithIds lists at 1 to 7. The private constructor casts each slot
 * to its view type and passes them in that order to the ViewGroupBannerBinding constructor. It
 * then clears the root's plain tag, tags the root with this binding and calls invalidateAll, whose
 * scheduled executeBindings only clears the single dirty bit.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

/**
 * Finds the views of view_group_banner by id.
 */
public class ViewGroupBannerBindingImpl extends ViewGroupBannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must agree with the cast order below. For example,
        // R.id.billboard_video_player_view at 4 is cast to VideoBackgroundedViewGroup, so moving
        // an entry without moving its cast throws a ClassCastException at construction.
        sViewsWithIds.put(R.id.background_overlay, 1);
        sViewsWithIds.put(R.id.banner_layout, 2);
        sViewsWithIds.put(R.id.billboard_holder_layout, 3);
        sViewsWithIds.put(R.id.billboard_video_player_view, 4);
        sViewsWithIds.put(R.id.cancel_button, 5);
        sViewsWithIds.put(R.id.profile_image, 6);
        sViewsWithIds.put(R.id.scene_container_layout, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewGroupBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewGroupBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, since nothing in the layout is observed.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.quarinia.audio.ui.views.VideoBackgroundedViewGroup) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists, so an invalidate leaves exactly that bit pending and
                // hasPendingBindings returns true until the next pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot is taken and cleared under the lock invalidateAll uses; with no
            // expressions nothing else follows.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
