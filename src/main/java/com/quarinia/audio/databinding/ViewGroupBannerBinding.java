/*
 * Gives typed access to the seven views of the view_group_banner layout: an overlay view, a card,
 * a holder ConstraintLayout, a VideoBackgroundedViewGroup, a cancel image, a round profile image
 * and a RelativeLayout scene container. Callers get an instance only through the static inflate or
 * bind methods. These hand the layout id to ViewDataBinding, which returns the matching concrete
 * subclass. The protected constructor stores each reference exactly as a subclass passes it.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.views.VideoBackgroundedViewGroup;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ViewGroupBannerBinding extends ViewDataBinding {
  /**
   * A plain View, so only generic View methods are available on the overlay without a cast.
   */
  @NonNull
  public final View backgroundOverlay;

  @NonNull
  public final MaterialCardView bannerLayout;

  @NonNull
  public final ConstraintLayout billboardHolderLayout;

  /**
   * Typed as the project's own VideoBackgroundedViewGroup, so its specific methods can be called
   * without a cast.
   */
  @NonNull
  public final VideoBackgroundedViewGroup billboardVideoPlayerView;

  @NonNull
  public final AppCompatImageView cancelButton;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final RelativeLayout sceneContainerLayout;

  /**
   * A subclass must pass the views in this parameter order; each one is assigned unchanged to the
   * field of the same name.
   */
  protected ViewGroupBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundOverlay, MaterialCardView bannerLayout,
      ConstraintLayout billboardHolderLayout, VideoBackgroundedViewGroup billboardVideoPlayerView,
      AppCompatImageView cancelButton, CircleImageView profileImage,
      RelativeLayout sceneContainerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundOverlay = backgroundOverlay;
    this.bannerLayout = bannerLayout;
    this.billboardHolderLayout = billboardHolderLayout;
    this.billboardVideoPlayerView = billboardVideoPlayerView;
    this.cancelButton = cancelButton;
    this.profileImage = profileImage;
    this.sceneContainerLayout = sceneContainerLayout;
  }

  /**
   * Uses the default binding component; when attachToRoot is true the banner is added to root,
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ViewGroupBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form, but with a caller-chosen binding component.
   */
  @NonNull
  @Deprecated
  public static ViewGroupBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewGroupBannerBinding>inflateInternal(inflater, R.layout.view_group_banner, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the banner gets no layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static ViewGroupBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGroupBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewGroupBannerBinding>inflateInternal(inflater, R.layout.view_group_banner, null, false, component);
  }

  /**
   * Wraps a view already inflated from view_group_banner instead of inflating a new one; the
   * result is cast to this type.
   */
  public static ViewGroupBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewGroupBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewGroupBannerBinding)bind(component, view, R.layout.view_group_banner);
  }
}
