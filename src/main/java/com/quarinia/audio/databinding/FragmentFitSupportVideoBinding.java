/*
 * Holds the inflated fragment_fit_support_video tree and exposes two views: closeIcon, an
 * AppCompatImageView, and videoPlayerViewGroup, a FitSupportVideoPlayerViewGroup. inflate builds
 * the tree from the layout resource and bind wraps an existing one. The overloads without a
 * component fetch DataBindingUtil's default component and forward to the deprecated overloads that
 * take one. Those hand off to ViewDataBinding, which returns the concrete binding.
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

import com.quarinia.audio.R;
import com.quarinia.audio.ui.views.fitvideo.FitSupportVideoPlayerViewGroup;

/**
 * Base binding for fragment_fit_support_video. It exposes the views that have ids as fields; the layout
 * declares no variables.
 */
public abstract class FragmentFitSupportVideoBinding extends ViewDataBinding {
  /**
   * Final and set in the constructor. The layout must contain id close_icon for it to be non-null.
   */
  @NonNull
  public final AppCompatImageView closeIcon;

  /**
   * Final and set in the constructor. The layout must contain id video_player_view_group for it to
   * be non-null.
   */
  @NonNull
  public final FitSupportVideoPlayerViewGroup videoPlayerViewGroup;

  /**
   * Parameters arrive icon first, then player. A subclass casting found views must follow this
   * order, not the order of the ids in the layout.
   */
  protected FragmentFitSupportVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeIcon,
      FitSupportVideoPlayerViewGroup videoPlayerViewGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.videoPlayerViewGroup = videoPlayerViewGroup;
  }

  @NonNull
  public static FragmentFitSupportVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null and is forwarded unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFitSupportVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is not attached and gets no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFitSupportVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view.
    return ViewDataBinding.<FragmentFitSupportVideoBinding>inflateInternal(inflater, R.layout.fragment_fit_support_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFitSupportVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFitSupportVideoBinding>inflateInternal(inflater, R.layout.fragment_fit_support_video, null, false, component);
  }

  public static FragmentFitSupportVideoBinding bind(@NonNull View view) {
    // The view must be the root of fragment_fit_support_video.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFitSupportVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFitSupportVideoBinding) ViewDataBinding.bind(component, view, R.layout.fragment_fit_support_video);
  }
}
