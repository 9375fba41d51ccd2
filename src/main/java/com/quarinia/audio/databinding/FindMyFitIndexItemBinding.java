/*
 * Gives typed access to the find_my_fit_index_item layout: an image view and a title text view.
 * Callers get an instance by inflating through the static methods or by wrapping an existing root
 * with bind. Both paths go through ViewDataBinding, which builds the concrete subclass and
 * supplies the views. Callers then set image and text on fitImage and fitSupportTitle directly.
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

/**
 * Base binding for find_my_fit_index_item. It exposes the views that have ids as fields; the layout
 * declares no variables.
 */
public abstract class FindMyFitIndexItemBinding extends ViewDataBinding {
  /**
   * Final and set only in the constructor, so it always refers to the same image view.
   */
  @NonNull
  public final AppCompatImageView fitImage;

  @NonNull
  public final MaterialTextView fitSupportTitle;

  /**
   * Subclasses pass the views they located; _localFieldCount goes to ViewDataBinding as the number
   * of observed fields.
   */
  protected FindMyFitIndexItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView fitImage,
      MaterialTextView fitSupportTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fitImage = fitImage;
    this.fitSupportTitle = fitSupportTitle;
  }

  /**
   * Delegates with the default component, which is null unless the app has set one.
   */
  @NonNull
  public static FindMyFitIndexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is supplied, so the item root comes back unattached, as a list adapter may want
   * before adding it itself.
   */
  @NonNull
  public static FindMyFitIndexItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.find_my_fit_index_item; with attachToRoot true the view is added to root.
   */
  @NonNull
  @Deprecated
  public static FindMyFitIndexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FindMyFitIndexItemBinding>inflateInternal(inflater, R.layout.find_my_fit_index_item, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument version with a null parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static FindMyFitIndexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FindMyFitIndexItemBinding>inflateInternal(inflater, R.layout.find_my_fit_index_item, null, false, component);
  }

  /**
   * The view should be a root inflated from this layout; the default component is used.
   */
  public static FindMyFitIndexItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast depends on ViewDataBinding.bind returning this layout's binding.
   */
  @Deprecated
  public static FindMyFitIndexItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FindMyFitIndexItemBinding) ViewDataBinding.bind(component, view, R.layout.find_my_fit_index_item);
  }
}
