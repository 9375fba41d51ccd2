/*
 * Keeps the naming screen's views in step with a BudNamingViewModel. Each of the four observables
 * (budName, nameCount, shouldShowBudNameError, showProgress) owns one bit in mDirtyFlags, and
 * setting the model or invalidating sets further bits. A change only marks bits and requests a
 * rebind; executeBindings later snapshots the bits, re-reads just the affected observables,
 * re-registers listeners on them and pushes text, colour and visibility into the views. In the
 * other direction, text watchers installed on the first pass copy edited text back into budName
 * and nameCount, and forward every budName edit to the model's onTextChanged.
 */
package com.quarinia.audio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;
import com.quarinia.audio.generated.callback.OnTextChanged;

/**
 * Implements the OnTextChanged listener so that mCallback1 can route budName edits into
 * _internalCallbackOnTextChanged.
 */
public class FragmentNamingBudBindingImpl extends FragmentNamingBudBinding implements com.quarinia.audio.generated.callback.OnTextChanged.Listener {

    /**
     * The layout has no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Binding slots 4 to 6 are found by view id; the private constructor's casts show slots 0
        // to 3 as the root, budNameErrorCharacter, budName and budNameError.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.bud_name_title, 5);
        sViewsWithIds.put(R.id.bud_name_layout, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback1;

    public FragmentNamingBudBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns an array of 7 views, one for each slot the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentNamingBudBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching local ids 0 to 3 in updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 4
            , (com.quarinia.audio.ui.views.CustomEditText) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.quarinia.audio.ui.views.CustomTextInputLayout) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (android.view.View) bindings[4]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.budName.setTag(null);
        this.budNameError.setTag(null);
        this.budNameErrorCharacter.setTag(null);
        // The root ConstraintLayout sits in slot 0 and has no public field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding with the root view so that it can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback1 = new OnTextChanged(this, 1);
        // Runs after mCallback1 exists, because the first binding pass hands that callback to the
        // budName text watcher. It also replaces the all-ones initial value of mDirtyFlags with
        // 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the bit, since 0x20 alone satisfies every mask in
                // executeBindings, so no pending work is lost.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change is marked but executeBindings has not yet applied it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2: viewModel
        if (2 == variableId) {
            setViewModel((com.quarinia.audio.ui.settings.viewmodel.BudNamingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quarinia.audio.ui.settings.viewmodel.BudNamingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every mask except the 0x20-only one, so the next pass re-reads all
            // four observables from the new model and moves the listeners onto its fields.
            mDirtyFlags |= 0x10L;
        }
        // Announces the change of bindable property id 2 before scheduling the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 budName, 1 nameCount, 2
        // shouldShowBudNameError, 3 showProgress. Returning true tells the base class that a
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBudName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelNameCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelShouldShowBudNameError((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelShowProgress((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBudName(androidx.databinding.ObservableField<java.lang.String> ViewModelBudName, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField or ObservableBoolean reports when
        // it is set; any other id is ignored here and in the three handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNameCount(androidx.databinding.ObservableField<java.lang.String> ViewModelNameCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowBudNameError(androidx.databinding.ObservableBoolean ViewModelShouldShowBudNameError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowProgress(androidx.databinding.ObservableBoolean ViewModelShowProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a change that arrives while the views are
        // being updated sets a fresh bit and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once per pass. With a null model every value below keeps its default:
        // null text, GONE and the plain colour.
        com.quarinia.audio.ui.settings.viewmodel.BudNamingViewModel viewModel = mViewModel;
        java.lang.String viewModelBudNameGet = null;
        boolean viewModelShowProgressGet = false;
        int budNameErrorVisibility = 0;
        int progressVisibility = 0;
        boolean viewModelShouldShowBudNameErrorGet = false;
        java.lang.String viewModelNameCountGet = null;
        int colorFromResourceBudNameErrorCharacterColorPlainButtonTextColorColorErrorDColor = 0;

        // 0x3f covers all six bits. Each block re-reads one observable when its own bit, 0x10 or
        // 0x20 is set; for example, a nameCount change alone sets 0x2, so only the 0x32 block runs
        // and only budNameErrorCharacter's text changes.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {

                    androidx.databinding.ObservableField<java.lang.String> viewModelBudName = null;
                    if (viewModel != null) {
                        // read viewModel.budName
                        viewModelBudName = viewModel.getBudName();
                    }
                    // Listens to the current budName field under slot 0 and drops the listener on
                    // any earlier field; a null field just removes the registration.
                    updateRegistration(0, viewModelBudName);


                    if (viewModelBudName != null) {
                        // read viewModel.budName.get()
                        viewModelBudNameGet = viewModelBudName.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    androidx.databinding.ObservableField<java.lang.String> viewModelNameCount = null;
                    if (viewModel != null) {
                        // read viewModel.nameCount
                        viewModelNameCount = viewModel.getNameCount();
                    }
                    updateRegistration(1, viewModelNameCount);


                    if (viewModelNameCount != null) {
                        // read viewModel.nameCount.get()
                        viewModelNameCountGet = viewModelNameCount.get();
                    }
            }
            // One boolean drives two views. True shows budNameError and colours the count text
            // error_d; false hides the error as GONE, so it takes no space, and uses
            // plain_button_text_color. Both colours are resolved through budNameErrorCharacter's
            // context.
            if ((dirtyFlags & 0x34L) != 0) {

                    androidx.databinding.ObservableBoolean viewModelShouldShowBudNameError = null;
                    if (viewModel != null) {
                        // read viewModel.shouldShowBudNameError
                        viewModelShouldShowBudNameError = viewModel.getShouldShowBudNameError();
                    }
                    updateRegistration(2, viewModelShouldShowBudNameError);


                    if (viewModelShouldShowBudNameError != null) {
                        // read viewModel.shouldShowBudNameError.get()
                        viewModelShouldShowBudNameErrorGet = viewModelShouldShowBudNameError.get();
                    }
                    if((dirtyFlags & 0x34L) != 0) {
                        if(viewModelShouldShowBudNameErrorGet) {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                        }
                    }


                    // read viewModel.shouldShowBudNameError.get() ? @color/error_d : @color/plain_button_text_color
                    colorFromResourceBudNameErrorCharacterColorPlainButtonTextColorColorErrorDColor = ((viewModelShouldShowBudNameErrorGet) ? (getColorFromResource(budNameErrorCharacter, R.color.error_d)) : (getColorFromResource(budNameErrorCharacter, R.color.plain_button_text_color)));
                    // read viewModel.shouldShowBudNameError.get() ? View.VISIBLE : View.GONE
                    budNameErrorVisibility = ((viewModelShouldShowBudNameErrorGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // showProgress maps to VISIBLE or GONE for the progress view; a missing field counts
            // as false and hides it.
            if ((dirtyFlags & 0x38L) != 0) {

                    androidx.databinding.ObservableBoolean viewModelShowProgress = null;
                    if (viewModel != null) {
                        // read viewModel.showProgress
                        viewModelShowProgress = viewModel.getShowProgress();
                    }
                    updateRegistration(3, viewModelShowProgress);


                    if (viewModelShowProgress != null) {
                        // read viewModel.showProgress.get()
                        viewModelShowProgressGet = viewModelShowProgress.get();
                    }
                    if((dirtyFlags & 0x38L) != 0) {
                        if(viewModelShowProgressGet) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                // read viewModel.showProgress.get() ? View.VISIBLE : View.GONE
                progressVisibility = ((viewModelShowProgressGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // budName's text is pushed on its own change, on a new model or on a full invalidate.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.budName, viewModelBudNameGet);
        }
        // Only the 0x20 bit installs the watchers, so they are set once per invalidateAll and not
        // on every value change. budName gets both the onTextChanged callback and the listener
        // that writes back to budName; budNameErrorCharacter gets only the listener that writes
        // back to nameCount.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.budName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, this.mCallback1, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, budNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.budNameErrorCharacter, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, budNameErrorCharacterandroidTextAttrChanged);
        }
        // Visibility and colour are applied together from the same shouldShowBudNameError value.
        if ((dirtyFlags & 0x34L) != 0) {

            this.budNameError.setVisibility(budNameErrorVisibility);
            this.budNameErrorCharacter.setTextColor(colorFromResourceBudNameErrorCharacterColorPlainButtonTextColorColorErrorDColor);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The nameCount string is shown as the text of budNameErrorCharacter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.budNameErrorCharacter, viewModelNameCountGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.progress.setVisibility(progressVisibility);
        }
    }
    // callback impls
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // viewModel
        com.quarinia.audio.ui.settings.viewmodel.BudNamingViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Edits made while no model is set are dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {












            // Passes only the new text, together with the budName and budNameLayout views, to the
            // model.
            viewModel.onTextChanged(callbackArg_0, budName, budNameLayout);
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener budNameandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each budName edit and copies the current text into viewModel.budName when both
        // the model and its field exist. That set fires onChangeViewModelBudName, which marks 0x1,
        // so a rebind follows and pushes the value back into budName.
        @Override
        public void onChange() {
            // Inverse of viewModel.budName.set((java.lang.String) viewModel.budName.get())
            //         is viewModel.budName.set((java.lang.String) budName.getText())
            java.lang.String budNameandroidTextAttrChanged = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(FragmentNamingBudBindingImpl.this.budName);
            // viewModel.budName
            androidx.databinding.ObservableField<java.lang.String> viewModelBudName = null;
            // viewModel.budName != null
            boolean viewModelBudNameJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.quarinia.audio.ui.settings.viewmodel.BudNamingViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelBudName = viewModel.getBudName();

                viewModelBudNameJavaLangObjectNull = (viewModelBudName) != (null);
                if (viewModelBudNameJavaLangObjectNull) {




                    viewModelBudName.set(((java.lang.String) (budNameandroidTextAttrChanged)));
                }
            }
        }
    };
    /**
     * Does the same for the count text: whatever budNameErrorCharacter shows is copied into
     * viewModel.nameCount, and that set marks 0x2 for the next pass.
     */
    private InverseBindingListener budNameErrorCharacterandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.nameCount.set((java.lang.String) viewModel.nameCount.get())
            //         is viewModel.nameCount.set((java.lang.String) budNameErrorCharacter.getText())
            java.lang.String budNameErrorCharacterandroidTextAttrChanged = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(FragmentNamingBudBindingImpl.this.budNameErrorCharacter);
            // viewModel
            com.quarinia.audio.ui.settings.viewmodel.BudNamingViewModel viewModel = mViewModel;
            // viewModel.nameCount
            androidx.databinding.ObservableField<java.lang.String> viewModelNameCount = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.nameCount != null
            boolean viewModelNameCountJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // Without a model or a nameCount field, the edited text is not stored anywhere.
            if (viewModelJavaLangObjectNull) {


                viewModelNameCount = viewModel.getNameCount();

                viewModelNameCountJavaLangObjectNull = (viewModelNameCount) != (null);
                if (viewModelNameCountJavaLangObjectNull) {




                    viewModelNameCount.set(((java.lang.String) (budNameErrorCharacterandroidTextAttrChanged)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
