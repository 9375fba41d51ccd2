/*
 * Gives typed access to the fit_video_section_list_layout: a close icon and a RecyclerView for the
 * section list. Static inflate methods create the layout and bind wraps an existing root. Both
 * delegate to ViewDataBinding, which builds the concrete subclass and feeds the located views into
 * the protected constructor. Callers wire click handling and adapters on these fields themselves,
 * since the layout has no variables.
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
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.audio.R;

/**
 * Base binding for fit_video_section_list_layout. It exposes the views that have ids as fields; the layout
 * declares no variables.
 */
public abstract class FitVideoSectionListLayoutBinding extends ViewDataBinding {
  /**
   * Set once in the constructor; final, so it always points at the same image view.
   */
  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final RecyclerView videoSectionList;

  /**
   * Subclasses supply the located views. _localFieldCount is passed to ViewDataBinding as the
   * number of observed fields.
   */
  protected FitVideoSectionListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeIcon,
      RecyclerView videoSectionList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.videoSectionList = videoSectionList;
  }

  /**
   * Uses DataBindingUtil's default component, null unless the app configured one.
   */
  @NonNull
  public static FitVideoSectionListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the returned view is detached and has no container layout params.
   */
  @NonNull
  public static FitVideoSectionListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fit_video_section_list_layout and adds it to root only when attachToRoot is
   * true.
   */
  @NonNull
  @Deprecated
  public static FitVideoSectionListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FitVideoSectionListLayoutBinding>inflateInternal(inflater, R.layout.fit_video_section_list_layout, root, attachToRoot, component);
  }

  /**
   * Shorthand for the four-argument overload with a null parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static FitVideoSectionListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FitVideoSectionListLayoutBinding>inflateInternal(inflater, R.layout.fit_video_section_list_layout, null, false, component);
  }

  /**
   * Expects the root of a view inflated from this layout and uses the default component.
   */
  public static FitVideoSectionListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on ViewDataBinding.bind producing this layout's binding.
   */
  @Deprecated
  public static FitVideoSectionListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FitVideoSectionListLayoutBinding) ViewDataBinding.bind(component, view, R.layout.fit_video_section_list_layout);
  }
}
