/*
 * Holds typed references to the views of the voice-prompt settings layout, plus the view model
 * bound to it, for a concrete binding subclass to fill in. Callers get an instance from an inflate
 * overload, which inflates the fragment_more_settings_voice_prompt layout, or from bind, which
 * wraps a view already inflated from that layout. Each overload without a component argument
 * passes DataBindingUtil's default component to the overload that takes one. The view model is
 * kept in mViewModel, which starts as null and is read back through getViewModel.
 */
package com.quarinia.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.quarinia.audio.R;
import com.quarinia.audio.ui.settings.viewmodel.VoicePromptViewModel;
import com.quarinia.audio.ui.views.ProgressView;

public abstract class FragmentMoreSettingsVoicePromptBinding extends ViewDataBinding {
  @NonNull
  public final CardView chooseLanguage;

  @NonNull
  public final MaterialTextView languageTitle;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final MaterialRadioButton radioTones;

  @NonNull
  public final MaterialTextView radioTvVoiceAndTone;

  @NonNull
  public final MaterialRadioButton radioVoiceTones;

  @NonNull
  public final AppCompatImageView rightChevron;

  @NonNull
  public final MaterialTextView selectLanguage;

  @NonNull
  public final MaterialTextView selectedVoiceTone;

  @NonNull
  public final ProgressView tonesProgress;

  @NonNull
  public final AppCompatImageView tonesTick;

  @NonNull
  public final ProgressView voiceProgress;

  @NonNull
  public final RadioGroup voicePromptGroup;

  @NonNull
  public final AppCompatImageView voiceTick;

  @Bindable
  protected VoicePromptViewModel mViewModel;

  protected FragmentMoreSettingsVoicePromptBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView chooseLanguage, MaterialTextView languageTitle,
      ProgressView progress, MaterialRadioButton radioTones, MaterialTextView radioTvVoiceAndTone,
      MaterialRadioButton radioVoiceTones, AppCompatImageView rightChevron,
      MaterialTextView selectLanguage, MaterialTextView selectedVoiceTone,
      ProgressView tonesProgress, AppCompatImageView tonesTick, ProgressView voiceProgress,
      RadioGroup voicePromptGroup, AppCompatImageView voiceTick) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks, so it
    // has to be passed before any view is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseLanguage = chooseLanguage;
    this.languageTitle = languageTitle;
    this.progress = progress;
    this.radioTones = radioTones;
    this.radioTvVoiceAndTone = radioTvVoiceAndTone;
    this.radioVoiceTones = radioVoiceTones;
    this.rightChevron = rightChevron;
    this.selectLanguage = selectLanguage;
    this.selectedVoiceTone = selectedVoiceTone;
    this.tonesProgress = tonesProgress;
    this.tonesTick = tonesTick;
    this.voiceProgress = voiceProgress;
    this.voicePromptGroup = voicePromptGroup;
    this.voiceTick = voiceTick;
  }

  public abstract void setViewModel(@Nullable VoicePromptViewModel viewModel);

  @Nullable
  public VoicePromptViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMoreSettingsVoicePromptBinding inflate(
      @NonNull android.view.LayoutInflater inflater) {
    // The default component may be null when none has been registered, and the layout then binds
    // without a custom component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMoreSettingsVoicePromptBinding inflate(
      @NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned root view to a parent later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreSettingsVoicePromptBinding inflate(
      @NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the next overload, so a change of layout id has to be
    // made in both.
    return ViewDataBinding.<FragmentMoreSettingsVoicePromptBinding>inflateInternal(inflater, R.layout.fragment_more_settings_voice_prompt, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMoreSettingsVoicePromptBinding inflate(
      @NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view detached and without parent
    // layout parameters.
    return ViewDataBinding.<FragmentMoreSettingsVoicePromptBinding>inflateInternal(inflater, R.layout.fragment_more_settings_voice_prompt, null, false, component);
  }

  public static FragmentMoreSettingsVoicePromptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMoreSettingsVoicePromptBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding the library makes for this layout id and view is of this
    // class.
    return (FragmentMoreSettingsVoicePromptBinding)bind(component, view, R.layout.fragment_more_settings_voice_prompt);
  }
}
