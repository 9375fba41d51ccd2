/*
 * Declares the typed binding for the preset genre layout, exposing its RecyclerView and a bindable
 * PresetGenreListViewModel slot. Its static factories either inflate fragment_preset_genre or
 * attach to a view that is already inflated. The concrete subclass fills in setViewModel and the
 * binding cycle. The non-deprecated inflate and bind overloads supply the default
 * DataBindingComponent and reach the same inflateInternal or ViewDataBinding.bind path as the
 * deprecated ones.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.audio.R;
import com.quarinia.audio.ui.presets.PresetGenreListViewModel;

public abstract class FragmentPresetGenreBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvContent;

  /**
   * Read back by getViewModel and written only by the subclass's setViewModel; it is null until a
   * model is set.
   */
  @Bindable
  protected PresetGenreListViewModel mViewModel;

  protected FragmentPresetGenreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvContent = rvContent;
  }

  public abstract void setViewModel(@Nullable PresetGenreListViewModel viewModel);

  @Nullable
  public PresetGenreListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPresetGenreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static FragmentPresetGenreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPresetGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPresetGenreBinding>inflateInternal(inflater, R.layout.fragment_preset_genre, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPresetGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPresetGenreBinding>inflateInternal(inflater, R.layout.fragment_preset_genre, root, attachToRoot, component);
  }

  public static FragmentPresetGenreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPresetGenreBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding mapper which binding class to build, and the cast
    // assumes the view was inflated from fragment_preset_genre.
    return (FragmentPresetGenreBinding)bind(component, view, R.layout.fragment_preset_genre);
  }
}
