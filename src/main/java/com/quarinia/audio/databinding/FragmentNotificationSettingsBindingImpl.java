/*
 * Connects a notification settings view model to three switches. The view model's observable
 * booleans set each switch's checked state, and each switch's checked-change listener calls back
 * into the view model. Changes are kept as bits in mDirtyFlags, set under a lock on this binding
 * by setViewModel, invalidateAll and the onChange methods, then read and cleared by
 * executeBindings once requestRebind schedules it. executeBindings re-reads only the observables
 * whose own bit, the view model bit or the full-refresh bit is set, and it attaches the listeners
 * only on a full refresh. A toggle reaches _internalCallbackOnCheckedChanged with the listener's
 * sourceId, which picks the view model setter.
 */
package com.quarinia.audio.databinding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public class FragmentNotificationSettingsBindingImpl extends FragmentNotificationSettingsBinding implements com.quarinia.audio.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to their slots in the bindings array built by mapBindings. Slots 0
        // to 3 (the root and the three switches) are absent because those views are found by their
        // binding tags, which the constructor clears afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.all_notifications_container, 4);
        sViewsWithIds.put(R.id.tv_all_notifications, 5);
        sViewsWithIds.put(R.id.important_updates_container, 6);
        sViewsWithIds.put(R.id.tv_important_updates_title, 7);
        sViewsWithIds.put(R.id.tv_important_updates_text, 8);
        sViewsWithIds.put(R.id.battery_status_container, 9);
        sViewsWithIds.put(R.id.tv_battery_status_title, 10);
        sViewsWithIds.put(R.id.tv_battery_status_text, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final CompoundButton.OnCheckedChangeListener mCallback17;
    private final CompoundButton.OnCheckedChangeListener mCallback15;
    private final CompoundButton.OnCheckedChangeListener mCallback16;

    public FragmentNotificationSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 is the size of the bindings array, so slots 0 to 11 match the indexes used here
        // and in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentNotificationSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields, ids 0 to 2. These are the ids passed to
        // updateRegistration and switched on in onFieldChange. The casts take the slots in the
        // order the superclass constructor expects, not in index order.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the binding tags on the tagged views keeps them from being mapped again as
        // binding views.
        this.mboundView0.setTag(null);
        this.scAllNotifications.setTag(null);
        this.scBatteryStatus.setTag(null);
        this.scImportantUpdates.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new com.quarinia.audio.generated.callback.OnCheckedChangeListener(this, 3);
        // The second argument is the sourceId that _internalCallbackOnCheckedChanged switches on:
        // 1 belongs to scAllNotifications, 2 to scImportantUpdates and 3 to scBatteryStatus,
        // matching the setListeners calls in executeBindings.
        mCallback15 = new com.quarinia.audio.generated.callback.OnCheckedChangeListener(this, 1);
        mCallback16 = new com.quarinia.audio.generated.callback.OnCheckedChangeListener(this, 2);
        // This schedules the first full bind, which is the only time the switch listeners get
        // attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so pending bits are dropped. That loses nothing,
                // because flag 4 alone passes every mask tested in executeBindings.
                mDirtyFlags = 0x10L;
        }
        // The rebind is scheduled, not run here, so several flag changes before it runs are merged
        // into one executeBindings pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from the moment any bit is set until executeBindings takes and clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the view model variable. The same id goes to notifyPropertyChanged in
        // setViewModel.
        if (2 == variableId) {
            setViewModel((com.quarinia.audio.ui.profile.viewmodel.NotificationSettingsViewModel) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            // Nothing is stored.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quarinia.audio.ui.profile.viewmodel.NotificationSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 3 makes executeBindings re-read all three observables from the new view model
            // and move the registrations to them. A null view model leaves every switch unchecked
            // and no observable registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument given to updateRegistration in executeBindings: 0
        // means all notifications, 1 battery and 2 important updates. Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAllNotifications((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelBatteryNotification((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelImportantUpdatesNotification((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAllNotifications(androidx.databinding.ObservableBoolean ViewModelAllNotifications, int fieldId) {
        // Only fieldId 0, a change to the whole observable value, sets the bit. Returning true
        // tells the base class that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBatteryNotification(androidx.databinding.ObservableBoolean ViewModelBatteryNotification, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImportantUpdatesNotification(androidx.databinding.ObservableBoolean ViewModelImportantUpdatesNotification, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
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
            // The flags are copied and cleared under the lock, so a change that arrives while
            // binding sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelAllNotificationsGet = false;
        com.quarinia.audio.ui.profile.viewmodel.NotificationSettingsViewModel viewModel = mViewModel;
        boolean viewModelBatteryNotificationGet = false;
        androidx.databinding.ObservableBoolean viewModelAllNotifications = null;
        boolean viewModelImportantUpdatesNotificationGet = false;
        androidx.databinding.ObservableBoolean viewModelBatteryNotification = null;
        androidx.databinding.ObservableBoolean viewModelImportantUpdatesNotification = null;

        // 0x1f covers all five flags. With no bit set, nothing is read and every step below is
        // skipped.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is flags 0, 3 and 4: the all-notifications observable changed, the view model
            // changed, or a full refresh. Example: only flag 1 (0x2) set gives 0x2 & 0x19 = 0, so
            // this block is skipped.
            if ((dirtyFlags & 0x19L) != 0) {
                        // read viewModel != null ? viewModel.allNotifications : null
                        viewModelAllNotifications = ((viewModel != null) ? viewModel.getAllNotifications() : null);
                        // This registers a listener on the current observable for local field 0,
                        // replacing any earlier one, so later set calls reach onFieldChange. A
                        // null observable leaves nothing registered, and the switch gets false.
                        updateRegistration(0, viewModelAllNotifications);


                        // read viewModel != null ? viewModel.allNotifications.get() : false
                        viewModelAllNotificationsGet = ((viewModelAllNotifications != null) ? viewModelAllNotifications.get() : false);
                    }
            // 0x1a is flags 1, 3 and 4. Example: a battery change sets only 0x2, and 0x2 & 0x1a =
            // 0x2, so only this block and the scBatteryStatus update run.
            if ((dirtyFlags & 0x1aL) != 0) {

                        // read viewModel != null ? viewModel.batteryNotification : null
                        viewModelBatteryNotification = ((viewModel != null) ? viewModel.getBatteryNotification() : null);
                        updateRegistration(1, viewModelBatteryNotification);


                        // read viewModel != null ? viewModel.batteryNotification.get() : false
                        viewModelBatteryNotificationGet = ((viewModelBatteryNotification != null) ? viewModelBatteryNotification.get() : false);
                    }
            // 0x1c is flags 2, 3 and 4, so a change to the important-updates observable re-reads
            // only that value.
            if ((dirtyFlags & 0x1cL) != 0) {

                        // read viewModel != null ? viewModel.importantUpdatesNotification : null
                        viewModelImportantUpdatesNotification = ((viewModel != null) ? viewModel.getImportantUpdatesNotification() : null);
                        updateRegistration(2, viewModelImportantUpdatesNotification);


                        // read viewModel != null ? viewModel.importantUpdatesNotification.get() : false
                        viewModelImportantUpdatesNotificationGet = ((viewModelImportantUpdatesNotification != null) ? viewModelImportantUpdatesNotification.get() : false);
                    }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.scAllNotifications, viewModelAllNotificationsGet);
        }
        // Flag 4 is set only by invalidateAll, so the listeners are attached on a full refresh and
        // not on each value change.
        if ((dirtyFlags & 0x10L) != 0) {

            // No inverse binding listener is passed. A switch state reaches the view model only
            // through the checked-change callbacks.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.scAllNotifications, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback15, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.scBatteryStatus, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback17, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.scImportantUpdates, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback16, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.scBatteryStatus, viewModelBatteryNotificationGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.scImportantUpdates, viewModelImportantUpdatesNotificationGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.quarinia.audio.ui.profile.viewmodel.NotificationSettingsViewModel viewModel = mViewModel;



        // sourceId comes from the listener created in the constructor: 1 is the all-notifications
        // switch, 2 important updates and 3 battery. Any other id does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // The view model is read once into a local. When it is null, the toggle is not
                // passed on, and the view model stays unchanged.
                if (viewModelJavaLangObjectNull) {



                    viewModel.setImportantNotificationSettings(callbackArg_1);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.setBatteryNotificationSettings(callbackArg_1);
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.setAllNotificationSettings(callbackArg_1);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.allNotifications
        flag 1 (0x2L): viewModel.batteryNotification
        flag 2 (0x4L): viewModel.importantUpdatesNotification
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
