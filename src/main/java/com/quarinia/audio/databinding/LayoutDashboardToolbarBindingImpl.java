/*
 * Binds a toolbar layout to a ToolBarViewModel. The model's connectivity status and bud name fill
 * two text views, and its logged-in flag decides which profile views are shown. Its user image is
 * loaded into the user icon, and one profile-click listener is attached to three views. Changes
 * are tracked in the mDirtyFlags bitmask. setViewModel, invalidateAll and the observable callbacks
 * each OR in a bit, and executeBindings takes and clears the mask under the lock. It then re-reads
 * only the model parts whose bits are set and writes only the matching views.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.ui.ToolBarViewModel;
import com.quarinia.audio.util.BindingAdapters;

import de.hdodenhof.circleimageview.CircleImageView;

public class LayoutDashboardToolbarBindingImpl extends LayoutDashboardToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Cached listener reused across passes, so a new view model only changes the listener's target
     * instead of creating another listener.
     */
    @Nullable
    private OnClickListenerImpl mOnProfileClickListener;
    /**
     * Starts with every bit set; the constructor then replaces it with 32 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LayoutDashboardToolbarBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped into the array; with no id table they are found through the tags
        // the layout puts on them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutDashboardToolbarBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 4 is the number of observables this binding can register, matching local ids 0 to 3
        // used with updateRegistration in executeBindings.
        super(bindingComponent, root, 4, (com.google.android.material.textview.MaterialTextView) bindings[2], (com.google.android.material.textview.MaterialTextView) bindings[1], (com.google.android.material.textview.MaterialTextView) bindings[4], (androidx.appcompat.widget.Toolbar) bindings[0], (androidx.appcompat.widget.AppCompatImageView) bindings[3], (CircleImageView) bindings[5]);
        // The tags were needed only to find the views during mapping, so they are cleared once the
        // views are held in fields.
        this.budConnectionStatus.setTag(null);
        this.deviceName.setTag(null);
        this.profileText.setTag(null);
        this.toolbar.setTag(null);
        this.userAvatar.setTag(null);
        this.userIcon.setTag(null);
        super.setRootTag(root);
        // Schedules the first binding pass.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        String viewModelBudName = null;
        String viewModelUserImage = null;
        String viewModelBudConnectivityStatus = null;
        int userIconVisibility = 0;
        OnClickListenerImpl viewModelOnProfileClickListener = null;
        int loggedOutViewsVisibility = 0;
        long dirtyFlags;
        // Snapshot and reset happen together under the lock, so a bit set by another thread during
        // this pass stays in the field for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ToolBarViewModel viewModel = this.mViewModel;
        // 63 is 1|2|4|8|16|32, so any pending change enters this block.
        if ((63 & dirtyFlags) != 0) {
            // 48 is 16|32: the listener is recomputed only when the view model was replaced or
            // everything was invalidated, and a null model yields a null listener, which removes
            // click handling.
            if (((48 & dirtyFlags) == 0 || viewModel == null)) {
                viewModelOnProfileClickListener = null;
            } else {
                OnClickListenerImpl onProfileClickListener = this.mOnProfileClickListener;
                if (onProfileClickListener == null) {
                    onProfileClickListener = new OnClickListenerImpl();
                    this.mOnProfileClickListener = onProfileClickListener;
                }
                // setValue returns this for a non-null model, so the same instance serves every
                // pass.
                viewModelOnProfileClickListener = onProfileClickListener.setValue(viewModel);
            }
            // 49 is 1|16|32: status text is re-read when its observable fired, the model changed,
            // or all was invalidated; 50, 52 and 56 follow the same pattern for bits 2, 4 and 8.
            if ((49 & dirtyFlags) != 0) {
                ObservableField<String> viewModelBudConnectivityStatus2 = viewModel != null ? viewModel.getBudConnectivityStatus() : null;
                // Registering on each pass moves local field 0 onto whatever observable the
                // current model exposes; with a null model the old registration is dropped.
                this.updateRegistration(0, viewModelBudConnectivityStatus2);
                if (viewModelBudConnectivityStatus2 != null) {
                    viewModelBudConnectivityStatus = viewModelBudConnectivityStatus2.get();
                }
            }
            if ((50 & dirtyFlags) != 0) {
                ObservableField<String> viewModelBudName2 = viewModel != null ? viewModel.getBudName() : null;
                this.updateRegistration(1, viewModelBudName2);
                if (viewModelBudName2 != null) {
                    viewModelBudName = viewModelBudName2.get();
                }
            }
            if ((52 & dirtyFlags) != 0) {
                ObservableBoolean viewModelIsUserLoggedIn2 = viewModel != null ? viewModel.isUserLoggedIn() : null;
                this.updateRegistration(2, viewModelIsUserLoggedIn2);
                // With no model or no observable the user counts as logged out.
                boolean userLoggedIn = viewModelIsUserLoggedIn2 != null ? viewModelIsUserLoggedIn2.get() : false;
                if ((52 & dirtyFlags) != 0) {
                    dirtyFlags |= userLoggedIn ? 128 : 64;
                    dirtyFlags |= userLoggedIn ? 512 : 256;
                }
                // 8 is View.GONE and 0 is View.VISIBLE: when logged in, profileText and userAvatar
                // are hidden and userIcon is shown; when logged out it is the reverse.
                loggedOutViewsVisibility = userLoggedIn ? 8 : 0;
                userIconVisibility = userLoggedIn ? 0 : 8;
            }
            if ((56 & dirtyFlags) != 0) {
                ObservableField<String> viewModelUserImage2 = viewModel != null ? viewModel.getUserImage() : null;
                this.updateRegistration(3, viewModelUserImage2);
                if (viewModelUserImage2 != null) {
                    viewModelUserImage = viewModelUserImage2.get();
                }
            }
        }
        // Views are written only after all values are read, using the same masks; e.g. flags of 2
        // pass only the 50 check, so only deviceName is updated.
        if ((dirtyFlags & 49) != 0) {
            TextViewBindingAdapter.setText(this.budConnectionStatus, viewModelBudConnectivityStatus);
        }
        if ((dirtyFlags & 50) != 0) {
            TextViewBindingAdapter.setText(this.deviceName, viewModelBudName);
        }
        if ((dirtyFlags & 48) != 0) {
            // The same listener, or null, is set on all three profile views.
            this.profileText.setOnClickListener(viewModelOnProfileClickListener);
            this.userAvatar.setOnClickListener(viewModelOnProfileClickListener);
            this.userIcon.setOnClickListener(viewModelOnProfileClickListener);
        }
        if ((dirtyFlags & 52) != 0) {
            this.profileText.setVisibility(loggedOutViewsVisibility);
            this.userAvatar.setVisibility(loggedOutViewsVisibility);
            this.userIcon.setVisibility(userIconVisibility);
        }
        if ((56 & dirtyFlags) != 0) {
            // Receives null when there is no model or no image value.
            BindingAdapters.loadImage(this.userIcon, viewModelUserImage);
        }
    }

    /**
     * True while any bit is set, for example from construction until the first executeBindings.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Replacing the mask instead of ORing is enough, because bit 32 alone passes every mask
     * checked in executeBindings (49, 50, 48, 52, 56).
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        this.requestRebind();
    }

    /**
     * Routes a change to its handler by the local id given to updateRegistration; unknown ids
     * report no change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelBudConnectivityStatus((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelBudName((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelIsUserLoggedIn((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelUserImage((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Like the three handlers below, only fieldId 0 counts as a change and sets this observable's
     * bit (1 here, then 2, 4, 8); other ids return false and mark nothing.
     */
    private boolean onChangeViewModelBudConnectivityStatus(ObservableField<String> viewModelBudConnectivityStatus, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelBudName(ObservableField<String> viewModelBudName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelIsUserLoggedIn(ObservableBoolean viewModelIsUserLoggedIn, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelUserImage(ObservableField<String> viewModelUserImage, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Only variable id 2 is accepted, as the view model, and is cast to ToolBarViewModel; any
     * other id returns false.
     */
    public boolean setVariable(int variableId, @NonNull Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            this.setViewModel((ToolBarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ToolBarViewModel viewModel) {
        // Bit 16 makes the next pass re-read every observable and rebuild the listener, and
        // notifyPropertyChanged(2) tells this binding's observers that the view model changed.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Forwards each click to the held model's onProfileClick; setValue replaces the model on each
     * pass that rebuilds the listener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ToolBarViewModel value;

        @Override
        public void onClick(View arg0) {
            this.value.onProfileClick(arg0);
        }

        public OnClickListenerImpl setValue(ToolBarViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
