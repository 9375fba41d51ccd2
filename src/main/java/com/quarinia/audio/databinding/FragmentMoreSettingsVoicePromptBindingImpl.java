/*
 * Binds a voice-prompt settings screen to a VoicePromptViewModel. It finds fifteen views once,
 * then copies ten ObservableBoolean values and two ObservableField values from the view model onto
 * visibility, alpha, enabled state, text colour, text and the checked radio button, and wires two
 * click handlers back to the view model. All state changes go through one shared bit set,
 * mDirtyFlags: setViewModel, invalidateAll and the per-observable change callbacks each OR in a
 * bit and request a rebind. executeBindings later takes and clears those bits and updates only the
 * views tied to them. Each pass re-registers listeners on the observables it reads, so later
 * view-model changes come back through onFieldChange.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

/**
 * Keeps a direct reference only to the root layout. The other views are handed to the superclass
 * constructor and read back here as inherited fields such as chooseLanguage, progress and
 * voicePromptGroup.
 */
public class FragmentMoreSettingsVoicePromptBindingImpl extends FragmentMoreSettingsVoicePromptBinding {

    /**
     * Both lookup tables are null, so mapBindings resolves views from the layout's binding tags
     * alone, with no included layouts and no extra id-only views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private FragmentMoreSettingsVoicePromptBindingImpl.OnClickListenerImpl mViewModelVoiceAndToneLanguageClickedComQuariniaAudioUiSettingsViewmodelVoicePromptViewModelVoiceAndToneLanguageClickedAndroidViewViewOnClickListener;
    /**
     * These two click listeners are cached across rebinds. Each is created on the first pass that
     * has a view model and then reused, and setValue points it at whichever view model is current.
     */
    @Nullable
    private FragmentMoreSettingsVoicePromptBindingImpl.OnClickListenerImpl1 mViewModelTonesOnlyClickedComQuariniaAudioUiSettingsViewmodelVoicePromptViewModelTonesOnlyClickedAndroidViewViewOnClickListener;

