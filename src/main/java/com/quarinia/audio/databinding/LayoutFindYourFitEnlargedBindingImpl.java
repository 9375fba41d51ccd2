/*
 * Concrete binding for the enlarged fit-image layout, which declares no variables and observes
 * nothing. The two child views are found by resource id and stored through the superclass
 * constructor, and the root ConstraintLayout is kept only to clear its tag. The dirty flag exists
 * so hasPendingBindings reports true until the first pass, which only clears it.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;
import com.quarinia.audio.ui.views.TouchableImageView;

public class LayoutFindYourFitEnlargedBindingImpl extends LayoutFindYourFitEnlargedBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root view, kept so its binding tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps resource ids to array slots: the image goes to index 1 and the close button to
        // index 2, which is why bindings[2] is passed first for the close button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.find_your_fit_image, 1);
        sViewsWithIds.put(R.id.close_button, 2);
    }

    public LayoutFindYourFitEnlargedBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: root plus the two mapped children.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutFindYourFitEnlargedBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Zero observable fields, since nothing in this layout is observed.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[2], (com.quarinia.audio.ui.views.TouchableImageView) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        super.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // No view depends on data, so a pass only clears the pending flag.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough to mark the binding pending.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * Nothing is ever registered, so no change is handled.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reports success for any id without storing the value.
     */
    public boolean setVariable(int variableId, @NonNull Object variable) {
        return true;
    }
}
