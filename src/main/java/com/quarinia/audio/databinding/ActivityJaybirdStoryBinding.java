/*
 * Abstract data-binding type for the story screen layout. It holds the background image, close
 * button, copy and title text views, the custom video player view group and a bindable story view
 * model. It is created either by inflating the layout resource or by binding a view that already
 * exists; the overloads without a component supply DataBindingUtil's default component and forward
 * to deprecated overloads that call inflateInternal or the base bind with the layout id.
 * setViewModel is left abstract, so storing the model and scheduling any rebind is the subclass's
 * job.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.stories.JaybirdStoryViewModel;
import com.quarinia.audio.ui.views.JaybirdStoryVideoPlayerViewGroup;

public abstract class ActivityJaybirdStoryBinding extends ViewDataBinding {
  @Bindable
  protected JaybirdStoryViewModel mViewModel;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageButton ivClose;

  @NonNull
  public final MaterialTextView tvCopy;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Declared with the app's own view group class, so the view in the layout must be of that class
   * for the subclass's cast to succeed.
   */
  @NonNull
  public final JaybirdStoryVideoPlayerViewGroup videoPlayer;

  /**
   * Each view arrives already cast by the subclass and is kept in a final field, so the set of
   * views is fixed for the binding's life.
   */
  protected ActivityJaybirdStoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBackground, AppCompatImageButton ivClose, MaterialTextView tvCopy,
      MaterialTextView tvTitle, JaybirdStoryVideoPlayerViewGroup videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackground = ivBackground;
    this.ivClose = ivClose;
    this.tvCopy = tvCopy;
    this.tvTitle = tvTitle;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Abstract so the concrete binding can set its dirty bits and request a rebind when the model
   * changes.
   */
  public abstract void setViewModel(@Nullable JaybirdStoryViewModel viewModel);

  @Nullable
  public JaybirdStoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityJaybirdStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityJaybirdStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJaybirdStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated views join root; with a null root they stay
    // detached.
    return ViewDataBinding.<ActivityJaybirdStoryBinding>inflateInternal(inflater, R.layout.activity_jaybird_story, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityJaybirdStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityJaybirdStoryBinding>inflateInternal(inflater, R.layout.activity_jaybird_story, null, false, component);
  }

  public static ActivityJaybirdStoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJaybirdStoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout resolves to this binding type.
    return (ActivityJaybirdStoryBinding)bind(component, view, R.layout.activity_jaybird_story);
  }
}
