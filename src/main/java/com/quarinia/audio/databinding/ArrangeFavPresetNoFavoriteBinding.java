/*
 * Gives typed entry points for the arrange_fav_preset_no_favorite layout and holds no view fields,
 * because that layout has no child views with ids. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id. Both bind overloads end in
 * ViewDataBinding.bind. So the concrete class behind the returned reference is picked by the data
 * binding library from the layout id, not here.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.R;

/**
 * Base binding for arrange_fav_preset_no_favorite. It exposes the views that have ids as fields; the layout
 * declares no variables.
 */
public abstract class ArrangeFavPresetNoFavoriteBinding extends ViewDataBinding {
  /**
   * localFieldCount goes straight to the base class; the Impl passes 0 because it tracks no
   * observable fields.
   */
  protected ArrangeFavPresetNoFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ArrangeFavPresetNoFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, as every overload without a component argument
    // does, and forwards to the four-argument version.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArrangeFavPresetNoFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArrangeFavPresetNoFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot values follow LayoutInflater rules: with attachToRoot false, root
    // only supplies layout parameters and the returned view stays detached.
    return ViewDataBinding.<ArrangeFavPresetNoFavoriteBinding>inflateInternal(inflater, R.layout.arrange_fav_preset_no_favorite, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ArrangeFavPresetNoFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the layout parameters on the layout's top
    // element are not resolved against any container.
    return ViewDataBinding.<ArrangeFavPresetNoFavoriteBinding>inflateInternal(inflater, R.layout.arrange_fav_preset_no_favorite, null, false, component);
  }

  /**
   * Expects view to be the top view of an inflated arrange_fav_preset_no_favorite; it resolves
   * through the default component like the inflate overloads.
   */
  public static ArrangeFavPresetNoFavoriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArrangeFavPresetNoFavoriteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding registered for this layout id.
    return (ArrangeFavPresetNoFavoriteBinding) ViewDataBinding.bind(component, view, R.layout.arrange_fav_preset_no_favorite);
  }
}
