/*
 * Copies the observable fields of a BudInfoBindingModel onto the views of one buds-info item: the
 * bud and case icons, the battery texts and their drawables, the not-connected labels and a
 * connect button. Each observable the model exposes is watched under a slot number from 0 to 32,
 * and a change in slot n sets bit n of one shared dirty bitmask. Setting the model sets bit 26 and
 * invalidateAll sets bit 33, and every update path tests both of those bits. executeBindings takes
 * and clears the mask under the instance lock, rereads only the properties whose bits are set,
 * re-registers their listeners and then writes only the matching view properties. setBudInfoModel,
 * invalidateAll and any registered change all lead back to that single pass.
 */
package com.quarinia.audio.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.core.content.ContextCompat;

import com.quarinia.audio.R;
import com.quarinia.audio.ui.dashboard.viewmodel.BudInfoBindingModel;
import com.quarinia.audio.util.BindingAdapters;

/**
 * Holds the view references through its superclass and keeps all pending work in one long bitmask,
 * so a burst of model changes between frames collapses into one executeBindings pass that touches
 * only the views whose inputs changed.
 */
public class ItemBudsInfoBindingImpl extends ItemBudsInfoBinding {

    /**
     * No included layouts are passed to mapBindings, so every view it returns belongs directly to
     * this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id instead of by a binding tag; the single entry sends the
     * buds_layout_container view to index 19 of the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Index 19 lines up with the first cast in the private constructor, which hands
        // bindings[19] to the superclass as the FrameLayout.
        sViewsWithIds.put(R.id.buds_layout_container, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces that with
     * bit 33 alone before any pass runs; bits 0 to 32 mark single watched slots, bit 33 a full
     * refresh.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root's hierarchy and fills a 20-element array, indices 0 to 19, which
     * the private constructor then casts into typed view fields.
     */
    public ItemBudsInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * The array index decides which view each field receives, so the order of the casts below must
     * match the order of the superclass constructor's parameters.
     */
    private ItemBudsInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 33 matches the local field ids 0 to 32 used by updateRegistration and
        // onFieldChange, one listener slot per watched observable including the model itself at
        // 26.
        super(bindingComponent, root, 33
            , (android.widget.FrameLayout) bindings[19]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Each view's tag is cleared after lookup so the layout's markers are not left on the
        // views; bindings[19] is skipped because it was located by id rather than by tag.
        this.buttonConnectAction.setTag(null);
        this.caseBatteryPercentage.setTag(null);
        this.caseBudIcon.setTag(null);
        this.caseNotConnected.setTag(null);
        this.caseText.setTag(null);
        this.cordedBudBatteryPercentage.setTag(null);
        this.cordedBudIcon.setTag(null);
        this.leftBatteryPercentage.setTag(null);
        this.leftBudIcon.setTag(null);
        this.leftNotConnectedText.setTag(null);
        this.leftText.setTag(null);
        // Index 0 is the root ConstraintLayout; it is kept here instead of in the superclass
        // because no expression writes to it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notAvailImage.setTag(null);
        this.rightBatteryPercentage.setTag(null);
        this.rightBudIcon.setTag(null);
        this.rightNotConnectedText.setTag(null);
        this.rightText.setTag(null);
        this.twsBudsLayoutWithCase.setTag(null);
        this.wirelessBudsLayout.setTag(null);
        // Records this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Forces a first full pass even before a model is set; with no model every visibility
        // resolves to GONE, every text and drawable to null and every alpha to 0.
        invalidateAll();
    }

    /**
     * Schedules a full rebind of every view from the current model.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough: every mask in executeBindings
                // includes bit 33, so any bits pending before this call would be covered by the
                // full pass anyway.
                mDirtyFlags = 0x200000000L;
        }
        // requestRebind only schedules the pass; executeBindings runs later, which is why the flag
        // must be set before this call.
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is still set, whether it came from a watched
     * observable, a new model or invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read happens under the same lock that executeBindings holds while it takes and
            // clears the mask, so it never sees a half-updated value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used by code that only knows the variable id; the layout declares a single
     * variable, the model, under id 1.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the same id later passed to notifyPropertyChanged in setBudInfoModel.
        if (1 == variableId) {
            setBudInfoModel((com.quarinia.audio.ui.dashboard.viewmodel.BudInfoBindingModel) variable);
        }
        else {
            // Any other id leaves the binding untouched and returns false, so a caller can tell
            // that this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Swaps in a new model, or null, and schedules a full rebind from it.
     */
    @Override
    public void setBudInfoModel(@Nullable com.quarinia.audio.ui.dashboard.viewmodel.BudInfoBindingModel BudInfoModel) {
        // Watches the model itself under slot 26, so a whole-object change notification on it
        // reaches onFieldChange case 26; passing null drops the listener on the previous model.
        updateRegistration(26, BudInfoModel);
        this.mBudInfoModel = BudInfoModel;
        synchronized(this) {
            // Bit 26 is part of every read and write mask in executeBindings, so a new model
            // refreshes every view and re-registers every per-property listener against the new
            // model's observables.
            mDirtyFlags |= 0x4000000L;
        }
        // Tells observers of this binding that variable 1 changed.
        notifyPropertyChanged(1);
        // Only schedules the pass; the views keep the old model's values until executeBindings
        // runs.
        super.requestRebind();
    }

