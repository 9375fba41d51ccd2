/*
 * Gives typed access to the views of the bud selector detail layout. Two included instruction
 * layouts are exposed as their own bindings rather than as plain views. inflate builds the tree
 * from fragment_bud_selector_detail and returns the binding, and bind wraps an existing tree from
 * that layout. The short overloads add the default binding component and pass to the deprecated
 * forms, which call the base class helpers with the layout id.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;

public abstract class FragmentBudSelectorDetailBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView instructionScroll;

  @NonNull
  public final MaterialTextView pairingBudTitle;

  @NonNull
  public final MaterialButton retryConnectAction;

  /**
   * Typed as a plain View, unlike the two instruction fields below, which are bindings of included
   * layouts.
   */
  @NonNull
  public final View runxtInstruction;

  /**
   * Binding of an included layout, so its views are reached through that binding's own fields.
   */
  @NonNull
  public final InstructionTarahProPairingBinding tarahInstruction;

  @NonNull
  public final InstructionVistaPairingBinding vistaInstruction;

  @NonNull
  public final MaterialButton watchVideo;

  /**
   * Parameters follow alphabetical field order, and the subclass passes the views and both include
   * bindings in that order.
   */
  protected FragmentBudSelectorDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ScrollView instructionScroll, MaterialTextView pairingBudTitle,
      MaterialButton retryConnectAction, View runxtInstruction,
      InstructionTarahProPairingBinding tarahInstruction,
      InstructionVistaPairingBinding vistaInstruction, MaterialButton watchVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.instructionScroll = instructionScroll;
    this.pairingBudTitle = pairingBudTitle;
    this.retryConnectAction = retryConnectAction;
    this.runxtInstruction = runxtInstruction;
    this.tarahInstruction = tarahInstruction;
    this.vistaInstruction = vistaInstruction;
    this.watchVideo = watchVideo;
  }

  @NonNull
  public static FragmentBudSelectorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the root only lends layout parameters; with
    // true, the tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBudSelectorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBudSelectorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_bud_selector_detail through the base class and returns the
    // binding, typed by the explicit type argument.
    return ViewDataBinding.<FragmentBudSelectorDetailBinding>inflateInternal(inflater, R.layout.fragment_bud_selector_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentBudSelectorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBudSelectorDetailBinding>inflateInternal(inflater, R.layout.fragment_bud_selector_detail, null, false, component);
  }

  /**
   * The view should come from fragment_bud_selector_detail, because that layout id decides which
   * binding is built.
   */
  public static FragmentBudSelectorDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBudSelectorDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id selecting this layout's binding.
    return (FragmentBudSelectorDetailBinding)bind(component, view, R.layout.fragment_bud_selector_detail);
  }
}
