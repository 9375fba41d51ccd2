/*
 * Keeps the five rule rows of the password tooltip in step with a password rules model. Each row
 * shows a green tick drawable and is enabled when its ObservableBoolean is true, and shows a
 * placeholder circle and is disabled otherwise. State lives in one long of dirty bits guarded by
 * the object lock: setViewModel and the onChange handlers only set bits and ask for a rebind.
 * executeBindings takes and clears the bits, re-reads and re-registers only the rules whose bits
 * are set, and then updates the matching views. Registrations in slots 0 to 5 route changes back
 * through onFieldChange.
 */
package com.quarinia.audio.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinia.audio.R;

public class LayoutPasswordToolTipBindingImpl extends LayoutPasswordToolTipBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There is no id table, so every bound view is found through the binding tags in the
        // layout and its slot comes from that tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutPasswordToolTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six view slots: the root in slot 0 and the five rule text views in slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutPasswordToolTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 6 is the local field count, matching observable slots 0 to 5 used by
        // updateRegistration. View slots reach the base in the order lower case 1, minimum chars
        // 5, numerals 3, special characters 4, upper case 2.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.passwordLowerCase.setTag(null);
        this.passwordMinimumChars.setTag(null);
        this.passwordNumerals.setTag(null);
        this.passwordSpecialCharacters.setTag(null);
        this.passwordUpperCase.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is part of every branch mask (0x61, 0x62, 0x64, 0x68, 0x70), so a full
                // invalidation re-reads all five rules and refreshes every row, even when no model
                // is set.
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings instead of running it at once, so several invalidations in a
        // row lead to a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, because the field
            // starts with all bits set and invalidateAll then leaves 0x40.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the binding id of the viewModel variable
        if (2 == variableId) {
            setViewModel((com.quarinia.audio.ui.account.viewmodels.PasswordRulesDataModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quarinia.audio.ui.account.viewmodels.PasswordRulesDataModel ViewModel) {
        // Moves the slot-5 listener from the old model to the new one, so a field-id-0
        // notification from the model reaches onChangeViewModel; a null model just drops the
        // listener.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is also part of all five branch masks, so a new model makes the next pass
            // re-read and re-register every rule boolean from it.
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding that the variable with binding id 2 changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration: 0 lower case, 1 special
        // characters, 2 minimum length, 3 upper case, 4 numerals, 5 the model. Each handler sets
        // the bit equal to 1 shifted left by its slot and returns true so that a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLowerCaseRule((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelSpecialCharacterRule((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelMinimumLengthRule((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelUpperCaseRule((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelNumeralRule((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModel((com.quarinia.audio.ui.account.viewmodels.PasswordRulesDataModel) object, fieldId);
        }
        // Unknown slots report no change, so nothing is rebound.
        return false;
    }
    private boolean onChangeViewModelLowerCaseRule(androidx.databinding.ObservableBoolean ViewModelLowerCaseRule, int fieldId) {
        // Only field id 0 marks the row dirty, which is the whole-object notification an
        // ObservableBoolean sends from set; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpecialCharacterRule(androidx.databinding.ObservableBoolean ViewModelSpecialCharacterRule, int fieldId) {
        // Same rule as the lower-case handler, applied to bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMinimumLengthRule(androidx.databinding.ObservableBoolean ViewModelMinimumLengthRule, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUpperCaseRule(androidx.databinding.ObservableBoolean ViewModelUpperCaseRule, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNumeralRule(androidx.databinding.ObservableBoolean ViewModelNumeralRule, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.quarinia.audio.ui.account.viewmodels.PasswordRulesDataModel ViewModel, int fieldId) {
        // For the model itself, field id 0 means the whole model changed, so bit 0x20 forces all
        // five rules to be read again, as setViewModel does.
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
        // Snapshot and clear under the lock: a change that arrives during this pass sets its bit
        // again and asks for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses the same model even if setViewModel runs
        // meanwhile.
        com.quarinia.audio.ui.account.viewmodels.PasswordRulesDataModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelSpecialCharacterRule = null;
        // Defaults for skipped branches are false and null, but a view is only updated when its
        // own branch ran.
        boolean viewModelNumeralRuleGetValue = false;
        boolean viewModelMinimumLengthRuleGetValue = false;
        androidx.databinding.ObservableBoolean viewModelLowerCaseRule = null;
        androidx.databinding.ObservableBoolean viewModelUpperCaseRule = null;
        boolean viewModelUpperCaseRuleGetValue = false;
        androidx.databinding.ObservableBoolean viewModelMinimumLengthRule = null;
        boolean viewModelSpecialCharacterRuleGetValue = false;
        boolean viewModelLowerCaseRuleGetValue = false;
        androidx.databinding.ObservableBoolean viewModelNumeralRule = null;
        Drawable viewModelLowerCaseRuleDrawable = null;
        Drawable viewModelSpecialCharacterRuleDrawable = null;
        Drawable viewModelMinimumLengthRuleDrawable = null;
        Drawable viewModelUpperCaseRuleDrawable = null;
        Drawable viewModelNumeralRuleDrawable = null;

        // 0x7f covers bits 0 to 6, the rule, model and full-invalidation bits; if none of them is
        // set, nothing below runs.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: the lower-case boolean flips, so onChangeViewModelLowerCaseRule sets 0x1.
            // 0x1 & 0x61 is non-zero while 0x1 & 0x62, 0x64, 0x68 and 0x70 are all zero, so only
            // this branch and the lower-case view update run.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lowerCaseRule
                        viewModelLowerCaseRule = viewModel.getLowerCaseRule();
                    }
                    // Registering again on each pass keeps slot 0 listening to whichever boolean
                    // the current model returns. A null model or rule gives null, which removes
                    // the listener and leaves the value false.
                    updateRegistration(0, viewModelLowerCaseRule);


                    if (viewModelLowerCaseRule != null) {
                        // read viewModel.lowerCaseRule.get()
                        viewModelLowerCaseRuleGetValue = viewModelLowerCaseRule.get();
                    }
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelLowerCaseRuleGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read viewModel.lowerCaseRule.get() ? com.quarinia.audio.R.drawable.ic_green_circle_tick : com.quarinia.audio.R.drawable.ic_invisble_circle
                    viewModelLowerCaseRuleDrawable = viewModelLowerCaseRuleGetValue ? androidx.appcompat.content.res.AppCompatResources.getDrawable(passwordLowerCase.getContext(), R.drawable.ic_green_circle_tick) : androidx.appcompat.content.res.AppCompatResources.getDrawable(passwordLowerCase.getContext(), R.drawable.ic_invisble_circle);
            }
            // Same steps for special characters, keyed by bit 0x2 and listening in slot 1;
            // drawables load through AppCompatResources with the row's own context so that vector
            // drawables resolve on older platform versions.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.specialCharacterRule
                        viewModelSpecialCharacterRule = viewModel.getSpecialCharacterRule();
                    }
                    updateRegistration(1, viewModelSpecialCharacterRule);


                    if (viewModelSpecialCharacterRule != null) {
                        // read viewModel.specialCharacterRule.get()
                        viewModelSpecialCharacterRuleGetValue = viewModelSpecialCharacterRule.get();
                    }
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelSpecialCharacterRuleGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                    // read viewModel.specialCharacterRule.get() ? com.quarinia.audio.R.drawable.ic_green_circle_tick : com.quarinia.audio.R.drawable.ic_invisble_circle
                    viewModelSpecialCharacterRuleDrawable = viewModelSpecialCharacterRuleGetValue ? androidx.appcompat.content.res.AppCompatResources.getDrawable(passwordSpecialCharacters.getContext(), R.drawable.ic_green_circle_tick) : androidx.appcompat.content.res.AppCompatResources.getDrawable(passwordSpecialCharacters.getContext(), R.drawable.ic_invisble_circle);
            }
            // Minimum length rule: bit 0x4, slot 2.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.minimumLengthRule
                        viewModelMinimumLengthRule = viewModel.getMinimumLengthRule();
                    }
                    updateRegistration(2, viewModelMinimumLengthRule);


                    if (viewModelMinimumLengthRule != null) {
                        // read viewModel.minimumLengthRule.get()
                        viewModelMinimumLengthRuleGetValue = viewModelMinimumLengthRule.get();
                    }
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewModelMinimumLengthRuleGetValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                    // read viewModel.minimumLengthRule.get() ? com.quarinia.audio.R.drawable.ic_green_circle_tick : com.quarinia.audio.R.drawable.ic_invisble_circle
                    viewModelMinimumLengthRuleDrawable = viewModelMinimumLengthRuleGetValue ? androidx.appcompat.content.res.AppCompatResources.getDrawable(passwordMinimumChars.getContext(), R.drawable.ic_green_circle_tick) : androidx.appcompat.content.res.AppCompatResources.getDrawable(passwordMinimumChars.getContext(), R.drawable.ic_invisble_circle);
            }
            // Upper case rule: bit 0x8, slot 3.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.upperCaseRule
                        viewModelUpperCaseRule = viewModel.getUpperCaseRule();
                    }
                    updateRegistration(3, viewModelUpperCaseRule);


                    if (viewModelUpperCaseRule != null) {
                        // read viewModel.upperCaseRule.get()
                        viewModelUpperCaseRuleGetValue = viewModelUpperCaseRule.get();
                    }
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelUpperCaseRuleGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                    // read viewModel.upperCaseRule.get() ? com.quarinia.audio.R.drawable.ic_green_circle_tick : com.quarinia.audio.R.drawable.ic_invisble_circle
                    viewModelUpperCaseRuleDrawable = viewModelUpperCaseRuleGetValue ? androidx.appcompat.content.res.AppCompatResources.getDrawable(passwordUpperCase.getContext(), R.drawable.ic_green_circle_tick) : androidx.appcompat.content.res.AppCompatResources.getDrawable(passwordUpperCase.getContext(), R.drawable.ic_invisble_circle);
            }
            // Numeral rule: bit 0x10, slot 4.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.numeralRule
                        viewModelNumeralRule = viewModel.getNumeralRule();
                    }
                    updateRegistration(4, viewModelNumeralRule);


                    if (viewModelNumeralRule != null) {
                        // read viewModel.numeralRule.get()
                        viewModelNumeralRuleGetValue = viewModelNumeralRule.get();
                    }
                if((dirtyFlags & 0x70L) != 0) {
                    if(viewModelNumeralRuleGetValue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                    // read viewModel.numeralRule.get() ? com.quarinia.audio.R.drawable.ic_green_circle_tick : com.quarinia.audio.R.drawable.ic_invisble_circle
                    viewModelNumeralRuleDrawable = viewModelNumeralRuleGetValue ? androidx.appcompat.content.res.AppCompatResources.getDrawable(passwordNumerals.getContext(), R.drawable.ic_green_circle_tick) : androidx.appcompat.content.res.AppCompatResources.getDrawable(passwordNumerals.getContext(), R.drawable.ic_invisble_circle);
            }
        }
        // View updates use the same masks as the lookups, so a row is touched only when its value
        // was recomputed. The drawable goes at the start edge of the text, and setEnabled mirrors
        // the rule value, which is false when no model is set.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.passwordLowerCase, viewModelLowerCaseRuleDrawable);
            this.passwordLowerCase.setEnabled(viewModelLowerCaseRuleGetValue);
        }
        // Rows are updated in a different order from the lookups above; the order does not matter,
        // since each row depends only on its own values.
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.passwordMinimumChars, viewModelMinimumLengthRuleDrawable);
            this.passwordMinimumChars.setEnabled(viewModelMinimumLengthRuleGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.passwordNumerals, viewModelNumeralRuleDrawable);
            this.passwordNumerals.setEnabled(viewModelNumeralRuleGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.passwordSpecialCharacters, viewModelSpecialCharacterRuleDrawable);
            this.passwordSpecialCharacters.setEnabled(viewModelSpecialCharacterRuleGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.passwordUpperCase, viewModelUpperCaseRuleDrawable);
            this.passwordUpperCase.setEnabled(viewModelUpperCaseRuleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.lowerCaseRule
        flag 1 (0x2L): viewModel.specialCharacterRule
        flag 2 (0x4L): viewModel.minimumLengthRule
        flag 3 (0x8L): viewModel.upperCaseRule
        flag 4 (0x10L): viewModel.numeralRule
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.lowerCaseRule.get() is false
        flag 8 (0x100L): viewModel.lowerCaseRule.get() is true
        flag 9 (0x200L): viewModel.upperCaseRule.get() is false
        flag 10 (0x400L): viewModel.upperCaseRule.get() is true
        flag 11 (0x800L): viewModel.specialCharacterRule.get() is false
        flag 12 (0x1000L): viewModel.specialCharacterRule.get() is true
        flag 13 (0x2000L): viewModel.numeralRule.get() is false
        flag 14 (0x4000L): viewModel.numeralRule.get() is true
        flag 15 (0x8000L): viewModel.minimumLengthRule.get() is false
        flag 16 (0x10000L): viewModel.minimumLengthRule.get() is true
    flag mapping end*/
}
