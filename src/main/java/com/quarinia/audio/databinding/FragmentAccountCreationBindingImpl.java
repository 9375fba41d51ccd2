/*
 * Concrete binding for the account-creation layout that looks up each view by the id-to-index
 * table built in the static block and passes them to the abstract parent. Construction maps the
 * view tree into a fifteen-slot array, stores the root, tags it with this binding and marks
 * everything dirty. Pending work is tracked in mDirtyFlags under the object's lock: invalidateAll
 * sets a bit, hasPendingBindings reads it and executeBindings clears it. The only variable
 * accepted is the view model, reached through setVariable or setViewmodel.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public class FragmentAccountCreationBindingImpl extends FragmentAccountCreationBinding {

  /**
   * Null because the layout pulls in no included layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is kept for the root layout.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id below is given one index from 1 to 14, so with the root there are 15 slots, the
    // count passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.close_icon, 1);
    sViewsWithIds.put(R.id.create_acc_title, 2);
    sViewsWithIds.put(R.id.create_acc_desc, 3);
    sViewsWithIds.put(R.id.email_title, 4);
    sViewsWithIds.put(R.id.email_layout, 5);
    sViewsWithIds.put(R.id.email, 6);
    sViewsWithIds.put(R.id.sign_up_button, 7);
    sViewsWithIds.put(R.id.horizontal_line_one, 8);
    sViewsWithIds.put(R.id.or_text, 9);
    sViewsWithIds.put(R.id.horizontal_line_two, 10);
    sViewsWithIds.put(R.id.sign_up_google, 11);
    sViewsWithIds.put(R.id.sign_up_facebook, 12);
    sViewsWithIds.put(R.id.sign_in, 13);
    sViewsWithIds.put(R.id.terms_privacy, 14);
  }

  /**
   * The ConstraintLayout at index 0 of the mapped array.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set, so the binding counts as pending before invalidateAll replaces the
   * value.
   */
  private long mDirtyFlags = -1;

  public FragmentAccountCreationBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the tree under root and places each view at the index the id table gives,
    // for example close_icon at 1 and terms_privacy at 14.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private FragmentAccountCreationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 matches onFieldChange, which never reports a change. The casts
    // follow the parent's parameter order, so createAccDesc takes index 3 while createAccTitle
    // takes index 2.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (com.google.android.material.textview.MaterialTextView) bindings[3]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        , (com.quarinia.audio.ui.views.CustomEditText) bindings[6]
        , (com.quarinia.audio.ui.views.CustomTextInputLayout) bindings[5]
        , (com.google.android.material.textview.MaterialTextView) bindings[4]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[10]
        , (com.google.android.material.textview.MaterialTextView) bindings[9]
        , (com.google.android.material.textview.MaterialTextView) bindings[13]
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (com.google.android.material.button.MaterialButton) bindings[12]
        , (com.google.android.material.button.MaterialButton) bindings[11]
        , (com.google.android.material.textview.MaterialTextView) bindings[14]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag once mapping has used it, so the tag no longer holds layout lookup
    // data.
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so the view can later be resolved back to its binding.
    setRootTag(root);
    // Sets the dirty bit and schedules a rebind, so the first frame runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites any earlier bits rather than OR-ing into them.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit, including the initial all-ones value, counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true only when the id is recognised, so callers can tell if this layout accepts the
    // variable; any other id leaves the binding unchanged and returns false.
    boolean variableSet = true;
    // 3 is the generated binding id of the "viewmodel" variable
    if (3 == variableId) {
      setViewmodel((com.quarinia.audio.ui.account.viewmodels.SocialSignUpViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewmodel(@Nullable com.quarinia.audio.ui.account.viewmodels.SocialSignUpViewModel Viewmodel) {
    // Only records the reference; it does not change mDirtyFlags or call requestRebind.
    this.mViewmodel = Viewmodel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is never a change that would call for a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole of the work, as no expression updates a view here.
      mDirtyFlags = 0;
    }
  }
}
