/*
 * Exposes typed references to the views of the bud selector layout and the static entry points
 * that create them. inflate turns fragment_bud_selector into a view tree and returns its binding,
 * and bind attaches a binding to a tree inflated elsewhere from that layout. The shorter overloads
 * supply the default binding component and pass through to the deprecated ones, which call the
 * base class helpers with the layout id. A subclass supplies the views once through the protected
 * constructor.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.views.budselector.BudSelectorViewGroup;

public abstract class FragmentBudSelectorBinding extends ViewDataBinding {
  /**
   * A custom view group from the app's budselector package, held here only as a typed reference.
   */
  @NonNull
  public final BudSelectorViewGroup budSelectorViewGroup;

  /**
   * A ConstraintLayout Group, which controls the visibility of the views it references rather than
   * holding them as children.
   */
  @NonNull
  public final Group cantFindTitleGroup;

  @NonNull
  public final MaterialButton cantSeeBudAction;

  @NonNull
  public final MaterialTextView couldNotFindBudsDesc;

  @NonNull
  public final MaterialTextView couldNotFindBudsTitle;

  @NonNull
  public final ConstraintLayout header;

  /**
   * Parameters come in alphabetical field order, and the subclass must match it. The two text
   * views share a type, so swapping them would still compile.
   */
  protected FragmentBudSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BudSelectorViewGroup budSelectorViewGroup, Group cantFindTitleGroup,
      MaterialButton cantSeeBudAction, MaterialTextView couldNotFindBudsDesc,
      MaterialTextView couldNotFindBudsTitle, ConstraintLayout header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.budSelectorViewGroup = budSelectorViewGroup;
    this.cantFindTitleGroup = cantFindTitleGroup;
    this.cantSeeBudAction = cantSeeBudAction;
    this.couldNotFindBudsDesc = couldNotFindBudsDesc;
    this.couldNotFindBudsTitle = couldNotFindBudsTitle;
    this.header = header;
  }

  @NonNull
  public static FragmentBudSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the root only lends layout parameters; with
    // true, the tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBudSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBudSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_bud_selector through the base class and returns the binding,
    // typed by the explicit type argument.
    return ViewDataBinding.<FragmentBudSelectorBinding>inflateInternal(inflater, R.layout.fragment_bud_selector, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentBudSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBudSelectorBinding>inflateInternal(inflater, R.layout.fragment_bud_selector, null, false, component);
  }

  public static FragmentBudSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBudSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses which binding is built, and the cast relies on it being this layout.
    return (FragmentBudSelectorBinding)bind(component, view, R.layout.fragment_bud_selector);
  }
}
