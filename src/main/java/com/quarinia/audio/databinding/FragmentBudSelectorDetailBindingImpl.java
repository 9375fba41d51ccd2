/*
 * Builds the bud selector detail binding. It maps the layout's views and two included layouts,
 * stores them in the parent's fields, and links the include bindings into its own rebind cycle.
 * mapBindings fills a nine-slot array using both the include table and the id table; the
 * constructor casts the slots, registers both includes as contained bindings, and calls
 * invalidateAll. Dirty bits 0x1 and 0x2 record changes reported by each include, and 0x4 marks a
 * full rebind. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass
 * on to both includes, so the includes follow this binding's state.
 */
package com.quarinia.audio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

public class FragmentBudSelectorDetailBindingImpl extends FragmentBudSelectorDetailBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Nine slots: root 0, the LinearLayout 1, runxt_instruction 2, the two includes 3 and 4, and
    // the remaining ids at 5 to 8.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Both layouts are included inside slot 1. instruction_vista_pairing goes to slot 3 and
        // instruction_tarah_pro_pairing to slot 4, and mapBindings stores their bindings in those
        // slots, not bare views.
        sIncludes.setIncludes(1, 
            new String[] {"instruction_vista_pairing", "instruction_tarah_pro_pairing"},
            new int[] {3, 4},
            new int[] {R.layout.instruction_vista_pairing, R.layout.instruction_tarah_pro_pairing});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.runxt_instruction, 2);
    sViewsWithIds.put(R.id.instruction_scroll, 5);
    sViewsWithIds.put(R.id.pairing_bud_title, 6);
    sViewsWithIds.put(R.id.watch_video, 7);
    sViewsWithIds.put(R.id.retry_connect_action, 8);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;

  public FragmentBudSelectorDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentBudSelectorDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the local field count: the two include bindings, watched through onFieldChange as
    // field id 0 (vista) and field id 1 (tarah). Slots 3 and 4 are cast to binding types because
    // the include table filled them with bindings.
    super(bindingComponent, root, 2
        , (android.widget.ScrollView) bindings[5]
        , (com.google.android.material.textview.MaterialTextView) bindings[6]
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (android.view.View) bindings[2]
        , (com.quarinia.audio.databinding.InstructionTarahProPairingBinding) bindings[4]
        , (com.quarinia.audio.databinding.InstructionVistaPairingBinding) bindings[3]
        , (com.google.android.material.button.MaterialButton) bindings[7]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Slot 1 has no entry in the id table, so it is found through its layout tag, which is cleared
    // here like the root's.
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Registers this binding as the container of each include, so rebind requests from an include
    // go through this binding.
    setContainedBinding(this.tarahInstruction);
    setContainedBinding(this.vistaInstruction);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the full-rebind bit 0x4 and leaves the include bits 0x1 and 0x2 clear; the
        // includes are invalidated directly instead.
        mDirtyFlags = 0x4L;
    }
    vistaInstruction.invalidateAll();
    tarahInstruction.invalidateAll();
    requestRebind();
  }

  /**
   * Returns true if this binding or either include has work pending. The own flags are checked
   * under the lock first, and the includes are checked after it is released.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (vistaInstruction.hasPendingBindings()) {
        return true;
    }
    if (tarahInstruction.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist in this layout, so nothing is stored; the result is true for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    vistaInstruction.setLifecycleOwner(lifecycleOwner);
    tarahInstruction.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId 0 is vistaInstruction and 1 is tarahInstruction; any other id reports no
    // change.
    switch (localFieldId) {
      case 0 :
        return onChangeVistaInstruction((com.quarinia.audio.databinding.InstructionVistaPairingBinding) object, fieldId);
      case 1 :
        return onChangeTarahInstruction((com.quarinia.audio.databinding.InstructionTarahProPairingBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Sets bit 0x1 and returns true, which lets a rebind follow. Any other field id inside the
   * include returns false and leaves the flags unchanged. If both includes report a change, the
   * flags become 0x3.
   */
  private boolean onChangeVistaInstruction(com.quarinia.audio.databinding.InstructionVistaPairingBinding VistaInstruction, int fieldId) {
    // field id 0 marks a change of the whole included binding
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Works like the vista handler but uses bit 0x2.
   */
  private boolean onChangeTarahInstruction(com.quarinia.audio.databinding.InstructionTarahProPairingBinding TarahInstruction, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Own flags are cleared under the lock first; each include then runs its own pending bindings,
    // whichever bits were set.
    synchronized(this) {
        mDirtyFlags = 0;
    }
    executeBindingsOn(vistaInstruction);
    executeBindingsOn(tarahInstruction);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vistaInstruction
      flag 1 (0x2L): tarahInstruction
      flag 2 (0x4L): null
    flag mapping end*/
}
