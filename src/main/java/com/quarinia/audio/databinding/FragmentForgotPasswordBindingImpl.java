/*
 * Keeps the forgot-password form in step with a ForgotPasswordViewModel: the email text, the email
 * error and two enabled flags flow from observable fields into the views, and typed text flows
 * back into the email field. Changes are tracked as bits in mDirtyFlags. The onChange handlers set
 * one bit when an observable fires, setViewModel and invalidateAll set broader bits, and
 * executeBindings reads and clears them, re-reads only the affected values and pushes them to the
 * views. Text and focus events on the email view return through the two callback methods to the
 * view model, and the included toolbar binding is invalidated, checked and executed alongside.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public class FragmentForgotPasswordBindingImpl extends FragmentForgotPasswordBinding implements com.quarinia.audio.generated.callback.OnTextChanged.Listener, com.quarinia.audio.generated.callback.OnFocusChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots in all; slot 3 under the root (index 0) is filled by an inflated
        // layout_plain_toolbar binding instead of a plain view.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_plain_toolbar"},
            new int[] {3},
            new int[] {R.layout.layout_plain_toolbar});
        // Views that have ids but no expressions take slots 4 to 9. Slots 1 and 2 (email and reset
        // button) are absent here: they carry bound expressions, and their tags are cleared in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reset_password_title, 4);
        sViewsWithIds.put(R.id.reset_desc, 5);
        sViewsWithIds.put(R.id.email_title, 6);
        sViewsWithIds.put(R.id.email_layout, 7);
        sViewsWithIds.put(R.id.empty_view, 8);
        sViewsWithIds.put(R.id.reset_desc_one, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged textChangedCallback;
    @Nullable
    private final android.view.View.OnFocusChangeListener focusChangeCallback;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener emailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the user edits the email view: it reads the view's current text and writes it
        // into viewModel.getEmail(), and the edit is not stored if the view model or that field is
        // null. The set fires the field, which sets bit 0x2 and re-runs setText with the same
        // text. TextViewBindingAdapter.setText skips unchanged text, so the edit does not loop.
        @Override
        public void onChange() {
            // Inverse of viewModel.getEmail().get()
            //         is viewModel.getEmail().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.quarinia.audio.ui.account.viewmodels.ForgotPasswordViewModel viewModel = mViewModel;
            // viewModel.getEmail()
            androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
            // viewModel.getEmail() != null
            boolean viewModelEmailJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelEmail = viewModel.getEmail();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {

                    viewModelEmail.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    public FragmentForgotPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills ten slots: 0 root, 1 email, 2 reset button, 3 toolbar binding, and 4
        // to 9 the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentForgotPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields match the registration ids 0 to 4 that onFieldChange dispatches on.
        // The view arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 5
            , (com.quarinia.audio.ui.views.CustomEditText) bindings[1]
            , (com.quarinia.audio.ui.views.CustomTextInputLayout) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (android.view.View) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.quarinia.audio.databinding.LayoutPlainToolbarBinding) bindings[3]
            );
        this.email.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.resetButton.setTag(null);
        // Marks this binding as the toolbar's container, so a rebind the toolbar requests is
        // routed through this binding's scheduling.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // listeners
        textChangedCallback = new com.quarinia.audio.generated.callback.OnTextChanged(this, 2);
        // The number given to each wrapper is its source id (focus 1, text 2). The wrappers call
        // back into _internalCallbackOnFocusChange and _internalCallbackOnTextChanged on this
        // object.
        focusChangeCallback = new com.quarinia.audio.generated.callback.OnFocusChangeListener(this, 1);
        // Runs after the field initializer has set every bit, narrowing them to 0x40 so the first
        // pass installs the listeners and reads every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask tested in executeBindings, so this one bit forces all
                // four values to be re-read and the email listeners to be installed again.
                mDirtyFlags = 0x40L;
        }
        // The toolbar keeps its bits in its own binding, so it has to be invalidated separately.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, because executeBindings runs the
        // toolbar's pass at its end.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than the view model's returns false, telling the caller this layout has no
        // such variable.
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((com.quarinia.audio.ui.account.viewmodels.ForgotPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quarinia.audio.ui.account.viewmodels.ForgotPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every read mask, so a new view model makes all four observables be
            // fetched and registered again. It does not reinstall the listeners, which are gated
            // by 0x40 alone.
            mDirtyFlags |= 0x20L;
        }
        // Announces the new viewModel property to this binding's observers before the rebind is
        // scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar binding observes with the same lifecycle owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings (0 edit-enabled,
        // 1 email, 3 reset-enabled, 4 email error), and 2 is the toolbar. Each handler sets its
        // own bit and returns true, which makes the library request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsEditActionEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeToolbar((com.quarinia.audio.databinding.LayoutPlainToolbarBinding) object, fieldId);
            case 3 :
                return onChangeViewModelIsResetActionEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelEmailError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsEditActionEnabled(androidx.databinding.ObservableBoolean ViewModelIsEditActionEnabled, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableBoolean and ObservableField send on
        // set; any other id sets no bit and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.quarinia.audio.databinding.LayoutPlainToolbarBinding Toolbar, int fieldId) {
        // Sets bit 0x4, which no read mask in executeBindings contains, so a toolbar change leads
        // only to the toolbar's own pass through executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsResetActionEnabled(androidx.databinding.ObservableBoolean ViewModelIsResetActionEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailError(androidx.databinding.ObservableField<java.lang.String> ViewModelEmailError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock. A change that arrives while the views are
        // being updated then sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model or a field is null: the email view and the
        // reset button end up disabled, and the text and error are set to null.
        boolean viewModelIsEditActionEnabledGet = false;
        java.lang.String viewModelEmailGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmailError = null;
        com.quarinia.audio.ui.account.viewmodels.ForgotPasswordViewModel viewModel = mViewModel;
        java.lang.String viewModelEmailErrorGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        boolean viewModelIsResetActionEnabledGet = false;
        androidx.databinding.ObservableBoolean viewModelIsResetActionEnabled = null;
        androidx.databinding.ObservableBoolean viewModelIsEditActionEnabled = null;

        // 0x7b is the union of the four read masks. It leaves out 0x4, so a toolbar-only change
        // skips every read.
        if ((dirtyFlags & 0x7bL) != 0) {


            // Example: the edit-enabled field fires and mDirtyFlags becomes 0x1. Since 0x1 & 0x61
            // is nonzero and 0x1 & 0x62, 0x68 and 0x70 are zero, only this block and the
            // setEnabled call below run.
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {

                    // read viewModel.isEditActionEnabled()
                    viewModelIsEditActionEnabled = viewModel.isEditActionEnabled();
                }
                    // Runs even when the field is null, so a registration held for a previous view
                    // model's field is dropped and the new field, if any, is observed under id 0.
                    updateRegistration(0, viewModelIsEditActionEnabled);


                if (viewModelIsEditActionEnabled != null) {
                    // read viewModel.isEditActionEnabled().get()
                    viewModelIsEditActionEnabledGet = viewModelIsEditActionEnabled.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {

                    // read viewModel.getEmail()
                    viewModelEmail = viewModel.getEmail();
                }
                    updateRegistration(1, viewModelEmail);


                if (viewModelEmail != null) {
                    // read viewModel.getEmail().get()
                    viewModelEmailGet = viewModelEmail.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {

                    // read viewModel.isResetActionEnabled()
                    viewModelIsResetActionEnabled = viewModel.isResetActionEnabled();
                }
                    updateRegistration(3, viewModelIsResetActionEnabled);


                if (viewModelIsResetActionEnabled != null) {
                    // read viewModel.isResetActionEnabled().get()
                    viewModelIsResetActionEnabledGet = viewModelIsResetActionEnabled.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {

                    // read viewModel.getEmailError()
                    viewModelEmailError = viewModel.getEmailError();
                }
                    updateRegistration(4, viewModelEmailError);


                if (viewModelEmailError != null) {
                    // read viewModel.getEmailError().get()
                    viewModelEmailErrorGet = viewModelEmailError.get();
                }
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.email.setEnabled(viewModelIsEditActionEnabledGet);
        }
        // Listeners are installed only on a full invalidation. The callbacks read mViewModel at
        // event time, so a new view model needs no reinstall.
        if ((dirtyFlags & 0x40L) != 0) {

            this.email.setOnFocusChangeListener(focusChangeCallback);
            // Passing the inverse listener makes each text change also run
            // emailandroidTextAttrChanged, which writes the text back into the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)textChangedCallback, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
        }
        // Runs for email changes, including the echo of the user's own typing written back by the
        // inverse listener.
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, viewModelEmailGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Receives null when the view model or its error field is null.
            com.quarinia.audio.util.BindingAdapters.setTextInputLayoutError(this.email, this.emailLayout, viewModelEmailErrorGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.resetButton.setEnabled(viewModelIsResetActionEnabledGet);
        }
        // Runs after this binding's views are updated, whether or not any bit was set here.
        executeBindingsOn(toolbar);
    }
    // callback impls
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.quarinia.audio.ui.account.viewmodels.ForgotPasswordViewModel viewModel = mViewModel;

        // With no view model the text event is dropped; otherwise the view model gets the new text
        // together with the email view and its layout.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onTextChanged(callbackArg_0, email, emailLayout);
        }
    }
    public final void _internalCallbackOnFocusChange(int sourceId , android.view.View callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.quarinia.audio.ui.account.viewmodels.ForgotPasswordViewModel viewModel = mViewModel;

        // Passes only the has-focus flag along with the two views; with no view model the event is
        // dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onEmailFocusChanged(callbackArg_1, email, emailLayout);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isEditActionEnabled
        flag 1 (0x2L): viewModel.email
        flag 2 (0x4L): toolbar
        flag 3 (0x8L): viewModel.isResetActionEnabled
        flag 4 (0x10L): viewModel.emailError
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
