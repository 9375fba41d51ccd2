/*
 * Gives typed access to the five views of the item_jaybird_snackbar layout: a FrameLayout, an
 * image button, two text views and a ProgressView. No variables are declared, so callers fill
 * these views directly through the fields. Each static inflate or bind overload without a
 * component uses DataBindingUtil's default, then delegates to ViewDataBinding with the layout id.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.views.ProgressView;

public abstract class ItemJaybirdSnackbarBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final AppCompatImageButton snackClose;

  @NonNull
  public final MaterialTextView snackDesc;

  @NonNull
  public final ProgressView snackProgress;

  @NonNull
  public final MaterialTextView snackTitle;

  /**
   * There is no model field. The subclass passes 0 as _localFieldCount because nothing is
   * observed.
   */
  protected ItemJaybirdSnackbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout iconContainer, AppCompatImageButton snackClose, MaterialTextView snackDesc,
      ProgressView snackProgress, MaterialTextView snackTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconContainer = iconContainer;
    this.snackClose = snackClose;
    this.snackDesc = snackDesc;
    this.snackProgress = snackProgress;
    this.snackTitle = snackTitle;
  }

  @NonNull
  public static ItemJaybirdSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated views to root. False only uses root, if any, for layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemJaybirdSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemJaybirdSnackbarBinding>inflateInternal(inflater, R.layout.item_jaybird_snackbar, root, attachToRoot, component);
  }

  @NonNull
  public static ItemJaybirdSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemJaybirdSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the caller must add the root view to a container
    // itself.
    return ViewDataBinding.<ItemJaybirdSnackbarBinding>inflateInternal(inflater, R.layout.item_jaybird_snackbar, null, false, component);
  }

  public static ItemJaybirdSnackbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemJaybirdSnackbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding by layout id, and the result is cast to this type.
    return (ItemJaybirdSnackbarBinding)bind(component, view, R.layout.item_jaybird_snackbar);
  }
}
