/*
 * Gives typed access to the three buttons and the ConstraintLayout Group in the
 * preset_detail_bottom_button_panel layout. A caller either inflates the layout through an inflate
 * method or wraps an existing tree with bind. The data binding library then builds the concrete
 * subclass, which finds each view by id and hands all four to the constructor here. The fields are
 * final and set in that one call, so they refer to the same views for the life of the binding.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.quarinia.audio.R;

/**
 * Binding for preset_detail_bottom_button_panel: its views with ids.
 */
public abstract class PresetDetailBottomButtonPanelBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton addToFavoritesButton;

  @NonNull
  public final MaterialButton arrangeFavoritesButton;

  /**
   * A ConstraintLayout Group draws nothing itself. It applies its visibility to the views it
   * references, so hiding it hides all of them together.
   */
  @NonNull
  public final Group removeArrangeButtonsGroup;

  @NonNull
  public final MaterialButton removeFavoritesButton;

  /**
   * Arguments arrive in the order of slots 1 to 4 in the subclass's id table. Three of them are
   * MaterialButtons, so reordering them would bind the wrong buttons without any cast error.
   */
  protected PresetDetailBottomButtonPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton addToFavoritesButton,
      MaterialButton arrangeFavoritesButton,
      Group removeArrangeButtonsGroup,
      MaterialButton removeFavoritesButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToFavoritesButton = addToFavoritesButton;
    this.arrangeFavoritesButton = arrangeFavoritesButton;
    this.removeArrangeButtonsGroup = removeArrangeButtonsGroup;
    this.removeFavoritesButton = removeFavoritesButton;
  }

  @NonNull
  public static PresetDetailBottomButtonPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PresetDetailBottomButtonPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Variant that takes an explicit binding component typed as Object and passes it to the
    // library along with this layout's id.
    return ViewDataBinding.<PresetDetailBottomButtonPanelBinding>inflateInternal(inflater, R.layout.preset_detail_bottom_button_panel, root, attachToRoot, component);
  }

  @NonNull
  public static PresetDetailBottomButtonPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PresetDetailBottomButtonPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root's layout_ parameters are ignored, so a caller adding the view
    // later must supply its own layout params.
    return ViewDataBinding.<PresetDetailBottomButtonPanelBinding>inflateInternal(inflater, R.layout.preset_detail_bottom_button_panel, null, false, component);
  }

  public static PresetDetailBottomButtonPanelBinding bind(@NonNull View view) {
    // Wraps a tree already inflated from this layout, returning any binding already attached to
    // its root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PresetDetailBottomButtonPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class the library builds, which is why this cast to the
    // panel binding holds.
    return (PresetDetailBottomButtonPanelBinding)bind(component, view, R.layout.preset_detail_bottom_button_panel);
  }
}
