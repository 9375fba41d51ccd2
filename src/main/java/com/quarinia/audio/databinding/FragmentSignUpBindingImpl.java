/*
 * Connects the sign-up form to a SignUpViewModel in both directions: values in the view model's
 * observable fields fill the text fields, the email error, the enabled states and the button's
 * click handler, and user edits flow back through inverse listeners and numbered callback objects.
 * Each observable the binding reads is registered under a local field id. A change to one sets one
 * bit in mDirtyFlags and schedules a rebind. executeBindings then takes a snapshot of the flags,
 * clears them, and re-reads and applies only the values whose bits are set. Focus, text and toggle
 * events reach the view model through source ids, and each handler does nothing while no view
 * model is set.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.generated.callback.OnCheckedChangeListener;
import com.quarinia.audio.generated.callback.OnFocusChangeListener;
import com.quarinia.audio.generated.callback.OnTextChanged;
import com.quarinia.audio.ui.account.viewmodels.SignUpViewModel;
import com.quarinia.audio.ui.views.CustomEditText;
import com.quarinia.audio.ui.views.CustomTextInputLayout;

/**
 * Generated data binding implementation class for the sign up fragment.
 */
public class FragmentSignUpBindingImpl extends FragmentSignUpBinding
    implements OnFocusChangeListener.Listener, OnTextChanged.Listener,
        OnCheckedChangeListener.Listener {

    /**
     * Describes the one included layout; mapBindings uses it to build the included binding object.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 17 is the size of the bindings array the constructor receives, with slots 0 to 16.
        sIncludes = new IncludedLayouts(17);
        // Registers appbar_layout as included under the root view in slot 0, so its binding lands
        // in bindings[7]; the private constructor casts that slot to AppbarLayoutBinding.
        sIncludes.setIncludes(0,
                new String[]{"appbar_layout"},
                new int[]{7},
                new int[]{R.layout.appbar_layout});
        // Gives fixed slots 8 to 16 to views that are referenced by id but carry no bound
        // expressions; the bound views occupy slots 0 to 6 and the include uses slot 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_name_title, 8);
        sViewsWithIds.put(R.id.first_name_layout, 9);
        sViewsWithIds.put(R.id.last_name_title, 10);
        sViewsWithIds.put(R.id.last_name_layout, 11);
        sViewsWithIds.put(R.id.email_title, 12);
        sViewsWithIds.put(R.id.email_layout, 13);
        sViewsWithIds.put(R.id.password_title, 14);
        sViewsWithIds.put(R.id.password_layout, 15);
        sViewsWithIds.put(R.id.jaybird_news, 16);
    }

    /**
     * Each callback holds this binding and a source id, and reports events back to the matching
     * _internalCallback method; the field suffix is one above the id (mCallback2 has id 1,
     * mCallback10 has id 9).
     */
    private final CompoundButton.OnCheckedChangeListener mCallback10;
    private final View.OnFocusChangeListener mCallback2;
    private final TextViewBindingAdapter.OnTextChanged mCallback3;
    private final View.OnFocusChangeListener mCallback4;
    private final TextViewBindingAdapter.OnTextChanged mCallback5;
    private final View.OnFocusChangeListener mCallback6;
    private final TextViewBindingAdapter.OnTextChanged mCallback7;
    private final View.OnFocusChangeListener mCallback8;
    private final TextViewBindingAdapter.OnTextChanged mCallback9;

    /**
     * Bitmask of pending work, with bits laid out as in the flag mapping at the end; it starts
     * with every bit set, and the constructor's invalidateAll then replaces it with 0x200.
     */
    private long mDirtyFlags = -1L;
    /**
     * Created once and then reused on later rebinds; only the view model it targets is replaced,
     * through setValue.
     */
    private OnClickListenerImpl mViewModelCreateAccountAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the inflated tree under root and fills all 17 slots before the private
     * constructor unpacks them.
     */
    public FragmentSignUpBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes,
                        sViewsWithIds));
    }

    @SuppressWarnings("unchecked")
    private FragmentSignUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of local observable ids (0 to 7) that onFieldChange handles; the order
        // of the slot casts must match the superclass constructor's parameter order.
        super(bindingComponent, root, 8
                , (AppbarLayoutBinding) bindings[7]
                , (CoordinatorLayout) bindings[0]
                , (CustomEditText) bindings[3]
                , (CustomTextInputLayout) bindings[13]
                , (MaterialTextView) bindings[12]
                , (CustomEditText) bindings[1]
                , (CustomTextInputLayout) bindings[9]
                , (MaterialTextView) bindings[8]
                , (MaterialTextView) bindings[16]
                , (SwitchCompat) bindings[5]
                , (CustomEditText) bindings[2]
                , (CustomTextInputLayout) bindings[11]
                , (MaterialTextView) bindings[10]
                , (CustomEditText) bindings[4]
                , (CustomTextInputLayout) bindings[15]
                , (MaterialTextView) bindings[14]
                , (MaterialButton) bindings[6]
        );
        // Marks the included appbar binding as contained in this one, so this binding drives its
        // rebinding.
        setContainedBinding(this.appbarLayout);
        // The tags served only to locate the bound views during mapping and are cleared once each
        // view is held in a field.
        this.appbarLayoutFragment.setTag(null);
        this.email.setTag(null);
        this.firstName.setTag(null);
        this.jaybirdNewsToggle.setTag(null);
        this.lastName.setTag(null);
        this.password.setTag(null);
        this.signUpButton.setTag(null);
        // Attaches this binding to the root view so the root can later be resolved back to it.
        setRootTag(root);
        // listeners
        mCallback6 = new OnFocusChangeListener(this, 5);
        // Each source id used here must match a case in the _internalCallback methods; an id with
        // no case makes the event do nothing.
        mCallback2 = new OnFocusChangeListener(this, 1);
        mCallback9 = new OnTextChanged(this, 8);
        mCallback5 = new OnTextChanged(this, 4);
        mCallback8 = new OnFocusChangeListener(this, 7);
        mCallback4 = new OnFocusChangeListener(this, 3);
        mCallback10 = new OnCheckedChangeListener(this, 9);
        mCallback7 = new OnTextChanged(this, 6);
        mCallback3 = new OnTextChanged(this, 2);
        // Runs after every callback field is assigned, so the full rebind it schedules installs
        // listeners that are not null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because 0x200 is part of every mask tested in
                // executeBindings (for example 0x302 for the email text), so this single bit
                // forces every value to be re-read and every listener to be installed.
                mDirtyFlags = 0x200L;
        }
        // The included binding keeps its own dirty flags, so it has to be invalidated separately.
        appbarLayout.invalidateAll();
        // Only schedules executeBindings; the views are not updated inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means pending work, including the appbar bit 0x4, which no mask in
            // executeBindings reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this one.
        if (appbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((SignUpViewModel) variable);
        }
        else {
            // Ids other than 2 leave all state untouched and return false, which tells the caller
            // that this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(SignUpViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 appears in every view-model mask (0x301, 0x302, 0x308 and so on), so swapping
            // the view model re-reads every field and moves every registration onto the new
            // observables.
            mDirtyFlags |= 0x100L;
        }
        // Property id 2 is the same id that setVariable accepts for the view model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the same owner to the included appbar binding so both bindings follow one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        appbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration; returning true asks the framework
        // to schedule a rebind for the bit that was just set.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmailError((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelEmail((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeAppbarLayout((AppbarLayoutBinding) object, fieldId);
            case 3 :
                return onChangeViewModelPassword((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelShouldEnableFieldsEditable((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelLastName((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelFirstName((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelShouldEnableSignUpButton((ObservableBoolean) object, fieldId);
        }
        // An unknown local id sets no bit and schedules no rebind.
        return false;
    }
    /**
     * The appbar bit 0x4 lies outside the 0x3fb mask, so an appbar change re-reads nothing here;
     * its only effect is the executeBindingsOn call at the end of the next pass.
     */
    private boolean onChangeAppbarLayout(AppbarLayoutBinding AppbarLayout, int fieldId) {
        // fieldId 0 means the whole observable changed; any other property id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailError(ObservableField<String> ViewModelEmailError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // The bit for local id n is 1 shifted left by n; emailError is id 0, so its
                    // bit is 0x1.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(ObservableField<String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(ObservableField<String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Password is local id 3, so its bit is 1 shifted left by 3, which is 0x8; the
                    // bit sits in masks 0x308 and 0x3fb.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldEnableFieldsEditable(ObservableBoolean ViewModelShouldEnableFieldsEditable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Local id 4 gives bit 0x10; one change to this flag re-enables or disables
                    // all five inputs in a single pass.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastName(ObservableField<String> ViewModelLastName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirstName(ObservableField<String> ViewModelFirstName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldEnableSignUpButton(ObservableBoolean ViewModelShouldEnableSignUpButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Local id 7 gives bit 0x80; it changes only the sign-up button's enabled
                    // state.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views are updating sets a new bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when there is no view model: texts become null and both enabled
        // states become false.
        java.lang.String viewModelEmailErrorGet = null;
        java.lang.String viewModelEmailGet = null;
        boolean viewModelShouldEnableFieldsEditableGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        java.lang.String viewModelPasswordGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        boolean viewModelShouldEnableSignUpButtonGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmailError = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLastName = null;
        com.quarinia.audio.ui.account.viewmodels.SignUpViewModel viewModel = mViewModel;
        java.lang.String viewModelLastNameGet = null;
        androidx.databinding.ObservableBoolean viewModelShouldEnableFieldsEditable = null;
        androidx.databinding.ObservableBoolean viewModelShouldEnableSignUpButton = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFirstName = null;
        java.lang.String viewModelFirstNameGet = null;
        OnClickListenerImpl viewModelCreateAccountAndroidViewViewOnClickListener = null;

        // 0x3fb is the union of all view-model masks; when dirtyFlags is only 0x4 (appbar), 0x4 &
        // 0x3fb is 0 and every read is skipped.
        if ((dirtyFlags & 0x3fbL) != 0) {


            // Each mask is the field's own bit OR 0x100 (view model replaced) OR 0x200 (full
            // refresh); for example, after setViewModel the flags are 0x100, and 0x100 & 0x301 is
            // not 0, so the email error is re-read.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailError
                        viewModelEmailError = viewModel.getEmailError();
                        if (viewModelEmailError != null) {
                            // read viewModel.emailError.get()
                            viewModelEmailErrorGet = viewModelEmailError.get();
                        }
                    }
                    // Runs even when the observable is null; that drops the listener on whatever
                    // object was registered before, so a replaced view model stops triggering
                    // rebinds.
                    updateRegistration(0, viewModelEmailError);
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                        if (viewModelEmail != null) {
                            // read viewModel.email.get()
                            viewModelEmailGet = viewModelEmail.get();
                        }
                    }
                    updateRegistration(1, viewModelEmail);
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                        if (viewModelPassword != null) {
                            // read viewModel.password.get()
                            viewModelPasswordGet = viewModelPassword.get();
                        }
                    }
                    updateRegistration(3, viewModelPassword);
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shouldEnableFieldsEditable
                        viewModelShouldEnableFieldsEditable = viewModel.getShouldEnableFieldsEditable();
                        if (viewModelShouldEnableFieldsEditable != null) {
                            // read viewModel.shouldEnableFieldsEditable.get()
                            viewModelShouldEnableFieldsEditableGet = viewModelShouldEnableFieldsEditable.get();
                        }
                    }
                    updateRegistration(4, viewModelShouldEnableFieldsEditable);
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lastName
                        viewModelLastName = viewModel.getLastName();
                        if (viewModelLastName != null) {
                            // read viewModel.lastName.get()
                            viewModelLastNameGet = viewModelLastName.get();
                        }
                    }
                    updateRegistration(5, viewModelLastName);
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstName
                        viewModelFirstName = viewModel.getFirstName();
                        if (viewModelFirstName != null) {
                            // read viewModel.firstName.get()
                            viewModelFirstNameGet = viewModelFirstName.get();
                        }
                    }
                    updateRegistration(6, viewModelFirstName);
            }
            // Runs only on a new view model or a full refresh; the cached listener is pointed at
            // the current view model, and the local stays null when there is no view model.
            if ((dirtyFlags & 0x300L) != 0) {
                    if (viewModel != null) {
                        if (mViewModelCreateAccountAndroidViewViewOnClickListener == null) {
                            mViewModelCreateAccountAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        viewModelCreateAccountAndroidViewViewOnClickListener = mViewModelCreateAccountAndroidViewViewOnClickListener.setValue(viewModel);
                    }
            }
            // Checked last among the reads; its result feeds only the sign-up button's enabled
            // state, applied further below.
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shouldEnableSignUpButton
                        viewModelShouldEnableSignUpButton = viewModel.getShouldEnableSignUpButton();
                        if (viewModelShouldEnableSignUpButton != null) {
                            // read viewModel.shouldEnableSignUpButton.get()
                            viewModelShouldEnableSignUpButtonGet = viewModelShouldEnableSignUpButton.get();
                        }
                    }
                    updateRegistration(7, viewModelShouldEnableSignUpButton);
            }
        }
        // One flag enables or disables all four text fields and the toggle together; with no view
        // model the flag stays false, so all five are disabled.
        if ((dirtyFlags & 0x310L) != 0) {

            this.email.setEnabled(viewModelShouldEnableFieldsEditableGet);
            this.firstName.setEnabled(viewModelShouldEnableFieldsEditableGet);
            this.jaybirdNewsToggle.setEnabled(viewModelShouldEnableFieldsEditableGet);
            this.lastName.setEnabled(viewModelShouldEnableFieldsEditableGet);
            this.password.setEnabled(viewModelShouldEnableFieldsEditableGet);
        }
        // Listeners are installed only on a full refresh; they read mViewModel when each event
        // fires, so a later view model change needs no reinstall.
        if ((dirtyFlags & 0x200L) != 0) {

            this.email.setOnFocusChangeListener(mCallback6);
            // One watcher on the email field carries both the change callback mCallback7 (source
            // id 6) and the inverse listener that writes the typed text back into viewModel.email.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback7, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            this.firstName.setOnFocusChangeListener(mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback3, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstNameandroidTextAttrChanged);
            // The inverse listener is null, so toggle changes reach the view model only through
            // onToggleClicked (source id 9); the checked state is never written to an observable.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.jaybirdNewsToggle, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback10, (androidx.databinding.InverseBindingListener)null);
            this.lastName.setOnFocusChangeListener(mCallback4);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback5, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lastNameandroidTextAttrChanged);
            this.password.setOnFocusChangeListener(mCallback8);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.password, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback9, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordandroidTextAttrChanged);
        }
        // TextViewBindingAdapter.setText leaves the view alone when its contents already match, so
        // writing the text back through the inverse listener does not start an update loop.
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, viewModelEmailGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // Gives the project adapter both the field and its layout together with the error
            // text, which is null when no view model is set.
            com.quarinia.audio.util.BindingAdapters.setTextInputLayoutError(this.email, this.emailLayout, viewModelEmailErrorGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstName, viewModelFirstNameGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastName, viewModelLastNameGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.password, viewModelPasswordGet);
        }
        // Uses its own flag, separate from the one for the fields, so the button can stay disabled
        // while the inputs remain editable.
        if ((dirtyFlags & 0x380L) != 0) {

            this.signUpButton.setEnabled(viewModelShouldEnableSignUpButtonGet);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // With no view model the listener is null, which removes any earlier click handler
            // from the button.
            this.signUpButton.setOnClickListener(viewModelCreateAccountAndroidViewViewOnClickListener);
        }
        // Runs on every pass, whatever bits are set, so changes inside the included appbar binding
        // are applied here.
        executeBindingsOn(appbarLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId , android.view.View callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        com.quarinia.audio.ui.account.viewmodels.SignUpViewModel viewModel = mViewModel;
        boolean viewModelLocal = false;

        // Source ids come from the constructor: 1 is first name, 3 is last name, 5 is email and 7
        // is password; the two name fields share onNameFocusChanged.
        switch(sourceId) {
            case 1: {
                viewModelLocal = (viewModel) != (null);
                if (viewModelLocal) {

                    // callbackArg_1 is the new focus state; the field and its layout are passed so
                    // the view model can act on them directly.
                    viewModel.onNameFocusChanged(callbackArg_1, firstName, firstNameLayout);
                }
                break;
            }
            case 3: {
                viewModelLocal = (viewModel) != (null);
                if (viewModelLocal) {

                    viewModel.onNameFocusChanged(callbackArg_1, lastName, lastNameLayout);
                }
                break;
            }
            case 5: {
                viewModelLocal = (viewModel) != (null);
                if (viewModelLocal) {

                    viewModel.onEmailFocusChanged(callbackArg_1, email, emailLayout);
                }
                break;
            }
            case 7: {
                viewModelLocal = (viewModel) != (null);
                if (viewModelLocal) {

                    viewModel.onPasswordFocusChanged(callbackArg_1, password, passwordLayout);
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // viewModel
        com.quarinia.audio.ui.account.viewmodels.SignUpViewModel viewModel = mViewModel;
        boolean viewModelLocal = false;

        // Ids 2, 4, 6 and 8 match the OnTextChanged callbacks; only the new text is forwarded, and
        // the start, before and count values are dropped.
        switch(sourceId) {
            case 2: {
                viewModelLocal = (viewModel) != (null);
                if (viewModelLocal) {

                    viewModel.onTextChanged(callbackArg_0, firstName, firstNameLayout);
                }
                break;
            }
            case 4: {
                viewModelLocal = (viewModel) != (null);
                if (viewModelLocal) {

                    viewModel.onTextChanged(callbackArg_0, lastName, lastNameLayout);
                }
                break;
            }
            case 6: {
                viewModelLocal = (viewModel) != (null);
                if (viewModelLocal) {

                    viewModel.onTextChanged(callbackArg_0, email, emailLayout);
                }
                break;
            }
            case 8: {
                viewModelLocal = (viewModel) != (null);
                if (viewModelLocal) {

                    viewModel.onTextChanged(callbackArg_0, password, passwordLayout);
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.quarinia.audio.ui.account.viewmodels.SignUpViewModel viewModel = mViewModel;



        // Only one checked-change callback exists (source id 9), so sourceId is not switched on.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // callbackArg_1 is the toggle's new checked state.
            viewModel.onToggleClicked(callbackArg_1);
        }
    }
    /**
     * Fires on each text change from the watcher installed in executeBindings; it copies the
     * view's text into viewModel.email, which sets bit 0x2 and schedules a rebind whose setText
     * finds equal text.
     */
    private InverseBindingListener emailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email.get()
            //         is viewModel.email.set((java.lang.String) callbackArg_0)
            java.lang.String emailandroidTextAttrGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // viewModel.email
            androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
            // viewModel
            com.quarinia.audio.ui.account.viewmodels.SignUpViewModel viewModel = mViewModel;
            // viewModel.email != null
            boolean viewModelEmailJavaLangObjectNull = false;



            viewModelEmailJavaLangObjectNull = (viewModel) != (null);
            // If there is no view model, or its email field is null, the typed text is dropped and
            // not stored.
            if (viewModelEmailJavaLangObjectNull) {



                viewModelEmail = viewModel.getEmail();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {




                    viewModelEmail.set(((java.lang.String) (emailandroidTextAttrGet)));
                }
            }
        }
    };
    /**
     * Same write-back as for email, for the first name; the set triggers bit 0x40 through
     * onChangeViewModelFirstName.
     */
    private InverseBindingListener firstNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.firstName.get()
            //         is viewModel.firstName.set((java.lang.String) callbackArg_0)
            java.lang.String firstNameandroidTextAttrGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstName);
            // viewModel.firstName
            androidx.databinding.ObservableField<java.lang.String> viewModelFirstName = null;
            // viewModel
            com.quarinia.audio.ui.account.viewmodels.SignUpViewModel viewModel = mViewModel;
            // viewModel.firstName != null
            boolean viewModelFirstNameJavaLangObjectNull = false;



            viewModelFirstNameJavaLangObjectNull = (viewModel) != (null);
            if (viewModelFirstNameJavaLangObjectNull) {



                viewModelFirstName = viewModel.getFirstName();

                viewModelFirstNameJavaLangObjectNull = (viewModelFirstName) != (null);
                if (viewModelFirstNameJavaLangObjectNull) {




                    viewModelFirstName.set(((java.lang.String) (firstNameandroidTextAttrGet)));
                }
            }
        }
    };
    /**
     * Same write-back for the last name; the set triggers bit 0x20.
     */
    private InverseBindingListener lastNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.lastName.get()
            //         is viewModel.lastName.set((java.lang.String) callbackArg_0)
            java.lang.String lastNameandroidTextAttrGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(lastName);
            // viewModel
            com.quarinia.audio.ui.account.viewmodels.SignUpViewModel viewModel = mViewModel;
            // viewModel.lastName
            androidx.databinding.ObservableField<java.lang.String> viewModelLastName = null;
            // viewModel.lastName != null
            boolean viewModelLastNameJavaLangObjectNull = false;



            viewModelLastNameJavaLangObjectNull = (viewModel) != (null);
            if (viewModelLastNameJavaLangObjectNull) {



                viewModelLastName = viewModel.getLastName();

                viewModelLastNameJavaLangObjectNull = (viewModelLastName) != (null);
                if (viewModelLastNameJavaLangObjectNull) {




                    viewModelLastName.set(((java.lang.String) (lastNameandroidTextAttrGet)));
                }
            }
        }
    };
    /**
     * Same write-back for the password; the set triggers bit 0x8.
     */
    private InverseBindingListener passwordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            java.lang.String passwordandroidTextAttrGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(password);
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel.password
            androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
            // viewModel
            com.quarinia.audio.ui.account.viewmodels.SignUpViewModel viewModel = mViewModel;



            viewModelPasswordJavaLangObjectNull = (viewModel) != (null);
            if (viewModelPasswordJavaLangObjectNull) {



                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    viewModelPassword.set(((java.lang.String) (passwordandroidTextAttrGet)));
                }
            }
        }
    };

    /**
     * Static, so it holds a reference only to the view model and not to this binding.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.quarinia.audio.ui.account.viewmodels.SignUpViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Reached only while attached, and executeBindings attaches it only after setValue has
            // given it a view model that is not null.
            value.createAccount(arg0);
        }
        public OnClickListenerImpl setValue(com.quarinia.audio.ui.account.viewmodels.SignUpViewModel value) {
            this.value = value;
            // Returning null for a null view model makes the caller attach no listener at all,
            // rather than one with no target.
            return value == null ? null : this;
        }
    }
}
// flag mapping
//   flag 0 (0x1L): viewModel.emailError
//   flag 1 (0x2L): viewModel.email
//   flag 2 (0x4L): appbarLayout
//   flag 3 (0x8L): viewModel.password
//   flag 4 (0x10L): viewModel.shouldEnableFieldsEditable
//   flag 5 (0x20L): viewModel.lastName
//   flag 6 (0x40L): viewModel.firstName
//   flag 7 (0x80L): viewModel.shouldEnableSignUpButton
//   flag 8 (0x100L): viewModel
//   flag 9 (0x200L): null
// end flag mapping
