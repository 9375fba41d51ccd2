/*
 * Pushes values from a DashboardFindMyBudBindingModel into the find-my-bud card views.
 * setViewModel and the onChange handlers only set bits in mDirtyFlags under a lock and then
 * request a rebind. executeBindings later takes and clears those bits and updates only the view
 * groups whose inputs changed. The model is registered as local field 2, and its three observables
 * (lastUpdatedTextVisible, lastUpdatedText, mapViewTint) as fields 0, 1 and 3, so a change to any
 * of them raises its own bit. The constructor calls invalidateAll so that the first pass writes
 * every bound view.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public class ItemFindMyBudBindingImpl extends ItemFindMyBudBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids get fixed slots 6 to 8 in the bindings array. Slots 0 to 5 come from views
        // that carry binding tags, and the constructor clears those tags.
        sViewsWithIds.put(R.id.find_my_bud_title, 6);
        sViewsWithIds.put(R.id.fmb_settings, 7);
        sViewsWithIds.put(R.id.mapview, 8);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemFindMyBudBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns 9 views, indexed by sViewsWithIds and the layout
        // tags. The private constructor then casts each slot to its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemFindMyBudBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable local fields, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.cardview.widget.CardView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.quarinia.audio.ui.views.TextNavigationViewGroup) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (android.view.View) bindings[3]
            , (com.google.android.gms.maps.MapView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            );
        // Clears the lookup tags on the bound views. setRootTag then tags the root so that a later
        // bind on it finds this binding.
        this.cardView.setTag(null);
        this.findMyBudStatus.setTag(null);
        this.lastUpdatedText.setTag(null);
        this.mapOverlay.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.turnOnFmbText.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes all views even before a
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidate bit. Every mask in executeBindings (0x15, 0x16,
                // 0x1c) includes it, so all three view groups refresh.
                mDirtyFlags = 0x10L;
        }
        // requestRebind schedules executeBindings rather than running it, so several changes fold
        // into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the binding id of the viewModel variable
        if (2 == variableId) {
            // A variable of another type throws ClassCastException. A null variable reaches
            // setViewModel and leaves mViewModel null.
            setViewModel((com.quarinia.audio.ui.dashboard.viewmodel.DashboardFindMyBudBindingModel) variable);
        }
        else {
            // Other ids leave the binding untouched and report false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quarinia.audio.ui.dashboard.viewmodel.DashboardFindMyBudBindingModel ViewModel) {
        // Moves the change listener from the previous model to this one under local field 2, so
        // the model's own notifications reach onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks the model itself as changed. It sits in all three masks, so swapping
            // models refreshes every bound view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0, 1 and 3 for the observables
        // read in executeBindings, and 2 for the model.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLastUpdatedTextVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelLastUpdatedText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModel((com.quarinia.audio.ui.dashboard.viewmodel.DashboardFindMyBudBindingModel) object, fieldId);
            case 3 :
                return onChangeViewModelMapViewTint((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    // field id 0 means all properties changed
    private boolean onChangeViewModelLastUpdatedTextVisible(androidx.databinding.ObservableBoolean ViewModelLastUpdatedTextVisible, int fieldId) {
        // Any other fieldId returns false, so no bit is set and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastUpdatedText(androidx.databinding.ObservableField<java.lang.String> ViewModelLastUpdatedText, int fieldId) {
        // Bit 0x2 feeds only the text update, not the visibility update.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.quarinia.audio.ui.dashboard.viewmodel.DashboardFindMyBudBindingModel ViewModel, int fieldId) {
        // Only a whole-object change is handled. A notification for a single property id returns
        // false here.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMapViewTint(androidx.databinding.ObservableBoolean ViewModelMapViewTint, int fieldId) {
        // Bit 0x8 drives the tint group: the card background, the status alpha, the overlay and
        // the turn-on text.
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
        // The flags are copied and cleared inside the lock. Changes that arrive during this pass
        // then set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelLastUpdatedTextVisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelLastUpdatedTextVisible = null;
        androidx.databinding.ObservableBoolean viewModelMapViewTint = null;
        boolean viewModelMapViewTintBoolean = false;
        com.quarinia.audio.ui.dashboard.viewmodel.DashboardFindMyBudBindingModel viewModel = mViewModel;
        float findMyBudStatusAndroidViewViewAlphaViewAlphaOpaque4f8f8f8f8f = 0f;
        int mapOverlayAndroidViewViewVISIBLEViewGONE = 0;
        java.lang.String viewModelLastUpdatedTextGet = null;
        int CardViewAndroidColorColorTransparentCardViewColorFmbOverlay = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelLastUpdatedText = null;

        // 0x1f covers all five input bits. When none is set, the three reads below are skipped.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {
                    // With a null model each observable stays null and its registration is
                    // dropped. Defaults then apply: the text is GONE, the text value is null and
                    // there is no tint.
                    if (viewModel != null) {
                        // read viewModel.lastUpdatedTextVisible
                        viewModelLastUpdatedTextVisible = viewModel.getLastUpdatedTextVisible();
                    }
                    // Registers slot 0 again on each pass, so the listener follows a different
                    // ObservableBoolean if the model returns one.
                    updateRegistration(0, viewModelLastUpdatedTextVisible);


                    // read viewModel.lastUpdatedTextVisible.get()
                    boolean viewModelLastUpdatedTextVisibleGet = false;
                    if (viewModelLastUpdatedTextVisible != null) {
                        viewModelLastUpdatedTextVisibleGet = viewModelLastUpdatedTextVisible.get();
                    }
                if((dirtyFlags & 0x15L) != 0) {
                    if(viewModelLastUpdatedTextVisibleGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.lastUpdatedTextVisible.get() ? View.VISIBLE : View.GONE
                    viewModelLastUpdatedTextVisibleViewVISIBLEViewGONE = ((viewModelLastUpdatedTextVisibleGet) ? (View.VISIBLE) : (View.GONE));
            }
            // Mask 0x16 is the text bit 0x2, the model bit 0x4 or the invalidate bit 0x10. For
            // example, flags of 0x2 alone re-read the text but leave visibility and tint
            // untouched.
            if ((dirtyFlags & 0x16L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.lastUpdatedText
                        viewModelLastUpdatedText = viewModel.getLastUpdatedText();
                    }
                    updateRegistration(1, viewModelLastUpdatedText);


                    if (viewModelLastUpdatedText != null) {
                        // read viewModel.lastUpdatedText.get()
                        viewModelLastUpdatedTextGet = viewModelLastUpdatedText.get();
                    }
            }
            // Mask 0x1c is 0x4, 0x8 or 0x10, so a tint change (0x8) alone recomputes the four
            // tint-driven values.
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.mapViewTint
                        viewModelMapViewTint = viewModel.getMapViewTint();
                    }
                    updateRegistration(3, viewModelMapViewTint);


                    if (viewModelMapViewTint != null) {
                        // read viewModel.mapViewTint.get()
                        viewModelMapViewTintBoolean = viewModelMapViewTint.get();
                    }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelMapViewTintBoolean) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read (viewModel.mapViewTint.get()) ? (@color/fmb_overlay) : (@android:color/transparent)
                    CardViewAndroidColorColorTransparentCardViewColorFmbOverlay = getColorFromResource(cardView, ((viewModelMapViewTintBoolean) ? (R.color.fmb_overlay) : (android.R.color.transparent)));
                    // read (viewModel.mapViewTint.get()) ? (View.VISIBLE) : (View.GONE)
                    mapOverlayAndroidViewViewVISIBLEViewGONE = ((viewModelMapViewTintBoolean) ? (View.VISIBLE) : (View.GONE));
                    // read (viewModel.mapViewTint.get()) ? (0.8f) : (1f)
                    findMyBudStatusAndroidViewViewAlphaViewAlphaOpaque4f8f8f8f8f = ((viewModelMapViewTintBoolean) ? (0.8f) : (1f));
            }
        }
        // One boolean drives four views together: the card tint, the status alpha (0.8f
        // when tinted, opaque otherwise), and the visibility of the overlay and the turn-on text.
        if ((dirtyFlags & 0x1cL) != 0) {

            // setBackgroundTintList exists only from API 21, so older builds keep the card's
            // layout background.
            if (getBuildSdkInt() >= 21) {
                this.cardView.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(CardViewAndroidColorColorTransparentCardViewColorFmbOverlay));
            }
            // setAlpha exists from API 11, so below that the status text stays fully opaque.
            if (getBuildSdkInt() >= 11) {
                this.findMyBudStatus.setAlpha(findMyBudStatusAndroidViewViewAlphaViewAlphaOpaque4f8f8f8f8f);
            }
            // GONE, not INVISIBLE, so with tint off both views also give up their space in the
            // layout.
            this.mapOverlay.setVisibility(mapOverlayAndroidViewViewVISIBLEViewGONE);
            this.turnOnFmbText.setVisibility(mapOverlayAndroidViewViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // A missing model or observable leaves viewModelLastUpdatedTextGet null, and that null
            // is passed to the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastUpdatedText, viewModelLastUpdatedTextGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Runs for mask 0x15, which is the visibility bit, the model bit or the invalidate
            // bit. For example, lastUpdatedTextVisible false gives GONE.
            this.lastUpdatedText.setVisibility(viewModelLastUpdatedTextVisibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
