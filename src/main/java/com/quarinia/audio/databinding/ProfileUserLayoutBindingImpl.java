/*
 * Pushes a UserProfileItemBindingViewModel's image URL, user name and email into the profile image
 * and the two text views, and re-runs only the part whose source changed. Five bits in mDirtyFlags
 * record what is stale: 0x1, 0x2 and 0x4 for the userImage, userName and email observable fields,
 * 0x8 for the view model itself, and 0x10 for a full invalidate. setViewModel and the onChange
 * handlers set bits and a rebind is requested. executeBindings then snapshots and clears the bits,
 * re-reads the stale fields, re-registers listeners through updateRegistration and writes only the
 * affected views.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Shows the user's picture, name and email from UserProfileItemBindingViewModel and follows each
 * of its three observable fields.
 */
public class ProfileUserLayoutBindingImpl extends ProfileUserLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id lookups are registered; the three bound views are found by their tags, which the
        // constructor clears afterwards.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ProfileUserLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root at 0, profileImage at 1, userName at 2 and userEmail at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProfileUserLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 reserves one listener slot per observable field: 0 userImage, 1 userName, 2 email,
        // matching onFieldChange. The casts hand bindings[3] to userEmail and bindings[2] to
        // userName, following slot order rather than parameter order.
        super(bindingComponent, root, 3
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.profileImage.setTag(null);
        this.userEmail.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings (0x19, 0x1a, 0x1c), so after an
                // invalidate all three views are rewritten.
                mDirtyFlags = 0x10L;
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
        // 2 is the same variable id that setViewModel reports through notifyPropertyChanged; any
        // other id returns false and leaves the binding unchanged.
        if (2 == variableId) {
            setViewModel((com.quarinia.audio.ui.profile.viewmodel.UserProfileItemBindingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quarinia.audio.ui.profile.viewmodel.UserProfileItemBindingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 matches all three masks, so a new or null model refreshes the image and both
            // texts on the next pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reached for changes on fields registered through updateRegistration; the slot number
        // picks the handler, and an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserImage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserImage(androidx.databinding.ObservableField<java.lang.String> ViewModelUserImage, int fieldId) {
        // ObservableField.set notifies with field id 0, so a new value marks bit 0x1 and returns
        // true to ask for a rebind; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelUserImage = null;
        java.lang.String viewModelUserImageGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        java.lang.String viewModelUserNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        java.lang.String viewModelEmailGet = null;
        com.quarinia.audio.ui.profile.viewmodel.UserProfileItemBindingViewModel viewModel = mViewModel;

        // 0x1f catches any bit, and the nested masks then narrow it. Example: after only the
        // userName field changes, the flags are 0x2, so 0x1a matches, 0x19 and 0x1c do not, and
        // only the userName text is read and written.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userImage
                        viewModelUserImage = viewModel.getUserImage();
                    }
                    // Moves slot 0's listener to the field that is current now, or drops it when
                    // the model or field is null, so later set calls on the new field come back
                    // through onFieldChange.
                    updateRegistration(0, viewModelUserImage);


                    // A missing model or field leaves the value null, and that null is what
                    // loadImage and setText receive.
                    if (viewModelUserImage != null) {
                        // read viewModel.userImage.get()
                        viewModelUserImageGet = viewModelUserImage.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.getUserName();
                    }
                    updateRegistration(1, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.userName.get()
                        viewModelUserNameGet = viewModelUserName.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                    }
                    updateRegistration(2, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read viewModel.email.get()
                        viewModelEmailGet = viewModelEmail.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            com.quarinia.audio.util.BindingAdapters.loadImage(this.profileImage, viewModelUserImageGet);
        }
        // Views are written only after all reads, each under its own mask, so an email change
        // never touches the user name or the image.
        if ((dirtyFlags & 0x1cL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userEmail, viewModelEmailGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, viewModelUserNameGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.userImage
        flag 1 (0x2L): viewModel.userName
        flag 2 (0x4L): viewModel.email
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
