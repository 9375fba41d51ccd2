/*
 * Holds non-null references to the play button, surface view, loader, progress bar group and
 * thumbnail of the video group layout, and offers static factories that produce a binding for that
 * layout. The inflate overloads without a component pass the default component from
 * DataBindingUtil to their deprecated counterparts, which inflate the layout through
 * ViewDataBinding. bind wraps a view that is already inflated. A subclass supplies the concrete
 * views to the constructor.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;
import com.quarinia.audio.ui.views.ProgressView;
import com.quarinia.audio.ui.views.fitvideo.VideoPlayerVideoProgressBarViewGroup;

public abstract class JaybirdStoryVideoPlayerVideoGroupBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView playButton;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final ProgressView videoLoader;

  @NonNull
  public final VideoPlayerVideoProgressBarViewGroup videoProgressBar;

  @NonNull
  public final AppCompatImageView videoThumbnail;

  /**
   * _localFieldCount tells the base class how many observable slots to keep; the five views are
   * stored exactly as the subclass passes them.
   */
  protected JaybirdStoryVideoPlayerVideoGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView playButton, SurfaceView surfaceView,
      ProgressView videoLoader, VideoPlayerVideoProgressBarViewGroup videoProgressBar,
      AppCompatImageView videoThumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playButton = playButton;
    this.surfaceView = surfaceView;
    this.videoLoader = videoLoader;
    this.videoProgressBar = videoProgressBar;
    this.videoThumbnail = videoThumbnail;
  }

  @NonNull
  public static JaybirdStoryVideoPlayerVideoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JaybirdStoryVideoPlayerVideoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the video group layout, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<JaybirdStoryVideoPlayerVideoGroupBinding>inflateInternal(inflater, R.layout.jaybird_story_video_player_video_group, root, attachToRoot, component);
  }

  @NonNull
  public static JaybirdStoryVideoPlayerVideoGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, ending in the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JaybirdStoryVideoPlayerVideoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned root view is detached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<JaybirdStoryVideoPlayerVideoGroupBinding>inflateInternal(inflater, R.layout.jaybird_story_video_player_video_group, null, false, component);
  }

  public static JaybirdStoryVideoPlayerVideoGroupBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JaybirdStoryVideoPlayerVideoGroupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type because bind is asked for the video group layout.
    return (JaybirdStoryVideoPlayerVideoGroupBinding)bind(component, view, R.layout.jaybird_story_video_player_video_group);
  }
}
