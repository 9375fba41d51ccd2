/*
 * Connects the complete-signup screen's views to a SignUpCompletionViewModel in both directions.
 * Each observable on the view model is registered under a local field id. A change to it sets one
 * bit in mDirtyFlags and requests a rebind, and executeBindings then reads only the values whose
 * bits are set and pushes them into the views. Edits in the two name fields and the news switch
 * flow back into the same observables through the inverse binding listeners. Clicks, focus changes
 * and text changes reach the view model through numbered callback objects that the
 * _internalCallback methods dispatch, and the nested toolbar binding is invalidated, checked and
 * rebound together with this one.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quarinia.audio.R;
import com.quarinia.audio.ui.account.viewmodels.SignUpCompletionViewModel;

/**
 * Implements all three callback listener interfaces, so this one object receives every click,
 * focus and text event and picks the target view model call from the source id the wrapper passes
 * back.
 */
public class FragmentCompleteSignupBindingImpl extends FragmentCompleteSignupBinding implements com.quarinia.audio.generated.callback.OnClickListener.Listener, com.quarinia.audio.generated.callback.OnTextChanged.Listener, com.quarinia.audio.generated.callback.OnFocusChangeListener.Listener {

    /**
     * The single include is layout_plain_toolbar, placed inside the view at index 0 (the root
     * layout) and returned at index 11 of the bindings array. The size 18 covers slots 0 through
     * 17.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Views that have ids but no bound expressions; mapBindings stores each at the index given
     * here, 12 through 17, after the bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(18);
        // Parent index 0 with target index 11 is why the constructor casts bindings[11] to
        // LayoutPlainToolbarBinding; the two numbers must stay in step with that cast.
        sIncludes.setIncludes(0,
            new String[] {"layout_plain_toolbar"},
            new int[] {11},
            new int[] {R.layout.layout_plain_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Each index here must match the position at which the constructor passes that slot to the
        // base class, for example 14 for firstNameLayout and 16 for lastNameLayout.
        sViewsWithIds.put(R.id.sign_up_complete_title, 12);
        sViewsWithIds.put(R.id.first_name_title, 13);
        sViewsWithIds.put(R.id.first_name_layout, 14);
        sViewsWithIds.put(R.id.last_name_title, 15);
        sViewsWithIds.put(R.id.last_name_layout, 16);
        sViewsWithIds.put(R.id.jaybird_news, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mFinishAccountClickListener;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback11;
    /**
     * The callback fields are built once in the constructor, each with its own source id.
     * mCallback9, 10 and 11 are clicks with ids 1, 2 and 3; mCallback18 and 20 are focus listeners
     * with ids 4 and 6; mCallback21 and 22 are text listeners with ids 5 and 7.
     */
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged mCallback22;
    @Nullable
    private final View.OnFocusChangeListener mCallback20;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnFocusChangeListener mCallback18;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged mCallback21;
    // Inverse Binding Event Handlers
    private InverseBindingListener firstNameandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the user edits firstName. It reads the view's current text and writes it into
        // viewModel.firstName, and the edit is dropped when the view model or that field is null.
        // The set fires the field's change callback, which marks flag 0x100, so the next pass also
        // applies the value back to the view.
        @Override
        public void onChange() {
            // Inverse of viewModel.firstName.get()
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(firstName);
            // Read once into a local so that the null check and the write use the same object even
            // if setViewModel replaces mViewModel in between.
            SignUpCompletionViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // Both getter results are checked because either may be null; in that case nothing
                // is stored and no flag is set.
                ObservableField<java.lang.String> viewModelFirstName = viewModel.getFirstName();
                if (viewModelFirstName != null) {
                    viewModelFirstName.set(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener jaybirdNewsToggleandroidCheckedAttrChanged = new InverseBindingListener() {
        // Same pattern for the switch: its checked state is copied into
        // viewModel.receiveJaybirdEmails, and that change sets flag 0x1 through
        // onChangeViewModelReceiveJaybirdEmails.
        @Override
        public void onChange() {
            // Inverse of viewModel.receiveJaybirdEmails.get()
            boolean callbackArg_0 = jaybirdNewsToggle.isChecked();
            SignUpCompletionViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelReceiveJaybirdEmails = viewModel.getReceiveJaybirdEmails();
                if (viewModelReceiveJaybirdEmails != null) {
                    viewModelReceiveJaybirdEmails.set(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener lastNameandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern for lastName: the text goes into viewModel.lastName, and the resulting
        // change sets flag 0x80.
        @Override
        public void onChange() {
            // Inverse of viewModel.lastName.get()
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(lastName);
            SignUpCompletionViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<java.lang.String> viewModelLastName = viewModel.getLastName();
                if (viewModelLastName != null) {
                    viewModelLastName.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * mapBindings walks the root view and fills an 18-slot array. It uses sIncludes for the
     * toolbar and sViewsWithIds for the id-only views, then hands the array to the private
     * constructor.
     */
    public FragmentCompleteSignupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentCompleteSignupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of local field ids this binding can observe, 0 through 9, the same
        // ids as the cases in onFieldChange. The array entries follow the order in which the base
        // class takes its view arguments, so each index and cast must agree with the layout.
        super(bindingComponent, root, 10
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.view.View) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.quarinia.audio.ui.views.CustomEditText) bindings[5]
            , (com.quarinia.audio.ui.views.CustomTextInputLayout) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (com.quarinia.audio.ui.views.CustomEditText) bindings[6]
            , (com.quarinia.audio.ui.views.CustomTextInputLayout) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (com.quarinia.audio.databinding.LayoutPlainToolbarBinding) bindings[11]
            );
        // Each bound view's tag is cleared once the view has been captured from the bindings
        // array.
        this.addAProfilePic.setTag(null);
        this.addIcon.setTag(null);
        this.emptyView.setTag(null);
        this.finishSignUpButton.setTag(null);
        this.firstName.setTag(null);
        this.jaybirdNewsToggle.setTag(null);
        this.lastName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.namesViewGroup.setTag(null);
        this.profileImage.setTag(null);
        this.signUpCompleteDesc.setTag(null);
        // Registers the toolbar as a contained binding. It is also kept in step explicitly by
        // invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings below.
        setContainedBinding(this.toolbar);
        // Associates the root view with this binding so the binding can be found from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback11 = new com.quarinia.audio.generated.callback.OnClickListener(this, 3);
        // Each wrapper holds this binding and a source id and calls back into the matching
        // _internalCallback method with that id. For example, a tap on profileImage arrives as
        // _internalCallbackOnClick(1, view).
        mCallback22 = new com.quarinia.audio.generated.callback.OnTextChanged(this, 7);
        mCallback20 = new com.quarinia.audio.generated.callback.OnFocusChangeListener(this, 6);
        mCallback9 = new com.quarinia.audio.generated.callback.OnClickListener(this, 1);
        mCallback18 = new com.quarinia.audio.generated.callback.OnFocusChangeListener(this, 4);
        mCallback10 = new com.quarinia.audio.generated.callback.OnClickListener(this, 2);
        mCallback21 = new com.quarinia.audio.generated.callback.OnTextChanged(this, 5);
        // Sets flag 0x800, so the first executeBindings pass reads every value, registers every
        // observer and attaches every listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending means this binding has a dirty bit set or the nested toolbar still has work. The
        // flags are read under the same lock the writers use.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x800 instead of OR-ing it in, so any earlier bits, including the all-ones
        // starting value of mDirtyFlags, are replaced. Every mask tested in executeBindings
        // contains 0x800, so this one bit forces a full pass.
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        // The toolbar is invalidated as well, so a full rebind covers the nested layout too.
        toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Called when an observable registered under localFieldId reports a change. Each id maps to
     * one dirty bit, and returning true signals that a rebind is needed. Example:
     * viewModel.lastName is registered as id 7, so its change reaches onChangeViewModelLastName
     * and sets 0x80.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelReceiveJaybirdEmails((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLastNameError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelUserImage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsFinishSignUpEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelShouldEnableFieldsEditable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeToolbar((com.quarinia.audio.databinding.LayoutPlainToolbarBinding) object, fieldId);
            case 7 :
                return onChangeViewModelLastName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelFirstName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelShouldShowNameFields((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // An id outside 0 to 9 reports no change, so no rebind is requested.
        return false;
    }
    /**
     * Sets 0x40, a bit that no mask in executeBindings tests. The toolbar's own work is done by
     * executeBindingsOn(toolbar) at the end of every pass.
     */
    private boolean onChangeToolbar(com.quarinia.audio.databinding.LayoutPlainToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change here. Any other id returns false and leaves mDirtyFlags
     * untouched, and the same rule holds in each onChange method below.
     */
    private boolean onChangeViewModelReceiveJaybirdEmails(androidx.databinding.ObservableBoolean ViewModelReceiveJaybirdEmails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(androidx.databinding.ObservableField<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastNameError(androidx.databinding.ObservableField<java.lang.String> ViewModelLastNameError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * userImage is LiveData and is registered through updateLiveDataRegistration, but its changes
     * are routed here like the observables and set 0x8.
     */
    private boolean onChangeViewModelUserImage(androidx.lifecycle.LiveData<java.lang.String> ViewModelUserImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsFinishSignUpEnabled(androidx.databinding.ObservableBoolean ViewModelIsFinishSignUpEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldEnableFieldsEditable(androidx.databinding.ObservableBoolean ViewModelShouldEnableFieldsEditable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastName(androidx.databinding.ObservableField<java.lang.String> ViewModelLastName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstName(androidx.databinding.ObservableField<java.lang.String> ViewModelFirstName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowNameFields(androidx.databinding.ObservableBoolean ViewModelShouldShowNameFields, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * LiveData observation needs a lifecycle owner, so the owner given here is passed on to the
     * nested toolbar as well as to the base class.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 2, the viewModel variable, is accepted. Any other id returns false so the caller
        // knows nothing was applied.
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            // The cast throws ClassCastException if an object of another type is passed under id
            // 2.
            setViewModel((com.quarinia.audio.ui.account.viewmodels.SignUpCompletionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x400. Every view-model mask in executeBindings includes 0x400, but the listener block
     * tests only 0x800. A new view model therefore causes all values to be re-read and
     * re-registered without reattaching the view listeners. A null view model is allowed, and the
     * next pass then writes the default values into the views.
     */
    @Override
    public void setViewModel(@Nullable com.quarinia.audio.ui.account.viewmodels.SignUpCompletionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Tells observers of this binding that property 2, the viewModel, changed, before the
        // rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // during this pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at a default (null, false or 0). When the view model or one of its
        // fields is null, the views receive those defaults, for example a disabled finish button.
        androidx.databinding.ObservableBoolean viewModelShouldShowNameFields = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelShouldShowNameFieldsViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelUserImage = null;
        java.lang.String viewModelUserImageGetValue = null;
        java.lang.String viewModelFirstName = null;
        com.quarinia.audio.ui.account.viewmodels.SignUpCompletionViewModel viewModel = mViewModel;
        java.lang.String viewModelDescription = null;
        boolean viewModelShouldEnableFieldsEditable_viewModelIsFinishSignUpEnabledBoolean0 = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelFirstName1 = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelShouldShowNameFieldsViewVISIBLEViewGONE1 = 0;
        java.lang.String viewModelLastName = null;
        java.lang.String viewModelLastNameError1 = null;
        androidx.databinding.ObservableBoolean viewModelIsFinishSignUpEnabled = null;
        android.view.View.OnClickListener viewModelFinishAccountCreationAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLastName1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDescription1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLastNameError = null;
        androidx.databinding.ObservableBoolean viewModelShouldEnableFieldsEditable = null;
        boolean tmpViewModelShouldShowNameFields0 = false;
        boolean viewModelIsFinishSignUpEnabledBoolean0 = false;
        boolean safeUnboxViewModelShouldShowNameFields = false;
        androidx.databinding.ObservableBoolean viewModelReceiveJaybirdEmails1 = null;
        boolean viewModelReceiveJaybirdEmails2 = false;

        // 0xfbf covers bits 0 to 5 and 7 to 11, every bit except the toolbar's 0x40. A pass
        // triggered only by the toolbar skips all view-model reads.
        if ((dirtyFlags & 0xfbfL) != 0) {


            // Each block tests its own bit plus 0x400 (new view model) and 0x800 (full
            // invalidate). For example, 0xc01 runs for a receiveJaybirdEmails change, a new view
            // model or invalidateAll.
            if ((dirtyFlags & 0xc01L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.receiveJaybirdEmails
                        viewModelReceiveJaybirdEmails1 = viewModel.getReceiveJaybirdEmails();
                    }
                // The registration is updated even when the field is null. It is keyed by local id
                // 0 so that later changes come back through onFieldChange case 0.
                updateRegistration(0, viewModelReceiveJaybirdEmails1);


                    if (viewModelReceiveJaybirdEmails1 != null) {
                        // read viewModel.receiveJaybirdEmails.get()
                        viewModelReceiveJaybirdEmails2 = viewModelReceiveJaybirdEmails1.get();
                    }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription1 = viewModel.getDescription();
                    }
                updateRegistration(1, viewModelDescription1);


                    if (viewModelDescription1 != null) {
                        // read viewModel.description.get()
                        viewModelDescription = viewModelDescription1.get();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.lastNameError
                        viewModelLastNameError = viewModel.getLastNameError();
                    }
                updateRegistration(2, viewModelLastNameError);


                    if (viewModelLastNameError != null) {
                        // read viewModel.lastNameError.get()
                        viewModelLastNameError1 = viewModelLastNameError.get();
                    }
            }
            // userImage is observed as LiveData, and its current value, which may be null, is what
            // the image loader receives below.
            if ((dirtyFlags & 0xc08L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.userImage
                        viewModelUserImage = viewModel.getUserImage();
                    }
                // LiveData is watched with the lifecycle owner passed to setLifecycleOwner.
                updateLiveDataRegistration(3, viewModelUserImage);


                    if (viewModelUserImage != null) {
                        // read viewModel.userImage.getValue()
                        viewModelUserImageGetValue = viewModelUserImage.getValue();
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isFinishSignUpEnabled
                        viewModelIsFinishSignUpEnabled = viewModel.isFinishSignUpEnabled();
                    }
                updateRegistration(4, viewModelIsFinishSignUpEnabled);


                    if (viewModelIsFinishSignUpEnabled != null) {
                        // read viewModel.isFinishSignUpEnabled.get()
                        viewModelIsFinishSignUpEnabledBoolean0 = viewModelIsFinishSignUpEnabled.get();
                    }
            }
            // The value of shouldEnableFieldsEditable.get() is kept in the long-named boolean. It
            // stays false when the view model or field is missing, which leaves the six views
            // below disabled.
            if ((dirtyFlags & 0xc20L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.shouldEnableFieldsEditable
                        viewModelShouldEnableFieldsEditable = viewModel.getShouldEnableFieldsEditable();
                    }
                updateRegistration(5, viewModelShouldEnableFieldsEditable);


                    if (viewModelShouldEnableFieldsEditable != null) {
                        // read viewModel.shouldEnableFieldsEditable.get()
                        viewModelShouldEnableFieldsEditable_viewModelIsFinishSignUpEnabledBoolean0 = viewModelShouldEnableFieldsEditable.get();
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.lastName
                        viewModelLastName1 = viewModel.getLastName();
                    }
                updateRegistration(7, viewModelLastName1);


                    if (viewModelLastName1 != null) {
                        // read viewModel.lastName.get()
                        viewModelLastName = viewModelLastName1.get();
                    }
            }
            // 0xc00 has no observable bit, because the finish listener depends only on which view
            // model is set. One OnClickListenerImpl is created lazily, reused, and re-pointed at
            // the current view model on each pass.
            if ((dirtyFlags & 0xc00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::finishAccountCreation
                        viewModelFinishAccountCreationAndroidViewViewOnClickListener = (((mFinishAccountClickListener == null) ? (mFinishAccountClickListener = new OnClickListenerImpl()) : mFinishAccountClickListener).setValue(viewModel));
                    }
            }
            // 0xd00 is flag 0x100 (firstName) with the view-model and invalidate bits. The text is
            // applied to firstName further down under the same mask.
            if ((dirtyFlags & 0xd00L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.firstName
                        viewModelFirstName1 = viewModel.getFirstName();
                    }
                updateRegistration(8, viewModelFirstName1);


                    if (viewModelFirstName1 != null) {
                        // read viewModel.firstName.get()
                        viewModelFirstName = viewModelFirstName1.get();
                    }
            }
            // The two visibilities are opposites. true gives namesViewGroup VISIBLE and emptyView
            // GONE, and false or a missing field gives namesViewGroup GONE and emptyView VISIBLE,
            // so exactly one of them is shown.
            if ((dirtyFlags & 0xe00L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.shouldShowNameFields
                        viewModelShouldShowNameFields = viewModel.getShouldShowNameFields();
                    }
                updateRegistration(9, viewModelShouldShowNameFields);


                    if (viewModelShouldShowNameFields != null) {
                        // read viewModel.shouldShowNameFields.get()
                        tmpViewModelShouldShowNameFields0 = viewModelShouldShowNameFields.get();
                    }
                if((dirtyFlags & 0xe00L) != 0) {
                    if(tmpViewModelShouldShowNameFields0) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }


                // read viewModel.shouldShowNameFields.get() ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxViewModelShouldShowNameFieldsViewVISIBLEViewGONE1 = ((tmpViewModelShouldShowNameFields0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read !viewModel.shouldShowNameFields.get()
                safeUnboxViewModelShouldShowNameFields = !tmpViewModelShouldShowNameFields0;
                // read !viewModel.shouldShowNameFields.get() ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxViewModelShouldShowNameFieldsViewVISIBLEViewGONE = ((safeUnboxViewModelShouldShowNameFields) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // One boolean drives the enabled state of the profile picture controls, both name fields
        // and the switch together.
        if ((dirtyFlags & 0xc20L) != 0) {

            this.addAProfilePic.setEnabled(viewModelShouldEnableFieldsEditable_viewModelIsFinishSignUpEnabledBoolean0);
            this.addIcon.setEnabled(viewModelShouldEnableFieldsEditable_viewModelIsFinishSignUpEnabledBoolean0);
            this.firstName.setEnabled(viewModelShouldEnableFieldsEditable_viewModelIsFinishSignUpEnabledBoolean0);
            this.jaybirdNewsToggle.setEnabled(viewModelShouldEnableFieldsEditable_viewModelIsFinishSignUpEnabledBoolean0);
            this.lastName.setEnabled(viewModelShouldEnableFieldsEditable_viewModelIsFinishSignUpEnabledBoolean0);
            this.profileImage.setEnabled(viewModelShouldEnableFieldsEditable_viewModelIsFinishSignUpEnabledBoolean0);
        }
        // Listeners are attached only when 0x800 is set, that is on the first pass and after
        // invalidateAll. The callbacks read mViewModel when an event fires, so they follow a later
        // setViewModel without being reattached.
        if ((dirtyFlags & 0x800L) != 0) {

            this.addAProfilePic.setOnClickListener(mCallback11);
            this.addIcon.setOnClickListener(mCallback10);
            this.firstName.setOnFocusChangeListener(mCallback18);
            // One watcher handles both directions. mCallback21 forwards the text change to the
            // view model, and firstNameandroidTextAttrChanged writes the text back into
            // viewModel.firstName; the before and after hooks are left empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback21
            , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            , firstNameandroidTextAttrChanged);
            // The switch gets no separate checked-change listener of its own, only the inverse
            // listener that copies its state into receiveJaybirdEmails.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.jaybirdNewsToggle, (android.widget.CompoundButton.OnCheckedChangeListener)null, jaybirdNewsToggleandroidCheckedAttrChanged);
            this.lastName.setOnFocusChangeListener(mCallback20);
            // Same setup as firstName, with mCallback22 (id 7) and the lastName inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback22
            , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            , lastNameandroidTextAttrChanged);
            this.profileImage.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            // Applies the opposite pair computed above, so the empty view stands in while the name
            // fields are hidden.
            this.emptyView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelShouldShowNameFieldsViewVISIBLEViewGONE);
            this.namesViewGroup.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelShouldShowNameFieldsViewVISIBLEViewGONE1);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            // The finish button is enabled only when isFinishSignUpEnabled reads true, and it
            // stays disabled when the view model or field is null.
            this.finishSignUpButton.setEnabled(viewModelIsFinishSignUpEnabledBoolean0);
        }
        if ((dirtyFlags & 0xc00L) != 0) {

            // When there is no view model, the variable is still null here, so the finish button
            // ends up with no click listener.
            this.finishSignUpButton.setOnClickListener(viewModelFinishAccountCreationAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstName, viewModelFirstName);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // Applying the stored value here does not loop forever: it only reaches the view model
            // again through the inverse listener if the state differs.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.jaybirdNewsToggle, viewModelReceiveJaybirdEmails2);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastName, viewModelLastName);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            // Receives the edit text, its layout and the error string together; the string is null
            // when the view model or field is missing.
            com.quarinia.audio.util.BindingAdapters.setTextInputLayoutError(this.lastName, this.lastNameLayout, viewModelLastNameError1);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // Passes the current LiveData value, which is null when no image has been posted or no
            // view model is set.
            com.quarinia.audio.util.BindingAdapters.loadImage(this.profileImage, viewModelUserImageGetValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signUpCompleteDesc, viewModelDescription);
        }
        // The toolbar's own pending bindings run at the end of every pass, whatever bits were set.
        executeBindingsOn(toolbar);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * The view model that finishAccountCreation is forwarded to, replaced on each pass through
         * setValue.
         */
        private SignUpCompletionViewModel value;
        /**
         * Returns null for a null value, so the result can be handed straight to
         * setOnClickListener and then installs no listener.
         */
        public OnClickListenerImpl setValue(SignUpCompletionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view unchanged to the view model.
            this.value.finishAccountCreation(arg0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId , android.view.View callbackArg_0, boolean callbackArg_1) {
        // Focus ids 4 and 6 come from mCallback18 on firstName and mCallback20 on lastName.
        // callbackArg_1 is the new focus state, and each case passes the edit text together with
        // its own layout.
        switch(sourceId) {
            case 6: {
                // viewModel
                com.quarinia.audio.ui.account.viewmodels.SignUpCompletionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // lastName is paired with lastNameLayout; nothing happens while no view model
                    // is set.
                    viewModel.onNameFocusChanged(callbackArg_1, lastName, lastNameLayout);
                }
                break;
            }
            case 4: {
                // viewModel
                com.quarinia.audio.ui.account.viewmodels.SignUpCompletionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onNameFocusChanged(callbackArg_1, firstName, firstNameLayout);
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // Text ids 5 and 7 come from mCallback21 on firstName and mCallback22 on lastName. Only
        // the new text callbackArg_0 is forwarded, and the three int arguments are ignored.
        switch(sourceId) {
            case 7: {
                // viewModel
                com.quarinia.audio.ui.account.viewmodels.SignUpCompletionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Sent together with the view-model update made by
                    // lastNameandroidTextAttrChanged, since both are attached through the same
                    // setTextWatcher call.
                    viewModel.onTextChanged(callbackArg_0, lastName, lastNameLayout);
                }
                break;
            }
            case 5: {
                // viewModel
                com.quarinia.audio.ui.account.viewmodels.SignUpCompletionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onTextChanged(callbackArg_0, firstName, firstNameLayout);
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Click ids 1, 2 and 3 come from profileImage, addIcon and addAProfilePic. All three lead
        // to the same onProfileEdit call, and each is ignored while no view model is set.
        switch(sourceId) {
            case 3: {
                // viewModel
                com.quarinia.audio.ui.account.viewmodels.SignUpCompletionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onProfileEdit();
                }
                break;
            }
            case 2: {
                // viewModel
                com.quarinia.audio.ui.account.viewmodels.SignUpCompletionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onProfileEdit();
                }
                break;
            }
            case 1: {
                // viewModel
                com.quarinia.audio.ui.account.viewmodels.SignUpCompletionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onProfileEdit();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.receiveJaybirdEmails
        flag 1 (0x2L): viewModel.description
        flag 2 (0x4L): viewModel.lastNameError
        flag 3 (0x8L): viewModel.userImage
        flag 4 (0x10L): viewModel.isFinishSignUpEnabled
        flag 5 (0x20L): viewModel.shouldEnableFieldsEditable
        flag 6 (0x40L): toolbar
        flag 7 (0x80L): viewModel.lastName
        flag 8 (0x100L): viewModel.firstName
        flag 9 (0x200L): viewModel.shouldShowNameFields
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
    flag mapping end*/
}
