/*
 * Declares the typed binding for peq_view_group and exposes two buttons, a round image and two
 * text views as final fields. The inflate overloads without a component use DataBindingUtil's
 * default component. They forward to the deprecated overloads, which call inflateInternal with
 * this layout's id. bind wraps an already inflated view and casts the result to this type.
 * PeqViewGroupBindingImpl passes the five views to the constructor in slot order 1 to 5.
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
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for peq_view_group: its views with ids.
 */
public abstract class PeqViewGroupBinding extends ViewDataBinding {
  /**
   * Only the view is held; no click handling is set up in this binding.
   */
  @NonNull
  public final MaterialButton btPeqAddToFavorites;

  @NonNull
  public final MaterialButton btPeqStartRedo;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final MaterialTextView tvPeqDesc;

  @NonNull
  public final MaterialTextView tvSectionTitle;

  /**
   * The parameter order matches slot order in the subclass, so reordering parameters without
   * reordering the casts swaps views between fields.
   */
  protected PeqViewGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btPeqAddToFavorites,
      MaterialButton btPeqStartRedo,
      CircleImageView profileImage,
      MaterialTextView tvPeqDesc,
      MaterialTextView tvSectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btPeqAddToFavorites = btPeqAddToFavorites;
    this.btPeqStartRedo = btPeqStartRedo;
    this.profileImage = profileImage;
    this.tvPeqDesc = tvPeqDesc;
    this.tvSectionTitle = tvSectionTitle;
  }

  @NonNull
  public static PeqViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PeqViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the tree stays detached.
    return ViewDataBinding.<PeqViewGroupBinding>inflateInternal(inflater, R.layout.peq_view_group, root, attachToRoot, component);
  }

  @NonNull
  public static PeqViewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PeqViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent; the caller attaches getRoot() itself.
    return ViewDataBinding.<PeqViewGroupBinding>inflateInternal(inflater, R.layout.peq_view_group, null, false, component);
  }

  public static PeqViewGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PeqViewGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view from peq_view_group and casts it to this type.
    return (PeqViewGroupBinding)bind(component, view, R.layout.peq_view_group);
  }
}
