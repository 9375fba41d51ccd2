/*
 * Connects the edit-profile layout to an EditProfileViewModel in both directions. Six observables
 * from the view model (email, first name, last name, the editable flag, the image-edited flag and
 * the updating flag) are registered as local fields 0 to 5. A change to one of them reaches
 * onFieldChange, which sets one bit in mDirtyFlags; executeBindings later snapshots those bits,
 * re-reads only the affected observables and pushes the values into the views. Text typed into the
 * three fields flows back through the inverse listeners into the same ObservableFields, while
 * clicks, focus changes and name edits reach the view model through numbered callback wrappers and
 * the _internalCallback methods. All access to mDirtyFlags is synchronized on this, and the
 * constructor's invalidateAll makes the first pass bind everything.
 */
package com.quarinia.audio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinia.audio.R;

/**
 * Implements the three callback Listener interfaces so that each wrapper built in the constructor
 * can call back into this binding with its own source id, which the _internalCallback methods
 * switch on.
 */
public class FragmentEditProfileBindingImpl extends FragmentEditProfileBinding implements com.quarinia.audio.generated.callback.OnFocusChangeListener.Listener, com.quarinia.audio.generated.callback.OnClickListener.Listener, com.quarinia.audio.generated.callback.OnTextChanged.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that take part in no binding expression to their slots in the bindings array,
        // slots 8 to 15; slot 0 is the root, slot 1 the inner layout, and slots 2 to 7 the bound
        // views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress, 8);
        sViewsWithIds.put(R.id.top_info_layout, 9);
        sViewsWithIds.put(R.id.first_name_title, 10);
        sViewsWithIds.put(R.id.first_name_layout, 11);
        sViewsWithIds.put(R.id.last_name_title, 12);
        sViewsWithIds.put(R.id.last_name_layout, 13);
        sViewsWithIds.put(R.id.email_title, 14);
        sViewsWithIds.put(R.id.delete_title, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * The callback fields are created once in the constructor and attached only when bit 0x80 is
     * set; the number in each field name does not match its source id, for example mCallback27
     * carries id 6.
     */
    @Nullable
    private final android.view.View.OnFocusChangeListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnFocusChangeListener mCallback25;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener emailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called by the text watcher that executeBindings attaches to the email field; if the view
        // model or its email field is null, the typed text is dropped. Setting the field notifies
        // its observers, which sets dirty bit 0x1 and schedules a setText on the same view.
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getEmail()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getEmail()
            androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
            // viewModel
            com.quarinia.audio.ui.profile.viewmodel.EditProfileViewModel viewModel = mViewModel;
            // viewModel.getEmail() != null
            boolean viewModelEmailJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelEmail = viewModel.getEmail();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != null;
                if (viewModelEmailJavaLangObjectNull) {




                    viewModelEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back as the email listener but for the first name; a set here marks dirty bit
     * 0x20, and the same edit also reaches the view model separately through mCallback26 (source
     * id 5).
     */
    private androidx.databinding.InverseBindingListener firstNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getFirstName()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstName);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getFirstName()
            androidx.databinding.ObservableField<java.lang.String> viewModelFirstName = null;
            // viewModel
            com.quarinia.audio.ui.profile.viewmodel.EditProfileViewModel viewModel = mViewModel;
            // viewModel.getFirstName() != null
            boolean viewModelFirstNameJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelFirstName = viewModel.getFirstName();

                viewModelFirstNameJavaLangObjectNull = (viewModelFirstName) != null;
                if (viewModelFirstNameJavaLangObjectNull) {




                    viewModelFirstName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Last-name counterpart of the listeners above; a set here marks dirty bit 0x8, and
     * mCallback28 (source id 7) reports the same edit to onTextChanged.
     */
    private androidx.databinding.InverseBindingListener lastNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getLastName()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(lastName);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getLastName()
            androidx.databinding.ObservableField<java.lang.String> viewModelLastName = null;
            // viewModel
            com.quarinia.audio.ui.profile.viewmodel.EditProfileViewModel viewModel = mViewModel;
            // viewModel.getLastName() != null
            boolean viewModelLastNameJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelLastName = viewModel.getLastName();

                viewModelLastNameJavaLangObjectNull = (viewModelLastName) != null;
                if (viewModelLastNameJavaLangObjectNull) {




                    viewModelLastName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * One bit per pending update: 0x1 email, 0x2 editable flag, 0x4 image-edited flag, 0x8 last
     * name, 0x10 updating flag, 0x20 first name, 0x40 new view model, 0x80 full invalidation. It
     * starts at -1, with every bit set, until the constructor's invalidateAll narrows it to 0x80.
     */
    private long mDirtyFlags = -1L;

    public FragmentEditProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 16 slots: the root layout in 0, the inner layout in 1, the six
        // bound views in 2 to 7 and the eight views listed in sViewsWithIds in 8 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentEditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 6 as the local field count, one slot for each observable registered in
        // executeBindings (ids 0 to 5), along with the view slots cast to their widget types.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (com.quarinia.audio.ui.views.CustomEditText) bindings[5]
            , (com.quarinia.audio.ui.views.CustomTextInputLayout) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.quarinia.audio.ui.views.CustomEditText) bindings[6]
            , (com.quarinia.audio.ui.views.CustomTextInputLayout) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            );
        // Clears the tags on the bound views once mapBindings has located them; setRootTag then
        // tags the root with this binding.
        this.addIcon.setTag(null);
        this.editImage.setTag(null);
        this.email.setTag(null);
        this.firstName.setTag(null);
        this.lastName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.profileImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new com.quarinia.audio.generated.callback.OnFocusChangeListener(this, 6);
        // Source ids: 1 profile image click, 2 add-icon click, 3 edit-image click, 4 and 5
        // first-name focus and text, 6 and 7 last-name focus and text.
        mCallback23 = new com.quarinia.audio.generated.callback.OnClickListener(this, 2);
        mCallback28 = new com.quarinia.audio.generated.callback.OnTextChanged(this, 7);
        mCallback24 = new com.quarinia.audio.generated.callback.OnClickListener(this, 3);
        mCallback25 = new com.quarinia.audio.generated.callback.OnFocusChangeListener(this, 4);
        mCallback26 = new com.quarinia.audio.generated.callback.OnTextChanged(this, 5);
        mCallback22 = new com.quarinia.audio.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass with bit 0x80, which every mask in executeBindings includes, so
        // all values are read and all listeners are attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 alone already satisfies every read mask
                // (0xc1 through 0xe0) and the listener block.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means executeBindings still has work to do, including the 0x80
            // left by the constructor until the first pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the view model, the same id setViewModel passes to
        // notifyPropertyChanged; for any other id nothing is stored and false is returned.
        if (2 == variableId) {
            setViewModel((com.quarinia.audio.ui.profile.viewmodel.EditProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quarinia.audio.ui.profile.viewmodel.EditProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is part of every read mask, so the next pass re-reads all six observables
            // from the new view model and moves each registration to it. Listeners are not
            // re-attached, because 0x80 stays clear.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 email, 1
        // editable flag, 2 image-edited flag, 3 last name, 4 updating flag, 5 first name. Unknown
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelShouldEnableFieldsEditable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelHasImageEdited((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelLastName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsUpdating((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelFirstName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        // fieldId 0 is the whole-value notification that set on an ObservableField or
        // ObservableBoolean reports; only that sets the bit, and true tells the caller a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldEnableFieldsEditable(androidx.databinding.ObservableBoolean ViewModelShouldEnableFieldsEditable, int fieldId) {
        // Bit 0x2 drives setEnabled on both name fields.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasImageEdited(androidx.databinding.ObservableBoolean ViewModelHasImageEdited, int fieldId) {
        // Bit 0x4 drives the two icon visibilities and the profile image alpha.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastName(androidx.databinding.ObservableField<java.lang.String> ViewModelLastName, int fieldId) {
        // Bit 0x8 triggers a re-read and setText of the last name.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsUpdating(androidx.databinding.ObservableBoolean ViewModelIsUpdating, int fieldId) {
        // Bit 0x10 triggers a re-read of the updating flag, which controls the progress view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstName(androidx.databinding.ObservableField<java.lang.String> ViewModelFirstName, int fieldId) {
        // Bit 0x20 triggers a re-read and setText of the first name.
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
        long dirtyFlags = 0;
        // Snapshots the bits and clears them under the lock. A change that arrives while the views
        // are being updated then sets a fresh bit and gets its own pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmailGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLastName = null;
        int viewModelHasImageEditedAddIconViewGONEViewVISIBLE = 0;
        int viewModelHasImageEditedEditImageViewGONEViewVISIBLE = 0;
        boolean viewModelHasImageEditedGet = false;
        androidx.databinding.ObservableBoolean viewModelHasImageEdited = null;
        int viewModelIsUpdatingProgressAndroidVISIBLEViewGONE = 0;
        boolean viewModelIsUpdatingGet = false;
        androidx.databinding.ObservableBoolean viewModelShouldEnableFieldsEditable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        boolean viewModelShouldEnableFieldsEditableGet = false;
        androidx.databinding.ObservableBoolean viewModelIsUpdating = null;
        float viewModelHasImageEditedProfileImageFloat10Profile = 0f;
        java.lang.String viewModelFirstNameGet = null;
        java.lang.String viewModelLastNameGet = null;
        com.quarinia.audio.ui.profile.viewmodel.EditProfileViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelFirstName = null;

        // 0xff covers all eight pending bits. Each inner block tests its own mask, such as 0xc1 =
        // 0x80 | 0x40 | 0x1, so a value is re-read after a full invalidation, a new view model or
        // a change to that observable, and only then applied below.
        if ((dirtyFlags & 0xffL) != 0) {


            // Example: after onFieldChange(0, ...), dirtyFlags is 0x1. 0x1 & 0xc1 is nonzero while
            // every other mask gives zero, so only this read and the setText on email below run.
            if ((dirtyFlags & 0xc1L) != 0) {

                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    // Without a view model the observable stays null, so the registration below is
                    // dropped and the email view gets null text.
                    if (viewModelJavaLangObjectNull) {


                        viewModelEmail = viewModel.getEmail();
                    }
                // Points local field 0 at the current email field so its later changes arrive in
                // onFieldChange with id 0; a field from a new view model replaces the old
                // registration.
                updateRegistration(0, viewModelEmail);


                if (viewModelEmail != null) {
                    // read viewModel.getEmail()
                    viewModelEmailGet = viewModelEmail.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    // A null view model or flag leaves the value false, which disables both name
                    // fields below.
                    if (viewModelJavaLangObjectNull) {


                        viewModelShouldEnableFieldsEditable = viewModel.getShouldEnableFieldsEditable();
                    }
                updateRegistration(1, viewModelShouldEnableFieldsEditable);


                if (viewModelShouldEnableFieldsEditable != null) {
                    // read viewModel.getShouldEnableFieldsEditable().get()
                    viewModelShouldEnableFieldsEditableGet = viewModelShouldEnableFieldsEditable.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelHasImageEdited = viewModel.getHasImageEdited();
                    }
                updateRegistration(2, viewModelHasImageEdited);


                if (viewModelHasImageEdited != null) {
                    // read viewModel.getHasImageEdited().get()
                    viewModelHasImageEditedGet = viewModelHasImageEdited.get();
                }
            if((dirtyFlags & 0xc4L) != 0) {
                // Example: a true value gives GONE for the add and edit icons and alpha 1.0 for
                // the profile image; false, including the case of a null view model, gives VISIBLE
                // icons and alpha 0.8.
                if(viewModelHasImageEditedGet) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }


                // read viewModel.getHasImageEdited().get() ? View.GONE : View.VISIBLE
                viewModelHasImageEditedAddIconViewGONEViewVISIBLE = ((viewModelHasImageEditedGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.getHasImageEdited().get() ? View.GONE : View.VISIBLE
                viewModelHasImageEditedEditImageViewGONEViewVISIBLE = ((viewModelHasImageEditedGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.getHasImageEdited().get() ? 1.0f : 0.8f
                viewModelHasImageEditedProfileImageFloat10Profile = ((viewModelHasImageEditedGet) ? (1.0f) : (0.8f));
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelLastName = viewModel.getLastName();
                    }
                // Registers slot 3 so that last-name changes come back through
                // onChangeViewModelLastName.
                updateRegistration(3, viewModelLastName);


                if (viewModelLastName != null) {
                    // read viewModel.getLastName().get()
                    viewModelLastNameGet = viewModelLastName.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelIsUpdating = viewModel.isUpdating();
                    }
                updateRegistration(4, viewModelIsUpdating);


                if (viewModelIsUpdating != null) {
                    // read viewModel.isUpdating().get()
                    viewModelIsUpdatingGet = viewModelIsUpdating.get();
                }
            if((dirtyFlags & 0xd0L) != 0) {
                // The progress view is VISIBLE only while isUpdating is true; a null view model or
                // flag hides it.
                if(viewModelIsUpdatingGet) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read viewModel.isUpdating().get() ? View.VISIBLE : View.GONE
                viewModelIsUpdatingProgressAndroidVISIBLEViewGONE = ((viewModelIsUpdatingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelFirstName = viewModel.getFirstName();
                    }
                // Registers slot 5; its mask 0xe0 is the first-name bit 0x20 combined with 0xc0.
                updateRegistration(5, viewModelFirstName);


                if (viewModelFirstName != null) {
                    // read viewModel.getFirstName().get()
                    viewModelFirstNameGet = viewModelFirstName.get();
                }
            }
        }
        // Listeners are attached only when bit 0x80 is set, which invalidateAll sets. A later
        // setViewModel keeps them, and they still reach the new model because they read mViewModel
        // when the event fires.
        if ((dirtyFlags & 0x80L) != 0) {

            this.addIcon.setOnClickListener(mCallback23);
            this.editImage.setOnClickListener(mCallback24);
            // The email field gets only the inverse listener and no OnTextChanged callback, unlike
            // the two name fields.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            this.firstName.setOnFocusChangeListener(mCallback25);
            // The first-name field gets both a change callback (source 5) that reaches the view
            // model and the inverse listener that writes the text back to its ObservableField.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, mCallback26, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstNameandroidTextAttrChanged);
            this.lastName.setOnFocusChangeListener(mCallback27);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, mCallback28, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lastNameandroidTextAttrChanged);
            this.profileImage.setOnClickListener(mCallback22);
        }
        // Shares mask 0xc4 with the read block above, so visibility and alpha are applied only in
        // a pass that computed them.
        if ((dirtyFlags & 0xc4L) != 0) {

            this.addIcon.setVisibility(viewModelHasImageEditedAddIconViewGONEViewVISIBLE);
            this.editImage.setVisibility(viewModelHasImageEditedEditImageViewGONEViewVISIBLE);
            // setAlpha is applied only when getBuildSdkInt() reports 11 or higher.
            if(getBuildSdkInt() >= 11) {
                this.profileImage.setAlpha(viewModelHasImageEditedProfileImageFloat10Profile);
            }
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, viewModelEmailGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // One flag enables or disables both name fields together; the email field is not
            // affected.
            this.firstName.setEnabled(viewModelShouldEnableFieldsEditableGet);
            this.lastName.setEnabled(viewModelShouldEnableFieldsEditableGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstName, viewModelFirstNameGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastName, viewModelLastNameGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.progress.setVisibility(viewModelIsUpdatingProgressAndroidVISIBLEViewGONE);
        }
    }
    /**
     * Handles clicks from sources 1 (profile image), 2 (add icon) and 3 (edit image). All three
     * call onProfileEdit; without a view model, or for an unknown id, nothing happens.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.quarinia.audio.ui.profile.viewmodel.EditProfileViewModel viewModel = mViewModel;



        switch(sourceId) {
            case 3: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onProfileEdit();
                }
                break;
            }
            case 1: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onProfileEdit();
                }
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onProfileEdit();
                }
                break;
            }
        }
    }
    /**
     * Handles focus changes on the first-name field (source 4) and the last-name field (source 6).
     * It passes the hasFocus flag together with that field and its enclosing layout.
     */
    public final void _internalCallbackOnFocusChange(int sourceId , android.view.View callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.quarinia.audio.ui.profile.viewmodel.EditProfileViewModel viewModel = mViewModel;



        switch(sourceId) {
            case 4: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onNameFocusChanged(callbackArg_1, firstName, firstNameLayout);
                }
                break;
            }
            case 6: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onNameFocusChanged(callbackArg_1, lastName, lastNameLayout);
                }
                break;
            }
        }
    }
    /**
     * Forwards text changes from the last name (source 7) and the first name (source 5) with the
     * new text and the matching field and layout; the start, before and count arguments are
     * ignored.
     */
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.quarinia.audio.ui.profile.viewmodel.EditProfileViewModel viewModel = mViewModel;



        switch(sourceId) {
            case 7: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onTextChanged(callbackArg_0, lastName, lastNameLayout);
                }
                break;
            }
            case 5: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onTextChanged(callbackArg_0, firstName, firstNameLayout);
                }
                break;
            }
        }
    }
}
