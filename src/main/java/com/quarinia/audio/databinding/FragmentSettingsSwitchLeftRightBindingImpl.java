/*
 * Keeps a switch-left/right audio settings screen in step with a SwitchAudioViewModel by mirroring
 * four of its ObservableBoolean fields onto views and sending two click targets to its play
 * methods. Each change source sets one bit in mDirtyFlags: 0x1 connection, 0x2 left playing, 0x4
 * progress, 0x8 right playing, 0x10 a new view model and 0x20 a full invalidate. setViewModel and
 * invalidateAll set bits directly, while onFieldChange sets them when a registered observable
 * fires. executeBindings later takes and clears the bits and refreshes only the view groups whose
 * masks intersect them. The two listener classes hold the current view model and forward clicks to
 * it.
 */
package com.quarinia.audio.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public class FragmentSettingsSwitchLeftRightBindingImpl extends FragmentSettingsSwitchLeftRightBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id but no bound expression get fixed slots 12–15 in the bindings array, so
        // the superclass can receive them by index.
        sViewsWithIds.put(R.id.progress, 12);
        sViewsWithIds.put(R.id.audio_group, 13);
        sViewsWithIds.put(R.id.textView_one, 14);
        sViewsWithIds.put(R.id.textView, 15);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView10;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView7;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelPlayLeftAudioAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mViewModelPlayRightAudioAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentSettingsSwitchLeftRightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The count 16 is the size of the bindings array: slots 0–11 come from bound views in the
        // layout and 12–15 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsSwitchLeftRightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 4 is the number of local observable slots, matching the registration ids 0–3 used in
        // executeBindings and dispatched in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.RadioGroup) bindings[13]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[3]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[2]
            , (android.view.View) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            );
        // Each bound view's tag is cleared after mapping, so only the binding's root tag set below
        // remains.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.offRadio.setTag(null);
        this.onRadio.setTag(null);
        this.rightPlay.setTag(null);
        this.settingIcon.setTag(null);
        this.switchDesc.setTag(null);
        this.switchDescOne.setTag(null);
        this.testLeftChannel.setTag(null);
        this.testRightChannel.setTag(null);
        setRootTag(root);
        // The starting value -1L is replaced here by 0x20, which every mask in executeBindings
        // contains, so the first pass refreshes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so pending bits are replaced by 0x20. Nothing is
                // lost because 0x20 already forces every group to refresh.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit at all counts, including the full-refresh bit 0x20, so the answer is true
            // until executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((com.quarinia.audio.ui.settings.viewmodel.SwitchAudioViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quarinia.audio.ui.settings.viewmodel.SwitchAudioViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every group mask except the progress-only and play-drawable ones? No:
            // 0x10 is in all of 0x31, 0x30, 0x32, 0x34 and 0x38, so a new view model re-reads
            // every field and re-registers every observable.
            mDirtyFlags |= 0x10L;
        }
        // Observers of this binding's own viewModel property (id 2) are notified before a rebind
        // is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 isBudConnected, 1
        // isLeftAudioPlaying, 2 showProgress, 3 isRightAudioPlaying. Unknown slots return false
        // and trigger no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsBudConnected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsLeftAudioPlaying((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelShowProgress((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelIsRightAudioPlaying((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsBudConnected(androidx.databinding.ObservableBoolean ViewModelIsBudConnected, int fieldId) {
        // Only fieldId 0 marks the value dirty. Any other id returns false, so no rebind follows
        // from it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLeftAudioPlaying(androidx.databinding.ObservableBoolean ViewModelIsLeftAudioPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // For example, if isLeftAudioPlaying flips to true, bit 0x2 is set. The next
                    // executeBindings sees dirtyFlags & 0x32 as nonzero, reads true and puts the
                    // pause drawable on settingIcon.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRightAudioPlaying(androidx.databinding.ObservableBoolean ViewModelIsRightAudioPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 is covered only by mask 0x38, so a right-channel change refreshes
                    // only the rightPlay image.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowProgress(androidx.databinding.ObservableBoolean ViewModelShowProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is covered only by mask 0x34, so this refreshes only the progress
                    // view's visibility.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so any change that arrives while the
            // views are being updated sets fresh bits for the next pass instead of being wiped
            // out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsBudConnectedGet = false;
        boolean viewModelIsLeftAudioPlayingGet = false;
        boolean viewModelShowProgressGet = false;
        boolean viewModelIsRightAudioPlayingGet = false;
        com.quarinia.audio.ui.settings.viewmodel.SwitchAudioViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelIsRightAudioPlayingBooleanGetViewModelPauseViewModelPlayAndroidGraphicsDrawableDrawableAndroidGraphicsDrawableDrawable = null;
        android.graphics.drawable.Drawable viewModelIsLeftAudioPlayingBooleanGetViewModelPauseViewModelPlayAndroidGraphicsDrawableDrawableAndroidGraphicsDrawableDrawable = null;
        float viewModelIsBudConnectedGet1f05f = 0f;
        OnClickListenerImpl viewModelPlayLeftAudioAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelPlayRightAudioAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableBoolean viewModelIsBudConnected = null;
        androidx.databinding.ObservableBoolean viewModelIsLeftAudioPlaying = null;
        androidx.databinding.ObservableBoolean viewModelShowProgress = null;
        androidx.databinding.ObservableBoolean viewModelIsRightAudioPlaying = null;
        int viewModelShowProgressGetViewModelVISIBLEViewModelGONE = 0;

        // 0x3f is the union of all six source bits, so the reading phase is skipped entirely when
        // nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    // With a null view model every observable stays null, and every boolean keeps
                    // its false default. The views then end up disabled at half alpha, progress
                    // GONE, both icons showing play, and both click listeners null.
                    if (viewModel != null) {
                        // read viewModel.isBudConnected
                        viewModelIsBudConnected = viewModel.isBudConnected();
                    }
                    // Registration happens even when the observable is null. This drops any
                    // listener on a previous view model's field, so stale objects no longer mark
                    // this binding dirty.
                    updateRegistration(0, viewModelIsBudConnected);


                    if (viewModelIsBudConnected != null) {
                        // read viewModel.isBudConnected.get()
                        viewModelIsBudConnectedGet = viewModelIsBudConnected.get();
                    }
                // The bits 0x400/0x800 added here, and the matching pairs in the other groups, are
                // written only into the local copy. They do not change mDirtyFlags.
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelIsBudConnectedGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.isBudConnected.get() ? 1.0f : 0.5f
                    viewModelIsBudConnectedGet1f05f = (viewModelIsBudConnectedGet) ? (1.0f) : (0.5f);
            }
            if ((dirtyFlags & 0x30L) != 0) {

                // Both listener objects are created once and reused. setValue only swaps the view
                // model they point to, so a rebind does not allocate new listeners.
                if (viewModel != null) {
                    // read viewModel::playLeftAudio
                    if (mViewModelPlayLeftAudioAndroidViewViewOnClickListener == null) {
                        mViewModelPlayLeftAudioAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    viewModelPlayLeftAudioAndroidViewViewOnClickListener = mViewModelPlayLeftAudioAndroidViewViewOnClickListener.setValue(viewModel);

                    // read viewModel::playRightAudio
                    if (mViewModelPlayRightAudioAndroidViewViewOnClickListener == null) {
                        mViewModelPlayRightAudioAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    viewModelPlayRightAudioAndroidViewViewOnClickListener = mViewModelPlayRightAudioAndroidViewViewOnClickListener.setValue(viewModel);
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLeftAudioPlaying
                        viewModelIsLeftAudioPlaying = viewModel.isLeftAudioPlaying();
                    }
                    updateRegistration(1, viewModelIsLeftAudioPlaying);


                    if (viewModelIsLeftAudioPlaying != null) {
                        // read viewModel.isLeftAudioPlaying.get()
                        viewModelIsLeftAudioPlayingGet = viewModelIsLeftAudioPlaying.get();
                    }
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelIsLeftAudioPlayingGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.isLeftAudioPlaying.get() ? @drawable/ic_small_pause : @drawable/ic_small_play_btn
                    viewModelIsLeftAudioPlayingBooleanGetViewModelPauseViewModelPlayAndroidGraphicsDrawableDrawableAndroidGraphicsDrawableDrawable = (viewModelIsLeftAudioPlayingGet) ? (AppCompatResources.getDrawable(settingIcon.getContext(), R.drawable.ic_small_pause)) : (AppCompatResources.getDrawable(settingIcon.getContext(), R.drawable.ic_small_play_btn));
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showProgress
                        viewModelShowProgress = viewModel.getShowProgress();
                    }
                    updateRegistration(2, viewModelShowProgress);


                    if (viewModelShowProgress != null) {
                        // read viewModel.showProgress.get()
                        viewModelShowProgressGet = viewModelShowProgress.get();
                    }
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelShowProgressGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.showProgress.get() ? View.VISIBLE : View.GONE
                    viewModelShowProgressGetViewModelVISIBLEViewModelGONE = (viewModelShowProgressGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isRightAudioPlaying
                        viewModelIsRightAudioPlaying = viewModel.isRightAudioPlaying();
                    }
                    updateRegistration(3, viewModelIsRightAudioPlaying);


                    if (viewModelIsRightAudioPlaying != null) {
                        // read viewModel.isRightAudioPlaying.get()
                        viewModelIsRightAudioPlayingGet = viewModelIsRightAudioPlaying.get();
                    }
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelIsRightAudioPlayingGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.isRightAudioPlaying.get() ? @drawable/ic_small_pause : @drawable/ic_small_play_btn
                    viewModelIsRightAudioPlayingBooleanGetViewModelPauseViewModelPlayAndroidGraphicsDrawableDrawableAndroidGraphicsDrawableDrawable = (viewModelIsRightAudioPlayingGet) ? (AppCompatResources.getDrawable(rightPlay.getContext(), R.drawable.ic_small_pause)) : (AppCompatResources.getDrawable(rightPlay.getContext(), R.drawable.ic_small_play_btn));
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

                // The connection flag enables or disables both card containers, both radio buttons
                // and both channel labels together.
                this.mboundView10.setEnabled(viewModelIsBudConnectedGet);
                this.mboundView7.setEnabled(viewModelIsBudConnectedGet);
                this.offRadio.setEnabled(viewModelIsBudConnectedGet);
                this.onRadio.setEnabled(viewModelIsBudConnectedGet);
                this.testLeftChannel.setEnabled(viewModelIsBudConnectedGet);
                this.testRightChannel.setEnabled(viewModelIsBudConnectedGet);
            // View.setAlpha exists only from API 11, so below that the dimming is skipped and only
            // the enabled state changes.
            if (getBuildSdkInt() >= 11) {

                    this.offRadio.setAlpha(viewModelIsBudConnectedGet1f05f);
                    this.switchDesc.setAlpha(viewModelIsBudConnectedGet1f05f);
                    this.switchDescOne.setAlpha(viewModelIsBudConnectedGet1f05f);
                    this.testLeftChannel.setAlpha(viewModelIsBudConnectedGet1f05f);
                    this.testRightChannel.setAlpha(viewModelIsBudConnectedGet1f05f);
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // mboundView10 sends clicks to the right channel and mboundView7 to the left. A null
            // view model passes null here, removing any earlier listener.
            this.mboundView10.setOnClickListener(viewModelPlayRightAudioAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(viewModelPlayLeftAudioAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.progress.setVisibility(viewModelShowProgressGetViewModelVISIBLEViewModelGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.rightPlay, viewModelIsRightAudioPlayingBooleanGetViewModelPauseViewModelPlayAndroidGraphicsDrawableDrawableAndroidGraphicsDrawableDrawable);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.settingIcon, viewModelIsLeftAudioPlayingBooleanGetViewModelPauseViewModelPlayAndroidGraphicsDrawableDrawableAndroidGraphicsDrawableDrawable);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.quarinia.audio.ui.settings.viewmodel.SwitchAudioViewModel value;
        public OnClickListenerImpl setValue(com.quarinia.audio.ui.settings.viewmodel.SwitchAudioViewModel value) {
            this.value = value;
            // Returning null for a null view model lets executeBindings clear the click listener
            // instead of installing one that would fail on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The click only forwards the clicked view to the view model; this class handles
            // nothing itself.
            value.playLeftAudio(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.quarinia.audio.ui.settings.viewmodel.SwitchAudioViewModel value;
        public OnClickListenerImpl1 setValue(com.quarinia.audio.ui.settings.viewmodel.SwitchAudioViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Same forwarding as OnClickListenerImpl, but to the right-channel method.
            value.playRightAudio(arg0);
        }
    }
}
