/*
 * Holds typed references to the views of the bud-connect-error layout and offers static ways to
 * get them. inflate builds a view tree from fragment_bud_connect_error and returns its binding,
 * while bind wraps a tree that was already inflated from that layout. The short overloads fill in
 * the default binding component and fall through to the deprecated forms, which pass the layout id
 * to the base class helpers. A concrete subclass finds each view and passes it to the protected
 * constructor, which stores it in a public final field that is set once.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;

/**
 * The object returned by inflate or bind is an instance of a concrete subclass that fills in these
 * fields; callers only use the fields and the static methods.
 */
public abstract class FragmentBudConnectErrorBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView blueToothDescription;

  @NonNull
  public final MaterialTextView blueToothDescriptionNumberThree;

  @NonNull
  public final MaterialTextView blueToothDescriptionNumberTwo;

  @NonNull
  public final MaterialTextView blueToothDescriptionOne;

  @NonNull
  public final MaterialTextView blueToothDescriptionThree;

  @NonNull
  public final MaterialTextView blueToothDescriptionTwo;

  @NonNull
  public final MaterialTextView budConnectTitle;

  @NonNull
  public final MaterialTextView cancel;

  /**
   * getHelpBtn and retryConnectAction are the only MaterialButton fields; cancel and skipButton
   * are text views like the rest.
   */
  @NonNull
  public final MaterialButton getHelpBtn;

  @NonNull
  public final MaterialButton retryConnectAction;

  @NonNull
  public final MaterialTextView skipButton;

  /**
   * The eleven views arrive in alphabetical field order, not layout order. All but two share the
   * type MaterialTextView, so a subclass that swaps two of them would still compile but bind the
   * wrong view.
   */
  protected FragmentBudConnectErrorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialTextView blueToothDescription,
      MaterialTextView blueToothDescriptionNumberThree,
      MaterialTextView blueToothDescriptionNumberTwo, MaterialTextView blueToothDescriptionOne,
      MaterialTextView blueToothDescriptionThree, MaterialTextView blueToothDescriptionTwo,
      MaterialTextView budConnectTitle, MaterialTextView cancel, MaterialButton getHelpBtn,
      MaterialButton retryConnectAction, MaterialTextView skipButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blueToothDescription = blueToothDescription;
    this.blueToothDescriptionNumberThree = blueToothDescriptionNumberThree;
    this.blueToothDescriptionNumberTwo = blueToothDescriptionNumberTwo;
    this.blueToothDescriptionOne = blueToothDescriptionOne;
    this.blueToothDescriptionThree = blueToothDescriptionThree;
    this.blueToothDescriptionTwo = blueToothDescriptionTwo;
    this.budConnectTitle = budConnectTitle;
    this.cancel = cancel;
    this.getHelpBtn = getHelpBtn;
    this.retryConnectAction = retryConnectAction;
    this.skipButton = skipButton;
  }

  @NonNull
  public static FragmentBudConnectErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the root only supplies layout parameters; with
    // true, the new tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBudConnectErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree stays detached and its root gets no layout parameters from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBudConnectErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_bud_connect_error and returns the binding of the
    // new tree, typed by the explicit type argument.
    return ViewDataBinding.<FragmentBudConnectErrorBinding>inflateInternal(inflater, R.layout.fragment_bud_connect_error, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentBudConnectErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBudConnectErrorBinding>inflateInternal(inflater, R.layout.fragment_bud_connect_error, null, false, component);
  }

  /**
   * The view should be the root of a tree inflated from fragment_bud_connect_error, because the
   * layout id passed on below selects which binding is built for it.
   */
  public static FragmentBudConnectErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBudConnectErrorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id picking this layout's binding.
    return (FragmentBudConnectErrorBinding)bind(component, view, R.layout.fragment_bud_connect_error);
  }
}
