/*
 * Connects a PersonalEQStartViewModel to a screen of buttons, text views, a group and a circular
 * profile image, and redraws only the views whose source changed. setViewModel and the six
 * observable fields set bits in mDirtyFlags (the observables do this through onFieldChange), and
 * requestRebind schedules a pass. executeBindings then takes and clears those bits, rereads the
 * affected observables, re-subscribes to them with updateRegistration, and pushes visibility, text
 * and image values into the views. mDirtyFlags is read and written only while synchronized on the
 * binding, so a notification that arrives during a pass sets bits that lead to another pass. The
 * constructor maps every view before invalidateAll queues the first full pass.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public class FragmentPeqSetUpBindingImpl extends FragmentPeqSetUpBinding  {

    /**
     * No included layouts are bound here, so sIncludes is null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 7–9 in the bindings
        // array, after the root in slot 0 and the bound views in slots 1–6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 7);
        sViewsWithIds.put(R.id.redo_peq, 8);
        sViewsWithIds.put(R.id.edit_peq, 9);
    }
    /**
     * Root ConstraintLayout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPeqSetUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 10-slot array: slot 0 is the root, 1–6
        // are the bound views, and 7–9 come from the sViewsWithIds table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentPeqSetUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, which are the localFieldId values 0–5 used by
        // updateRegistration and onFieldChange; each array entry is cast to its widget type, so a
        // wrong index here fails with a ClassCastException or wires the wrong view.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            );
        // Clearing the tag on each bound view removes the marker that mapBindings used to find it
        // and leaves the tag free for other uses.
        this.connectDevice.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.peqDescription.setTag(null);
        this.peqTitle.setTag(null);
        this.profileImage.setTag(null);
        this.redoPeqGroup.setTag(null);
        this.startPeq.setTag(null);
        // Links this binding to the root view so that the same binding can later be looked up from
        // that view.
        setRootTag(root);
        // Queues the first full pass; if no view model has been set by then, every view gets the
        // defaults from executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the all-ones starting value with bit 7 alone; every section mask in
        // executeBindings (0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0) includes 0x80, so each view is
        // refreshed.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is still owed; the read happens under the same lock as the
        // writers, so a bit set concurrently is not missed.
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
        // Variable id 2 is the view model, the same id that setViewModel reports through
        // notifyPropertyChanged; any other id is rejected with false so the caller can tell that
        // nothing was applied.
        if (2 == variableId) {
            setViewModel((com.quarinia.audio.ui.peq.PersonalEQStartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quarinia.audio.ui.peq.PersonalEQStartViewModel ViewModel) {
        // The reference is stored before bit 6 is set, so the next pass reads the new model; bit 6
        // is part of every section mask, so swapping the model rereads all six observables and
        // moves the listeners to the new ones.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, 0–5, and each slot maps to its
        // own dirty bit from 0x1 to 0x20; an unknown slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShouldShowStartButton((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelConnectDevice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsUserLoggedIn((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelShouldShowRedoScreen((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelIsPEQDeviceConnected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelUserImage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowStartButton(androidx.databinding.ObservableBoolean ViewModelShouldShowStartButton, int fieldId) {
        // Only a change reported with field id 0 marks the bit; returning true tells the base
        // class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConnectDevice(androidx.databinding.ObservableField<java.lang.String> ViewModelConnectDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsUserLoggedIn(androidx.databinding.ObservableBoolean ViewModelIsUserLoggedIn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowRedoScreen(androidx.databinding.ObservableBoolean ViewModelShouldShowRedoScreen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPEQDeviceConnected(androidx.databinding.ObservableBoolean ViewModelIsPEQDeviceConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserImage(androidx.databinding.ObservableField<java.lang.String> ViewModelUserImage, int fieldId) {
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
        // The flags are copied and zeroed in one locked step; a change that arrives during this
        // pass sets fresh bits and produces another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelShouldShowStartButtonViewVISIBLEViewGONE = 0;
        boolean viewModelShouldShowStartButtonGet = false;
        boolean viewModelIsUserLoggedInGet = false;
        boolean viewModelShouldShowRedoScreenGet = false;
        boolean viewModelIsPEQDeviceConnectedGet = false;
        java.lang.String viewModelUserImageGet = null;
        java.lang.String viewModelConnectDeviceGet = null;
        int viewModelShouldShowRedoScreenPeqTitleRes = 0;
        int viewModelIsPEQDeviceConnectedViewGONEViewVISIBLE = 0;
        int viewModelShouldShowRedoScreenViewVISIBLEViewGONE = 0;
        int viewModelIsUserLoggedInViewVISIBLE = 0;

        androidx.databinding.ObservableBoolean viewModelShouldShowStartButton = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelConnectDevice = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserImage = null;
        com.quarinia.audio.ui.peq.PersonalEQStartViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelIsUserLoggedIn = null;
        java.lang.String viewModelPeqDescriptionText = null;
        java.lang.String viewModelPeqTitleText = null;
        androidx.databinding.ObservableBoolean viewModelShouldShowRedoScreen = null;
        androidx.databinding.ObservableBoolean viewModelIsPEQDeviceConnected = null;

        // 0xff covers bits 0–7; the higher bits are set only on the local copy below, so a
        // snapshot without any of these bits skips the read phase.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is bit 0 | bit 6 | bit 7, so this section runs when the observable, the view
            // model or invalidateAll changed; for example, swapping models sets 0x40, and 0xc1 &
            // 0x40 is nonzero.
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.shouldShowStartButton
                        viewModelShouldShowStartButton = viewModel.getShouldShowStartButton();
                    }
                // The slot is registered even when the observable is null, which drops the
                // listener on the previous model's observable so that it stops marking this
                // binding dirty.
                updateRegistration(0, viewModelShouldShowStartButton);


                    if (viewModelShouldShowStartButton != null) {
                        // read viewModel.shouldShowStartButton.get()
                        viewModelShouldShowStartButtonGet = viewModelShouldShowStartButton.get();
                    }
                if ((dirtyFlags & 0xc1L) != 0) {

                        // Records which branch was taken, in bits 16/17 as given in the flag
                        // mapping.
                        dirtyFlags |= (viewModelShouldShowStartButtonGet) ?
                                    0x20000L : 0x10000L;
                }
                // A missing model or observable leaves the value false, so startPeq ends up GONE.
                viewModelShouldShowStartButtonViewVISIBLEViewGONE = ((viewModelShouldShowStartButtonGet) ? android.view.View.VISIBLE : android.view.View.GONE);
            }
            // When the model or the field is missing, the text stays null and is passed on
            // unchanged to both text views.
            if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.connectDevice
                        viewModelConnectDevice = viewModel.getConnectDevice();
                    }
                updateRegistration(1, viewModelConnectDevice);


                    if (viewModelConnectDevice != null) {
                        // read viewModel.connectDevice.get()
                        viewModelConnectDeviceGet = viewModelConnectDevice.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isUserLoggedIn
                        viewModelIsUserLoggedIn = viewModel.isUserLoggedIn();
                    }
                // Slot 2 follows the login flag; a new instance from a swapped model replaces the
                // old listener.
                updateRegistration(2, viewModelIsUserLoggedIn);


                    if (viewModelIsUserLoggedIn != null) {
                        // read viewModel.isUserLoggedIn.get()
                        viewModelIsUserLoggedInGet = viewModelIsUserLoggedIn.get();
                    }
                if ((dirtyFlags & 0xc4L) != 0) {

                        dirtyFlags |= (viewModelIsUserLoggedInGet) ?
                                    0x200L : 0x100L;
                }
                // When the user is logged out or there is no model, profileImage is GONE.
                viewModelIsUserLoggedInViewVISIBLE = ((viewModelIsUserLoggedInGet) ? android.view.View.VISIBLE: android.view.View.GONE);
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.shouldShowRedoScreen
                        viewModelShouldShowRedoScreen = viewModel.getShouldShowRedoScreen();
                    }
                updateRegistration(3, viewModelShouldShowRedoScreen);


                    if (viewModelShouldShowRedoScreen != null) {
                        // read viewModel.shouldShowRedoScreen.get()
                        viewModelShouldShowRedoScreenGet = viewModelShouldShowRedoScreen.get();
                    }
                // Three bit pairs record this branch; the one boolean drives the title, the
                // description and the group visibility.
                if ((dirtyFlags & 0xc8L) != 0) {

                        dirtyFlags |= (viewModelShouldShowRedoScreenGet) ?
                                    0x8000L : 0x4000L;
                }
                if ((dirtyFlags & 0xc8L) != 0) {

                        dirtyFlags |= (viewModelShouldShowRedoScreenGet) ?
                                    0x2000L : 0x1000L;
                }
                if ((dirtyFlags & 0xc8L) != 0) {

                        dirtyFlags |= (viewModelShouldShowRedoScreenGet) ?
                                    0x80000L : 0x40000L;
                }
                // Example: true gives the title personal_eq_edit_title, the description
                // peq_redo_desc_3_lines and a VISIBLE redoPeqGroup; false gives personal_eq,
                // peq_desc_3_lines and GONE.
                viewModelShouldShowRedoScreenPeqTitleRes = ((viewModelShouldShowRedoScreenGet) ? com.quarinia.audio.R.string.personal_eq_edit_title : com.quarinia.audio.R.string.personal_eq);
                viewModelShouldShowRedoScreenViewVISIBLEViewGONE = ((viewModelShouldShowRedoScreenGet) ? android.view.View.VISIBLE: android.view.View.GONE);
                    // Both strings are resolved here from the views' Resources, so setText
                    // receives plain text rather than a resource id.
                    viewModelPeqTitleText = this.peqTitle.getResources().getString(viewModelShouldShowRedoScreenPeqTitleRes);
                    viewModelPeqDescriptionText = ((viewModelShouldShowRedoScreenGet) ? ((this.peqDescription.getResources().getString(com.quarinia.audio.R.string.peq_redo_desc_3_lines))) : ((this.peqDescription.getResources().getString(com.quarinia.audio.R.string.peq_desc_3_lines))));
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isPEQDeviceConnected
                        viewModelIsPEQDeviceConnected = viewModel.isPEQDeviceConnected();
                    }
                updateRegistration(4, viewModelIsPEQDeviceConnected);


                    if (viewModelIsPEQDeviceConnected != null) {
                        // read viewModel.isPEQDeviceConnected.get()
                        viewModelIsPEQDeviceConnectedGet = viewModelIsPEQDeviceConnected.get();
                    }
                if ((dirtyFlags & 0xd0L) != 0) {

                        dirtyFlags |= (viewModelIsPEQDeviceConnectedGet) ?
                                    0x800L : 0x400L;
                }
                // The mapping is inverted: when the device is connected, connectDevice is GONE;
                // when it is not connected, or there is no model, it is VISIBLE.
                viewModelIsPEQDeviceConnectedViewGONEViewVISIBLE = ((viewModelIsPEQDeviceConnectedGet) ? android.view.View.GONE : android.view.View.VISIBLE);
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.userImage
                        viewModelUserImage = viewModel.getUserImage();
                    }
                updateRegistration(5, viewModelUserImage);


                    // The image string stays null when the model or the field is missing.
                    if (viewModelUserImage != null) {
                        // read viewModel.userImage.get()
                        viewModelUserImageGet = viewModelUserImage.get();
                    }
            }
        }
        // The apply phase tests the same masks as the read phase, so a view is written only when
        // its inputs were read in this pass.
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.connectDevice, viewModelConnectDeviceGet);
            // startPeq shows the same text as connectDevice.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startPeq, viewModelConnectDeviceGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // Only the connectDevice view depends on the connection flag; startPeq's visibility
            // comes from shouldShowStartButton below.
            this.connectDevice.setVisibility(viewModelIsPEQDeviceConnectedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.peqDescription, viewModelPeqDescriptionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.peqTitle, viewModelPeqTitleText);
            this.redoPeqGroup.setVisibility(viewModelShouldShowRedoScreenViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.profileImage.setVisibility(viewModelIsUserLoggedInViewVISIBLE);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // The image string, which may be null, goes to loadImage; the visibility of the same
            // view was already set from the login state.
            com.quarinia.audio.util.BindingAdapters.loadImage(this.profileImage, viewModelUserImageGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.startPeq.setVisibility(viewModelShouldShowStartButtonViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.shouldShowStartButton
        flag 1 (0x2L): viewModel.connectDevice
        flag 2 (0x4L): viewModel.isUserLoggedIn
        flag 3 (0x8L): viewModel.shouldShowRedoScreen
        flag 4 (0x10L): viewModel.isPEQDeviceConnected
        flag 5 (0x20L): viewModel.userImage
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidateAll
        flags 8/9 (0x100L/0x200L): viewModel.isUserLoggedIn false/true
        flags 10/11 (0x400L/0x800L): viewModel.isPEQDeviceConnected false/true
        flags 12-15 (0x1000L-0x8000L), 18/19 (0x40000L/0x80000L): viewModel.shouldShowRedoScreen false/true
        flags 16/17 (0x10000L/0x20000L): viewModel.shouldShowStartButton false/true
    flag mapping end*/
}
