/*
 * Gives typed access to the views of the snackbar_top_with_icon layout: an image view and a text
 * view. Static inflate and bind methods pass the layout id to ViewDataBinding, which returns the
 * matching concrete subclass. The protected constructor only stores the two references.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;

public abstract class SnackbarTopWithIconBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialTextView text;

  protected SnackbarTopWithIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView image, MaterialTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.text = text;
  }

  /**
   * Uses the default binding component; when attachToRoot is true the new hierarchy is added to
   * root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static SnackbarTopWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form, but with a caller-chosen binding component.
   */
  @NonNull
  @Deprecated
  public static SnackbarTopWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SnackbarTopWithIconBinding>inflateInternal(inflater, R.layout.snackbar_top_with_icon, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters until the caller adds it to a
   * container.
   */
  @NonNull
  public static SnackbarTopWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnackbarTopWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SnackbarTopWithIconBinding>inflateInternal(inflater, R.layout.snackbar_top_with_icon, null, false, component);
  }

  /**
   * Wraps a view already inflated from snackbar_top_with_icon instead of inflating a new one; the
   * result is cast to this type.
   */
  public static SnackbarTopWithIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnackbarTopWithIconBinding bind(@NonNull View view, @Nullable Object component) {
    return (SnackbarTopWithIconBinding)bind(component, view, R.layout.snackbar_top_with_icon);
  }
}
