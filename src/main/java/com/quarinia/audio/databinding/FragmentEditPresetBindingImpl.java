/*
 * Keeps the edit-preset screen's views and an EditPresetDetailsViewModel in step in both
 * directions. Each observable on the view model (name, description, share toggle and three
 * visibility flags) owns one bit in mDirtyFlags. When an observable changes, onFieldChange sets
 * its bit, and executeBindings later copies only the dirty values into the views. User edits flow
 * back through the three inverse listeners, which write the new text or checked state into the
 * same observables. The text-change callback, the toggle callback and the shared genre click
 * listener forward events to view-model methods, and mDirtyFlags is read and written under the
 * instance lock.
 */
package com.quarinia.audio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinia.audio.R;

public class FragmentEditPresetBindingImpl extends FragmentEditPresetBinding implements com.quarinia.audio.generated.callback.OnTextChanged.Listener, com.quarinia.audio.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array, for views that have an id but no binding
     * expression; mapBindings uses it to place them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 10 to 22 go to views found by id, while slots 0 to 9 are taken by tagged views, so
        // the array needs 23 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress, 10);
        sViewsWithIds.put(R.id.preset_image, 11);
        sViewsWithIds.put(R.id.add_preset_icon, 12);
        sViewsWithIds.put(R.id.name_title, 13);
        sViewsWithIds.put(R.id.description_title, 14);
        sViewsWithIds.put(R.id.description_optional_title, 15);
        sViewsWithIds.put(R.id.genre_share_layout, 16);
        sViewsWithIds.put(R.id.genre_layout_base, 17);
        sViewsWithIds.put(R.id.add_genre, 18);
        sViewsWithIds.put(R.id.right_chevron, 19);
        sViewsWithIds.put(R.id.genres_list, 20);
        sViewsWithIds.put(R.id.shared_preset_layout, 21);
        sViewsWithIds.put(R.id.textView, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mViewModelLaunchGenresAndroidViewViewOnClickListener;

    // callbacks
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback35;
    /**
     * Both callbacks are built in the constructor with source ids 1 and 2, and they call back into
     * the _internalCallback methods below.
     */
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback36;
    // ViewModel Preset Desc androidTextAttrChanged
    private androidx.databinding.InverseBindingListener presetDescandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the description text changes in the UI and stores the text in
        // viewModel.getPresetDesc(). If the view model or that field is null, the edit is dropped.
        // Setting the field marks bit 0x2 dirty through onFieldChange, and the next rebind writes
        // the same text back.
        @Override
        public void onChange() {
            // Inverse of viewModelPresetDesc.get()
            //         is viewModelPresetDesc.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(presetDesc);
            // localize variables for thread safety
            // viewModel
            com.quarinia.audio.ui.presets.EditPresetDetailsViewModel viewModel = mViewModel;
            // viewModel.getPresetDesc() != null
            boolean viewModelPresetDescJavaLangObjectNull = false;
            // viewModel.getPresetDesc()
            androidx.databinding.ObservableField<java.lang.String> viewModelPresetDesc = null;

            viewModelPresetDescJavaLangObjectNull = (viewModel) != (null);
            if (viewModelPresetDescJavaLangObjectNull) {




                viewModelPresetDesc = viewModel.getPresetDesc();

                viewModelPresetDescJavaLangObjectNull = (viewModelPresetDesc) != (null);
                if (viewModelPresetDescJavaLangObjectNull) {




                    viewModelPresetDesc.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // ViewModel Preset Name androidTextAttrChanged
    private androidx.databinding.InverseBindingListener presetNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same round trip for the name field, but it writes into getPresetName(), which marks bit
        // 0x8. The edit is dropped when the view model or the field is null.
        @Override
        public void onChange() {
            // Inverse of viewModelPresetName.get()
            //         is viewModelPresetName.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(presetName);
            // localize variables for thread safety
            // viewModel.getPresetName() != null
            boolean viewModelPresetNameJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.quarinia.audio.ui.presets.EditPresetDetailsViewModel viewModel = mViewModel;
            // viewModel.getPresetName()
            androidx.databinding.ObservableField<java.lang.String> viewModelPresetName = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPresetName = viewModel.getPresetName();

                viewModelPresetNameJavaLangObjectNull = (viewModelPresetName) != (null);
                if (viewModelPresetNameJavaLangObjectNull) {




                    viewModelPresetName.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // ViewModel Share Preset Toggle Status androidCheckedAttrChanged
    private androidx.databinding.InverseBindingListener sharePresetSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the switch's current checked state into getSharePresetToggleStatus(), which marks
        // bit 0x1 for the next rebind. Nothing is stored when the view model or the field is null.
        @Override
        public void onChange() {
            // Inverse of viewModelSharePresetToggleStatus.get()
            //         is viewModelSharePresetToggleStatus.set((boolean) callbackArg_0)
            boolean callbackArg_0 = sharePresetSwitch.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getSharePresetToggleStatus()
            androidx.databinding.ObservableBoolean viewModelSharePresetToggleStatus = null;
            // viewModel.getSharePresetToggleStatus() != null
            boolean viewModelSharePresetToggleStatusJavaLangObjectNull = false;
            // viewModel
            com.quarinia.audio.ui.presets.EditPresetDetailsViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelSharePresetToggleStatus = viewModel.getSharePresetToggleStatus();

                viewModelSharePresetToggleStatusJavaLangObjectNull = (viewModelSharePresetToggleStatus) != (null);
                if (viewModelSharePresetToggleStatusJavaLangObjectNull) {




                    viewModelSharePresetToggleStatus.set(((boolean) callbackArg_0));
                }
            }
        }
    };
    // Property tracker
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 23-slot array, placing tagged views and the ids
     * from sViewsWithIds.
     */
    public FragmentEditPresetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentEditPresetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots tracked, matching localFieldId 0 to 5 in
        // onFieldChange.
        super(bindingComponent, root, 6
            , (com.google.android.material.textview.MaterialTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.HorizontalScrollView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.google.android.material.chip.ChipGroup) bindings[20]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (android.view.View) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (com.google.android.material.textview.MaterialTextView) bindings[22]
            );
        // Clears the tags that mapBindings used to find these views, once their references are
        // held.
        this.genreLayout.setTag(null);
        this.genreLayoutCard.setTag(null);
        this.genreRightChevron.setTag(null);
        this.genreScroll.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.presetDesc.setTag(null);
        this.presetName.setTag(null);
        this.sharePresetDesc.setTag(null);
        this.sharePresetLayout.setTag(null);
        this.sharePresetSwitch.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new com.quarinia.audio.generated.callback.OnTextChanged(this, 1);
        // Listeners are created before invalidateAll, because the first bind pass installs them on
        // the views.
        mCallback36 = new com.quarinia.audio.generated.callback.OnCheckedChangeListener(this, 2);
        // Replaces the initial -1 with a full-refresh request and schedules the first bind.
        invalidateAll();
    }

    /**
     * Assigns 0x80 instead of ORing it in. Any other pending bits are dropped, but every mask in
     * executeBindings includes 0x80, so the next pass refreshes every view anyway. It is also the
     * only state that runs the listener setup gated on 0x80 alone.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a bit for a single observable, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2, the view model, belongs to this layout, and any other id returns false.
     * An object of the wrong type for id 2 fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.quarinia.audio.ui.presets.EditPresetDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 is part of every mask in executeBindings. The next pass therefore re-reads each
     * observable from the new model and moves each registration over to it. With a null model, the
     * text fields get null text, every flag reads false and the genre click listeners are removed.
     */
    public void setViewModel(@Nullable com.quarinia.audio.ui.presets.EditPresetDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings: 0 share toggle, 1
     * description, 2 share option, 3 name, 4 progress, 5 genres. It returns true only when a dirty
     * bit was set.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSharePresetToggleStatus((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelPresetDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelShouldShowShareOption((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelPresetName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelShouldShowProgress((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelShouldLoadGenres((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the bit dirty; any other id is ignored and returns false. The five
     * handlers below follow the same rule for bits 0x2, 0x4, 0x8, 0x10 and 0x20.
     */
    private boolean onChangeViewModelSharePresetToggleStatus(androidx.databinding.ObservableBoolean ViewModelSharePresetToggleStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPresetDesc(androidx.databinding.ObservableField<java.lang.String> ViewModelPresetDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowShareOption(androidx.databinding.ObservableBoolean ViewModelShouldShowShareOption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPresetName(androidx.databinding.ObservableField<java.lang.String> ViewModelPresetName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowProgress(androidx.databinding.ObservableBoolean ViewModelShouldShowProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldLoadGenres(androidx.databinding.ObservableBoolean ViewModelShouldLoadGenres, int fieldId) {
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
        // Takes the flags and clears them in one locked step. A change that arrives while views
        // are updated sets a fresh bit, which leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPresetDescGet = null;
        java.lang.String viewModelPresetNameGet = null;
        com.quarinia.audio.ui.presets.EditPresetDetailsViewModel viewModel = mViewModel;
        boolean viewModelShouldShowProgressGet = false;
        boolean viewModelShouldLoadGenresGet = false;
        boolean viewModelSharePresetToggleStatusGet = false;
        androidx.databinding.ObservableBoolean viewModelShouldShowShareOption = null;
        int viewModelShouldLoadGenresViewGONEViewVISIBLE = 0;
        int viewModelShouldShowProgressViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelPresetDesc = null;
        int viewModelShouldLoadGenresViewGONEViewVISIBLE1 = 0;
        androidx.databinding.ObservableBoolean viewModelSharePresetToggleStatus = null;
        boolean viewModelShouldShowShareOptionGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelPresetName = null;
        androidx.databinding.ObservableBoolean viewModelShouldLoadGenres = null;
        android.view.View.OnClickListener viewModelLaunchGenresAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableBoolean viewModelShouldShowProgress = null;
        int viewModelShouldShowShareOptionViewGONEViewVISIBLE = 0;

        // Bits 0x1 to 0x20 are the six observables, 0x40 is a new view model and 0x80 is a full
        // refresh, so 0xff means any of them. Each block tests its own bit plus 0xc0. For example,
        // if only the name changed, the flags are 0x8, only the 0xc8 blocks run, and only
        // presetName gets new text.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSharePresetToggleStatus()
                        viewModelSharePresetToggleStatus = viewModel.getSharePresetToggleStatus();
                    }
                    // Registers slot 0 even when the observable is null, so the slot always
                    // reflects the current model. A later set() on this observable returns through
                    // onFieldChange as localFieldId 0.
                    updateRegistration(0, viewModelSharePresetToggleStatus);


                    if (viewModelSharePresetToggleStatus != null) {
                        // read viewModel.getSharePresetToggleStatus().get()
                        viewModelSharePresetToggleStatusGet = viewModelSharePresetToggleStatus.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPresetDesc()
                        viewModelPresetDesc = viewModel.getPresetDesc();
                    }
                    updateRegistration(1, viewModelPresetDesc);


                    if (viewModelPresetDesc != null) {
                        // read viewModel.getPresetDesc().get()
                        viewModelPresetDescGet = viewModelPresetDesc.get();
                    }
            }
            // One listener object is kept in a field and pointed at the current model, so a rebind
            // does not allocate a new one. With no model, the local stays null and the views'
            // click listeners are cleared further down.
            if ((dirtyFlags & 0xc0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel::launchGenres
                        viewModelLaunchGenresAndroidViewViewOnClickListener = (((mViewModelLaunchGenresAndroidViewViewOnClickListener == null) ? (mViewModelLaunchGenresAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelLaunchGenresAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            // Example: when shouldShowShareOption is false, both share views become GONE. Because
            // GONE is used rather than INVISIBLE, they take no layout space.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getShouldShowShareOption()
                        viewModelShouldShowShareOption = viewModel.getShouldShowShareOption();
                    }
                    updateRegistration(2, viewModelShouldShowShareOption);


                    if (viewModelShouldShowShareOption != null) {
                        // read viewModel.getShouldShowShareOption().get()
                        viewModelShouldShowShareOptionGet = viewModelShouldShowShareOption.get();
                    }
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelShouldShowShareOptionGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.getShouldShowShareOption().get() ? View.VISIBLE : View.GONE
                    viewModelShouldShowShareOptionViewGONEViewVISIBLE = ((viewModelShouldShowShareOptionGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPresetName()
                        viewModelPresetName = viewModel.getPresetName();
                    }
                    updateRegistration(3, viewModelPresetName);


                    if (viewModelPresetName != null) {
                        // read viewModel.getPresetName().get()
                        viewModelPresetNameGet = viewModelPresetName.get();
                    }
            }
            // The progress view is VISIBLE only while shouldShowProgress is true.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getShouldShowProgress()
                        viewModelShouldShowProgress = viewModel.getShouldShowProgress();
                    }
                    updateRegistration(4, viewModelShouldShowProgress);


                    if (viewModelShouldShowProgress != null) {
                        // read viewModel.getShouldShowProgress().get()
                        viewModelShouldShowProgressGet = viewModelShouldShowProgress.get();
                    }
                if((dirtyFlags & 0xd0L) != 0) {
                    if(viewModelShouldShowProgressGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.getShouldShowProgress().get() ? View.VISIBLE : View.GONE
                    viewModelShouldShowProgressViewVISIBLEViewGONE = ((viewModelShouldShowProgressGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The card and the chevron/scroll pair take opposite states. When shouldLoadGenres is
            // true, genreLayoutCard is GONE while the chevron and the scroll row are VISIBLE. When
            // it is false, the card shows and the other two are GONE.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getShouldLoadGenres()
                        viewModelShouldLoadGenres = viewModel.getShouldLoadGenres();
                    }
                    updateRegistration(5, viewModelShouldLoadGenres);


                    if (viewModelShouldLoadGenres != null) {
                        // read viewModel.getShouldLoadGenres().get()
                        viewModelShouldLoadGenresGet = viewModelShouldLoadGenres.get();
                    }
                if((dirtyFlags & 0xe0L) != 0) {
                    if(viewModelShouldLoadGenresGet) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModel.getShouldLoadGenres().get() ? View.GONE : View.VISIBLE
                    viewModelShouldLoadGenresViewGONEViewVISIBLE = ((viewModelShouldLoadGenresGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                    // read viewModel.getShouldLoadGenres().get() ? View.VISIBLE : View.GONE
                    viewModelShouldLoadGenresViewGONEViewVISIBLE1 = ((viewModelShouldLoadGenresGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc0L) != 0) {

            // The row and the chevron share one listener, so tapping either calls launchGenres on
            // the same model.
            this.genreLayout.setOnClickListener(viewModelLaunchGenresAndroidViewViewOnClickListener);
            this.genreRightChevron.setOnClickListener(viewModelLaunchGenresAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.genreLayoutCard.setVisibility(viewModelShouldLoadGenresViewGONEViewVISIBLE);
            this.genreRightChevron.setVisibility(viewModelShouldLoadGenresViewGONEViewVISIBLE1);
            this.genreScroll.setVisibility(viewModelShouldLoadGenresViewGONEViewVISIBLE1);
        }
        // TextViewBindingAdapter.setText returns early when the text has not changed. Text that
        // the inverse listener just wrote back therefore does not replace what the user is typing.
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.presetDesc, viewModelPresetDescGet);
        }
        // Runs only on a full refresh. Watchers and listeners are installed once instead of being
        // added again on every rebind. The description gets only the inverse listener, while the
        // name also gets mCallback35 for its text-change event.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.presetDesc, null, null, null, presetDescandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.presetName, null, mCallback35, null, presetNameandroidTextAttrChanged);
            // The switch gets both the toggle callback and the inverse listener, so one flip
            // updates the observable and also calls onToggleClicked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.sharePresetSwitch, mCallback36, sharePresetSwitchandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.presetName, viewModelPresetNameGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.progress.setVisibility(viewModelShouldShowProgressViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.sharePresetDesc.setVisibility(viewModelShouldShowShareOptionViewGONEViewVISIBLE);
            this.sharePresetLayout.setVisibility(viewModelShouldShowShareOptionViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // CompoundButtonBindingAdapter.setChecked changes the switch only when the state
            // differs. This keeps a write-back from the switch from re-triggering its own
            // listeners.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.sharePresetSwitch, viewModelSharePresetToggleStatusGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // viewModel
        com.quarinia.audio.ui.presets.EditPresetDetailsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Passes the changed text, together with the presetName view, to viewModel.onTextChanged.
        // With no model, the event is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // null checks for: viewModel.onTextChanged
            viewModel.onTextChanged(callbackArg_0, presetName);
        }
    }
    /**
     * Passes only the new checked state to viewModel.onToggleClicked and leaves out the button;
     * with no model, the event is dropped.
     */
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        com.quarinia.audio.ui.presets.EditPresetDetailsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // null checks for: viewModel.onToggleClicked
            viewModel.onToggleClicked(callbackArg_1);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks are sent to; setValue replaces it on each rebind that has a model.
         */
        private com.quarinia.audio.ui.presets.EditPresetDetailsViewModel value;
        public OnClickListenerImpl setValue(com.quarinia.audio.ui.presets.EditPresetDetailsViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the click listener in one
            // expression.
            return value == null ? null : this;
        }
        /**
         * Runs only while the listener is attached, and it is attached only after setValue got a
         * non-null model.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.launchGenres(arg0); 
        }
    }
}
