/*
 * Gives typed access to the nine views with ids in the preset_detail_content layout: text views, a
 * LinearLayout, a GraphViewGroup and a ToggleButton. The inflate methods build the tree from the
 * layout, and bind wraps an existing one. Either way the library creates the concrete subclass,
 * which resolves every view by id before calling the constructor here. The fields are final and
 * assigned there once, so a caller can hold onto them for as long as the binding lives.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.views.GraphViewGroup;

/**
 * Binding for preset_detail_content: its views with ids.
 */
public abstract class PresetDetailContentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView authorName;

  @NonNull
  public final MaterialTextView deletePreset;

  @NonNull
  public final MaterialTextView genreTitleText;

  @NonNull
  public final LinearLayout genresList;

  @NonNull
  public final GraphViewGroup graphView;

  @NonNull
  public final MaterialTextView presetDesc;

  @NonNull
  public final MaterialTextView presetName;

  /**
   * A ToggleButton keeps its own checked state between clicks, so that state lives in the view
   * rather than in this binding.
   */
  @NonNull
  public final ToggleButton previewButton;

  @NonNull
  public final MaterialTextView reportAsOffensiveButton;

  /**
   * Parameter order matches slots 1 to 9 in the subclass's id table. Six of them are
   * MaterialTextViews, so a mismatched order would wire text fields to the wrong views without any
   * runtime error.
   */
  protected PresetDetailContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView authorName,
      MaterialTextView deletePreset,
      MaterialTextView genreTitleText,
      LinearLayout genresList,
      GraphViewGroup graphView,
      MaterialTextView presetDesc,
      MaterialTextView presetName,
      ToggleButton previewButton,
      MaterialTextView reportAsOffensiveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorName = authorName;
    this.deletePreset = deletePreset;
    this.genreTitleText = genreTitleText;
    this.genresList = genresList;
    this.graphView = graphView;
    this.presetDesc = presetDesc;
    this.presetName = presetName;
    this.previewButton = previewButton;
    this.reportAsOffensiveButton = reportAsOffensiveButton;
  }

  @NonNull
  public static PresetDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PresetDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Variant that takes an explicit component typed as Object. Attaching happens inside inflation
    // when attachToRoot is true.
    return ViewDataBinding.<PresetDetailContentBinding>inflateInternal(inflater, R.layout.preset_detail_content, root, attachToRoot, component);
  }

  @NonNull
  public static PresetDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PresetDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout_ parameters are dropped, so the caller must give
    // layout params when adding the view.
    return ViewDataBinding.<PresetDetailContentBinding>inflateInternal(inflater, R.layout.preset_detail_content, null, false, component);
  }

  public static PresetDetailContentBinding bind(@NonNull View view) {
    // Wraps a tree already inflated from preset_detail_content, reusing a binding already attached
    // to its root if there is one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PresetDetailContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class from this layout id, which keeps the cast valid for
    // trees from this layout.
    return (PresetDetailContentBinding)bind(component, view, R.layout.preset_detail_content);
  }
}
