/*
 * Binds a login screen's email and password fields, forgot-password text, sign-in button and
 * included toolbar to a LoginViewModel, in both directions. Each observable the view model exposes
 * is watched under a local field id 0–7, and a change sets one bit in mDirtyFlags. executeBindings
 * later takes and clears those bits and pushes only the affected values into the views. Text typed
 * into the two fields flows back through the inverse listeners into the view model's email and
 * password. Focus and text-change events go through numbered callback objects to the two
 * _internalCallback methods, which forward them only while a view model is set. The toolbar's
 * binding is invalidated, given the lifecycle owner and executed together with this one.
 */
package com.quarinia.audio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding implements com.quarinia.audio.generated.callback.OnFocusChangeListener.Listener, com.quarinia.audio.generated.callback.OnTextChanged.Listener {

    /**
     * Describes one included layout: the toolbar, inflated inside root slot 0 and stored at
     * binding slot 5.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to 18 slots, the same count passed to mapBindings; slot 17 is the highest index
        // used.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // Slot 5 is what the constructor casts to LayoutPlainToolbarBinding, so this index and
        // that cast must stay in step.
        sIncludes.setIncludes(0, 
            new String[] {"layout_plain_toolbar"},
            new int[] {5},
            new int[] {R.layout.layout_plain_toolbar});
        // Maps views that have ids but no binding expression to slots 6 through 17, so mapBindings
        // can place them by id; slots 1–4 hold the views that do carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login_title, 6);
        sViewsWithIds.put(R.id.login_desc, 7);
        sViewsWithIds.put(R.id.email_title, 8);
        sViewsWithIds.put(R.id.email_layout, 9);
        sViewsWithIds.put(R.id.password_title, 10);
        sViewsWithIds.put(R.id.password_layout, 11);
        sViewsWithIds.put(R.id.horizontal_line_one, 12);
        sViewsWithIds.put(R.id.or_text, 13);
        sViewsWithIds.put(R.id.horizontal_line_two, 14);
        sViewsWithIds.put(R.id.sign_up_google, 15);
        sViewsWithIds.put(R.id.sign_up_facebook, 16);
        sViewsWithIds.put(R.id.migrate_spotify_account, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private androidx.databinding.InverseBindingListener emailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the email field's current text into viewModel.email; the write is dropped when no
        // view model is set or its email field is null. The write flags 0x10 and triggers a rebind
        // that sets the same text back, which TextViewBindingAdapter.setText skips when the text
        // is unchanged.
        @Override
        public void onChange() {
            // Inverse of viewModel.email.get()
            //         is viewModel.email.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.email != null
            boolean viewModelEmailJavaLangObjectNull = false;
            // viewModel.email
            androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
            com.quarinia.audio.ui.account.viewmodels.LoginViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // The field is fetched again on each edit, so a view model swapped in later
                // receives the edits.
                viewModelEmail = viewModel.getEmail();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {




                    viewModelEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Password counterpart of the email listener: field text goes into viewModel.password under
     * the same two null checks.
     */
    private androidx.databinding.InverseBindingListener passwordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(password);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel
            com.quarinia.audio.ui.account.viewmodels.LoginViewModel viewModel = mViewModel;
            // viewModel.password
            androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {





                    viewModelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree into an 18-element array using the include and id tables
     * above, then hands it to the private constructor.
     */
    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable registration slots, matching ids 0–7 in onFieldChange;
        // the array indices cast here must match the slot tables in the static block.
        super(bindingComponent, root, 8
            , (com.quarinia.audio.ui.views.CustomEditText) bindings[1]
            , (com.quarinia.audio.ui.views.CustomTextInputLayout) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.quarinia.audio.ui.views.CustomEditText) bindings[2]
            , (com.quarinia.audio.ui.views.CustomTextInputLayout) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (com.quarinia.audio.databinding.LayoutPlainToolbarBinding) bindings[5]
            );
        // Clears the tags that were used to find the bound views once they have been mapped.
        this.email.setTag(null);
        this.forgotPassword.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.password.setTag(null);
        this.signInButton.setTag(null);
        // Registers the toolbar as a child binding so its pending state and execution follow this
        // binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // listeners
        mCallback13 = new com.quarinia.audio.generated.callback.OnFocusChangeListener(this, 3);
        // The integer given to each callback is the sourceId later switched on: 1 email focus, 2
        // email text, 3 password focus, 4 password text.
        mCallback11 = new com.quarinia.audio.generated.callback.OnFocusChangeListener(this, 1);
        mCallback14 = new com.quarinia.audio.generated.callback.OnTextChanged(this, 4);
        mCallback12 = new com.quarinia.audio.generated.callback.OnTextChanged(this, 2);
        // Marks everything dirty so the first executeBindings pass fills every view and attaches
        // the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 9 alone is enough to refresh everything, because every mask in
                // executeBindings includes 0x200; for example 0x200 & 0x301 is nonzero. It is also
                // the only bit that attaches the listeners.
                mDirtyFlags = 0x200L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any dirty bit, including one set by a field change not yet executed, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar is checked too, so a pending change there alone still reports true.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2, the view model, is accepted; any other id returns false to tell the
        // caller the variable was not consumed.
        if (2 == variableId) {
            setViewModel((com.quarinia.audio.ui.account.viewmodels.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 8 (0x100), which every per-property mask in executeBindings contains, so all seven
     * observables are reread and re-registered against the new view model, or detached when it is
     * null.
     */
    public void setViewModel(@Nullable com.quarinia.audio.ui.account.viewmodels.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed to the toolbar as well, so its LiveData-backed bindings, if any, observe the same
        // owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelForgotPasswordTextColor((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeToolbar((com.quarinia.audio.databinding.LayoutPlainToolbarBinding) object, fieldId);
            case 2 :
                return onChangeViewModelShouldEnableViewEdit((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelEmailError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelIsLoginEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelPasswordError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelForgotPasswordTextColor(androidx.databinding.ObservableInt ViewModelForgotPasswordTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.quarinia.audio.databinding.LayoutPlainToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldEnableViewEdit(androidx.databinding.ObservableBoolean ViewModelShouldEnableViewEdit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailError(androidx.databinding.ObservableField<java.lang.String> ViewModelEmailError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoginEnabled(androidx.databinding.ObservableBoolean ViewModelIsLoginEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordError(androidx.databinding.ObservableField<java.lang.String> ViewModelPasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a change that arrives during this pass sets
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach the views when the view model or one of its fields is null: null
        // text and errors, disabled fields and button, color 0.
        java.lang.String viewModelEmailGet = null;
        java.lang.String viewModelEmailErrorGet = null;
        androidx.databinding.ObservableInt viewModelForgotPasswordTextColor = null;
        boolean viewModelShouldEnableViewEditGet = false;
        boolean viewModelIsLoginEnabledGet = false;
        java.lang.String viewModelPasswordGet = null;
        int viewModelForgotPasswordTextColorGet = 0;
        java.lang.String viewModelPasswordErrorGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmailError = null;
        androidx.databinding.ObservableBoolean viewModelShouldEnableViewEdit = null;
        androidx.databinding.ObservableBoolean viewModelIsLoginEnabled = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPasswordError = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        com.quarinia.audio.ui.account.viewmodels.LoginViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x301L) != 0) {



                if (viewModel != null) {
                    // read viewModel.forgotPasswordTextColor
                    viewModelForgotPasswordTextColor = viewModel.getForgotPasswordTextColor();
                }
                // Runs even when the observable is null, so a previous view model's field stops
                // being watched after the view model is replaced or cleared.
                updateRegistration(0, viewModelForgotPasswordTextColor);


                if (viewModelForgotPasswordTextColor != null) {
                    // read viewModel.forgotPasswordTextColor.get()
                    viewModelForgotPasswordTextColorGet = viewModelForgotPasswordTextColor.get();
                }
        }
        if ((dirtyFlags & 0x304L) != 0) {



                if (viewModel != null) {
                    // read viewModel.shouldEnableViewEdit
                    viewModelShouldEnableViewEdit = viewModel.getShouldEnableViewEdit();
                }
                // Slot 2 drives the enabled state of both text fields below.
                updateRegistration(2, viewModelShouldEnableViewEdit);


                if (viewModelShouldEnableViewEdit != null) {
                    // read viewModel.shouldEnableViewEdit.get()
                    viewModelShouldEnableViewEditGet = viewModelShouldEnableViewEdit.get();
                }
        }
        if ((dirtyFlags & 0x308L) != 0) {



                if (viewModel != null) {
                    // read viewModel.emailError
                    viewModelEmailError = viewModel.getEmailError();
                }
                // Error text goes to the helper together with the layout, since the layout
                // displays it.
                updateRegistration(3, viewModelEmailError);


                if (viewModelEmailError != null) {
                    // read viewModel.emailError.get()
                    viewModelEmailErrorGet = viewModelEmailError.get();
                }
        }
        if ((dirtyFlags & 0x310L) != 0) {



                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.getEmail();
                }
                // Watching slot 4 is what lets view-model-side changes to email reach the field.
                updateRegistration(4, viewModelEmail);


                if (viewModelEmail != null) {
                    // read viewModel.email.get()
                    viewModelEmailGet = viewModelEmail.get();
                }
        }
        if ((dirtyFlags & 0x320L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isLoginEnabled
                    viewModelIsLoginEnabled = viewModel.isLoginEnabled();
                }
                // Slot 5 gates whether the sign-in button is enabled.
                updateRegistration(5, viewModelIsLoginEnabled);


                if (viewModelIsLoginEnabled != null) {
                    // read viewModel.isLoginEnabled.get()
                    viewModelIsLoginEnabledGet = viewModelIsLoginEnabled.get();
                }
        }
        if ((dirtyFlags & 0x340L) != 0) {



                if (viewModel != null) {
                    // read viewModel.passwordError
                    viewModelPasswordError = viewModel.getPasswordError();
                }
                updateRegistration(6, viewModelPasswordError);


                if (viewModelPasswordError != null) {
                    // read viewModel.passwordError.get()
                    viewModelPasswordErrorGet = viewModelPasswordError.get();
                }
        }
        if ((dirtyFlags & 0x380L) != 0) {



                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.getPassword();
                }
                // Slot 7 mirrors the email handling for the password field.
                updateRegistration(7, viewModelPassword);


                if (viewModelPassword != null) {
                    // read viewModel.password.get()
                    viewModelPasswordGet = viewModelPassword.get();
                }
        }
        // Both fields share one flag, so editing is enabled or disabled for them together.
        if ((dirtyFlags & 0x304L) != 0) {

            this.email.setEnabled(viewModelShouldEnableViewEditGet);
            this.password.setEnabled(viewModelShouldEnableViewEditGet);
        }
        // Runs only on a full invalidate. The listeners need no refresh when the view model
        // changes, because the callbacks read mViewModel when the event fires.
        if ((dirtyFlags & 0x200L) != 0) {

            this.email.setOnFocusChangeListener(mCallback11);
            // One watcher carries both the onTextChanged callback and the inverse listener, so
            // each edit reaches the view model's onTextChanged and is also written into
            // viewModel.email.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback12, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            this.password.setOnFocusChangeListener(mCallback13);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.password, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback14, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, viewModelEmailGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // Receives null when there is no view model or error field.
            com.quarinia.audio.util.BindingAdapters.setTextInputLayoutError(this.email, this.emailLayout, viewModelEmailErrorGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // Receives 0 when there is no view model or color field.
            com.quarinia.audio.util.BindingAdapters.setTextColor(this.forgotPassword, viewModelForgotPasswordTextColorGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.password, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            com.quarinia.audio.util.BindingAdapters.setTextInputLayoutError(this.password, this.passwordLayout, viewModelPasswordErrorGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            this.signInButton.setEnabled(viewModelIsLoginEnabledGet);
        }
        // Runs on every pass; the toolbar binding tracks its own dirty state and applies only its
        // own changes.
        executeBindingsOn(toolbar);
    }
    // callback targets
    private final android.view.View.OnFocusChangeListener mCallback13; // viewModel.onPasswordFocusChanged()
    private final android.view.View.OnFocusChangeListener mCallback11; // viewModel.onEmailFocusChanged(hasFocus, email, emailLayout)
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback14; // viewModel.onTextChanged(sequence, password, passwordLayout)
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback12; // viewModel.onTextChanged(sequence, email, emailLayout)

    /**
     * Routes focus changes by sourceId: 3 calls onPasswordFocusChanged without passing on the
     * focus state or view, and 1 calls onEmailFocusChanged with hasFocus and the email views.
     * Events that arrive while no view model is set are dropped, and unknown ids do nothing.
     */
    public final void _internalCallbackOnFocusChange(int sourceId, android.view.View callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        switch(sourceId) {
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.quarinia.audio.ui.account.viewmodels.LoginViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onPasswordFocusChanged();
                }
                break;
            }
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.quarinia.audio.ui.account.viewmodels.LoginViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onEmailFocusChanged(callbackArg_1, email, emailLayout);
                }
                break;
            }
        }
    }
    /**
     * Routes text changes by sourceId, forwarding only the new text; the start, before and count
     * arguments are not used. Passing each field and its layout lets one onTextChanged method
     * serve both fields: 4 for password, 2 for email.
     */
    public final void _internalCallbackOnTextChanged(int sourceId, java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        switch(sourceId) {
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.quarinia.audio.ui.account.viewmodels.LoginViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onTextChanged(callbackArg_0, password, passwordLayout);
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.quarinia.audio.ui.account.viewmodels.LoginViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onTextChanged(callbackArg_0, email, emailLayout);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.forgotPasswordTextColor
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): viewModel.shouldEnableViewEdit
        flag 3 (0x8L): viewModel.emailError
        flag 4 (0x10L): viewModel.email
        flag 5 (0x20L): viewModel.isLoginEnabled
        flag 6 (0x40L): viewModel.passwordError
        flag 7 (0x80L): viewModel.password
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
