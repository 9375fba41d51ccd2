/*
 * Binds a story view model to the title text, the copy text and an action button: three observable
 * strings fill those views, three observable booleans show or hide them, and the button's clicks
 * go to the view model. Every change lands as a bit in mDirtyFlags. The six observables set their
 * bits through onFieldChange, setViewModel sets 0x40 and invalidateAll sets 0x80. executeBindings
 * takes and clears the bits, re-reads only the observables whose bits are set, moves their
 * listeners to the current instances and then writes only the affected views. The constructor ends
 * with invalidateAll, so the first pass binds everything.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.quarinia.audio.R;

public class ActivityJaybirdStoryBindingImpl extends ActivityJaybirdStoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts, so no included-layout table is needed.
        sIncludes = null;
        // Views that have an id but no binding expression get slots 4 to 6 of the bindings array.
        // Slots 0 to 3 go to the root, the title, the copy and the button, which carry
        // expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_background, 4);
        sViewsWithIds.put(R.id.video_player, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final MaterialButton mboundView3;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelOnActionButtonClickedAndroidViewViewOnClickListener;

    public ActivityJaybirdStoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots (0 to 6) match the highest index used in sViewsWithIds plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityJaybirdStoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 6 reserves registration slots 0 to 5, one for each observable
        // that updateRegistration tracks in executeBindings.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.quarinia.audio.ui.views.JaybirdStoryVideoPlayerViewGroup) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tag the layout placed on the view to find it during mapping; the same is
        // done for each bound view below.
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.google.android.material.button.MaterialButton) bindings[3];
        this.mboundView3.setTag(null);
        this.tvCopy.setTag(null);
        this.tvTitle.setTag(null);
        // Links this binding to the root view, so later lookups from that view return this
        // instance.
        setRootTag(root);
        // Makes the first rebind cover every expression, even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is contained in every mask tested in executeBindings (0xc0, 0xc1, 0xc2,
                // 0xc4, 0xc8, 0xd0, 0xe0), so this one bit forces every read and every view write.
                mDirtyFlags = 0x80L;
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
        // Id 2 is the viewModel variable, the same id passed to notifyPropertyChanged below. Any
        // other id is ignored and reported as not set.
        if (2 == variableId) {
            setViewModel((com.quarinia.audio.ui.stories.JaybirdStoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quarinia.audio.ui.stories.JaybirdStoryViewModel ViewModel) {
        // Setting bit 0x40 reruns every branch, because 0x40 is part of each mask. A new view
        // model therefore re-reads all six observables and re-registers listeners on them.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 button, 1 isCopyVisible, 2
        // isButtonVisible, 3 copy, 4 isTitleVisible, 5 title. Returning true asks the base class
        // to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelButton((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsCopyVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelIsButtonVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelCopy((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsTitleVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelButton(androidx.databinding.ObservableField<java.lang.String> ViewModelButton, int fieldId) {
        // Only fieldId 0, the notice that the whole value changed, marks the button text dirty.
        // Any other id returns false and causes no rebind. The handlers below follow the same
        // rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCopyVisible(androidx.databinding.ObservableBoolean ViewModelIsCopyVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsButtonVisible(androidx.databinding.ObservableBoolean ViewModelIsButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCopy(androidx.databinding.ObservableField<java.lang.String> ViewModelCopy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTitleVisible(androidx.databinding.ObservableBoolean ViewModelIsTitleVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // being written sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelButtonGet = null;
        java.lang.String viewModelCopyGet = null;
        int viewModelIsCopyVisibleViewGONEViewVISIBLE = 0;
        com.quarinia.audio.ui.stories.JaybirdStoryViewModel viewModel = mViewModel;
        int viewModelIsButtonVisibleViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelButton = null;
        java.lang.String viewModelTitleGet = null;
        int viewModelIsTitleVisibleViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean viewModelIsCopyVisible = null;
        androidx.databinding.ObservableBoolean viewModelIsButtonVisible = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCopy = null;
        androidx.databinding.ObservableBoolean viewModelIsTitleVisible = null;
        OnClickListenerImpl viewModelOnActionButtonClickedAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        boolean viewModelIsCopyVisibleGet = false;
        boolean viewModelIsButtonVisibleGet = false;
        boolean viewModelIsTitleVisibleGet = false;

        // Reuses one listener object across passes. When the view model is null, the local value
        // stays null and the button is left with no click listener.
        if ((dirtyFlags & 0xc0L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onActionButtonClicked
                    viewModelOnActionButtonClickedAndroidViewViewOnClickListener = (((mViewModelOnActionButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnActionButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnActionButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        // Runs when the button text changed (0x1), the view model changed (0x40) or everything was
        // invalidated (0x80).
        if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.button
                    viewModelButton = viewModel.getButton();
                }
                // Moves slot 0's observer to the current observable, or drops it when the value is
                // null. Later set() calls on it then reach onFieldChange case 0.
                updateRegistration(0, viewModelButton);


                if (viewModelButton != null) {
                    // read viewModel.button.get()
                    viewModelButtonGet = viewModelButton.get();
                }
        }
        if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isCopyVisible
                    viewModelIsCopyVisible = viewModel.isCopyVisible();
                }
                updateRegistration(1, viewModelIsCopyVisible);


                if (viewModelIsCopyVisible != null) {
                    // read viewModel.isCopyVisible.get()
                    viewModelIsCopyVisibleGet = viewModelIsCopyVisible.get();
                }
            if((dirtyFlags & 0xc2L) != 0) {
                if(viewModelIsCopyVisibleGet) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read viewModel.isCopyVisible.get() ? View.VISIBLE : View.GONE
                viewModelIsCopyVisibleViewGONEViewVISIBLE = ((viewModelIsCopyVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isButtonVisible
                    viewModelIsButtonVisible = viewModel.isButtonVisible();
                }
                updateRegistration(2, viewModelIsButtonVisible);


                if (viewModelIsButtonVisible != null) {
                    // read viewModel.isButtonVisible.get()
                    viewModelIsButtonVisibleGet = viewModelIsButtonVisible.get();
                }
            if((dirtyFlags & 0xc4L) != 0) {
                if(viewModelIsButtonVisibleGet) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read viewModel.isButtonVisible.get() ? View.VISIBLE : View.GONE
                viewModelIsButtonVisibleViewGONEViewVISIBLE = ((viewModelIsButtonVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.copy
                    viewModelCopy = viewModel.getCopy();
                }
                updateRegistration(3, viewModelCopy);


                if (viewModelCopy != null) {
                    // read viewModel.copy.get()
                    viewModelCopyGet = viewModelCopy.get();
                }
        }
        // 0xd0 is the title-visibility bit 0x10 plus the view model and invalidate-all bits.
        if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isTitleVisible
                    viewModelIsTitleVisible = viewModel.isTitleVisible();
                }
                updateRegistration(4, viewModelIsTitleVisible);


                if (viewModelIsTitleVisible != null) {
                    // read viewModel.isTitleVisible.get()
                    viewModelIsTitleVisibleGet = viewModelIsTitleVisible.get();
                }
            if((dirtyFlags & 0xd0L) != 0) {
                if(viewModelIsTitleVisibleGet) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read viewModel.isTitleVisible.get() ? View.VISIBLE : View.GONE
                viewModelIsTitleVisibleViewGONEViewVISIBLE = ((viewModelIsTitleVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xe0 is the title bit 0x20 plus the view model and invalidate-all bits.
        if ((dirtyFlags & 0xe0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                updateRegistration(5, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
        }
        // Views are written using the same masks as the reads. If only the title observable fires,
        // dirtyFlags is 0x20 and only the 0xe0 blocks run: title is re-read and tvTitle's text is
        // set, while the button and copy are untouched.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelButtonGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.mboundView3.setVisibility(viewModelIsButtonVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.mboundView3.setOnClickListener(viewModelOnActionButtonClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.tvCopy.setVisibility(viewModelIsCopyVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCopy, viewModelCopyGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.tvTitle.setVisibility(viewModelIsTitleVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that receives clicks. It is replaced on every pass that matches 0xc0.
         */
        private com.quarinia.audio.ui.stories.JaybirdStoryViewModel value;
        /**
         * Returns null for a null view model, so the caller can hand that result straight to
         * setOnClickListener.
         */
        public OnClickListenerImpl setValue(com.quarinia.audio.ui.stories.JaybirdStoryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the view model's handler.
            this.value.onActionButtonClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.button
        flag 1 (0x2L): viewModel.isCopyVisible
        flag 2 (0x4L): viewModel.isButtonVisible
        flag 3 (0x8L): viewModel.copy
        flag 4 (0x10L): viewModel.isTitleVisible
        flag 5 (0x20L): viewModel.title
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.isButtonVisible.get() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.isButtonVisible.get() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.isTitleVisible.get() ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.isTitleVisible.get() ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.isCopyVisible.get() ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.isCopyVisible.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