    /**
     * Called by the listener registered for a slot; returns true when the change should lead to a
     * rebind and false otherwise.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the first argument of the matching updateRegistration call in
        // executeBindings, so each cast below holds only as long as that slot keeps the same
        // observable type there.
        switch (localFieldId) {
            case 0 :
                return onChangeBudInfoModelTwsBudsVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeBudInfoModelTwsLeftNotConnectedVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeBudInfoModelWirelessBudAlpha((androidx.databinding.ObservableField<java.lang.Float>) object, fieldId);
            case 3 :
                return onChangeBudInfoModelButtonTextColor((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeBudInfoModelTwsLeftBudBatteryLevel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeBudInfoModelTwsLeftBudBatteryDrawable((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 6 :
                return onChangeBudInfoModelButtonBackgroundTint((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeBudInfoModelWirelessBudBatteryDrawable((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 8 :
                return onChangeBudInfoModelConnectBudButtonText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeBudInfoModelWirelessBudVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeBudInfoModelTwsCaseBatteryLevel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeBudInfoModelTwsCaseVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeBudInfoModelWirelessBudImage((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 13 :
                return onChangeBudInfoModelTwsRightBudBatteryDrawable((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 14 :
                return onChangeBudInfoModelTwsCaseImage((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 15 :
                return onChangeBudInfoModelTwsRightBudsAlpha((androidx.databinding.ObservableField<java.lang.Float>) object, fieldId);
            case 16 :
                return onChangeBudInfoModelTwsCaseBatteryDrawable((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 17 :
                return onChangeBudInfoModelTwsRightBudImage((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 18 :
                return onChangeBudInfoModelTwsRightBatteryTextVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 19 :
                return onChangeBudInfoModelTwsCaseNotConnectedVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 20 :
                return onChangeBudInfoModelTwsCaseAlpha((androidx.databinding.ObservableField<java.lang.Float>) object, fieldId);
            case 21 :
                return onChangeBudInfoModelTwsRightNotConnectedVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 22 :
                return onChangeBudInfoModelWirelessBudBatteryLevel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 23 :
                return onChangeBudInfoModelCradleConnectionStatusText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 24 :
                return onChangeBudInfoModelTwsLeftBatteryTextVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 25 :
                return onChangeBudInfoModelTwsImagesChainStyle((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 26 :
                return onChangeBudInfoModel((com.quarinia.audio.ui.dashboard.viewmodel.BudInfoBindingModel) object, fieldId);
            case 27 :
                return onChangeBudInfoModelConnectBudButtonVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 28 :
                return onChangeBudInfoModelTwsCaseBatteryTextVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 29 :
                return onChangeBudInfoModelWirelessBatteryTextVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 30 :
                return onChangeBudInfoModelTwsLeftBudImage((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 31 :
                return onChangeBudInfoModelTwsLeftBudsAlpha((androidx.databinding.ObservableField<java.lang.Float>) object, fieldId);
            case 32 :
                return onChangeBudInfoModelTwsRightBudBatteryLevel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown slot is ignored and requests no rebind.
        return false;
    }
    /**
     * Slot 0 maps to bit 0x1, which alone drives the visibility of twsBudsLayoutWithCase.
     */
    private boolean onChangeBudInfoModelTwsBudsVisibility(androidx.databinding.ObservableBoolean BudInfoModelTwsBudsVisibility, int fieldId) {
        // Field id 0 is the whole-value notification that ObservableBoolean and ObservableField
        // send on set; any other id returns false and triggers nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2: refreshes only the visibility of leftNotConnectedText.
     */
    private boolean onChangeBudInfoModelTwsLeftNotConnectedVisibility(androidx.databinding.ObservableBoolean BudInfoModelTwsLeftNotConnectedVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4: refreshes the alpha of cordedBudIcon.
     */
    private boolean onChangeBudInfoModelWirelessBudAlpha(androidx.databinding.ObservableField<java.lang.Float> BudInfoModelWirelessBudAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8: rereads the color resource and resets the connect button's text color.
     */
    private boolean onChangeBudInfoModelButtonTextColor(androidx.databinding.ObservableField<java.lang.Integer> BudInfoModelButtonTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10: refreshes the text of leftBatteryPercentage.
     */
    private boolean onChangeBudInfoModelTwsLeftBudBatteryLevel(androidx.databinding.ObservableField<java.lang.String> BudInfoModelTwsLeftBudBatteryLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20: refreshes the bottom compound drawable of leftBatteryPercentage.
     */
    private boolean onChangeBudInfoModelTwsLeftBudBatteryDrawable(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> BudInfoModelTwsLeftBudBatteryDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40: refreshes the connect button's background tint, which is applied only on
     * API 21 and above.
     */
    private boolean onChangeBudInfoModelButtonBackgroundTint(androidx.databinding.ObservableField<java.lang.Integer> BudInfoModelButtonBackgroundTint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80: refreshes the end compound drawable of cordedBudBatteryPercentage.
     */
    private boolean onChangeBudInfoModelWirelessBudBatteryDrawable(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> BudInfoModelWirelessBudBatteryDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100: refreshes the connect button's label.
     */
    private boolean onChangeBudInfoModelConnectBudButtonText(androidx.databinding.ObservableField<java.lang.String> BudInfoModelConnectBudButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200: refreshes the visibility of wirelessBudsLayout.
     */
    private boolean onChangeBudInfoModelWirelessBudVisibility(androidx.databinding.ObservableBoolean BudInfoModelWirelessBudVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400: refreshes the text of caseBatteryPercentage.
     */
    private boolean onChangeBudInfoModelTwsCaseBatteryLevel(androidx.databinding.ObservableField<java.lang.String> BudInfoModelTwsCaseBatteryLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800: this bit sits in three masks, so a change refreshes caseBudIcon and
     * caseText visibility and also recomputes the case battery text and the not-connected views,
     * whose visibility is ANDed with it.
     */
    private boolean onChangeBudInfoModelTwsCaseVisibility(androidx.databinding.ObservableBoolean BudInfoModelTwsCaseVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, bit 0x1000: refreshes the image of cordedBudIcon.
     */
    private boolean onChangeBudInfoModelWirelessBudImage(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> BudInfoModelWirelessBudImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, bit 0x2000: refreshes the bottom compound drawable of rightBatteryPercentage.
     */
    private boolean onChangeBudInfoModelTwsRightBudBatteryDrawable(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> BudInfoModelTwsRightBudBatteryDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, bit 0x4000: refreshes the image of caseBudIcon.
     */
    private boolean onChangeBudInfoModelTwsCaseImage(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> BudInfoModelTwsCaseImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, bit 0x8000: refreshes the alpha of both rightBudIcon and rightText, which always
     * share one value.
     */
    private boolean onChangeBudInfoModelTwsRightBudsAlpha(androidx.databinding.ObservableField<java.lang.Float> BudInfoModelTwsRightBudsAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16, bit 0x10000: refreshes the bottom compound drawable of caseBatteryPercentage.
     */
    private boolean onChangeBudInfoModelTwsCaseBatteryDrawable(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> BudInfoModelTwsCaseBatteryDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17, bit 0x20000: refreshes the image of rightBudIcon.
     */
    private boolean onChangeBudInfoModelTwsRightBudImage(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> BudInfoModelTwsRightBudImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18, bit 0x40000: refreshes the visibility of rightBatteryPercentage.
     */
    private boolean onChangeBudInfoModelTwsRightBatteryTextVisibility(androidx.databinding.ObservableBoolean BudInfoModelTwsRightBatteryTextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19, bit 0x80000: refreshes caseNotConnected and notAvailImage visibility, and also
     * makes executeBindings reread the case visibility that this result depends on.
     */
    private boolean onChangeBudInfoModelTwsCaseNotConnectedVisibility(androidx.databinding.ObservableBoolean BudInfoModelTwsCaseNotConnectedVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20, bit 0x100000: refreshes the alpha of caseBudIcon and caseText together.
     */
    private boolean onChangeBudInfoModelTwsCaseAlpha(androidx.databinding.ObservableField<java.lang.Float> BudInfoModelTwsCaseAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21, bit 0x200000: refreshes the visibility of rightNotConnectedText.
     */
    private boolean onChangeBudInfoModelTwsRightNotConnectedVisibility(androidx.databinding.ObservableBoolean BudInfoModelTwsRightNotConnectedVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 22, bit 0x400000: refreshes the text of cordedBudBatteryPercentage.
     */
    private boolean onChangeBudInfoModelWirelessBudBatteryLevel(androidx.databinding.ObservableField<java.lang.String> BudInfoModelWirelessBudBatteryLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 23, bit 0x800000: refreshes the text shown in caseNotConnected.
     */
    private boolean onChangeBudInfoModelCradleConnectionStatusText(androidx.databinding.ObservableField<java.lang.String> BudInfoModelCradleConnectionStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 24, bit 0x1000000: refreshes the visibility of leftBatteryPercentage.
     */
    private boolean onChangeBudInfoModelTwsLeftBatteryTextVisibility(androidx.databinding.ObservableBoolean BudInfoModelTwsLeftBatteryTextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 25, bit 0x2000000: reapplies the horizontal chain style through leftBudIcon.
     */
    private boolean onChangeBudInfoModelTwsImagesChainStyle(androidx.databinding.ObservableField<java.lang.Integer> BudInfoModelTwsImagesChainStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 26 is the model itself; bit 0x4000000 is the same bit setBudInfoModel raises, so a
     * whole-object notification from the model refreshes every view.
     */
    private boolean onChangeBudInfoModel(com.quarinia.audio.ui.dashboard.viewmodel.BudInfoBindingModel BudInfoModel, int fieldId) {
        // A notification for one named model property carries a nonzero field id and is ignored
        // here; only field id 0 marks the model dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 27, bit 0x8000000: refreshes the connect button's visibility.
     */
    private boolean onChangeBudInfoModelConnectBudButtonVisibility(androidx.databinding.ObservableBoolean BudInfoModelConnectBudButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 28, bit 0x10000000: refreshes caseBatteryPercentage visibility and also causes the case
     * visibility to be reread for the AND.
     */
    private boolean onChangeBudInfoModelTwsCaseBatteryTextVisibility(androidx.databinding.ObservableBoolean BudInfoModelTwsCaseBatteryTextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 29, bit 0x20000000: refreshes the visibility of cordedBudBatteryPercentage.
     */
    private boolean onChangeBudInfoModelWirelessBatteryTextVisibility(androidx.databinding.ObservableBoolean BudInfoModelWirelessBatteryTextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 30, bit 0x40000000: refreshes the image of leftBudIcon.
     */
    private boolean onChangeBudInfoModelTwsLeftBudImage(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> BudInfoModelTwsLeftBudImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 31, bit 0x80000000: refreshes the alpha of leftBudIcon and leftText; the long literal
     * keeps this bit from turning into a negative int.
     */
    private boolean onChangeBudInfoModelTwsLeftBudsAlpha(androidx.databinding.ObservableField<java.lang.Float> BudInfoModelTwsLeftBudsAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 32, bit 0x100000000: the first bit past 32 bits, which is why the mask is a long;
     * refreshes the text of rightBatteryPercentage.
     */
    private boolean onChangeBudInfoModelTwsRightBudBatteryLevel(androidx.databinding.ObservableField<java.lang.String> BudInfoModelTwsRightBudBatteryLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the UI thread when a scheduled rebind fires; reads changed model values,
     * re-registers their listeners, then writes only the affected views.
     */
    @Override
    protected void executeBindings() {
        // Taking a snapshot and clearing the mask in one locked step means a change that arrives
        // during this pass sets a fresh bit and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model field is read once, so every property in this pass comes from the same object
        // even if setBudInfoModel runs meanwhile; that call raises bit 26 again and gets its own
        // pass.
        BudInfoBindingModel budInfoModel = mBudInfoModel;
        // These defaults only act as placeholders: each value is assigned in a block whose mask
        // matches the mask guarding its write below, so a default left unassigned is never written
        // to a view.
        String twsRightBudBatteryLevelValue = null;
        int buttonTextColorValue = 0;
        int twsCaseVisibilityValue = 0;
        int connectBudButtonVisibilityValue = 0;
        Drawable twsLeftBudImageValue = null;
        String twsLeftBudBatteryLevelValue = null;
        int twsLeftNotConnectedVisibilityValue = 0;
        Drawable twsLeftBudBatteryDrawableValue = null;
        int wirelessBudVisibilityValue = 0;
        String twsCaseBatteryLevelValue = null;
        int twsBudsVisibilityValue = 0;
        Drawable wirelessBudImageValue = null;
        Drawable twsRightBudBatteryDrawableValue = null;
        Drawable twsCaseImageValue = null;
        Drawable twsRightBudImageValue = null;
        int twsRightBatteryTextVisibilityValue = 0;
        int twsRightNotConnectedVisibilityValue = 0;
        String cradleConnectionStatusTextValue = null;
        String wirelessBudBatteryLevelValue = null;
        int twsLeftBatteryTextVisibilityValue = 0;
        int twsCaseBatteryTextVisibilityValue = 0;
        String connectBudButtonTextValue = null;
        float wirelessBudAlphaValue = 0.0f;
        int buttonBackgroundTintValue = 0;
        int wirelessBatteryTextVisibilityValue = 0;
        Drawable twsCaseBatteryDrawableValue = null;
        float twsCaseAlphaValue = 0.0f;
        int twsImagesChainStyleValue = 0;
        Drawable wirelessBudBatteryDrawableValue = null;
        int twsCaseNotConnectedVisibilityValue = 0;
        float twsLeftBudsAlphaValue = 0.0f;
        float twsRightBudsAlphaValue = 0.0f;

        // 0x3ffffffffL covers bits 0 to 33, the 33 slot bits plus the full-refresh bit, so the
        // whole read phase is skipped when nothing is pending.
        if ((dirtyFlags & 0x3ffffffffL) != 0) {
            // Mask 0x204000001 is bit 33 (invalidateAll), bit 26 (model) and bit 0 (this slot);
            // every block below follows the same pattern with its own slot bit.
            if ((dirtyFlags & 0x204000001L) != 0) {
                ObservableBoolean twsBudsVisibility = null;
                if (budInfoModel != null) {
                    // read budInfoModel.twsBudsVisibility
                    twsBudsVisibility = budInfoModel.getTwsBudsVisibility();
                }
                // Registering again on each pass keeps the slot 0 listener on the observable the
                // current model returns; a null argument just removes the earlier listener.
                updateRegistration(0, twsBudsVisibility);
                // A missing model or observable counts as false, so twsBudsLayoutWithCase ends up
                // GONE rather than VISIBLE.
                boolean twsBudsVisible = twsBudsVisibility != null ? twsBudsVisibility.get() : false;
                dirtyFlags |= twsBudsVisible ? 2251799813685248L : 1125899906842624L;
                // GONE rather than INVISIBLE also frees the layout space, which lets the wireless
                // layout take its place.
                twsBudsVisibilityValue = twsBudsVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x204000002L) != 0) {
                ObservableBoolean twsLeftNotConnectedVisibility = null;
                if (budInfoModel != null) {
                    // read budInfoModel.twsLeftNotConnectedVisibility
                    twsLeftNotConnectedVisibility = budInfoModel.getTwsLeftNotConnectedVisibility();
                }
                updateRegistration(1, twsLeftNotConnectedVisibility);
                // Like the other booleans here, a null model gives false and thus GONE.
                boolean twsLeftNotConnectedVisible = twsLeftNotConnectedVisibility != null ? twsLeftNotConnectedVisibility.get() : false;
                dirtyFlags |= twsLeftNotConnectedVisible ? 35184372088832L : 17592186044416L;
                twsLeftNotConnectedVisibilityValue = twsLeftNotConnectedVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x204000004L) != 0) {
                ObservableField<Float> wirelessBudAlpha = null;
                if (budInfoModel != null) {
                    // read budInfoModel.wirelessBudAlpha
                    wirelessBudAlpha = budInfoModel.getWirelessBudAlpha();
                }
                updateRegistration(2, wirelessBudAlpha);
                // safeUnbox turns a null Float into 0f, so a model that has not set an alpha yet
                // leaves cordedBudIcon fully transparent.
                wirelessBudAlphaValue = ViewDataBinding.safeUnbox(wirelessBudAlpha != null ? wirelessBudAlpha.get() : null);
            }
            if ((dirtyFlags & 0x204000008L) != 0) {
                ObservableField<Integer> buttonTextColor = null;
                if (budInfoModel != null) {
                    // read budInfoModel.buttonTextColor
                    buttonTextColor = budInfoModel.getButtonTextColor();
                }
                updateRegistration(3, buttonTextColor);
                // The Integer is taken as a color resource id, not a color value, and only becomes
                // a color after the lookup below.
                int buttonTextColorRes = ViewDataBinding.safeUnbox(buttonTextColor != null ? buttonTextColor.get() : null);
                // Resolving through the root view's context follows that context's theme and
                // configuration, for example its night-mode color resources.
                buttonTextColorValue = ContextCompat.getColor(getRoot().getContext(), buttonTextColorRes);
            }
            if ((dirtyFlags & 0x204000010L) != 0) {
                ObservableField<String> twsLeftBudBatteryLevel = null;
                if (budInfoModel != null) {
                    // read budInfoModel.twsLeftBudBatteryLevel
                    twsLeftBudBatteryLevel = budInfoModel.getTwsLeftBudBatteryLevel();
                }
                updateRegistration(4, twsLeftBudBatteryLevel);
                // When the observable is missing, the text stays null and the write below passes
                // null to the text view.
                if (twsLeftBudBatteryLevel != null) {
                    twsLeftBudBatteryLevelValue = twsLeftBudBatteryLevel.get();
                }
            }
            if ((dirtyFlags & 0x204000020L) != 0) {
                ObservableField<Drawable> twsLeftBudBatteryDrawable = null;
                if (budInfoModel != null) {
                    // read budInfoModel.twsLeftBudBatteryDrawable
                    twsLeftBudBatteryDrawable = budInfoModel.getTwsLeftBudBatteryDrawable();
                }
                updateRegistration(5, twsLeftBudBatteryDrawable);
                if (twsLeftBudBatteryDrawable != null) {
                    twsLeftBudBatteryDrawableValue = twsLeftBudBatteryDrawable.get();
                }
            }
            if ((dirtyFlags & 0x204000040L) != 0) {
                ObservableField<Integer> buttonBackgroundTint = null;
                if (budInfoModel != null) {
                    // read budInfoModel.buttonBackgroundTint
                    buttonBackgroundTint = budInfoModel.getButtonBackgroundTint();
                }
                updateRegistration(6, buttonBackgroundTint);
                // Same conversion as the text color: the Integer is a color resource id resolved
                // below, not a raw ARGB value.
                int buttonBackgroundTintRes = ViewDataBinding.safeUnbox(buttonBackgroundTint != null ? buttonBackgroundTint.get() : null);
                buttonBackgroundTintValue = ContextCompat.getColor(getRoot().getContext(), buttonBackgroundTintRes);
            }
            if ((dirtyFlags & 0x204000080L) != 0) {
                ObservableField<Drawable> wirelessBudBatteryDrawable = null;
                if (budInfoModel != null) {
                    // read budInfoModel.wirelessBudBatteryDrawable
                    wirelessBudBatteryDrawable = budInfoModel.getWirelessBudBatteryDrawable();
                }
                updateRegistration(7, wirelessBudBatteryDrawable);
                if (wirelessBudBatteryDrawable != null) {
                    wirelessBudBatteryDrawableValue = wirelessBudBatteryDrawable.get();
                }
            }
            if ((dirtyFlags & 0x204000100L) != 0) {
                ObservableField<String> connectBudButtonText = null;
                if (budInfoModel != null) {
                    // read budInfoModel.connectBudButtonText
                    connectBudButtonText = budInfoModel.getConnectBudButtonText();
                }
                updateRegistration(8, connectBudButtonText);
                if (connectBudButtonText != null) {
                    connectBudButtonTextValue = connectBudButtonText.get();
                }
            }
            if ((dirtyFlags & 0x204000200L) != 0) {
                ObservableBoolean wirelessBudVisibility = null;
                if (budInfoModel != null) {
                    // read budInfoModel.wirelessBudVisibility
                    wirelessBudVisibility = budInfoModel.getWirelessBudVisibility();
                }
                updateRegistration(9, wirelessBudVisibility);
                boolean wirelessBudVisible = wirelessBudVisibility != null ? wirelessBudVisibility.get() : false;
                // Decides between VISIBLE and GONE for wirelessBudsLayout just below.
                dirtyFlags |= wirelessBudVisible ? 2199023255552L : 1099511627776L;
                wirelessBudVisibilityValue = wirelessBudVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x204000400L) != 0) {
                ObservableField<String> twsCaseBatteryLevel = null;
                if (budInfoModel != null) {
                    // read budInfoModel.twsCaseBatteryLevel
                    twsCaseBatteryLevel = budInfoModel.getTwsCaseBatteryLevel();
                }
                updateRegistration(10, twsCaseBatteryLevel);
                if (twsCaseBatteryLevel != null) {
                    twsCaseBatteryLevelValue = twsCaseBatteryLevel.get();
                }
            }
            // the case visibility also gates the case battery text and the "not connected" views
            boolean twsCaseVisible = false;
            // Mask 0x214080800 joins bit 11 with bits 19 and 28, so the case visibility is reread
            // whenever either dependent visibility must be recomputed; this block must stay above
            // both of those blocks.
            if ((dirtyFlags & 0x214080800L) != 0) {
                ObservableBoolean twsCaseVisibility = null;
                if (budInfoModel != null) {
                    // read budInfoModel.twsCaseVisibility
                    twsCaseVisibility = budInfoModel.getTwsCaseVisibility();
                }
                updateRegistration(11, twsCaseVisibility);
                // Stays false when the model or its observable is null, which hides every
                // case-related view that is ANDed with it.
                twsCaseVisible = twsCaseVisibility != null ? twsCaseVisibility.get() : false;
                // The visibility of the case icon and text itself is only recomputed for its own
                // bit, model or full refresh, matching the mask of its write further down.
                if ((dirtyFlags & 0x204000800L) != 0) {
                    dirtyFlags |= twsCaseVisible ? 140737488355328L : 70368744177664L;
                    twsCaseVisibilityValue = twsCaseVisible ? View.VISIBLE : View.GONE;
                }
            }
            if ((dirtyFlags & 0x204001000L) != 0) {
                ObservableField<Drawable> wirelessBudImage = null;
                if (budInfoModel != null) {
                    // read budInfoModel.wirelessBudImage
                    wirelessBudImage = budInfoModel.getWirelessBudImage();
                }
                updateRegistration(12, wirelessBudImage);
                if (wirelessBudImage != null) {
                    wirelessBudImageValue = wirelessBudImage.get();
                }
            }
            if ((dirtyFlags & 0x204002000L) != 0) {
                ObservableField<Drawable> twsRightBudBatteryDrawable = null;
                if (budInfoModel != null) {
                    // read budInfoModel.twsRightBudBatteryDrawable
                    twsRightBudBatteryDrawable = budInfoModel.getTwsRightBudBatteryDrawable();
                }
                updateRegistration(13, twsRightBudBatteryDrawable);
                if (twsRightBudBatteryDrawable != null) {
                    twsRightBudBatteryDrawableValue = twsRightBudBatteryDrawable.get();
                }
            }
            if ((dirtyFlags & 0x204004000L) != 0) {
                ObservableField<Drawable> twsCaseImage = null;
                if (budInfoModel != null) {
                    // read budInfoModel.twsCaseImage
                    twsCaseImage = budInfoModel.getTwsCaseImage();
                }
                updateRegistration(14, twsCaseImage);
                if (twsCaseImage != null) {
                    twsCaseImageValue = twsCaseImage.get();
                }
            }
            if ((dirtyFlags & 0x204008000L) != 0) {
                ObservableField<Float> twsRightBudsAlpha = null;
                if (budInfoModel != null) {
                    // read budInfoModel.twsRightBudsAlpha
                    twsRightBudsAlpha = budInfoModel.getTwsRightBudsAlpha();
                }
                updateRegistration(15, twsRightBudsAlpha);
                // Null alpha unboxes to 0f, hiding rightBudIcon and rightText by transparency
                // rather than by visibility.
                twsRightBudsAlphaValue = ViewDataBinding.safeUnbox(twsRightBudsAlpha != null ? twsRightBudsAlpha.get() : null);
            }
            if ((dirtyFlags & 0x204010000L) != 0) {
                ObservableField<Drawable> twsCaseBatteryDrawable = null;
                if (budInfoModel != null) {
                    // read budInfoModel.twsCaseBatteryDrawable
                    twsCaseBatteryDrawable = budInfoModel.getTwsCaseBatteryDrawable();
                }
                updateRegistration(16, twsCaseBatteryDrawable);
                if (twsCaseBatteryDrawable != null) {
                    twsCaseBatteryDrawableValue = twsCaseBatteryDrawable.get();
                }
            }
            if ((dirtyFlags & 0x204020000L) != 0) {
                ObservableField<Drawable> twsRightBudImage = null;
                if (budInfoModel != null) {
                    // read budInfoModel.twsRightBudImage
                    twsRightBudImage = budInfoModel.getTwsRightBudImage();
                }
                updateRegistration(17, twsRightBudImage);
                if (twsRightBudImage != null) {
                    twsRightBudImageValue = twsRightBudImage.get();
                }
            }
            if ((dirtyFlags & 0x204040000L) != 0) {
                ObservableBoolean twsRightBatteryTextVisibility = null;
                if (budInfoModel != null) {
                    // read budInfoModel.twsRightBatteryTextVisibility
                    twsRightBatteryTextVisibility = budInfoModel.getTwsRightBatteryTextVisibility();
                }
                updateRegistration(18, twsRightBatteryTextVisibility);
                boolean twsRightBatteryTextVisible = twsRightBatteryTextVisibility != null ? twsRightBatteryTextVisibility.get() : false;
                dirtyFlags |= twsRightBatteryTextVisible ? 8796093022208L : 4398046511104L;
                twsRightBatteryTextVisibilityValue = twsRightBatteryTextVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x204080800L) != 0) {
                ObservableBoolean twsCaseNotConnectedVisibility = null;
                if (budInfoModel != null) {
                    // read budInfoModel.twsCaseNotConnectedVisibility
                    twsCaseNotConnectedVisibility = budInfoModel.getTwsCaseNotConnectedVisibility();
                }
                updateRegistration(19, twsCaseNotConnectedVisibility);
                // Example: not-connected true but case hidden gives true & false = false, so
                // caseNotConnected and notAvailImage are GONE; both must be true for VISIBLE.
                boolean twsCaseNotConnectedVisible = (twsCaseNotConnectedVisibility != null ? twsCaseNotConnectedVisibility.get() : false) & twsCaseVisible;
                dirtyFlags |= twsCaseNotConnectedVisible ? 9007199254740992L : 4503599627370496L;
                twsCaseNotConnectedVisibilityValue = twsCaseNotConnectedVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x204100000L) != 0) {
                ObservableField<Float> twsCaseAlpha = null;
                if (budInfoModel != null) {
                    // read budInfoModel.twsCaseAlpha
                    twsCaseAlpha = budInfoModel.getTwsCaseAlpha();
                }
                updateRegistration(20, twsCaseAlpha);
                // Null alpha becomes 0f for the case icon and its text.
                twsCaseAlphaValue = ViewDataBinding.safeUnbox(twsCaseAlpha != null ? twsCaseAlpha.get() : null);
            }
            if ((dirtyFlags & 0x204200000L) != 0) {
                ObservableBoolean twsRightNotConnectedVisibility = null;
                if (budInfoModel != null) {
                    // read budInfoModel.twsRightNotConnectedVisibility
                    twsRightNotConnectedVisibility = budInfoModel.getTwsRightNotConnectedVisibility();
                }
                updateRegistration(21, twsRightNotConnectedVisibility);
                boolean twsRightNotConnectedVisible = twsRightNotConnectedVisibility != null ? twsRightNotConnectedVisibility.get() : false;
                dirtyFlags |= twsRightNotConnectedVisible ? 34359738368L : 17179869184L;
                twsRightNotConnectedVisibilityValue = twsRightNotConnectedVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x204400000L) != 0) {
                ObservableField<String> wirelessBudBatteryLevel = null;
                if (budInfoModel != null) {
                    // read budInfoModel.wirelessBudBatteryLevel
                    wirelessBudBatteryLevel = budInfoModel.getWirelessBudBatteryLevel();
                }
                updateRegistration(22, wirelessBudBatteryLevel);
                if (wirelessBudBatteryLevel != null) {
                    wirelessBudBatteryLevelValue = wirelessBudBatteryLevel.get();
                }
            }
            if ((dirtyFlags & 0x204800000L) != 0) {
                ObservableField<String> cradleConnectionStatusText = null;
                if (budInfoModel != null) {
                    // read budInfoModel.cradleConnectionStatusText
                    cradleConnectionStatusText = budInfoModel.getCradleConnectionStatusText();
                }
                updateRegistration(23, cradleConnectionStatusText);
                if (cradleConnectionStatusText != null) {
                    cradleConnectionStatusTextValue = cradleConnectionStatusText.get();
                }
            }
            if ((dirtyFlags & 0x205000000L) != 0) {
                ObservableBoolean twsLeftBatteryTextVisibility = null;
                if (budInfoModel != null) {
                    // read budInfoModel.twsLeftBatteryTextVisibility
                    twsLeftBatteryTextVisibility = budInfoModel.getTwsLeftBatteryTextVisibility();
                }
                updateRegistration(24, twsLeftBatteryTextVisibility);
                // The left battery text follows its own flag only; unlike the case text it is not
                // ANDed with any other visibility.
                boolean twsLeftBatteryTextVisible = twsLeftBatteryTextVisibility != null ? twsLeftBatteryTextVisibility.get() : false;
                dirtyFlags |= twsLeftBatteryTextVisible ? 137438953472L : 68719476736L;
                twsLeftBatteryTextVisibilityValue = twsLeftBatteryTextVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x206000000L) != 0) {
                ObservableField<Integer> twsImagesChainStyle = null;
                if (budInfoModel != null) {
                    // read budInfoModel.twsImagesChainStyle
                    twsImagesChainStyle = budInfoModel.getTwsImagesChainStyle();
                }
                updateRegistration(25, twsImagesChainStyle);
                // A null Integer unboxes to 0, and that 0 is what gets passed on to the
                // chain-style adapter.
                twsImagesChainStyleValue = ViewDataBinding.safeUnbox(twsImagesChainStyle != null ? twsImagesChainStyle.get() : null);
            }
            if ((dirtyFlags & 0x20c000000L) != 0) {
                ObservableBoolean connectBudButtonVisibility = null;
                if (budInfoModel != null) {
                    // read budInfoModel.connectBudButtonVisibility
                    connectBudButtonVisibility = budInfoModel.getConnectBudButtonVisibility();
                }
                updateRegistration(27, connectBudButtonVisibility);
                // The connect button is hidden, not merely disabled, when the flag is false or
                // missing.
                boolean connectBudButtonVisible = connectBudButtonVisibility != null ? connectBudButtonVisibility.get() : false;
                dirtyFlags |= connectBudButtonVisible ? 36028797018963968L : 18014398509481984L;
                connectBudButtonVisibilityValue = connectBudButtonVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x214000800L) != 0) {
                ObservableBoolean twsCaseBatteryTextVisibility = null;
                if (budInfoModel != null) {
                    // read budInfoModel.twsCaseBatteryTextVisibility
                    twsCaseBatteryTextVisibility = budInfoModel.getTwsCaseBatteryTextVisibility();
                }
                updateRegistration(28, twsCaseBatteryTextVisibility);
                // Example: battery-text flag true while twsCaseVisible is false gives false, so
                // caseBatteryPercentage is GONE; the non-short-circuit & evaluates both sides, but
                // the result is the same as &&.
                boolean twsCaseBatteryTextVisible = twsCaseVisible & (twsCaseBatteryTextVisibility != null ? twsCaseBatteryTextVisibility.get() : false);
                dirtyFlags |= twsCaseBatteryTextVisible ? 562949953421312L : 281474976710656L;
                twsCaseBatteryTextVisibilityValue = twsCaseBatteryTextVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x224000000L) != 0) {
                ObservableBoolean wirelessBatteryTextVisibility = null;
                if (budInfoModel != null) {
                    // read budInfoModel.wirelessBatteryTextVisibility
                    wirelessBatteryTextVisibility = budInfoModel.getWirelessBatteryTextVisibility();
                }
                updateRegistration(29, wirelessBatteryTextVisibility);
                boolean wirelessBatteryTextVisible = wirelessBatteryTextVisibility != null ? wirelessBatteryTextVisibility.get() : false;
                dirtyFlags |= wirelessBatteryTextVisible ? 549755813888L : 274877906944L;
                wirelessBatteryTextVisibilityValue = wirelessBatteryTextVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x244000000L) != 0) {
                ObservableField<Drawable> twsLeftBudImage = null;
                if (budInfoModel != null) {
                    // read budInfoModel.twsLeftBudImage
                    twsLeftBudImage = budInfoModel.getTwsLeftBudImage();
                }
                updateRegistration(30, twsLeftBudImage);
                if (twsLeftBudImage != null) {
                    twsLeftBudImageValue = twsLeftBudImage.get();
                }
            }
            if ((dirtyFlags & 0x284000000L) != 0) {
                ObservableField<Float> twsLeftBudsAlpha = null;
                if (budInfoModel != null) {
                    // read budInfoModel.twsLeftBudsAlpha
                    twsLeftBudsAlpha = budInfoModel.getTwsLeftBudsAlpha();
                }
                updateRegistration(31, twsLeftBudsAlpha);
                // Null alpha becomes 0f for leftBudIcon and leftText.
                twsLeftBudsAlphaValue = ViewDataBinding.safeUnbox(twsLeftBudsAlpha != null ? twsLeftBudsAlpha.get() : null);
            }
            if ((dirtyFlags & 0x304000000L) != 0) {
                ObservableField<String> twsRightBudBatteryLevel = null;
                if (budInfoModel != null) {
                    // read budInfoModel.twsRightBudBatteryLevel
                    twsRightBudBatteryLevel = budInfoModel.getTwsRightBudBatteryLevel();
                }
                // Slot 32 is the last slot and needs bit 0x100000000, the reason the mask tested
                // above is a long.
                updateRegistration(32, twsRightBudBatteryLevel);
                if (twsRightBudBatteryLevel != null) {
                    twsRightBudBatteryLevelValue = twsRightBudBatteryLevel.get();
                }
            }
        }
        // From here on each view property is written only when its bits are set, so views whose
        // inputs did not change keep their current values and are not touched.
        if ((dirtyFlags & 0x204000040L) != 0) {
            // setBackgroundTintList exists on View only from API 21, so on older devices the tint
            // is left as it is.
            if (getBuildSdkInt() >= 21) {
                this.buttonConnectAction.setBackgroundTintList(Converters.convertColorToColorStateList(buttonBackgroundTintValue));
            }
        }
        if ((dirtyFlags & 0x204000100L) != 0) {
            // The adapter is used instead of a direct setText so the view can skip the write when
            // the text has not changed.
            TextViewBindingAdapter.setText(this.buttonConnectAction, connectBudButtonTextValue);
        }
        if ((dirtyFlags & 0x204000008L) != 0) {
            this.buttonConnectAction.setTextColor(buttonTextColorValue);
        }
        // Uses the same mask as the read at the top, slot 27 with bits 26 and 33, so the
        // visibility value is always one just computed.
        if ((dirtyFlags & 0x20c000000L) != 0) {
            this.buttonConnectAction.setVisibility(connectBudButtonVisibilityValue);
        }
        if ((dirtyFlags & 0x204010000L) != 0) {
            // The case battery drawable is placed below its percentage text, like the left and
            // right bud batteries.
            TextViewBindingAdapter.setDrawableBottom(this.caseBatteryPercentage, twsCaseBatteryDrawableValue);
        }
        if ((dirtyFlags & 0x204000400L) != 0) {
            TextViewBindingAdapter.setText(this.caseBatteryPercentage, twsCaseBatteryLevelValue);
        }
        if ((dirtyFlags & 0x214000800L) != 0) {
            // Mask 0x214000800 matches the read block, so a change to the case visibility alone
            // (bit 11) also reaches this view.
            this.caseBatteryPercentage.setVisibility(twsCaseBatteryTextVisibilityValue);
        }
        if ((dirtyFlags & 0x204100000L) != 0) {
            // setAlpha exists on View only from API 11; below that the alpha is not applied.
            if (getBuildSdkInt() >= 11) {
                // The case icon and its caption always receive the same alpha value.
                this.caseBudIcon.setAlpha(twsCaseAlphaValue);
                this.caseText.setAlpha(twsCaseAlphaValue);
            }
        }
        if ((dirtyFlags & 0x204004000L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.caseBudIcon, twsCaseImageValue);
        }
        if ((dirtyFlags & 0x204000800L) != 0) {
            // Icon and caption share one visibility; the case battery text and the not-connected
            // views are handled separately because they also depend on other flags.
            this.caseBudIcon.setVisibility(twsCaseVisibilityValue);
            this.caseText.setVisibility(twsCaseVisibilityValue);
        }
        if ((dirtyFlags & 0x204800000L) != 0) {
            TextViewBindingAdapter.setText(this.caseNotConnected, cradleConnectionStatusTextValue);
        }
        if ((dirtyFlags & 0x204080800L) != 0) {
            this.caseNotConnected.setVisibility(twsCaseNotConnectedVisibilityValue);
            // The label and the not-available image always appear and disappear together, from one
            // combined value.
            this.notAvailImage.setVisibility(twsCaseNotConnectedVisibilityValue);
        }
        if ((dirtyFlags & 0x204000080L) != 0) {
            // The corded battery drawable sits at the end of the text, not below it as with the
            // bud and case batteries.
            TextViewBindingAdapter.setDrawableEnd(this.cordedBudBatteryPercentage, wirelessBudBatteryDrawableValue);
        }
        if ((dirtyFlags & 0x204400000L) != 0) {
            TextViewBindingAdapter.setText(this.cordedBudBatteryPercentage, wirelessBudBatteryLevelValue);
        }
        if ((dirtyFlags & 0x224000000L) != 0) {
            this.cordedBudBatteryPercentage.setVisibility(wirelessBatteryTextVisibilityValue);
        }
        if ((dirtyFlags & 0x204000004L) != 0) {
            if (getBuildSdkInt() >= 11) {
                // Same API 11 guard as the other alpha writes.
                this.cordedBudIcon.setAlpha(wirelessBudAlphaValue);
            }
        }
        if ((dirtyFlags & 0x204001000L) != 0) {
            // The image comes from the model as a Drawable; a null value clears the icon.
            ImageViewBindingAdapter.setImageDrawable(this.cordedBudIcon, wirelessBudImageValue);
        }
        if ((dirtyFlags & 0x204000020L) != 0) {
            TextViewBindingAdapter.setDrawableBottom(this.leftBatteryPercentage, twsLeftBudBatteryDrawableValue);
        }
        if ((dirtyFlags & 0x204000010L) != 0) {
            TextViewBindingAdapter.setText(this.leftBatteryPercentage, twsLeftBudBatteryLevelValue);
        }
        if ((dirtyFlags & 0x205000000L) != 0) {
            // Uses the left flag's own mask, 0x205000000, that is bit 24 with bits 26 and 33.
            this.leftBatteryPercentage.setVisibility(twsLeftBatteryTextVisibilityValue);
        }
        if ((dirtyFlags & 0x284000000L) != 0) {
            if (getBuildSdkInt() >= 11) {
                // The left icon and its caption always share one alpha value.
                this.leftBudIcon.setAlpha(twsLeftBudsAlphaValue);
                this.leftText.setAlpha(twsLeftBudsAlphaValue);
            }
        }
        if ((dirtyFlags & 0x244000000L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.leftBudIcon, twsLeftBudImageValue);
        }
        if ((dirtyFlags & 0x206000000L) != 0) {
            // The chain style is applied through leftBudIcon only; a change in slot 25 or a new
            // model reapplies it.
            BindingAdapters.setHorizontalChainStyle(this.leftBudIcon, twsImagesChainStyleValue);
        }
        if ((dirtyFlags & 0x204000002L) != 0) {
            // This label is driven by its own flag alone, with no AND against any other
            // visibility.
            this.leftNotConnectedText.setVisibility(twsLeftNotConnectedVisibilityValue);
        }
        if ((dirtyFlags & 0x204002000L) != 0) {
            TextViewBindingAdapter.setDrawableBottom(this.rightBatteryPercentage, twsRightBudBatteryDrawableValue);
        }
        if ((dirtyFlags & 0x304000000L) != 0) {
            // Mask 0x304000000 holds bit 32 from slot 32 together with bits 26 and 33.
            TextViewBindingAdapter.setText(this.rightBatteryPercentage, twsRightBudBatteryLevelValue);
        }
        if ((dirtyFlags & 0x204040000L) != 0) {
            this.rightBatteryPercentage.setVisibility(twsRightBatteryTextVisibilityValue);
        }
        if ((dirtyFlags & 0x204008000L) != 0) {
            if (getBuildSdkInt() >= 11) {
                // The right icon and its caption always share one alpha value.
                this.rightBudIcon.setAlpha(twsRightBudsAlphaValue);
                this.rightText.setAlpha(twsRightBudsAlphaValue);
            }
        }
        if ((dirtyFlags & 0x204020000L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.rightBudIcon, twsRightBudImageValue);
        }
        if ((dirtyFlags & 0x204200000L) != 0) {
            // Like the left label, the right not-connected text has no dependency on the case
            // visibility.
            this.rightNotConnectedText.setVisibility(twsRightNotConnectedVisibilityValue);
        }
        if ((dirtyFlags & 0x204000001L) != 0) {
            // Hiding this container hides all of the true-wireless bud and case views inside it,
            // whatever their own visibility values are.
            this.twsBudsLayoutWithCase.setVisibility(twsBudsVisibilityValue);
        }
        if ((dirtyFlags & 0x204000200L) != 0) {
            // The wireless layout's visibility is set separately, so the model decides whether
            // both layouts, one of them or neither is shown.
            this.wirelessBudsLayout.setVisibility(wirelessBudVisibilityValue);
        }
    }
}