    /**
     * Public entry point. mapBindings walks the views under root and fills a fifteen-slot array
     * (indices 0 to 14), which the private constructor then casts into typed view references.
     */
    public FragmentMoreSettingsVoicePromptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentMoreSettingsVoicePromptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable slots the base class tracks for this binding, matching
        // local field ids 0 to 11 in onFieldChange and updateRegistration. The array index given
        // for each argument pairs a view with a superclass field in argument order, so a
        // mismatched index would fail its cast or bind the wrong view.
        super(bindingComponent, root, 12
            , (androidx.cardview.widget.CardView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.quarinia.audio.ui.views.ProgressView) bindings[13]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.quarinia.audio.ui.views.ProgressView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.quarinia.audio.ui.views.ProgressView) bindings[5]
            , (android.widget.RadioGroup) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            );
        // The tags existed only so mapBindings could locate these views; each is reset to null
        // once the reference is held.
        this.chooseLanguage.setTag(null);
        this.languageTitle.setTag(null);
        // Slot 0 is the root ConstraintLayout. It is kept here because executeBindings fades the
        // whole screen through its alpha.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progress.setTag(null);
        this.radioTones.setTag(null);
        this.radioTvVoiceAndTone.setTag(null);
        this.radioVoiceTones.setTag(null);
        this.rightChevron.setTag(null);
        this.selectLanguage.setTag(null);
        this.selectedVoiceTone.setTag(null);
        this.tonesProgress.setTag(null);
        this.tonesTick.setTag(null);
        this.voiceProgress.setTag(null);
        this.voicePromptGroup.setTag(null);
        this.voiceTick.setTag(null);
        // Attaches this binding to the root view so it can later be fetched from that view.
        setRootTag(root);
        // Schedules the first full bind; until executeBindings runs, the views show their layout
        // defaults.
        invalidateAll();
    }

    /**
     * Bits 0x1 to 0x800 belong to observable slots 0 to 11, 0x1000 to the view model and 0x2000 to
     * a full refresh. Every update test in executeBindings uses a mask that includes 0x3000, so
     * setting 0x2000 makes every value be re-read. Assigning rather than OR-ing also replaces the
     * all-ones starting value of mDirtyFlags when the constructor makes the first call.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, that is, between a change being recorded and
     * executeBindings taking and clearing the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 2 is the only id this binding accepts; it is the same id setViewModel announces
     * through notifyPropertyChanged. Any other id returns false and leaves the binding unchanged,
     * while a value of the wrong type for id 2 fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.quarinia.audio.ui.settings.viewmodel.VoicePromptViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quarinia.audio.ui.settings.viewmodel.VoicePromptViewModel ViewModel) {
        // mViewModel is written outside the lock and only the dirty bit is set under it.
        // executeBindings copies mViewModel into a local once, so a single pass works against one
        // view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1000 is in every block mask in executeBindings, so a new view model, including
            // null, makes every view be recomputed. For example, 0x1000 & 0x3200 is nonzero, so
            // voicePromptGroup is re-checked.
            mDirtyFlags |= 0x1000L;
        }
        // Announces the change of variable 2 to listeners on this binding, then asks for a rebind.
        // Several calls before the rebind only OR the same bit again, so they produce one pass.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Called when a registered observable changes. localFieldId is the slot passed to
     * updateRegistration in executeBindings, from 0 for isVoiceSelected to 11 for
     * selectedLanguage. Returning true tells the base class a bit was set and a rebind is due; an
     * unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsVoiceSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelVoiceToneLanguageNameVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelShouldShowVoiceTick((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelVoiceLanguageSelectorVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelVoiceLanguageEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelShouldShowVoiceProgress((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelShouldShowToneProgress((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelEnableViews((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelShouldShowTonesTick((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelVoicePromptSelected((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelIsFirmwareDownloading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelSelectedLanguage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks its slot only for field id 0, the id ObservableBoolean and
     * ObservableField report when their value changes; any other field id returns false. Slot n
     * sets bit 1 << n, so slot 0 sets 0x1 and slot 5 sets 0x20.
     */
    private boolean onChangeViewModelIsVoiceSelected(androidx.databinding.ObservableBoolean ViewModelIsVoiceSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVoiceToneLanguageNameVisibility(androidx.databinding.ObservableBoolean ViewModelVoiceToneLanguageNameVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowVoiceTick(androidx.databinding.ObservableBoolean ViewModelShouldShowVoiceTick, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVoiceLanguageSelectorVisibility(androidx.databinding.ObservableBoolean ViewModelVoiceLanguageSelectorVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVoiceLanguageEnable(androidx.databinding.ObservableBoolean ViewModelVoiceLanguageEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowVoiceProgress(androidx.databinding.ObservableBoolean ViewModelShouldShowVoiceProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowToneProgress(androidx.databinding.ObservableBoolean ViewModelShouldShowToneProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnableViews(androidx.databinding.ObservableBoolean ViewModelEnableViews, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowTonesTick(androidx.databinding.ObservableBoolean ViewModelShouldShowTonesTick, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 sets 0x200, which executeBindings turns into a new checked button on
     * voicePromptGroup.
     */
    private boolean onChangeViewModelVoicePromptSelected(androidx.databinding.ObservableField<java.lang.Integer> ViewModelVoicePromptSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 sets 0x400, which switches progress and rightChevron together.
     */
    private boolean onChangeViewModelIsFirmwareDownloading(androidx.databinding.ObservableBoolean ViewModelIsFirmwareDownloading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 sets 0x800, the highest per-field bit; together with 0x1000 and 0x2000 the used bits
     * form the mask 0x3fff.
     */
    private boolean onChangeViewModelSelectedLanguage(androidx.databinding.ObservableField<java.lang.String> ViewModelSelectedLanguage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs when the rebind requested by the setters and callbacks comes due. It has two phases:
     * first it reads and converts every value whose bits are set, then it pushes the results onto
     * the views, so each view setter runs at most once per pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change reported while the views are
        // being updated sets a fresh bit and leads to another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quarinia.audio.ui.settings.viewmodel.VoicePromptViewModel viewModel = mViewModel;
        java.lang.String viewModelSelectedLanguageGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelVoicePromptSelected = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSelectedLanguage = null;
        androidx.databinding.ObservableBoolean viewModelIsVoiceSelected = null;
        androidx.databinding.ObservableBoolean viewModelVoiceToneLanguageNameVisibility = null;
        androidx.databinding.ObservableBoolean viewModelShouldShowVoiceTick = null;
        androidx.databinding.ObservableBoolean viewModelVoiceLanguageSelectorVisibility = null;
        androidx.databinding.ObservableBoolean viewModelVoiceLanguageEnable = null;
        androidx.databinding.ObservableBoolean viewModelShouldShowVoiceProgress = null;
        androidx.databinding.ObservableBoolean viewModelShouldShowToneProgress = null;
        androidx.databinding.ObservableBoolean viewModelEnableViews = null;
        androidx.databinding.ObservableBoolean viewModelShouldShowTonesTick = null;
        androidx.databinding.ObservableBoolean viewModelIsFirmwareDownloading = null;
        // These defaults are what the views receive when the view model or an observable is null.
        // Each false flag yields GONE, alpha 0.5, disabled and the unchecked text colour, except
        // rightChevron, which becomes VISIBLE. The language text stays null and the checked id
        // stays 0.
        boolean viewModelIsVoiceSelectedGet = false;
        boolean viewModelVoiceToneLanguageNameVisibilityGet = false;
        boolean viewModelShouldShowVoiceTickGet = false;
        boolean viewModelVoiceLanguageSelectorVisibilityGet = false;
        boolean viewModelVoiceLanguageEnableGet = false;
        boolean viewModelShouldShowVoiceProgressGet = false;
        boolean viewModelShouldShowToneProgressGet = false;
        boolean viewModelEnableViewsGet = false;
        boolean viewModelShouldShowTonesTickGet = false;
        boolean viewModelIsFirmwareDownloadingGet = false;
        int viewModelIsVoiceSelectedGetRadioTvVoiceAndToneAndroidColorRadioButtonTextCheckedRadioTvVoiceAndToneAndroidColorRadioButtonText = 0;
        int viewModelVoiceToneLanguageNameVisibilityGetViewVISIBLEViewGONE = 0;
        int viewModelShouldShowVoiceTickGetViewVISIBLEViewGONE = 0;
        int viewModelVoiceLanguageSelectorVisibilityGetViewVISIBLEViewGONE = 0;
        float viewModelVoiceLanguageEnableGetAlpha = 0f;
        int viewModelShouldShowVoiceProgressGetViewVISIBLEViewGONE = 0;
        int viewModelShouldShowToneProgressGetViewVISIBLEViewGONE = 0;
        float viewModelEnableViewsGetAlpha = 0f;
        int viewModelShouldShowTonesTickGetViewVISIBLEViewGONE = 0;
        int viewModelVoicePromptSelectedGetInt = 0;
        int viewModelIsFirmwareDownloadingGetViewVISIBLEViewGONE = 0;
        int viewModelIsFirmwareDownloadingGetViewGONEViewVISIBLE = 0;
        FragmentMoreSettingsVoicePromptBindingImpl.OnClickListenerImpl viewModelVoiceAndToneLanguageClickedComQuariniaAudioUiSettingsViewmodelVoicePromptViewModelVoiceAndToneLanguageClickedAndroidViewViewOnClickListener = null;
        FragmentMoreSettingsVoicePromptBindingImpl.OnClickListenerImpl1 viewModelTonesOnlyClickedComQuariniaAudioUiSettingsViewmodelVoicePromptViewModelTonesOnlyClickedAndroidViewViewOnClickListener = null;

        // 0x3fff covers bits 0x1 through 0x2000. If none is set nothing is read here, and because
        // every apply test below falls inside this mask, no view is touched either.
        if ((dirtyFlags & 0x3fffL) != 0) {

            // The listeners depend only on the view model, so only bits 0x1000 and 0x2000 rebuild
            // them.
            if ((dirtyFlags & 0x3000L) != 0) {
                    // With a null view model both locals stay null, and the views below get null
                    // click listeners. Otherwise each cached listener is created on first use,
                    // given the current view model, and returned by setValue for installation.
                    if (viewModel != null) {
                        // read ViewModel::voiceAndToneLanguageClicked
                        viewModelVoiceAndToneLanguageClickedComQuariniaAudioUiSettingsViewmodelVoicePromptViewModelVoiceAndToneLanguageClickedAndroidViewViewOnClickListener = (((mViewModelVoiceAndToneLanguageClickedComQuariniaAudioUiSettingsViewmodelVoicePromptViewModelVoiceAndToneLanguageClickedAndroidViewViewOnClickListener == null) ? (mViewModelVoiceAndToneLanguageClickedComQuariniaAudioUiSettingsViewmodelVoicePromptViewModelVoiceAndToneLanguageClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelVoiceAndToneLanguageClickedComQuariniaAudioUiSettingsViewmodelVoicePromptViewModelVoiceAndToneLanguageClickedAndroidViewViewOnClickListener).setValue(viewModel));
                        // read ViewModel::tonesOnlyClicked
                        viewModelTonesOnlyClickedComQuariniaAudioUiSettingsViewmodelVoicePromptViewModelTonesOnlyClickedAndroidViewViewOnClickListener = (((mViewModelTonesOnlyClickedComQuariniaAudioUiSettingsViewmodelVoicePromptViewModelTonesOnlyClickedAndroidViewViewOnClickListener == null) ? (mViewModelTonesOnlyClickedComQuariniaAudioUiSettingsViewmodelVoicePromptViewModelTonesOnlyClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelTonesOnlyClickedComQuariniaAudioUiSettingsViewmodelVoicePromptViewModelTonesOnlyClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }

            // Each block repeats this pattern: fetch the observable from the view model, register
            // it in its slot so later changes reach onFieldChange, then read its value. Passing
            // null to updateRegistration, when either the view model or the observable is missing,
            // drops any earlier listener on that slot.
            if ((dirtyFlags & 0x3001L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.isVoiceSelected
                        viewModelIsVoiceSelected = viewModel.isVoiceSelected();
                    }
                    updateRegistration(0, viewModelIsVoiceSelected);


                    // isVoiceSelected picks the text colour of radioTvVoiceAndTone. True gives
                    // R.color.radio_button_text_checked, while false or a missing value gives
                    // R.color.radio_button_text, resolved through that view's resources.
                    if (viewModelIsVoiceSelected != null) {
                        // read ViewModel.isVoiceSelected.get()
                        viewModelIsVoiceSelectedGet = viewModelIsVoiceSelected.get();
                    }
                if((dirtyFlags & 0x3001L) != 0) {
                    if(viewModelIsVoiceSelectedGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                        // read ViewModel.isVoiceSelected.get() ? radio_button_text_checked : radio_button_text
                        viewModelIsVoiceSelectedGetRadioTvVoiceAndToneAndroidColorRadioButtonTextCheckedRadioTvVoiceAndToneAndroidColorRadioButtonText = getColorFromResource(radioTvVoiceAndTone, (viewModelIsVoiceSelectedGet) ? (R.color.radio_button_text_checked) : (R.color.radio_button_text));
            }

            // voiceToneLanguageNameVisibility drives selectedVoiceTone. True gives VISIBLE; false
            // gives GONE, which also takes the view out of the layout.
            if ((dirtyFlags & 0x3002L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.voiceToneLanguageNameVisibility
                        viewModelVoiceToneLanguageNameVisibility = viewModel.getVoiceToneLanguageNameVisibility();
                    }
                    updateRegistration(1, viewModelVoiceToneLanguageNameVisibility);


                    if (viewModelVoiceToneLanguageNameVisibility != null) {
                        // read ViewModel.voiceToneLanguageNameVisibility.get()
                        viewModelVoiceToneLanguageNameVisibilityGet = viewModelVoiceToneLanguageNameVisibility.get();
                    }
                if((dirtyFlags & 0x3002L) != 0) {
                    if(viewModelVoiceToneLanguageNameVisibilityGet) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
                        // read ViewModel.voiceToneLanguageNameVisibility.get() ? View.VISIBLE : View.GONE
                        viewModelVoiceToneLanguageNameVisibilityGetViewVISIBLEViewGONE = ((viewModelVoiceToneLanguageNameVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // shouldShowVoiceTick drives voiceTick in the same VISIBLE or GONE way.
            if ((dirtyFlags & 0x3004L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.shouldShowVoiceTick
                        viewModelShouldShowVoiceTick = viewModel.getShouldShowVoiceTick();
                    }
                    updateRegistration(2, viewModelShouldShowVoiceTick);


                    if (viewModelShouldShowVoiceTick != null) {
                        // read ViewModel.shouldShowVoiceTick.get()
                        viewModelShouldShowVoiceTickGet = viewModelShouldShowVoiceTick.get();
                    }
                if((dirtyFlags & 0x3004L) != 0) {
                    if(viewModelShouldShowVoiceTickGet) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                        // read ViewModel.shouldShowVoiceTick.get() ? View.VISIBLE : View.GONE
                        viewModelShouldShowVoiceTickGetViewVISIBLEViewGONE = ((viewModelShouldShowVoiceTickGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // One value shows or hides both chooseLanguage and languageTitle, so the selector and
            // its title appear and vanish together.
            if ((dirtyFlags & 0x3008L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.voiceLanguageSelectorVisibility
                        viewModelVoiceLanguageSelectorVisibility = viewModel.getVoiceLanguageSelectorVisibility();
                    }
                    updateRegistration(3, viewModelVoiceLanguageSelectorVisibility);


                    if (viewModelVoiceLanguageSelectorVisibility != null) {
                        // read ViewModel.voiceLanguageSelectorVisibility.get()
                        viewModelVoiceLanguageSelectorVisibilityGet = viewModelVoiceLanguageSelectorVisibility.get();
                    }
                if((dirtyFlags & 0x3008L) != 0) {
                    if(viewModelVoiceLanguageSelectorVisibilityGet) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                        // read ViewModel.voiceLanguageSelectorVisibility.get() ? View.VISIBLE : View.GONE
                        viewModelVoiceLanguageSelectorVisibilityGetViewVISIBLEViewGONE = ((viewModelVoiceLanguageSelectorVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // voiceLanguageEnable sets both the enabled state and the alpha of chooseLanguage:
            // true gives 1.0 and false gives 0.5, so a disabled selector is drawn at half opacity.
            if ((dirtyFlags & 0x3010L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.voiceLanguageEnable
                        viewModelVoiceLanguageEnable = viewModel.getVoiceLanguageEnable();
                    }
                    updateRegistration(4, viewModelVoiceLanguageEnable);


                    if (viewModelVoiceLanguageEnable != null) {
                        // read ViewModel.voiceLanguageEnable.get()
                        viewModelVoiceLanguageEnableGet = viewModelVoiceLanguageEnable.get();
                    }
                if((dirtyFlags & 0x3010L) != 0) {
                    if(viewModelVoiceLanguageEnableGet) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                        // read ViewModel.voiceLanguageEnable.get() ? 1.0f : 0.5f
                        viewModelVoiceLanguageEnableGetAlpha = ((viewModelVoiceLanguageEnableGet) ? (1.0f) : (0.5f));
            }

            // shouldShowVoiceProgress drives the visibility of voiceProgress.
            if ((dirtyFlags & 0x3020L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.shouldShowVoiceProgress
                        viewModelShouldShowVoiceProgress = viewModel.getShouldShowVoiceProgress();
                    }
                    updateRegistration(5, viewModelShouldShowVoiceProgress);


                    if (viewModelShouldShowVoiceProgress != null) {
                        // read ViewModel.shouldShowVoiceProgress.get()
                        viewModelShouldShowVoiceProgressGet = viewModelShouldShowVoiceProgress.get();
                    }
                if((dirtyFlags & 0x3020L) != 0) {
                    if(viewModelShouldShowVoiceProgressGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                        // read ViewModel.shouldShowVoiceProgress.get() ? View.VISIBLE : View.GONE
                        viewModelShouldShowVoiceProgressGetViewVISIBLEViewGONE = ((viewModelShouldShowVoiceProgressGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // shouldShowToneProgress drives the visibility of tonesProgress.
            if ((dirtyFlags & 0x3040L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.shouldShowToneProgress
                        viewModelShouldShowToneProgress = viewModel.getShouldShowToneProgress();
                    }
                    updateRegistration(6, viewModelShouldShowToneProgress);


                    if (viewModelShouldShowToneProgress != null) {
                        // read ViewModel.shouldShowToneProgress.get()
                        viewModelShouldShowToneProgressGet = viewModelShouldShowToneProgress.get();
                    }
                if((dirtyFlags & 0x3040L) != 0) {
                    if(viewModelShouldShowToneProgressGet) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                        // read ViewModel.shouldShowToneProgress.get() ? View.VISIBLE : View.GONE
                        viewModelShouldShowToneProgressGetViewVISIBLEViewGONE = ((viewModelShouldShowToneProgressGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // enableViews fades the root layout to 0.5 when false and sets the enabled state of
            // radioTones and selectedVoiceTone.
            if ((dirtyFlags & 0x3080L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.enableViews
                        viewModelEnableViews = viewModel.getEnableViews();
                    }
                    updateRegistration(7, viewModelEnableViews);


                    if (viewModelEnableViews != null) {
                        // read ViewModel.enableViews.get()
                        viewModelEnableViewsGet = viewModelEnableViews.get();
                    }
                if((dirtyFlags & 0x3080L) != 0) {
                    if(viewModelEnableViewsGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                        // read ViewModel.enableViews.get() ? 1.0f : 0.5f
                        viewModelEnableViewsGetAlpha = ((viewModelEnableViewsGet) ? (1.0f) : (0.5f));
            }

            // shouldShowTonesTick drives the visibility of tonesTick.
            if ((dirtyFlags & 0x3100L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.shouldShowTonesTick
                        viewModelShouldShowTonesTick = viewModel.getShouldShowTonesTick();
                    }
                    updateRegistration(8, viewModelShouldShowTonesTick);


                    if (viewModelShouldShowTonesTick != null) {
                        // read ViewModel.shouldShowTonesTick.get()
                        viewModelShouldShowTonesTickGet = viewModelShouldShowTonesTick.get();
                    }
                if((dirtyFlags & 0x3100L) != 0) {
                    if(viewModelShouldShowTonesTickGet) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                        // read ViewModel.shouldShowTonesTick.get() ? View.VISIBLE : View.GONE
                        viewModelShouldShowTonesTickGetViewVISIBLEViewGONE = ((viewModelShouldShowTonesTickGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // voicePromptSelected holds the id of the radio button to check in voicePromptGroup.
            if ((dirtyFlags & 0x3200L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.voicePromptSelected
                        viewModelVoicePromptSelected = viewModel.getVoicePromptSelected();
                    }
                    updateRegistration(9, viewModelVoicePromptSelected);


                    // read ViewModel.voicePromptSelected.get(), unboxed to 0 when null
                    viewModelVoicePromptSelectedGetInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVoicePromptSelected != null ? viewModelVoicePromptSelected.get() : null);
            }

            // One flag yields two opposite visibilities: while it is true, progress is VISIBLE and
            // rightChevron GONE, and otherwise the reverse.
            if ((dirtyFlags & 0x3400L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.isFirmwareDownloading
                        viewModelIsFirmwareDownloading = viewModel.isFirmwareDownloading();
                    }
                    updateRegistration(10, viewModelIsFirmwareDownloading);


                    if (viewModelIsFirmwareDownloading != null) {
                        // read ViewModel.isFirmwareDownloading.get()
                        viewModelIsFirmwareDownloadingGet = viewModelIsFirmwareDownloading.get();
                    }
                if((dirtyFlags & 0x3400L) != 0) {
                    if(viewModelIsFirmwareDownloadingGet) {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x400000000L;
                    }
                }
                        // read ViewModel.isFirmwareDownloading.get() ? View.VISIBLE : View.GONE
                        viewModelIsFirmwareDownloadingGetViewVISIBLEViewGONE = ((viewModelIsFirmwareDownloadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read ViewModel.isFirmwareDownloading.get() ? View.GONE : View.VISIBLE
                        viewModelIsFirmwareDownloadingGetViewGONEViewVISIBLE = ((viewModelIsFirmwareDownloadingGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            // selectedLanguage is passed through unchanged as the text of selectLanguage, and null
            // stays null.
            if ((dirtyFlags & 0x3800L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.selectedLanguage
                        viewModelSelectedLanguage = viewModel.getSelectedLanguage();
                    }
                    updateRegistration(11, viewModelSelectedLanguage);


                    if (viewModelSelectedLanguage != null) {
                        // read ViewModel.selectedLanguage.get()
                        viewModelSelectedLanguageGet = viewModelSelectedLanguage.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3010L) != 0) {
            // api target 11
            if (getBuildSdkInt() >= 11) {

                // View.setAlpha exists from API 11, so only the fade is skipped on older devices;
                // setEnabled below still runs.
                this.chooseLanguage.setAlpha(viewModelVoiceLanguageEnableGetAlpha);
            }
            this.chooseLanguage.setEnabled(viewModelVoiceLanguageEnableGet);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
                this.chooseLanguage.setVisibility(viewModelVoiceLanguageSelectorVisibilityGetViewVISIBLEViewGONE);
                this.languageTitle.setVisibility(viewModelVoiceLanguageSelectorVisibilityGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            // api target 11
            if (getBuildSdkInt() >= 11) {

                // Fading mboundView0 dims every child of the screen at once, rather than each view
                // separately.
                this.mboundView0.setAlpha(viewModelEnableViewsGetAlpha);
            }
            this.radioTones.setEnabled(viewModelEnableViewsGet);
            this.selectedVoiceTone.setEnabled(viewModelEnableViewsGet);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
                this.progress.setVisibility(viewModelIsFirmwareDownloadingGetViewVISIBLEViewGONE);
                this.rightChevron.setVisibility(viewModelIsFirmwareDownloadingGetViewGONEViewVISIBLE);
        }
        // Applied whenever the view model changes. radioVoiceTones and selectedVoiceTone share one
        // listener instance, so both go to voiceAndToneLanguageClicked.
        if ((dirtyFlags & 0x3000L) != 0) {
                this.radioTones.setOnClickListener(viewModelTonesOnlyClickedComQuariniaAudioUiSettingsViewmodelVoicePromptViewModelTonesOnlyClickedAndroidViewViewOnClickListener);
                this.radioVoiceTones.setOnClickListener(viewModelVoiceAndToneLanguageClickedComQuariniaAudioUiSettingsViewmodelVoicePromptViewModelVoiceAndToneLanguageClickedAndroidViewViewOnClickListener);
                this.selectedVoiceTone.setOnClickListener(viewModelVoiceAndToneLanguageClickedComQuariniaAudioUiSettingsViewmodelVoicePromptViewModelVoiceAndToneLanguageClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
                this.radioTvVoiceAndTone.setTextColor(viewModelIsVoiceSelectedGetRadioTvVoiceAndToneAndroidColorRadioButtonTextCheckedRadioTvVoiceAndToneAndroidColorRadioButtonText);
        }
        // TextViewBindingAdapter.setText compares with the text already shown and returns early if
        // it is unchanged, so a rebind with the same language leaves selectLanguage alone.
        if ((dirtyFlags & 0x3800L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectLanguage, viewModelSelectedLanguageGet);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
                this.selectedVoiceTone.setVisibility(viewModelVoiceToneLanguageNameVisibilityGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
                this.tonesProgress.setVisibility(viewModelShouldShowToneProgressGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
                this.tonesTick.setVisibility(viewModelShouldShowTonesTickGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
                this.voiceProgress.setVisibility(viewModelShouldShowVoiceProgressGetViewVISIBLEViewGONE);
        }
        // RadioGroupBindingAdapter.setCheckedButton calls check only when the id differs from the
        // button already checked, so an unchanged selection does not fire the group's change
        // listener again.
        if ((dirtyFlags & 0x3200L) != 0) {
                androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.voicePromptGroup, viewModelVoicePromptSelectedGetInt);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
                this.voiceTick.setVisibility(viewModelShouldShowVoiceTickGetViewVISIBLEViewGONE);
        }
    }

    /**
     * Forwards a click to the view model's voiceAndToneLanguageClicked, passing the clicked view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.quarinia.audio.ui.settings.viewmodel.VoicePromptViewModel value;
        @Override
        public void onClick(android.view.View view) { 
            // value is non-null whenever this listener is installed, because setValue returns null
            // instead of this for a null view model.
            this.value.voiceAndToneLanguageClicked(view); 
        }
        /**
         * Stores the view model and returns this so the call chains straight into
         * setOnClickListener. A null view model yields null, so no listener ends up on the view.
         */
        public OnClickListenerImpl setValue(com.quarinia.audio.ui.settings.viewmodel.VoicePromptViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Same shape as OnClickListenerImpl but forwards to tonesOnlyClicked, and only radioTones uses
     * it.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.quarinia.audio.ui.settings.viewmodel.VoicePromptViewModel value;
        @Override
        public void onClick(android.view.View view) { 
            this.value.tonesOnlyClicked(view); 
        }
        @Nullable
        public OnClickListenerImpl1 setValue(@Nullable com.quarinia.audio.ui.settings.viewmodel.VoicePromptViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
