/*
 * Maps this package's layout resources to their binding classes and answers the reverse lookups
 * the data-binding library asks of a mapper. getDataBinder turns a layout resource id into a small
 * local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then switches on that constant, checks the
 * root view's tag against the one exact string that layout expects, and builds the matching
 * binding object. getLayoutId turns such a tag string back into a resource id, and
 * convertBrIdToString turns a binding-variable number into its name; both read nested holder
 * classes whose tables are filled on first use. collectDependencies names one further mapper from
 * the library's base adapters.
 */
package com.quarinia.audio;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarinia.audio.databinding.ActivityAboutBindingImpl;
import com.quarinia.audio.databinding.ActivityAccountBindingImpl;
import com.quarinia.audio.databinding.ActivityAddEditPresetBindingImpl;
import com.quarinia.audio.databinding.ActivityArrangePresetsBindingImpl;
import com.quarinia.audio.databinding.ActivityBannersBindingImpl;
import com.quarinia.audio.databinding.ActivityBudSelectorListBindingImpl;
import com.quarinia.audio.databinding.ActivityBudsOnboardingBindingImpl;
import com.quarinia.audio.databinding.ActivityButtonControlsBindingImpl;
import com.quarinia.audio.databinding.ActivityDashboardBindingImpl;
import com.quarinia.audio.databinding.ActivityDbViewerBindingImpl;
import com.quarinia.audio.databinding.ActivityDebugBindingImpl;
import com.quarinia.audio.databinding.ActivityDiscoverPresetsBindingImpl;
import com.quarinia.audio.databinding.ActivityFindMyBudBindingImpl;
import com.quarinia.audio.databinding.ActivityFindMyBudSettingsBindingImpl;
import com.quarinia.audio.databinding.ActivityFindMyFitBindingImpl;
import com.quarinia.audio.databinding.ActivityFirmwareUpdateBindingImpl;
import com.quarinia.audio.databinding.ActivityFirmwareUpdatePreviewBindingImpl;
import com.quarinia.audio.databinding.ActivityHowToGuidesBindingImpl;
import com.quarinia.audio.databinding.ActivityHowToUpdateBindingImpl;
import com.quarinia.audio.databinding.ActivityJaybirdStoryBindingImpl;
import com.quarinia.audio.databinding.ActivityManageYourBudsBindingImpl;
import com.quarinia.audio.databinding.ActivityMoreSettingsBindingImpl;
import com.quarinia.audio.databinding.ActivityOtauDebugBindingImpl;
import com.quarinia.audio.databinding.ActivityOtauRegressionDebugBindingImpl;
import com.quarinia.audio.databinding.ActivityPersonalEqBindingImpl;
import com.quarinia.audio.databinding.ActivityPresetDetailBindingImpl;
import com.quarinia.audio.databinding.ActivityScanBindingImpl;
import com.quarinia.audio.databinding.ActivitySerialNumberListBindingImpl;
import com.quarinia.audio.databinding.ActivitySupportBindingImpl;
import com.quarinia.audio.databinding.ActivitySurroundSenseBindingImpl;
import com.quarinia.audio.databinding.ActivityUserProfileBindingImpl;
import com.quarinia.audio.databinding.ActivityVideoPlayerBindingImpl;
import com.quarinia.audio.databinding.ActivityWebviewBindingImpl;
import com.quarinia.audio.databinding.ActivityWelcomeOnboardingBindingImpl;
import com.quarinia.audio.databinding.AppCompatabilityLayoutBindingImpl;
import com.quarinia.audio.databinding.AppbarLayoutBindingImpl;
import com.quarinia.audio.databinding.ArrangeFavPresetNoFavoriteBindingImpl;
import com.quarinia.audio.databinding.ArrangeTopFavPresetItemBindingImpl;
import com.quarinia.audio.databinding.BudSelectorItemBindingImpl;
import com.quarinia.audio.databinding.BudSelectorViewGroupBindingImpl;
import com.quarinia.audio.databinding.DiscoverEqNewPresetViewGroupBindingImpl;
import com.quarinia.audio.databinding.DiscoverPresetSearchViewGroupBindingImpl;
import com.quarinia.audio.databinding.DiscoverPresetSectionViewGroupBindingImpl;
import com.quarinia.audio.databinding.DiscoverSearchNoResultsLayoutBindingImpl;
import com.quarinia.audio.databinding.EqPresetViewGroupBindingImpl;
import com.quarinia.audio.databinding.FindMyFitIndexItemBindingImpl;
import com.quarinia.audio.databinding.FirmwareHowToUpdateDashboardCardBindingImpl;
import com.quarinia.audio.databinding.FirmwareUpdateDashboardCardBindingImpl;
import com.quarinia.audio.databinding.FitVideoSectionListLayoutBindingImpl;
import com.quarinia.audio.databinding.FragmentAboutBindingImpl;
import com.quarinia.audio.databinding.FragmentAboutLibrariesBindingImpl;
import com.quarinia.audio.databinding.FragmentAboutLibraryLicenseBindingImpl;
import com.quarinia.audio.databinding.FragmentAccountCreationBindingImpl;
import com.quarinia.audio.databinding.FragmentAccountHeadsUpBindingImpl;
import com.quarinia.audio.databinding.FragmentArrangePresetsBindingImpl;
import com.quarinia.audio.databinding.FragmentBluetoothPermissionBindingImpl;
import com.quarinia.audio.databinding.FragmentBudConnectErrorBindingImpl;
import com.quarinia.audio.databinding.FragmentBudSelectorBindingImpl;
import com.quarinia.audio.databinding.FragmentBudSelectorDetailBindingImpl;
import com.quarinia.audio.databinding.FragmentButtonControlsBindingImpl;
import com.quarinia.audio.databinding.FragmentButtonControlsDetailBindingImpl;
import com.quarinia.audio.databinding.FragmentCompleteSignupBindingImpl;
import com.quarinia.audio.databinding.FragmentCradleBatteryConnectionLayoutBindingImpl;
import com.quarinia.audio.databinding.FragmentDbTablesBindingImpl;
import com.quarinia.audio.databinding.FragmentDiscoverPresetBindingImpl;
import com.quarinia.audio.databinding.FragmentEditPresetBindingImpl;
import com.quarinia.audio.databinding.FragmentEditProfileBindingImpl;
import com.quarinia.audio.databinding.FragmentEmailVerificationBindingImpl;
import com.quarinia.audio.databinding.FragmentEmailVerificationLostBindingImpl;
import com.quarinia.audio.databinding.FragmentEmailVerificationSuccessBindingImpl;
import com.quarinia.audio.databinding.FragmentFindMyFitBudSelectorBindingImpl;
import com.quarinia.audio.databinding.FragmentFitSupportIndexBindingImpl;
import com.quarinia.audio.databinding.FragmentFitSupportVideoBindingImpl;
import com.quarinia.audio.databinding.FragmentFmbPermissionLayoutBindingImpl;
import com.quarinia.audio.databinding.FragmentForgotPasswordBindingImpl;
import com.quarinia.audio.databinding.FragmentGraphBindingImpl;
import com.quarinia.audio.databinding.FragmentHowToGuidesBudSelectorBindingImpl;
import com.quarinia.audio.databinding.FragmentHowToGuidesPageBindingImpl;
import com.quarinia.audio.databinding.FragmentKilianTwoButtonControlsBindingImpl;
import com.quarinia.audio.databinding.FragmentLocationPermissionBindingImpl;
import com.quarinia.audio.databinding.FragmentLoginBindingImpl;
import com.quarinia.audio.databinding.FragmentMoreSettingsAutoOffBindingImpl;
import com.quarinia.audio.databinding.FragmentMoreSettingsBindingImpl;
import com.quarinia.audio.databinding.FragmentMoreSettingsLanguageSelectorBindingImpl;
import com.quarinia.audio.databinding.FragmentMoreSettingsOnOffBindingImpl;
import com.quarinia.audio.databinding.FragmentMoreSettingsVoicePromptBindingImpl;
import com.quarinia.audio.databinding.FragmentNamingBudBindingImpl;
import com.quarinia.audio.databinding.FragmentNotificationSettingsBindingImpl;
import com.quarinia.audio.databinding.FragmentOnboardingButtonControlsBindingImpl;
import com.quarinia.audio.databinding.FragmentOnboardingEqPresetBindingImpl;
import com.quarinia.audio.databinding.FragmentOnboardingFindMyFitBindingImpl;
import com.quarinia.audio.databinding.FragmentOnboardingFmbBindingImpl;
import com.quarinia.audio.databinding.FragmentOnboardingFocusAwareBindingImpl;
import com.quarinia.audio.databinding.FragmentOpenCradlePermissionLayoutBindingImpl;
import com.quarinia.audio.databinding.FragmentOtaFailureBindingImpl;
import com.quarinia.audio.databinding.FragmentOtaInstallingBindingImpl;
import com.quarinia.audio.databinding.FragmentOtaPrepareReadyToInstallBindingImpl;
import com.quarinia.audio.databinding.FragmentOtaSuccessBindingImpl;
import com.quarinia.audio.databinding.FragmentPairSuccessBindingImpl;
import com.quarinia.audio.databinding.FragmentPeqSetUpBindingImpl;
import com.quarinia.audio.databinding.FragmentPeqStartInfoBindingImpl;
import com.quarinia.audio.databinding.FragmentPhotosSelectorBindingImpl;
import com.quarinia.audio.databinding.FragmentPresetEditorBindingImpl;
import com.quarinia.audio.databinding.FragmentPresetGenreBindingImpl;
import com.quarinia.audio.databinding.FragmentRunButtonControlsBindingImpl;
import com.quarinia.audio.databinding.FragmentScanBindingImpl;
import com.quarinia.audio.databinding.FragmentSerialListBindingImpl;
import com.quarinia.audio.databinding.FragmentSettingsSwitchLeftRightBindingImpl;
import com.quarinia.audio.databinding.FragmentSignUpBindingImpl;
import com.quarinia.audio.databinding.FragmentSoundManagementSettingsBindingImpl;
import com.quarinia.audio.databinding.FragmentSuccessBindingImpl;
import com.quarinia.audio.databinding.FragmentTableBindingImpl;
import com.quarinia.audio.databinding.FragmentViewProfileBindingImpl;
import com.quarinia.audio.databinding.FragmentWindFilteringBindingImpl;
import com.quarinia.audio.databinding.InstructionTarahProPairingBindingImpl;
import com.quarinia.audio.databinding.InstructionVistaPairingBindingImpl;
import com.quarinia.audio.databinding.ItemBudsInfoBindingImpl;
import com.quarinia.audio.databinding.ItemButtonActionBindingImpl;
import com.quarinia.audio.databinding.ItemFindMyBudBindingImpl;
import com.quarinia.audio.databinding.ItemJaybirdSnackbarBindingImpl;
import com.quarinia.audio.databinding.ItemMyBudBindingImpl;
import com.quarinia.audio.databinding.JaybirdStoryVideoPlayerVideoGroupBindingImpl;
import com.quarinia.audio.databinding.LayoutButtonControlsItemBindingImpl;
import com.quarinia.audio.databinding.LayoutButtonPressEventsItemBindingImpl;
import com.quarinia.audio.databinding.LayoutCloseSurroundSenseBindingImpl;
import com.quarinia.audio.databinding.LayoutCollapsingToolBarBindingImpl;
import com.quarinia.audio.databinding.LayoutCustomizedButtonControlsBindingImpl;
import com.quarinia.audio.databinding.LayoutDashboardPresetBindingImpl;
import com.quarinia.audio.databinding.LayoutDashboardToolbarBindingImpl;
import com.quarinia.audio.databinding.LayoutFindYourFitEnlargedBindingImpl;
import com.quarinia.audio.databinding.LayoutFmbBudToolTipBindingImpl;
import com.quarinia.audio.databinding.LayoutFmbCradleToolTipBindingImpl;
import com.quarinia.audio.databinding.LayoutGenreSelectItemBindingImpl;
import com.quarinia.audio.databinding.LayoutOnboardingItemBindingImpl;
import com.quarinia.audio.databinding.LayoutPasswordToolTipBindingImpl;
import com.quarinia.audio.databinding.LayoutPlainToolbarBindingImpl;
import com.quarinia.audio.databinding.LayoutPresetActionButtonContainerBindingImpl;
import com.quarinia.audio.databinding.LayoutRunButtonControlsItemBindingImpl;
import com.quarinia.audio.databinding.LayoutSettingItemBindingImpl;
import com.quarinia.audio.databinding.LayoutVistaButtonControlsBindingImpl;
import com.quarinia.audio.databinding.ManageYourBudItemBindingImpl;
import com.quarinia.audio.databinding.MapSelectionBottomSheetBindingImpl;
import com.quarinia.audio.databinding.PeqViewGroupBindingImpl;
import com.quarinia.audio.databinding.PersonalEqPagerFragmentBindingImpl;
import com.quarinia.audio.databinding.PresetDetailBottomButtonPanelBindingImpl;
import com.quarinia.audio.databinding.PresetDetailContentBindingImpl;
import com.quarinia.audio.databinding.PresetDetailsToolbarContentLayoutBindingImpl;
import com.quarinia.audio.databinding.PresetGallerySelectionBottomSheetBindingImpl;
import com.quarinia.audio.databinding.PresetImageCardBigItemBindingImpl;
import com.quarinia.audio.databinding.PrimaryFindMyBudBottomSheetBindingImpl;
import com.quarinia.audio.databinding.ProfileEmptyYourPresetCardBindingImpl;
import com.quarinia.audio.databinding.ProfileUserLayoutBindingImpl;
import com.quarinia.audio.databinding.ProfileYourBudItemBindingImpl;
import com.quarinia.audio.databinding.ProfileYourBudsLayoutBindingImpl;
import com.quarinia.audio.databinding.SecondaryFindMyBudBottomSheetBindingImpl;
import com.quarinia.audio.databinding.SelectionListViewGroupBindingImpl;
import com.quarinia.audio.databinding.SettingsItemBindingImpl;
import com.quarinia.audio.databinding.SettingsJaybirdStoryItemBindingImpl;
import com.quarinia.audio.databinding.SettingsViewGroupBindingImpl;
import com.quarinia.audio.databinding.SnackbarTopWithIconBindingImpl;
import com.quarinia.audio.databinding.ViewDbCellItemBindingImpl;
import com.quarinia.audio.databinding.ViewDbRowItemBindingImpl;
import com.quarinia.audio.databinding.ViewGroupBannerBindingImpl;
import com.quarinia.audio.databinding.ViewGroupOfflineBindingImpl;
import com.quarinia.audio.databinding.ViewGroupTextViewNavigationBindingImpl;
import com.quarinia.audio.databinding.FragmentCloseSurroundSenseBindingImpl;
import com.quarinia.audio.databinding.FragmentOpenSurroundSenseSettingsBindingImpl;
import com.quarinia.audio.databinding.FragmentSwitchSurroundSenseBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's DataBinderMapper, so the binding library is the normal caller of these
 * methods, not app code. The class keeps only static tables and no instance state, so every
 * instance answers alike. For each layout, four things must stay in step: a LAYOUT_ constant, a
 * put into INTERNAL_LAYOUT_ID_LOOKUP, a switch case using that constant, and the tag string that
 * appears in both that case and InnerLayoutIdLookup. A layout present in one table but not the
 * other makes getDataBinder and getLayoutId disagree about it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not hold,
   * and getDataBinder treats any result that is not positive as a layout this mapper does not
   * handle. A layout given the value 0 could never reach its case. The values only need to be
   * distinct, positive and compile-time constants so they can serve as case labels. Java rejects a
   * switch with two equal labels, so a duplicated value would not compile.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  /**
   * Values 1 to 34 follow the activity_ layout names in alphabetical order, so activity_account
   * comes straight after activity_about. Nothing at runtime depends on that order, because every
   * lookup goes by key. The order only makes each constant easy to match with its put and its case
   * further down.
   */
  private static final int LAYOUT_ACTIVITYACCOUNT = 2;

  private static final int LAYOUT_ACTIVITYADDEDITPRESET = 3;

  private static final int LAYOUT_ACTIVITYARRANGEPRESETS = 4;

  private static final int LAYOUT_ACTIVITYBANNERS = 5;

  /**
   * activity_bud_selector_list (6) sorts before activity_buds_onboarding (7) because, after the
   * shared "activity_bud", the character '_' (0x5F) comes before 's' (0x73). The same character
   * comparison decides the other close pairs in this list.
   */
  private static final int LAYOUT_ACTIVITYBUDSELECTORLIST = 6;

  private static final int LAYOUT_ACTIVITYBUDSONBOARDING = 7;

  private static final int LAYOUT_ACTIVITYBUTTONCONTROLS = 8;

  /**
   * Used in exactly two places: as the value stored for R.layout.activity_dashboard, and as the
   * case label that builds ActivityDashboardBindingImpl. Changing 9 here moves both places
   * together, which is why the bare number appears nowhere else in the class.
   */
  private static final int LAYOUT_ACTIVITYDASHBOARD = 9;

  private static final int LAYOUT_ACTIVITYDBVIEWER = 10;

  private static final int LAYOUT_ACTIVITYDEBUG = 11;

  private static final int LAYOUT_ACTIVITYDISCOVERPRESETS = 12;

  private static final int LAYOUT_ACTIVITYFINDMYBUD = 13;

  private static final int LAYOUT_ACTIVITYFINDMYBUDSETTINGS = 14;

  private static final int LAYOUT_ACTIVITYFINDMYFIT = 15;

  private static final int LAYOUT_ACTIVITYFIRMWAREUPDATE = 16;

  private static final int LAYOUT_ACTIVITYFIRMWAREUPDATEPREVIEW = 17;

  /**
   * activity_how_to_guides (18) and activity_how_to_update (19) share "activity_how_to_" and
   * differ at the next letter, 'g' before 'u'. Their tags differ the same way, so a view from one
   * layout fails the other's tag check.
   */
  private static final int LAYOUT_ACTIVITYHOWTOGUIDES = 18;

  private static final int LAYOUT_ACTIVITYHOWTOUPDATE = 19;

  private static final int LAYOUT_ACTIVITYJAYBIRDSTORY = 20;

  private static final int LAYOUT_ACTIVITYMANAGEYOURBUDS = 21;

  private static final int LAYOUT_ACTIVITYMORESETTINGS = 22;

  /**
   * activity_otau_debug (23) precedes activity_otau_regression_debug (24) because 'd' sorts before
   * 'r'. Each still needs its own constant and case, even though the two names share a prefix and
   * a suffix.
   */
  private static final int LAYOUT_ACTIVITYOTAUDEBUG = 23;

  private static final int LAYOUT_ACTIVITYOTAUREGRESSIONDEBUG = 24;

  private static final int LAYOUT_ACTIVITYPERSONALEQ = 25;

  private static final int LAYOUT_ACTIVITYPRESETDETAIL = 26;

  /**
   * activity_scan here (27) and fragment_scan (106) are separate resources with separate
   * constants. A tag of "layout/fragment_scan_0" on a view passed with R.layout.activity_scan
   * reaches case 27 and throws, because only the full string "layout/activity_scan_0" is accepted
   * there.
   */
  private static final int LAYOUT_ACTIVITYSCAN = 27;

  private static final int LAYOUT_ACTIVITYSERIALNUMBERLIST = 28;

  private static final int LAYOUT_ACTIVITYSUPPORT = 29;

  private static final int LAYOUT_ACTIVITYSURROUNDSENSE = 30;

  private static final int LAYOUT_ACTIVITYUSERPROFILE = 31;

  private static final int LAYOUT_ACTIVITYVIDEOPLAYER = 32;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 33;

  private static final int LAYOUT_ACTIVITYWELCOMEONBOARDING = 34;

  /**
   * From 35 on the names leave the activity_ prefix but keep alphabetical order.
   * app_compatability_layout (35) sorts before appbar_layout (36) because '_' comes before 'b' at
   * the fourth character.
   */
  private static final int LAYOUT_APPCOMPATABILITYLAYOUT = 35;

  private static final int LAYOUT_APPBARLAYOUT = 36;

  private static final int LAYOUT_ARRANGEFAVPRESETNOFAVORITE = 37;

  private static final int LAYOUT_ARRANGETOPFAVPRESETITEM = 38;

  /**
   * bud_selector_item (39) and bud_selector_view_group (40) are two layouts with two binding
   * classes. Because the tag is compared in full, neither view can be bound with the other's
   * class.
   */
  private static final int LAYOUT_BUDSELECTORITEM = 39;

  private static final int LAYOUT_BUDSELECTORVIEWGROUP = 40;

  private static final int LAYOUT_DISCOVEREQNEWPRESETVIEWGROUP = 41;

  private static final int LAYOUT_DISCOVERPRESETSEARCHVIEWGROUP = 42;

  private static final int LAYOUT_DISCOVERPRESETSECTIONVIEWGROUP = 43;

  private static final int LAYOUT_DISCOVERSEARCHNORESULTSLAYOUT = 44;

  private static final int LAYOUT_EQPRESETVIEWGROUP = 45;

  private static final int LAYOUT_FINDMYFITINDEXITEM = 46;

  private static final int LAYOUT_FIRMWAREHOWTOUPDATEDASHBOARDCARD = 47;

  private static final int LAYOUT_FIRMWAREUPDATEDASHBOARDCARD = 48;

  private static final int LAYOUT_FITVIDEOSECTIONLISTLAYOUT = 49;

  /**
   * Values 50 to 114 cover the fragment_ layouts, except the three fragment_ layouts numbered 166
   * to 168. A shorter name sorts ahead of a longer name that extends it, so fragment_about is 50
   * and fragment_about_libraries is 51.
   */
  private static final int LAYOUT_FRAGMENTABOUT = 50;

  private static final int LAYOUT_FRAGMENTABOUTLIBRARIES = 51;

  private static final int LAYOUT_FRAGMENTABOUTLIBRARYLICENSE = 52;

  private static final int LAYOUT_FRAGMENTACCOUNTCREATION = 53;

  private static final int LAYOUT_FRAGMENTACCOUNTHEADSUP = 54;

  private static final int LAYOUT_FRAGMENTARRANGEPRESETS = 55;

  private static final int LAYOUT_FRAGMENTBLUETOOTHPERMISSION = 56;

  private static final int LAYOUT_FRAGMENTBUDCONNECTERROR = 57;

  /**
   * fragment_bud_selector (58) and fragment_bud_selector_detail (59) follow the same
   * shorter-name-first rule. The value carries no meaning beyond picking the case in
   * getDataBinder.
   */
  private static final int LAYOUT_FRAGMENTBUDSELECTOR = 58;

  private static final int LAYOUT_FRAGMENTBUDSELECTORDETAIL = 59;

  private static final int LAYOUT_FRAGMENTBUTTONCONTROLS = 60;

  private static final int LAYOUT_FRAGMENTBUTTONCONTROLSDETAIL = 61;

  private static final int LAYOUT_FRAGMENTCOMPLETESIGNUP = 62;

  private static final int LAYOUT_FRAGMENTCRADLEBATTERYCONNECTIONLAYOUT = 63;

  private static final int LAYOUT_FRAGMENTDBTABLES = 64;

  private static final int LAYOUT_FRAGMENTDISCOVERPRESET = 65;

  private static final int LAYOUT_FRAGMENTEDITPRESET = 66;

  private static final int LAYOUT_FRAGMENTEDITPROFILE = 67;

  /**
   * fragment_email_verification (68), fragment_email_verification_lost (69) and
   * fragment_email_verification_success (70) stay in that order: the bare name first, then the
   * suffixes 'l' before 's'.
   */
  private static final int LAYOUT_FRAGMENTEMAILVERIFICATION = 68;

  private static final int LAYOUT_FRAGMENTEMAILVERIFICATIONLOST = 69;

  private static final int LAYOUT_FRAGMENTEMAILVERIFICATIONSUCCESS = 70;

  private static final int LAYOUT_FRAGMENTFINDMYFITBUDSELECTOR = 71;

  private static final int LAYOUT_FRAGMENTFITSUPPORTINDEX = 72;

  private static final int LAYOUT_FRAGMENTFITSUPPORTVIDEO = 73;

  private static final int LAYOUT_FRAGMENTFMBPERMISSIONLAYOUT = 74;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 75;

  private static final int LAYOUT_FRAGMENTGRAPH = 76;

  private static final int LAYOUT_FRAGMENTHOWTOGUIDESBUDSELECTOR = 77;

  private static final int LAYOUT_FRAGMENTHOWTOGUIDESPAGE = 78;

  private static final int LAYOUT_FRAGMENTKILIANTWOBUTTONCONTROLS = 79;

  private static final int LAYOUT_FRAGMENTLOCATIONPERMISSION = 80;

  private static final int LAYOUT_FRAGMENTLOGIN = 81;

  /**
   * Numbered 82, ahead of the four fragment_more_settings_ layouts at 83 to 86, by the
   * shorter-name-first order. The import list above places FragmentMoreSettingsAutoOffBindingImpl
   * before FragmentMoreSettingsBindingImpl. That ordering has no effect, since imports only bring
   * names into scope.
   */
  private static final int LAYOUT_FRAGMENTMORESETTINGS = 82;

  private static final int LAYOUT_FRAGMENTMORESETTINGSAUTOOFF = 83;

  private static final int LAYOUT_FRAGMENTMORESETTINGSLANGUAGESELECTOR = 84;

  private static final int LAYOUT_FRAGMENTMORESETTINGSONOFF = 85;

  private static final int LAYOUT_FRAGMENTMORESETTINGSVOICEPROMPT = 86;

  private static final int LAYOUT_FRAGMENTNAMINGBUD = 87;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONSETTINGS = 88;

  private static final int LAYOUT_FRAGMENTONBOARDINGBUTTONCONTROLS = 89;

  private static final int LAYOUT_FRAGMENTONBOARDINGEQPRESET = 90;

  private static final int LAYOUT_FRAGMENTONBOARDINGFINDMYFIT = 91;

  private static final int LAYOUT_FRAGMENTONBOARDINGFMB = 92;

  private static final int LAYOUT_FRAGMENTONBOARDINGFOCUSAWARE = 93;

  private static final int LAYOUT_FRAGMENTOPENCRADLEPERMISSIONLAYOUT = 94;

  private static final int LAYOUT_FRAGMENTOTAFAILURE = 95;

  private static final int LAYOUT_FRAGMENTOTAINSTALLING = 96;

  private static final int LAYOUT_FRAGMENTOTAPREPAREREADYTOINSTALL = 97;

  private static final int LAYOUT_FRAGMENTOTASUCCESS = 98;

  /**
   * fragment_pair_success is 99 and fragment_peq_set_up below is 100. Nothing here depends on the
   * number of digits; a SparseIntArray value and a case label take any int.
   */
  private static final int LAYOUT_FRAGMENTPAIRSUCCESS = 99;

  private static final int LAYOUT_FRAGMENTPEQSETUP = 100;

  private static final int LAYOUT_FRAGMENTPEQSTARTINFO = 101;

  private static final int LAYOUT_FRAGMENTPHOTOSSELECTOR = 102;

  private static final int LAYOUT_FRAGMENTPRESETEDITOR = 103;

  private static final int LAYOUT_FRAGMENTPRESETGENRE = 104;

  private static final int LAYOUT_FRAGMENTRUNBUTTONCONTROLS = 105;

  private static final int LAYOUT_FRAGMENTSCAN = 106;

  private static final int LAYOUT_FRAGMENTSERIALLIST = 107;

  private static final int LAYOUT_FRAGMENTSETTINGSSWITCHLEFTRIGHT = 108;

  private static final int LAYOUT_FRAGMENTSIGNUP = 109;

  private static final int LAYOUT_FRAGMENTSOUNDMANAGEMENTSETTINGS = 110;

  /**
   * fragment_success (111) is a layout distinct from fragment_pair_success (99) and
   * fragment_ota_success (98). A tag ending in "success_0" matches only the case whose full string
   * it equals.
   */
  private static final int LAYOUT_FRAGMENTSUCCESS = 111;

  private static final int LAYOUT_FRAGMENTTABLE = 112;

  private static final int LAYOUT_FRAGMENTVIEWPROFILE = 113;

  private static final int LAYOUT_FRAGMENTWINDFILTERING = 114;

  private static final int LAYOUT_INSTRUCTIONTARAHPROPAIRING = 115;

  private static final int LAYOUT_INSTRUCTIONVISTAPAIRING = 116;

  /**
   * Values 117 to 121 are the item_ layouts. These layout numbers and the binding-variable numbers
   * in InnerBrLookup are separate spaces: a value here and a key there share nothing in this
   * class, even where the names look related.
   */
  private static final int LAYOUT_ITEMBUDSINFO = 117;

  private static final int LAYOUT_ITEMBUTTONACTION = 118;

  private static final int LAYOUT_ITEMFINDMYBUD = 119;

  private static final int LAYOUT_ITEMJAYBIRDSNACKBAR = 120;

  private static final int LAYOUT_ITEMMYBUD = 121;

  private static final int LAYOUT_JAYBIRDSTORYVIDEOPLAYERVIDEOGROUP = 122;

  /**
   * Each constant name is LAYOUT_ plus the layout name upper-cased with its underscores removed,
   * which gives layout_button_controls_item the doubled LAYOUT_LAYOUT prefix. Two layout names
   * that differ only by where an underscore falls would produce the same constant name, and the
   * class would then fail to compile.
   */
  private static final int LAYOUT_LAYOUTBUTTONCONTROLSITEM = 123;

  private static final int LAYOUT_LAYOUTBUTTONPRESSEVENTSITEM = 124;

  private static final int LAYOUT_LAYOUTCLOSESURROUNDSENSE = 125;

  private static final int LAYOUT_LAYOUTCOLLAPSINGTOOLBAR = 126;

  private static final int LAYOUT_LAYOUTCUSTOMIZEDBUTTONCONTROLS = 127;

  private static final int LAYOUT_LAYOUTDASHBOARDPRESET = 128;

  private static final int LAYOUT_LAYOUTDASHBOARDTOOLBAR = 129;

  private static final int LAYOUT_LAYOUTFINDYOURFITENLARGED = 130;

  private static final int LAYOUT_LAYOUTFMBBUDTOOLTIP = 131;

  private static final int LAYOUT_LAYOUTFMBCRADLETOOLTIP = 132;

  private static final int LAYOUT_LAYOUTGENRESELECTITEM = 133;

  private static final int LAYOUT_LAYOUTONBOARDINGITEM = 134;

  private static final int LAYOUT_LAYOUTPASSWORDTOOLTIP = 135;

  private static final int LAYOUT_LAYOUTPLAINTOOLBAR = 136;

  private static final int LAYOUT_LAYOUTPRESETACTIONBUTTONCONTAINER = 137;

  private static final int LAYOUT_LAYOUTRUNBUTTONCONTROLSITEM = 138;

  private static final int LAYOUT_LAYOUTSETTINGITEM = 139;

  private static final int LAYOUT_LAYOUTVISTABUTTONCONTROLS = 140;

  private static final int LAYOUT_MANAGEYOURBUDITEM = 141;

  private static final int LAYOUT_MAPSELECTIONBOTTOMSHEET = 142;

  private static final int LAYOUT_PEQVIEWGROUP = 143;

  private static final int LAYOUT_PERSONALEQPAGERFRAGMENT = 144;

  private static final int LAYOUT_PRESETDETAILBOTTOMBUTTONPANEL = 145;

  private static final int LAYOUT_PRESETDETAILCONTENT = 146;

  private static final int LAYOUT_PRESETDETAILSTOOLBARCONTENTLAYOUT = 147;

  private static final int LAYOUT_PRESETGALLERYSELECTIONBOTTOMSHEET = 148;

  private static final int LAYOUT_PRESETIMAGECARDBIGITEM = 149;

  private static final int LAYOUT_PRIMARYFINDMYBUDBOTTOMSHEET = 150;

  private static final int LAYOUT_PROFILEEMPTYYOURPRESETCARD = 151;

  private static final int LAYOUT_PROFILEUSERLAYOUT = 152;

  private static final int LAYOUT_PROFILEYOURBUDITEM = 153;

  private static final int LAYOUT_PROFILEYOURBUDSLAYOUT = 154;

  private static final int LAYOUT_SECONDARYFINDMYBUDBOTTOMSHEET = 155;

  private static final int LAYOUT_SELECTIONLISTVIEWGROUP = 156;

  /**
   * settings_item (157) and layout_setting_item (139) are different resources with different
   * binding classes, one under the settings_ names and one under the layout_ names. Their tag
   * strings keep them apart.
   */
  private static final int LAYOUT_SETTINGSITEM = 157;

  private static final int LAYOUT_SETTINGSJAYBIRDSTORYITEM = 158;

  private static final int LAYOUT_SETTINGSVIEWGROUP = 159;

  private static final int LAYOUT_SNACKBARTOPWITHICON = 160;

  private static final int LAYOUT_VIEWDBCELLITEM = 161;

  private static final int LAYOUT_VIEWDBROWITEM = 162;

  private static final int LAYOUT_VIEWGROUPBANNER = 163;

  private static final int LAYOUT_VIEWGROUPOFFLINE = 164;

  /**
   * 165 is the last value given in alphabetical order: view_group_text_view_navigation is the name
   * that sorts last among the first 165 layouts.
   */
  private static final int LAYOUT_VIEWGROUPTEXTVIEWNAVIGATION = 165;

  /**
   * From here the alphabetical order stops. By name, the three fragment_ layouts numbered 166 to
   * 168 would sit among 50 to 114, but they take the numbers after 165. No lookup depends on
   * order, so a new layout can take 169. The 168 given to both tables below is only a starting
   * capacity, so a 169th entry is still stored; the backing arrays simply grow.
   */
  private static final int LAYOUT_FRAGMENTCLOSESURROUNDSENSE = 166;

  private static final int LAYOUT_FRAGMENTOPENSURROUNDSENSESETTINGS = 167;

  /**
   * The last local id equals the layout count, 168. Both lookup tables below are sized to that
   * number.
   */
  private static final int LAYOUT_FRAGMENTSWITCHSURROUNDSENSE = 168;

  /**
   * Initial capacity 168 holds every put in the static block without the array growing. Keys are
   * layout ids and values are the local LAYOUT_ constants.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(168);

  static {
    // Runs once, when the class is initialised, so the table is full before any method can read
    // it. The block must stay below the field declaration: Java rejects a static initialiser that
    // uses a static field by simple name before that field is declared. Each put maps an R.layout
    // id to a local constant. This first one makes
    // INTERNAL_LAYOUT_ID_LOOKUP.get(R.layout.activity_about) return 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account, LAYOUT_ACTIVITYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_edit_preset, LAYOUT_ACTIVITYADDEDITPRESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_arrange_presets, LAYOUT_ACTIVITYARRANGEPRESETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_banners, LAYOUT_ACTIVITYBANNERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bud_selector_list, LAYOUT_ACTIVITYBUDSELECTORLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_buds_onboarding, LAYOUT_ACTIVITYBUDSONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_button_controls, LAYOUT_ACTIVITYBUTTONCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dashboard, LAYOUT_ACTIVITYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_db_viewer, LAYOUT_ACTIVITYDBVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_debug, LAYOUT_ACTIVITYDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_discover_presets, LAYOUT_ACTIVITYDISCOVERPRESETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_my_bud, LAYOUT_ACTIVITYFINDMYBUD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_my_bud_settings, LAYOUT_ACTIVITYFINDMYBUDSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_my_fit, LAYOUT_ACTIVITYFINDMYFIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_firmware_update, LAYOUT_ACTIVITYFIRMWAREUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_firmware_update_preview, LAYOUT_ACTIVITYFIRMWAREUPDATEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_how_to_guides, LAYOUT_ACTIVITYHOWTOGUIDES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_how_to_update, LAYOUT_ACTIVITYHOWTOUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jaybird_story, LAYOUT_ACTIVITYJAYBIRDSTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage_your_buds, LAYOUT_ACTIVITYMANAGEYOURBUDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_settings, LAYOUT_ACTIVITYMORESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_otau_debug, LAYOUT_ACTIVITYOTAUDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_otau_regression_debug, LAYOUT_ACTIVITYOTAUREGRESSIONDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_eq, LAYOUT_ACTIVITYPERSONALEQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preset_detail, LAYOUT_ACTIVITYPRESETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan, LAYOUT_ACTIVITYSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_serial_number_list, LAYOUT_ACTIVITYSERIALNUMBERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_support, LAYOUT_ACTIVITYSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_surround_sense, LAYOUT_ACTIVITYSURROUNDSENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_profile, LAYOUT_ACTIVITYUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_player, LAYOUT_ACTIVITYVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome_onboarding, LAYOUT_ACTIVITYWELCOMEONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_compatability_layout, LAYOUT_APPCOMPATABILITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.appbar_layout, LAYOUT_APPBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.arrange_fav_preset_no_favorite, LAYOUT_ARRANGEFAVPRESETNOFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.arrange_top_fav_preset_item, LAYOUT_ARRANGETOPFAVPRESETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bud_selector_item, LAYOUT_BUDSELECTORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bud_selector_view_group, LAYOUT_BUDSELECTORVIEWGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.discover_eq_new_preset_view_group, LAYOUT_DISCOVEREQNEWPRESETVIEWGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.discover_preset_search_view_group, LAYOUT_DISCOVERPRESETSEARCHVIEWGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.discover_preset_section_view_group, LAYOUT_DISCOVERPRESETSECTIONVIEWGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.discover_search_no_results_layout, LAYOUT_DISCOVERSEARCHNORESULTSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.eq_preset_view_group, LAYOUT_EQPRESETVIEWGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.find_my_fit_index_item, LAYOUT_FINDMYFITINDEXITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.firmware_how_to_update_dashboard_card, LAYOUT_FIRMWAREHOWTOUPDATEDASHBOARDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.firmware_update_dashboard_card, LAYOUT_FIRMWAREUPDATEDASHBOARDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fit_video_section_list_layout, LAYOUT_FITVIDEOSECTIONLISTLAYOUT);
    // Each put pairs a resource with the constant built from the same name. If
    // R.layout.fragment_about were paired with another constant, fragment_about views would reach
    // that other case. The tag check there would then throw IllegalArgumentException instead of
    // building FragmentAboutBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_libraries, LAYOUT_FRAGMENTABOUTLIBRARIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_library_license, LAYOUT_FRAGMENTABOUTLIBRARYLICENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_creation, LAYOUT_FRAGMENTACCOUNTCREATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_heads_up, LAYOUT_FRAGMENTACCOUNTHEADSUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_arrange_presets, LAYOUT_FRAGMENTARRANGEPRESETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bluetooth_permission, LAYOUT_FRAGMENTBLUETOOTHPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bud_connect_error, LAYOUT_FRAGMENTBUDCONNECTERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bud_selector, LAYOUT_FRAGMENTBUDSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bud_selector_detail, LAYOUT_FRAGMENTBUDSELECTORDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_button_controls, LAYOUT_FRAGMENTBUTTONCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_button_controls_detail, LAYOUT_FRAGMENTBUTTONCONTROLSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_complete_signup, LAYOUT_FRAGMENTCOMPLETESIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cradle_battery_connection_layout, LAYOUT_FRAGMENTCRADLEBATTERYCONNECTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_db_tables, LAYOUT_FRAGMENTDBTABLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discover_preset, LAYOUT_FRAGMENTDISCOVERPRESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_preset, LAYOUT_FRAGMENTEDITPRESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_verification, LAYOUT_FRAGMENTEMAILVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_verification_lost, LAYOUT_FRAGMENTEMAILVERIFICATIONLOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_verification_success, LAYOUT_FRAGMENTEMAILVERIFICATIONSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_my_fit_bud_selector, LAYOUT_FRAGMENTFINDMYFITBUDSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fit_support_index, LAYOUT_FRAGMENTFITSUPPORTINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fit_support_video, LAYOUT_FRAGMENTFITSUPPORTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fmb_permission_layout, LAYOUT_FRAGMENTFMBPERMISSIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_graph, LAYOUT_FRAGMENTGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_how_to_guides_bud_selector, LAYOUT_FRAGMENTHOWTOGUIDESBUDSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_how_to_guides_page, LAYOUT_FRAGMENTHOWTOGUIDESPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kilian_two_button_controls, LAYOUT_FRAGMENTKILIANTWOBUTTONCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location_permission, LAYOUT_FRAGMENTLOCATIONPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    // The order of puts does not change the result. SparseIntArray keeps its keys sorted by value
    // whatever order they arrive in, and it finds them by binary search. So this list can follow
    // the constants' order rather than the numeric order of the R.layout values.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more_settings, LAYOUT_FRAGMENTMORESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more_settings_auto_off, LAYOUT_FRAGMENTMORESETTINGSAUTOOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more_settings_language_selector, LAYOUT_FRAGMENTMORESETTINGSLANGUAGESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more_settings_on_off, LAYOUT_FRAGMENTMORESETTINGSONOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more_settings_voice_prompt, LAYOUT_FRAGMENTMORESETTINGSVOICEPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_naming_bud, LAYOUT_FRAGMENTNAMINGBUD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_settings, LAYOUT_FRAGMENTNOTIFICATIONSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_button_controls, LAYOUT_FRAGMENTONBOARDINGBUTTONCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_eq_preset, LAYOUT_FRAGMENTONBOARDINGEQPRESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_find_my_fit, LAYOUT_FRAGMENTONBOARDINGFINDMYFIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_fmb, LAYOUT_FRAGMENTONBOARDINGFMB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_focus_aware, LAYOUT_FRAGMENTONBOARDINGFOCUSAWARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_open_cradle_permission_layout, LAYOUT_FRAGMENTOPENCRADLEPERMISSIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ota_failure, LAYOUT_FRAGMENTOTAFAILURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ota_installing, LAYOUT_FRAGMENTOTAINSTALLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ota_prepare_ready_to_install, LAYOUT_FRAGMENTOTAPREPAREREADYTOINSTALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ota_success, LAYOUT_FRAGMENTOTASUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pair_success, LAYOUT_FRAGMENTPAIRSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_peq_set_up, LAYOUT_FRAGMENTPEQSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_peq_start_info, LAYOUT_FRAGMENTPEQSTARTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photos_selector, LAYOUT_FRAGMENTPHOTOSSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preset_editor, LAYOUT_FRAGMENTPRESETEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preset_genre, LAYOUT_FRAGMENTPRESETGENRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_run_button_controls, LAYOUT_FRAGMENTRUNBUTTONCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan, LAYOUT_FRAGMENTSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_serial_list, LAYOUT_FRAGMENTSERIALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_switch_left_right, LAYOUT_FRAGMENTSETTINGSSWITCHLEFTRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_up, LAYOUT_FRAGMENTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sound_management_settings, LAYOUT_FRAGMENTSOUNDMANAGEMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_success, LAYOUT_FRAGMENTSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_table, LAYOUT_FRAGMENTTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_view_profile, LAYOUT_FRAGMENTVIEWPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wind_filtering, LAYOUT_FRAGMENTWINDFILTERING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.instruction_tarah_pro_pairing, LAYOUT_INSTRUCTIONTARAHPROPAIRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.instruction_vista_pairing, LAYOUT_INSTRUCTIONVISTAPAIRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_buds_info, LAYOUT_ITEMBUDSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_button_action, LAYOUT_ITEMBUTTONACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_find_my_bud, LAYOUT_ITEMFINDMYBUD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_jaybird_snackbar, LAYOUT_ITEMJAYBIRDSNACKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_bud, LAYOUT_ITEMMYBUD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.jaybird_story_video_player_video_group, LAYOUT_JAYBIRDSTORYVIDEOPLAYERVIDEOGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_button_controls_item, LAYOUT_LAYOUTBUTTONCONTROLSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_button_press_events_item, LAYOUT_LAYOUTBUTTONPRESSEVENTSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_close_surround_sense, LAYOUT_LAYOUTCLOSESURROUNDSENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_collapsing_tool_bar, LAYOUT_LAYOUTCOLLAPSINGTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_customized_button_controls, LAYOUT_LAYOUTCUSTOMIZEDBUTTONCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dashboard_preset, LAYOUT_LAYOUTDASHBOARDPRESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dashboard_toolbar, LAYOUT_LAYOUTDASHBOARDTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_find_your_fit_enlarged, LAYOUT_LAYOUTFINDYOURFITENLARGED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fmb_bud_tool_tip, LAYOUT_LAYOUTFMBBUDTOOLTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fmb_cradle_tool_tip, LAYOUT_LAYOUTFMBCRADLETOOLTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_genre_select_item, LAYOUT_LAYOUTGENRESELECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_onboarding_item, LAYOUT_LAYOUTONBOARDINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_password_tool_tip, LAYOUT_LAYOUTPASSWORDTOOLTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_plain_toolbar, LAYOUT_LAYOUTPLAINTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_preset_action_button_container, LAYOUT_LAYOUTPRESETACTIONBUTTONCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_run_button_controls_item, LAYOUT_LAYOUTRUNBUTTONCONTROLSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_setting_item, LAYOUT_LAYOUTSETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vista_button_controls, LAYOUT_LAYOUTVISTABUTTONCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manage_your_bud_item, LAYOUT_MANAGEYOURBUDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_selection_bottom_sheet, LAYOUT_MAPSELECTIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.peq_view_group, LAYOUT_PEQVIEWGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_eq_pager_fragment, LAYOUT_PERSONALEQPAGERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preset_detail_bottom_button_panel, LAYOUT_PRESETDETAILBOTTOMBUTTONPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preset_detail_content, LAYOUT_PRESETDETAILCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preset_details_toolbar_content_layout, LAYOUT_PRESETDETAILSTOOLBARCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preset_gallery_selection_bottom_sheet, LAYOUT_PRESETGALLERYSELECTIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preset_image_card_big_item, LAYOUT_PRESETIMAGECARDBIGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.primary_find_my_bud_bottom_sheet, LAYOUT_PRIMARYFINDMYBUDBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_empty_your_preset_card, LAYOUT_PROFILEEMPTYYOURPRESETCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_user_layout, LAYOUT_PROFILEUSERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_your_bud_item, LAYOUT_PROFILEYOURBUDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_your_buds_layout, LAYOUT_PROFILEYOURBUDSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.secondary_find_my_bud_bottom_sheet, LAYOUT_SECONDARYFINDMYBUDBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selection_list_view_group, LAYOUT_SELECTIONLISTVIEWGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_item, LAYOUT_SETTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_jaybird_story_item, LAYOUT_SETTINGSJAYBIRDSTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_view_group, LAYOUT_SETTINGSVIEWGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snackbar_top_with_icon, LAYOUT_SNACKBARTOPWITHICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_db_cell_item, LAYOUT_VIEWDBCELLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_db_row_item, LAYOUT_VIEWDBROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_group_banner, LAYOUT_VIEWGROUPBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_group_offline, LAYOUT_VIEWGROUPOFFLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_group_text_view_navigation, LAYOUT_VIEWGROUPTEXTVIEWNAVIGATION);
    // The last three puts follow the same rule as all the others. Their values 166 to 168 come
    // after 165 in numbering though not by name, and the table does not care about that.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_close_surround_sense, LAYOUT_FRAGMENTCLOSESURROUNDSENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_open_surround_sense_settings, LAYOUT_FRAGMENTOPENSURROUNDSENSESETTINGS);
    // After this put the table holds 168 entries, matching its capacity, provided no two R.layout
    // fields share a value. SparseIntArray.put replaces the value of an existing key, so a
    // repeated key would leave fewer entries and the later constant would win.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_switch_surround_sense, LAYOUT_FRAGMENTSWITCHSURROUNDSENSE);
  }

  /**
   * Reports the other mappers to be consulted alongside this one; here there is exactly one, the
   * DataBinderMapperImpl in androidx.databinding.library.baseAdapters. A new list and a new mapper
   * are created on every call. A caller that keeps or changes the returned list therefore does not
   * affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because the class's simple name is the same as this class's own name. A
    // single-type import of it would clash with the class declared here, and Java rejects that.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view inflated from layoutId. It translates layoutId to a
   * local constant and requires the view to carry a tag. The case for that constant then compares
   * the tag with its expected string and constructs the binding from component and view. There are
   * three outcomes: a new binding; null when layoutId is not one of the 168 layouts put above; or
   * an exception when the tag is null or does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so a resource id from elsewhere, or any
    // unknown int, yields 0 here. For example, R.layout.fragment_login gives 81, and an id never
    // put into the table gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are local ids. For 0 the method skips to the final return without
    // reading the tag, so an untagged view from an unknown layout does not throw. The null result
    // tells the caller that this mapper does not handle that layout.
    if(localizedLayoutId > 0) {
      // Read once and shared by whichever case runs. The tag is an Object rather than a String
      // because View tags may hold any object; a tag that is not a String fails every equals test
      // below and ends in the case's IllegalArgumentException.
      final Object tag = view.getTag();
      // Gives a missing tag its own RuntimeException and message, before any case runs. Without
      // this check a null tag would still fail, but later, in its case, as an
      // IllegalArgumentException reporting "Received: null".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has 168 cases, one for each value 1 to 168, so for every positive value the
      // lookup can return, control leaves by a return or a throw. Each case compares the tag with
      // one exact string, made of "layout/", the layout name and "_0". The comparison is
      // String.equals, so case, spelling and length must all match. The position of a case has no
      // effect on which case runs.
      switch(localizedLayoutId) {
        // Trace: R.layout.activity_about maps to 1 and lands here. A tag of
        // "layout/activity_about_0" builds ActivityAboutBindingImpl. A tag of
        // "layout/activity_account_0" on this view throws, and the message names activity_about as
        // the layout whose tag was wrong.
        case  LAYOUT_ACTIVITYABOUT: {
          // The string literal is the receiver of equals. The comparison therefore cannot throw,
          // whatever object the tag is; it just returns false for anything that is not an
          // identical String.
          if ("layout/activity_about_0".equals(tag)) {
            // component and view are passed to the binding's constructor exactly as received; this
            // method reads neither beyond the tag.
            return new ActivityAboutBindingImpl(component, view);
          }
          // Throwing here, instead of returning null, keeps a view whose tag names another layout
          // from being bound with this layout's class. Example: a tag of "layout/fragment_scan_0"
          // produces "The tag for activity_about is invalid. Received: layout/fragment_scan_0".
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNT: {
          if ("layout/activity_account_0".equals(tag)) {
            return new ActivityAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDEDITPRESET: {
          if ("layout/activity_add_edit_preset_0".equals(tag)) {
            return new ActivityAddEditPresetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_edit_preset is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYARRANGEPRESETS: {
          if ("layout/activity_arrange_presets_0".equals(tag)) {
            return new ActivityArrangePresetsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_arrange_presets is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBANNERS: {
          if ("layout/activity_banners_0".equals(tag)) {
            return new ActivityBannersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_banners is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUDSELECTORLIST: {
          if ("layout/activity_bud_selector_list_0".equals(tag)) {
            return new ActivityBudSelectorListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bud_selector_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUDSONBOARDING: {
          if ("layout/activity_buds_onboarding_0".equals(tag)) {
            return new ActivityBudsOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_buds_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUTTONCONTROLS: {
          if ("layout/activity_button_controls_0".equals(tag)) {
            return new ActivityButtonControlsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_button_controls is invalid. Received: " + tag);
        }
        // Trace for local id 9. R.layout.activity_dashboard gives 9 from the lookup, the view's
        // tag must read "layout/activity_dashboard_0", and the result is a new
        // ActivityDashboardBindingImpl. Each call creates a fresh binding object; nothing is
        // cached between calls.
        case  LAYOUT_ACTIVITYDASHBOARD: {
          if ("layout/activity_dashboard_0".equals(tag)) {
            return new ActivityDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDBVIEWER: {
          if ("layout/activity_db_viewer_0".equals(tag)) {
            return new ActivityDbViewerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_db_viewer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEBUG: {
          if ("layout/activity_debug_0".equals(tag)) {
            return new ActivityDebugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_debug is invalid. Received: " + tag);
        }
        // Matching is exact, so a tag such as "layout/activity_discover_presets_1", or one with
        // trailing whitespace, fails here and throws. Only "layout/activity_discover_presets_0"
        // builds ActivityDiscoverPresetsBindingImpl.
        case  LAYOUT_ACTIVITYDISCOVERPRESETS: {
          if ("layout/activity_discover_presets_0".equals(tag)) {
            return new ActivityDiscoverPresetsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_discover_presets is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINDMYBUD: {
          if ("layout/activity_find_my_bud_0".equals(tag)) {
            return new ActivityFindMyBudBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_find_my_bud is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINDMYBUDSETTINGS: {
          if ("layout/activity_find_my_bud_settings_0".equals(tag)) {
            return new ActivityFindMyBudSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_find_my_bud_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINDMYFIT: {
          if ("layout/activity_find_my_fit_0".equals(tag)) {
            return new ActivityFindMyFitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_find_my_fit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIRMWAREUPDATE: {
          if ("layout/activity_firmware_update_0".equals(tag)) {
            return new ActivityFirmwareUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_firmware_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIRMWAREUPDATEPREVIEW: {
          if ("layout/activity_firmware_update_preview_0".equals(tag)) {
            return new ActivityFirmwareUpdatePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_firmware_update_preview is invalid. Received: " + tag);
        }
        // activity_how_to_guides (18) and activity_how_to_update (19) differ only after
        // "activity_how_to_". A view tagged for the update layout but passed with the guides id
        // reaches this case and throws, because equals compares the whole string.
        case  LAYOUT_ACTIVITYHOWTOGUIDES: {
          if ("layout/activity_how_to_guides_0".equals(tag)) {
            return new ActivityHowToGuidesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_how_to_guides is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOWTOUPDATE: {
          if ("layout/activity_how_to_update_0".equals(tag)) {
            return new ActivityHowToUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_how_to_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJAYBIRDSTORY: {
          if ("layout/activity_jaybird_story_0".equals(tag)) {
            return new ActivityJaybirdStoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_jaybird_story is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANAGEYOURBUDS: {
          if ("layout/activity_manage_your_buds_0".equals(tag)) {
            return new ActivityManageYourBudsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_your_buds is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMORESETTINGS: {
          if ("layout/activity_more_settings_0".equals(tag)) {
            return new ActivityMoreSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTAUDEBUG: {
          if ("layout/activity_otau_debug_0".equals(tag)) {
            return new ActivityOtauDebugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_otau_debug is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTAUREGRESSIONDEBUG: {
          if ("layout/activity_otau_regression_debug_0".equals(tag)) {
            return new ActivityOtauRegressionDebugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_otau_regression_debug is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALEQ: {
          if ("layout/activity_personal_eq_0".equals(tag)) {
            return new ActivityPersonalEqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_eq is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRESETDETAIL: {
          if ("layout/activity_preset_detail_0".equals(tag)) {
            return new ActivityPresetDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preset_detail is invalid. Received: " + tag);
        }
        // The case for activity_scan (27). fragment_scan has its own case at 106 with its own
        // string. The shared word "scan" does not let one layout's tag pass in the other's case.
        case  LAYOUT_ACTIVITYSCAN: {
          if ("layout/activity_scan_0".equals(tag)) {
            return new ActivityScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERIALNUMBERLIST: {
          if ("layout/activity_serial_number_list_0".equals(tag)) {
            return new ActivitySerialNumberListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_serial_number_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUPPORT: {
          if ("layout/activity_support_0".equals(tag)) {
            return new ActivitySupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_support is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSURROUNDSENSE: {
          if ("layout/activity_surround_sense_0".equals(tag)) {
            return new ActivitySurroundSenseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_surround_sense is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERPROFILE: {
          if ("layout/activity_user_profile_0".equals(tag)) {
            return new ActivityUserProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPLAYER: {
          if ("layout/activity_video_player_0".equals(tag)) {
            return new ActivityVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOMEONBOARDING: {
          if ("layout/activity_welcome_onboarding_0".equals(tag)) {
            return new ActivityWelcomeOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome_onboarding is invalid. Received: " + tag);
        }
        // Case 35. The tag string, the layout name in the error message and the binding class name
        // are all spelled as written, and getLayoutId's key for this layout uses the same
        // spelling. Changing the spelling in only one place would make the tag check fail for this
        // layout.
        case  LAYOUT_APPCOMPATABILITYLAYOUT: {
          if ("layout/app_compatability_layout_0".equals(tag)) {
            return new AppCompatabilityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_compatability_layout is invalid. Received: " + tag);
        }
        // Case 36, appbar_layout. The expected tag is "layout/appbar_layout_0", and that exact
        // string is also the key getLayoutId uses to return R.layout.appbar_layout.
        case  LAYOUT_APPBARLAYOUT: {
          if ("layout/appbar_layout_0".equals(tag)) {
            return new AppbarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for appbar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ARRANGEFAVPRESETNOFAVORITE: {
          if ("layout/arrange_fav_preset_no_favorite_0".equals(tag)) {
            return new ArrangeFavPresetNoFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for arrange_fav_preset_no_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_ARRANGETOPFAVPRESETITEM: {
          if ("layout/arrange_top_fav_preset_item_0".equals(tag)) {
            return new ArrangeTopFavPresetItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for arrange_top_fav_preset_item is invalid. Received: " + tag);
        }
        // bud_selector_item (39) and bud_selector_view_group (40) have adjacent cases. A view
        // tagged "layout/bud_selector_view_group_0" but passed with R.layout.bud_selector_item
        // reaches this case and throws IllegalArgumentException.
        case  LAYOUT_BUDSELECTORITEM: {
          if ("layout/bud_selector_item_0".equals(tag)) {
            return new BudSelectorItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bud_selector_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BUDSELECTORVIEWGROUP: {
          if ("layout/bud_selector_view_group_0".equals(tag)) {
            return new BudSelectorViewGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bud_selector_view_group is invalid. Received: " + tag);
        }
        case  LAYOUT_DISCOVEREQNEWPRESETVIEWGROUP: {
          if ("layout/discover_eq_new_preset_view_group_0".equals(tag)) {
            return new DiscoverEqNewPresetViewGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for discover_eq_new_preset_view_group is invalid. Received: " + tag);
        }
        case  LAYOUT_DISCOVERPRESETSEARCHVIEWGROUP: {
          if ("layout/discover_preset_search_view_group_0".equals(tag)) {
            return new DiscoverPresetSearchViewGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for discover_preset_search_view_group is invalid. Received: " + tag);
        }
        case  LAYOUT_DISCOVERPRESETSECTIONVIEWGROUP: {
          if ("layout/discover_preset_section_view_group_0".equals(tag)) {
            return new DiscoverPresetSectionViewGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for discover_preset_section_view_group is invalid. Received: " + tag);
        }
        case  LAYOUT_DISCOVERSEARCHNORESULTSLAYOUT: {
          if ("layout/discover_search_no_results_layout_0".equals(tag)) {
            return new DiscoverSearchNoResultsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for discover_search_no_results_layout is invalid. Received: " + tag);
        }
        // Case 45. The resource id picks the case and the tag only confirms it: a view carrying
        // "layout/eq_preset_view_group_0" but passed with another known id would be rejected by
        // that other case, not routed here.
        case  LAYOUT_EQPRESETVIEWGROUP: {
          if ("layout/eq_preset_view_group_0".equals(tag)) {
            return new EqPresetViewGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for eq_preset_view_group is invalid. Received: " + tag);
        }
        case  LAYOUT_FINDMYFITINDEXITEM: {
          if ("layout/find_my_fit_index_item_0".equals(tag)) {
            return new FindMyFitIndexItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for find_my_fit_index_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FIRMWAREHOWTOUPDATEDASHBOARDCARD: {
          if ("layout/firmware_how_to_update_dashboard_card_0".equals(tag)) {
            return new FirmwareHowToUpdateDashboardCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for firmware_how_to_update_dashboard_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FIRMWAREUPDATEDASHBOARDCARD: {
          if ("layout/firmware_update_dashboard_card_0".equals(tag)) {
            return new FirmwareUpdateDashboardCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for firmware_update_dashboard_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FITVIDEOSECTIONLISTLAYOUT: {
          if ("layout/fit_video_section_list_layout_0".equals(tag)) {
            return new FitVideoSectionListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fit_video_section_list_layout is invalid. Received: " + tag);
        }
        // Case 50. equals needs the full string, not a prefix: a view tagged
        // "layout/fragment_about_libraries_0" fails here even though its tag begins with
        // "layout/fragment_about". It is accepted only at case 51 when passed with
        // R.layout.fragment_about_libraries.
        case  LAYOUT_FRAGMENTABOUT: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUTLIBRARIES: {
          if ("layout/fragment_about_libraries_0".equals(tag)) {
            return new FragmentAboutLibrariesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_libraries is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUTLIBRARYLICENSE: {
          if ("layout/fragment_about_library_license_0".equals(tag)) {
            return new FragmentAboutLibraryLicenseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_library_license is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTCREATION: {
          if ("layout/fragment_account_creation_0".equals(tag)) {
            return new FragmentAccountCreationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_creation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTHEADSUP: {
          if ("layout/fragment_account_heads_up_0".equals(tag)) {
            return new FragmentAccountHeadsUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_heads_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARRANGEPRESETS: {
          if ("layout/fragment_arrange_presets_0".equals(tag)) {
            return new FragmentArrangePresetsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_arrange_presets is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBLUETOOTHPERMISSION: {
          if ("layout/fragment_bluetooth_permission_0".equals(tag)) {
            return new FragmentBluetoothPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bluetooth_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUDCONNECTERROR: {
          if ("layout/fragment_bud_connect_error_0".equals(tag)) {
            return new FragmentBudConnectErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bud_connect_error is invalid. Received: " + tag);
        }
        // Case 58, fragment_bud_selector. Its neighbour fragment_bud_selector_detail at 59 has the
        // longer tag "layout/fragment_bud_selector_detail_0", and neither tag is accepted by the
        // other case.
        case  LAYOUT_FRAGMENTBUDSELECTOR: {
          if ("layout/fragment_bud_selector_0".equals(tag)) {
            return new FragmentBudSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bud_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUDSELECTORDETAIL: {
          if ("layout/fragment_bud_selector_detail_0".equals(tag)) {
            return new FragmentBudSelectorDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bud_selector_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUTTONCONTROLS: {
          if ("layout/fragment_button_controls_0".equals(tag)) {
            return new FragmentButtonControlsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_button_controls is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUTTONCONTROLSDETAIL: {
          if ("layout/fragment_button_controls_detail_0".equals(tag)) {
            return new FragmentButtonControlsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_button_controls_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPLETESIGNUP: {
          if ("layout/fragment_complete_signup_0".equals(tag)) {
            return new FragmentCompleteSignupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_complete_signup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCRADLEBATTERYCONNECTIONLAYOUT: {
          if ("layout/fragment_cradle_battery_connection_layout_0".equals(tag)) {
            return new FragmentCradleBatteryConnectionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cradle_battery_connection_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDBTABLES: {
          if ("layout/fragment_db_tables_0".equals(tag)) {
            return new FragmentDbTablesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_db_tables is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISCOVERPRESET: {
          if ("layout/fragment_discover_preset_0".equals(tag)) {
            return new FragmentDiscoverPresetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_discover_preset is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITPRESET: {
          if ("layout/fragment_edit_preset_0".equals(tag)) {
            return new FragmentEditPresetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_preset is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITPROFILE: {
          if ("layout/fragment_edit_profile_0".equals(tag)) {
            return new FragmentEditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
        }
        // Case 68 accepts only "layout/fragment_email_verification_0". The _lost and _success
        // layouts at 69 and 70 have longer tags, so none of the three can pass in another's case.
        case  LAYOUT_FRAGMENTEMAILVERIFICATION: {
          if ("layout/fragment_email_verification_0".equals(tag)) {
            return new FragmentEmailVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMAILVERIFICATIONLOST: {
          if ("layout/fragment_email_verification_lost_0".equals(tag)) {
            return new FragmentEmailVerificationLostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_verification_lost is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMAILVERIFICATIONSUCCESS: {
          if ("layout/fragment_email_verification_success_0".equals(tag)) {
            return new FragmentEmailVerificationSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_verification_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINDMYFITBUDSELECTOR: {
          if ("layout/fragment_find_my_fit_bud_selector_0".equals(tag)) {
            return new FragmentFindMyFitBudSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_find_my_fit_bud_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFITSUPPORTINDEX: {
          if ("layout/fragment_fit_support_index_0".equals(tag)) {
            return new FragmentFitSupportIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fit_support_index is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFITSUPPORTVIDEO: {
          if ("layout/fragment_fit_support_video_0".equals(tag)) {
            return new FragmentFitSupportVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fit_support_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFMBPERMISSIONLAYOUT: {
          if ("layout/fragment_fmb_permission_layout_0".equals(tag)) {
            return new FragmentFmbPermissionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fmb_permission_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
          if ("layout/fragment_forgot_password_0".equals(tag)) {
            return new FragmentForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGRAPH: {
          if ("layout/fragment_graph_0".equals(tag)) {
            return new FragmentGraphBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_graph is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOWTOGUIDESBUDSELECTOR: {
          if ("layout/fragment_how_to_guides_bud_selector_0".equals(tag)) {
            return new FragmentHowToGuidesBudSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_how_to_guides_bud_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOWTOGUIDESPAGE: {
          if ("layout/fragment_how_to_guides_page_0".equals(tag)) {
            return new FragmentHowToGuidesPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_how_to_guides_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKILIANTWOBUTTONCONTROLS: {
          if ("layout/fragment_kilian_two_button_controls_0".equals(tag)) {
            return new FragmentKilianTwoButtonControlsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kilian_two_button_controls is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCATIONPERMISSION: {
          if ("layout/fragment_location_permission_0".equals(tag)) {
            return new FragmentLocationPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_location_permission is invalid. Received: " + tag);
        }
        // Full trace: getDataBinder(component, view, R.layout.fragment_login). The lookup returns
        // 81, the tag is non-null, the switch reaches this case, and the tag
        // "layout/fragment_login_0" returns a new FragmentLoginBindingImpl. With a tag of
        // "layout/fragment_sign_up_0" instead, the method throws "The tag for fragment_login is
        // invalid. Received: layout/fragment_sign_up_0".
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        // Case 82. A view from fragment_more_settings_auto_off carries
        // "layout/fragment_more_settings_auto_off_0", which does not equal
        // "layout/fragment_more_settings_0", so it cannot be bound here by mistake.
        case  LAYOUT_FRAGMENTMORESETTINGS: {
          if ("layout/fragment_more_settings_0".equals(tag)) {
            return new FragmentMoreSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORESETTINGSAUTOOFF: {
          if ("layout/fragment_more_settings_auto_off_0".equals(tag)) {
            return new FragmentMoreSettingsAutoOffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more_settings_auto_off is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORESETTINGSLANGUAGESELECTOR: {
          if ("layout/fragment_more_settings_language_selector_0".equals(tag)) {
            return new FragmentMoreSettingsLanguageSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more_settings_language_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORESETTINGSONOFF: {
          if ("layout/fragment_more_settings_on_off_0".equals(tag)) {
            return new FragmentMoreSettingsOnOffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more_settings_on_off is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORESETTINGSVOICEPROMPT: {
          if ("layout/fragment_more_settings_voice_prompt_0".equals(tag)) {
            return new FragmentMoreSettingsVoicePromptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more_settings_voice_prompt is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAMINGBUD: {
          if ("layout/fragment_naming_bud_0".equals(tag)) {
            return new FragmentNamingBudBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_naming_bud is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONSETTINGS: {
          if ("layout/fragment_notification_settings_0".equals(tag)) {
            return new FragmentNotificationSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGBUTTONCONTROLS: {
          if ("layout/fragment_onboarding_button_controls_0".equals(tag)) {
            return new FragmentOnboardingButtonControlsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_button_controls is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGEQPRESET: {
          if ("layout/fragment_onboarding_eq_preset_0".equals(tag)) {
            return new FragmentOnboardingEqPresetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_eq_preset is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGFINDMYFIT: {
          if ("layout/fragment_onboarding_find_my_fit_0".equals(tag)) {
            return new FragmentOnboardingFindMyFitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_find_my_fit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGFMB: {
          if ("layout/fragment_onboarding_fmb_0".equals(tag)) {
            return new FragmentOnboardingFmbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_fmb is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGFOCUSAWARE: {
          if ("layout/fragment_onboarding_focus_aware_0".equals(tag)) {
            return new FragmentOnboardingFocusAwareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_focus_aware is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPENCRADLEPERMISSIONLAYOUT: {
          if ("layout/fragment_open_cradle_permission_layout_0".equals(tag)) {
            return new FragmentOpenCradlePermissionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_open_cradle_permission_layout is invalid. Received: " + tag);
        }
        // Case 95, the first of four fragment_ota_ layouts at 95 to 98. Each of them checks its
        // own tag string in the same way as every other case.
        case  LAYOUT_FRAGMENTOTAFAILURE: {
          if ("layout/fragment_ota_failure_0".equals(tag)) {
            return new FragmentOtaFailureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ota_failure is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTAINSTALLING: {
          if ("layout/fragment_ota_installing_0".equals(tag)) {
            return new FragmentOtaInstallingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ota_installing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTAPREPAREREADYTOINSTALL: {
          if ("layout/fragment_ota_prepare_ready_to_install_0".equals(tag)) {
            return new FragmentOtaPrepareReadyToInstallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ota_prepare_ready_to_install is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTASUCCESS: {
          if ("layout/fragment_ota_success_0".equals(tag)) {
            return new FragmentOtaSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ota_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAIRSUCCESS: {
          if ("layout/fragment_pair_success_0".equals(tag)) {
            return new FragmentPairSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pair_success is invalid. Received: " + tag);
        }
        // Case 100. Three-digit local ids behave exactly like the smaller ones; the switch label
        // and the SparseIntArray value are plain ints.
        case  LAYOUT_FRAGMENTPEQSETUP: {
          if ("layout/fragment_peq_set_up_0".equals(tag)) {
            return new FragmentPeqSetUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_peq_set_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPEQSTARTINFO: {
          if ("layout/fragment_peq_start_info_0".equals(tag)) {
            return new FragmentPeqStartInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_peq_start_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHOTOSSELECTOR: {
          if ("layout/fragment_photos_selector_0".equals(tag)) {
            return new FragmentPhotosSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photos_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRESETEDITOR: {
          if ("layout/fragment_preset_editor_0".equals(tag)) {
            return new FragmentPresetEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preset_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRESETGENRE: {
          if ("layout/fragment_preset_genre_0".equals(tag)) {
            return new FragmentPresetGenreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preset_genre is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRUNBUTTONCONTROLS: {
          if ("layout/fragment_run_button_controls_0".equals(tag)) {
            return new FragmentRunButtonControlsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_run_button_controls is invalid. Received: " + tag);
        }
        // Case 106, fragment_scan. A view from activity_scan carries "layout/activity_scan_0" and
        // is rejected here, which mirrors the trace at case 27.
        case  LAYOUT_FRAGMENTSCAN: {
          if ("layout/fragment_scan_0".equals(tag)) {
            return new FragmentScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERIALLIST: {
          if ("layout/fragment_serial_list_0".equals(tag)) {
            return new FragmentSerialListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_serial_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSSWITCHLEFTRIGHT: {
          if ("layout/fragment_settings_switch_left_right_0".equals(tag)) {
            return new FragmentSettingsSwitchLeftRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_switch_left_right is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUP: {
          if ("layout/fragment_sign_up_0".equals(tag)) {
            return new FragmentSignUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOUNDMANAGEMENTSETTINGS: {
          if ("layout/fragment_sound_management_settings_0".equals(tag)) {
            return new FragmentSoundManagementSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sound_management_settings is invalid. Received: " + tag);
        }
        // Case 111, fragment_success. The longer names fragment_pair_success and
        // fragment_ota_success end in the same word, but their full tags differ, so each layout is
        // accepted only by its own case.
        case  LAYOUT_FRAGMENTSUCCESS: {
          if ("layout/fragment_success_0".equals(tag)) {
            return new FragmentSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABLE: {
          if ("layout/fragment_table_0".equals(tag)) {
            return new FragmentTableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_table is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIEWPROFILE: {
          if ("layout/fragment_view_profile_0".equals(tag)) {
            return new FragmentViewProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_view_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWINDFILTERING: {
          if ("layout/fragment_wind_filtering_0".equals(tag)) {
            return new FragmentWindFilteringBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wind_filtering is invalid. Received: " + tag);
        }
        case  LAYOUT_INSTRUCTIONTARAHPROPAIRING: {
          if ("layout/instruction_tarah_pro_pairing_0".equals(tag)) {
            return new InstructionTarahProPairingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for instruction_tarah_pro_pairing is invalid. Received: " + tag);
        }
        case  LAYOUT_INSTRUCTIONVISTAPAIRING: {
          if ("layout/instruction_vista_pairing_0".equals(tag)) {
            return new InstructionVistaPairingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for instruction_vista_pairing is invalid. Received: " + tag);
        }
        // Case 117. The binding built here is ItemBudsInfoBindingImpl; which binding variables it
        // uses is not decided in this method, which only checks the tag and constructs the object.
        case  LAYOUT_ITEMBUDSINFO: {
          if ("layout/item_buds_info_0".equals(tag)) {
            return new ItemBudsInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_buds_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBUTTONACTION: {
          if ("layout/item_button_action_0".equals(tag)) {
            return new ItemButtonActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_button_action is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFINDMYBUD: {
          if ("layout/item_find_my_bud_0".equals(tag)) {
            return new ItemFindMyBudBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_find_my_bud is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMJAYBIRDSNACKBAR: {
          if ("layout/item_jaybird_snackbar_0".equals(tag)) {
            return new ItemJaybirdSnackbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_jaybird_snackbar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYBUD: {
          if ("layout/item_my_bud_0".equals(tag)) {
            return new ItemMyBudBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_bud is invalid. Received: " + tag);
        }
        case  LAYOUT_JAYBIRDSTORYVIDEOPLAYERVIDEOGROUP: {
          if ("layout/jaybird_story_video_player_video_group_0".equals(tag)) {
            return new JaybirdStoryVideoPlayerVideoGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for jaybird_story_video_player_video_group is invalid. Received: " + tag);
        }
        // Case 123. The local constant has the doubled LAYOUT_LAYOUT prefix, but the tag and the
        // message use the plain layout name layout_button_controls_item.
        case  LAYOUT_LAYOUTBUTTONCONTROLSITEM: {
          if ("layout/layout_button_controls_item_0".equals(tag)) {
            return new LayoutButtonControlsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_button_controls_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBUTTONPRESSEVENTSITEM: {
          if ("layout/layout_button_press_events_item_0".equals(tag)) {
            return new LayoutButtonPressEventsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_button_press_events_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCLOSESURROUNDSENSE: {
          if ("layout/layout_close_surround_sense_0".equals(tag)) {
            return new LayoutCloseSurroundSenseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_close_surround_sense is invalid. Received: " + tag);
        }
        // Case 126. The resource name is layout_collapsing_tool_bar, so the tag string keeps the
        // underscore in tool_bar while the class is LayoutCollapsingToolBarBindingImpl. Writing
        // "toolbar" in the tag would fail the check.
        case  LAYOUT_LAYOUTCOLLAPSINGTOOLBAR: {
          if ("layout/layout_collapsing_tool_bar_0".equals(tag)) {
            return new LayoutCollapsingToolBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_collapsing_tool_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCUSTOMIZEDBUTTONCONTROLS: {
          if ("layout/layout_customized_button_controls_0".equals(tag)) {
            return new LayoutCustomizedButtonControlsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_customized_button_controls is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDASHBOARDPRESET: {
          if ("layout/layout_dashboard_preset_0".equals(tag)) {
            return new LayoutDashboardPresetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dashboard_preset is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDASHBOARDTOOLBAR: {
          if ("layout/layout_dashboard_toolbar_0".equals(tag)) {
            return new LayoutDashboardToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dashboard_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFINDYOURFITENLARGED: {
          if ("layout/layout_find_your_fit_enlarged_0".equals(tag)) {
            return new LayoutFindYourFitEnlargedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_find_your_fit_enlarged is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFMBBUDTOOLTIP: {
          if ("layout/layout_fmb_bud_tool_tip_0".equals(tag)) {
            return new LayoutFmbBudToolTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fmb_bud_tool_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFMBCRADLETOOLTIP: {
          if ("layout/layout_fmb_cradle_tool_tip_0".equals(tag)) {
            return new LayoutFmbCradleToolTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fmb_cradle_tool_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGENRESELECTITEM: {
          if ("layout/layout_genre_select_item_0".equals(tag)) {
            return new LayoutGenreSelectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_genre_select_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTONBOARDINGITEM: {
          if ("layout/layout_onboarding_item_0".equals(tag)) {
            return new LayoutOnboardingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_onboarding_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPASSWORDTOOLTIP: {
          if ("layout/layout_password_tool_tip_0".equals(tag)) {
            return new LayoutPasswordToolTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_password_tool_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPLAINTOOLBAR: {
          if ("layout/layout_plain_toolbar_0".equals(tag)) {
            return new LayoutPlainToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_plain_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPRESETACTIONBUTTONCONTAINER: {
          if ("layout/layout_preset_action_button_container_0".equals(tag)) {
            return new LayoutPresetActionButtonContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_preset_action_button_container is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRUNBUTTONCONTROLSITEM: {
          if ("layout/layout_run_button_controls_item_0".equals(tag)) {
            return new LayoutRunButtonControlsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_run_button_controls_item is invalid. Received: " + tag);
        }
        // Case 139, layout_setting_item. settings_item at 157 is a separate resource; the tags
        // "layout/layout_setting_item_0" and "layout/settings_item_0" cannot be swapped.
        case  LAYOUT_LAYOUTSETTINGITEM: {
          if ("layout/layout_setting_item_0".equals(tag)) {
            return new LayoutSettingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_setting_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVISTABUTTONCONTROLS: {
          if ("layout/layout_vista_button_controls_0".equals(tag)) {
            return new LayoutVistaButtonControlsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_vista_button_controls is invalid. Received: " + tag);
        }
        case  LAYOUT_MANAGEYOURBUDITEM: {
          if ("layout/manage_your_bud_item_0".equals(tag)) {
            return new ManageYourBudItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for manage_your_bud_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAPSELECTIONBOTTOMSHEET: {
          if ("layout/map_selection_bottom_sheet_0".equals(tag)) {
            return new MapSelectionBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_selection_bottom_sheet is invalid. Received: " + tag);
        }
        // Case 143. As everywhere in this switch, reaching the case proves only that the lookup
        // knows the resource id; the tag comparison is what accepts or rejects the view.
        case  LAYOUT_PEQVIEWGROUP: {
          if ("layout/peq_view_group_0".equals(tag)) {
            return new PeqViewGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for peq_view_group is invalid. Received: " + tag);
        }
        case  LAYOUT_PERSONALEQPAGERFRAGMENT: {
          if ("layout/personal_eq_pager_fragment_0".equals(tag)) {
            return new PersonalEqPagerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_eq_pager_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESETDETAILBOTTOMBUTTONPANEL: {
          if ("layout/preset_detail_bottom_button_panel_0".equals(tag)) {
            return new PresetDetailBottomButtonPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preset_detail_bottom_button_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESETDETAILCONTENT: {
          if ("layout/preset_detail_content_0".equals(tag)) {
            return new PresetDetailContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preset_detail_content is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESETDETAILSTOOLBARCONTENTLAYOUT: {
          if ("layout/preset_details_toolbar_content_layout_0".equals(tag)) {
            return new PresetDetailsToolbarContentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preset_details_toolbar_content_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESETGALLERYSELECTIONBOTTOMSHEET: {
          if ("layout/preset_gallery_selection_bottom_sheet_0".equals(tag)) {
            return new PresetGallerySelectionBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preset_gallery_selection_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_PRESETIMAGECARDBIGITEM: {
          if ("layout/preset_image_card_big_item_0".equals(tag)) {
            return new PresetImageCardBigItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preset_image_card_big_item is invalid. Received: " + tag);
        }
        // Case 150, primary_find_my_bud_bottom_sheet. Its secondary_ counterpart at 155 has its
        // own tag and class; the two bottom sheets are never interchangeable here.
        case  LAYOUT_PRIMARYFINDMYBUDBOTTOMSHEET: {
          if ("layout/primary_find_my_bud_bottom_sheet_0".equals(tag)) {
            return new PrimaryFindMyBudBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for primary_find_my_bud_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEEMPTYYOURPRESETCARD: {
          if ("layout/profile_empty_your_preset_card_0".equals(tag)) {
            return new ProfileEmptyYourPresetCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_empty_your_preset_card is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEUSERLAYOUT: {
          if ("layout/profile_user_layout_0".equals(tag)) {
            return new ProfileUserLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_user_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEYOURBUDITEM: {
          if ("layout/profile_your_bud_item_0".equals(tag)) {
            return new ProfileYourBudItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_your_bud_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEYOURBUDSLAYOUT: {
          if ("layout/profile_your_buds_layout_0".equals(tag)) {
            return new ProfileYourBudsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_your_buds_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SECONDARYFINDMYBUDBOTTOMSHEET: {
          if ("layout/secondary_find_my_bud_bottom_sheet_0".equals(tag)) {
            return new SecondaryFindMyBudBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for secondary_find_my_bud_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTIONLISTVIEWGROUP: {
          if ("layout/selection_list_view_group_0".equals(tag)) {
            return new SelectionListViewGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for selection_list_view_group is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSITEM: {
          if ("layout/settings_item_0".equals(tag)) {
            return new SettingsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSJAYBIRDSTORYITEM: {
          if ("layout/settings_jaybird_story_item_0".equals(tag)) {
            return new SettingsJaybirdStoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_jaybird_story_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSVIEWGROUP: {
          if ("layout/settings_view_group_0".equals(tag)) {
            return new SettingsViewGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_view_group is invalid. Received: " + tag);
        }
        case  LAYOUT_SNACKBARTOPWITHICON: {
          if ("layout/snackbar_top_with_icon_0".equals(tag)) {
            return new SnackbarTopWithIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for snackbar_top_with_icon is invalid. Received: " + tag);
        }
        // Case 161. view_db_cell_item and view_db_row_item at 162 differ only by "cell" and "row",
        // and each accepts only its own exact tag.
        case  LAYOUT_VIEWDBCELLITEM: {
          if ("layout/view_db_cell_item_0".equals(tag)) {
            return new ViewDbCellItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_db_cell_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDBROWITEM: {
          if ("layout/view_db_row_item_0".equals(tag)) {
            return new ViewDbRowItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_db_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGROUPBANNER: {
          if ("layout/view_group_banner_0".equals(tag)) {
            return new ViewGroupBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_group_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGROUPOFFLINE: {
          if ("layout/view_group_offline_0".equals(tag)) {
            return new ViewGroupOfflineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_group_offline is invalid. Received: " + tag);
        }
        // Case 165 is the last one numbered in alphabetical order. The three cases after it are
        // numbered by position rather than by name.
        case  LAYOUT_VIEWGROUPTEXTVIEWNAVIGATION: {
          if ("layout/view_group_text_view_navigation_0".equals(tag)) {
            return new ViewGroupTextViewNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_group_text_view_navigation is invalid. Received: " + tag);
        }
        // Case 166. Cases do not have to appear in any particular order, and this one following
        // case 165 has no effect on how the switch picks it.
        case  LAYOUT_FRAGMENTCLOSESURROUNDSENSE: {
          if ("layout/fragment_close_surround_sense_0".equals(tag)) {
            return new FragmentCloseSurroundSenseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_close_surround_sense is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPENSURROUNDSENSESETTINGS: {
          if ("layout/fragment_open_surround_sense_settings_0".equals(tag)) {
            return new FragmentOpenSurroundSenseSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_open_surround_sense_settings is invalid. Received: " + tag);
        }
        // Case 168, the highest local id and the value the table's size comments are based on.
        case  LAYOUT_FRAGMENTSWITCHSURROUNDSENSE: {
          if ("layout/fragment_switch_surround_sense_0".equals(tag)) {
            return new FragmentSwitchSurroundSenseBindingImpl(component, view);
          }
          // The last throw. After it, a known layout has no path out of the switch except a return
          // or an exception.
          throw new IllegalArgumentException("The tag for fragment_switch_surround_sense is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, which means layoutId is not among the 168 puts: every
    // case returns or throws. The tag of such a view is never read.
    return null;
  }

  /**
   * Overload for a layout whose root is given as several views. A null or empty array returns null
   * before any lookup. For a layout known here it still requires views[0] to carry a tag. The
   * switch has no case labels, so whenever that tag is present the method returns null, for every
   * one of the 168 layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below cannot index an empty array, which would throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload: 0 for any id outside the 168 puts, which
    // leads straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; tags on the other views in the array have no effect.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // So a known layout whose first view has no tag throws here, while the same layout with a
        // tagged first view returns null.
        throw new RuntimeException("view must have a tag");
      }
      // Contains no case labels, so it matches nothing and execution falls through to the null
      // return.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * The reverse of the tag check in getDataBinder: given a tag string, returns the R.layout id
   * whose expected tag it is, or 0 when the tag is null or unknown. Example:
   * "layout/fragment_login_0" returns R.layout.fragment_login, while "fragment_login" and
   * "layout/fragment_login_1" return 0. The first non-null call initialises InnerLayoutIdLookup,
   * and the 168-entry map is built at that point.
   */
  @Override
  public int getLayoutId(String tag) {
    // The result would be 0 either way, since HashMap.get(null) finds no entry here. Returning
    // first means a null tag does not trigger the one-time build of InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // Read into a boxed Integer so that an absent key shows up as null, not as a number that could
    // be taken for a resource id.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing null would throw NullPointerException, hence the explicit test. Android does not
    // assign 0 as a resource id, so 0 cannot be confused with a real layout.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of the binding variable whose number is localId: 0 gives "_all", 1
   * "budInfoModel", 2 "viewModel" and 3 "viewmodel". Any other value, negative or above 3, returns
   * null, because SparseArray.get yields null for keys it does not hold. The first call
   * initialises InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // There is no default value: an unknown id reaches the caller as null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder class. Java initialises a nested class on the first use of its static field, so this
   * table is built only when convertBrIdToString first runs, not when DataBinderMapperImpl itself
   * loads. The static block runs once per class loader.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 4 equals the four puts below, so the backing arrays do not grow.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // The ids run densely from 0 to 3. The names at 2 and 3 differ only in the case of one
      // letter; they are separate keys with separate ids, and lookups treat them as unrelated
      // entries.
      sKeys.put(0, "_all");
      sKeys.put(1, "budInfoModel");
      sKeys.put(2, "viewModel");
      sKeys.put(3, "viewmodel");
    }
  }

  /**
   * Holder for the tag-to-resource map used by getLayoutId. It is initialised on the first access
   * to sKeys, so code that never calls getLayoutId with a non-null tag never fills the map.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A requested capacity of 168 gives a 256-slot table, with a resize threshold of 256 × 0.75 =
     * 192. All 168 entries fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(168);

    static {
      // Each key is exactly the string the matching getDataBinder case compares against. Each
      // value is the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to a local constant. The two
      // directions therefore agree: getLayoutId("layout/activity_about_0") gives
      // R.layout.activity_about, and passing that id to getDataBinder with a view tagged the same
      // string builds ActivityAboutBindingImpl.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_account_0", R.layout.activity_account);
      sKeys.put("layout/activity_add_edit_preset_0", R.layout.activity_add_edit_preset);
      sKeys.put("layout/activity_arrange_presets_0", R.layout.activity_arrange_presets);
      sKeys.put("layout/activity_banners_0", R.layout.activity_banners);
      sKeys.put("layout/activity_bud_selector_list_0", R.layout.activity_bud_selector_list);
      sKeys.put("layout/activity_buds_onboarding_0", R.layout.activity_buds_onboarding);
      sKeys.put("layout/activity_button_controls_0", R.layout.activity_button_controls);
      sKeys.put("layout/activity_dashboard_0", R.layout.activity_dashboard);
      sKeys.put("layout/activity_db_viewer_0", R.layout.activity_db_viewer);
      sKeys.put("layout/activity_debug_0", R.layout.activity_debug);
      sKeys.put("layout/activity_discover_presets_0", R.layout.activity_discover_presets);
      sKeys.put("layout/activity_find_my_bud_0", R.layout.activity_find_my_bud);
      sKeys.put("layout/activity_find_my_bud_settings_0", R.layout.activity_find_my_bud_settings);
      sKeys.put("layout/activity_find_my_fit_0", R.layout.activity_find_my_fit);
      sKeys.put("layout/activity_firmware_update_0", R.layout.activity_firmware_update);
      sKeys.put("layout/activity_firmware_update_preview_0", R.layout.activity_firmware_update_preview);
      sKeys.put("layout/activity_how_to_guides_0", R.layout.activity_how_to_guides);
      sKeys.put("layout/activity_how_to_update_0", R.layout.activity_how_to_update);
      sKeys.put("layout/activity_jaybird_story_0", R.layout.activity_jaybird_story);
      sKeys.put("layout/activity_manage_your_buds_0", R.layout.activity_manage_your_buds);
      sKeys.put("layout/activity_more_settings_0", R.layout.activity_more_settings);
      sKeys.put("layout/activity_otau_debug_0", R.layout.activity_otau_debug);
      sKeys.put("layout/activity_otau_regression_debug_0", R.layout.activity_otau_regression_debug);
      sKeys.put("layout/activity_personal_eq_0", R.layout.activity_personal_eq);
      sKeys.put("layout/activity_preset_detail_0", R.layout.activity_preset_detail);
      sKeys.put("layout/activity_scan_0", R.layout.activity_scan);
      sKeys.put("layout/activity_serial_number_list_0", R.layout.activity_serial_number_list);
      sKeys.put("layout/activity_support_0", R.layout.activity_support);
      sKeys.put("layout/activity_surround_sense_0", R.layout.activity_surround_sense);
      sKeys.put("layout/activity_user_profile_0", R.layout.activity_user_profile);
      sKeys.put("layout/activity_video_player_0", R.layout.activity_video_player);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/activity_welcome_onboarding_0", R.layout.activity_welcome_onboarding);
      sKeys.put("layout/app_compatability_layout_0", R.layout.app_compatability_layout);
      // appbar_layout follows app_compatability_layout here just as its constant, 36, follows 35.
      // Insertion order has no effect on HashMap lookups, so this order is only for reading.
      sKeys.put("layout/appbar_layout_0", R.layout.appbar_layout);
      sKeys.put("layout/arrange_fav_preset_no_favorite_0", R.layout.arrange_fav_preset_no_favorite);
      sKeys.put("layout/arrange_top_fav_preset_item_0", R.layout.arrange_top_fav_preset_item);
      sKeys.put("layout/bud_selector_item_0", R.layout.bud_selector_item);
      sKeys.put("layout/bud_selector_view_group_0", R.layout.bud_selector_view_group);
      sKeys.put("layout/discover_eq_new_preset_view_group_0", R.layout.discover_eq_new_preset_view_group);
      sKeys.put("layout/discover_preset_search_view_group_0", R.layout.discover_preset_search_view_group);
      sKeys.put("layout/discover_preset_section_view_group_0", R.layout.discover_preset_section_view_group);
      sKeys.put("layout/discover_search_no_results_layout_0", R.layout.discover_search_no_results_layout);
      sKeys.put("layout/eq_preset_view_group_0", R.layout.eq_preset_view_group);
      sKeys.put("layout/find_my_fit_index_item_0", R.layout.find_my_fit_index_item);
      sKeys.put("layout/firmware_how_to_update_dashboard_card_0", R.layout.firmware_how_to_update_dashboard_card);
      sKeys.put("layout/firmware_update_dashboard_card_0", R.layout.firmware_update_dashboard_card);
      sKeys.put("layout/fit_video_section_list_layout_0", R.layout.fit_video_section_list_layout);
      // Keys are matched with String.hashCode and equals, so lookups are case-sensitive and need
      // the whole string. "layout/fragment_about_0" finds fragment_about, while
      // "layout/fragment_about" or "Layout/fragment_about_0" finds nothing and getLayoutId returns
      // 0.
      sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
      sKeys.put("layout/fragment_about_libraries_0", R.layout.fragment_about_libraries);
      sKeys.put("layout/fragment_about_library_license_0", R.layout.fragment_about_library_license);
      sKeys.put("layout/fragment_account_creation_0", R.layout.fragment_account_creation);
      sKeys.put("layout/fragment_account_heads_up_0", R.layout.fragment_account_heads_up);
      sKeys.put("layout/fragment_arrange_presets_0", R.layout.fragment_arrange_presets);
      sKeys.put("layout/fragment_bluetooth_permission_0", R.layout.fragment_bluetooth_permission);
      sKeys.put("layout/fragment_bud_connect_error_0", R.layout.fragment_bud_connect_error);
      sKeys.put("layout/fragment_bud_selector_0", R.layout.fragment_bud_selector);
      sKeys.put("layout/fragment_bud_selector_detail_0", R.layout.fragment_bud_selector_detail);
      sKeys.put("layout/fragment_button_controls_0", R.layout.fragment_button_controls);
      sKeys.put("layout/fragment_button_controls_detail_0", R.layout.fragment_button_controls_detail);
      sKeys.put("layout/fragment_complete_signup_0", R.layout.fragment_complete_signup);
      sKeys.put("layout/fragment_cradle_battery_connection_layout_0", R.layout.fragment_cradle_battery_connection_layout);
      sKeys.put("layout/fragment_db_tables_0", R.layout.fragment_db_tables);
      sKeys.put("layout/fragment_discover_preset_0", R.layout.fragment_discover_preset);
      sKeys.put("layout/fragment_edit_preset_0", R.layout.fragment_edit_preset);
      sKeys.put("layout/fragment_edit_profile_0", R.layout.fragment_edit_profile);
      sKeys.put("layout/fragment_email_verification_0", R.layout.fragment_email_verification);
      sKeys.put("layout/fragment_email_verification_lost_0", R.layout.fragment_email_verification_lost);
      sKeys.put("layout/fragment_email_verification_success_0", R.layout.fragment_email_verification_success);
      sKeys.put("layout/fragment_find_my_fit_bud_selector_0", R.layout.fragment_find_my_fit_bud_selector);
      sKeys.put("layout/fragment_fit_support_index_0", R.layout.fragment_fit_support_index);
      sKeys.put("layout/fragment_fit_support_video_0", R.layout.fragment_fit_support_video);
      sKeys.put("layout/fragment_fmb_permission_layout_0", R.layout.fragment_fmb_permission_layout);
      sKeys.put("layout/fragment_forgot_password_0", R.layout.fragment_forgot_password);
      sKeys.put("layout/fragment_graph_0", R.layout.fragment_graph);
      sKeys.put("layout/fragment_how_to_guides_bud_selector_0", R.layout.fragment_how_to_guides_bud_selector);
      sKeys.put("layout/fragment_how_to_guides_page_0", R.layout.fragment_how_to_guides_page);
      sKeys.put("layout/fragment_kilian_two_button_controls_0", R.layout.fragment_kilian_two_button_controls);
      sKeys.put("layout/fragment_location_permission_0", R.layout.fragment_location_permission);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      // The five fragment_more_settings keys are distinct strings, so each maps to its own
      // resource; a tag for one of the longer names never returns R.layout.fragment_more_settings.
      sKeys.put("layout/fragment_more_settings_0", R.layout.fragment_more_settings);
      sKeys.put("layout/fragment_more_settings_auto_off_0", R.layout.fragment_more_settings_auto_off);
      sKeys.put("layout/fragment_more_settings_language_selector_0", R.layout.fragment_more_settings_language_selector);
      sKeys.put("layout/fragment_more_settings_on_off_0", R.layout.fragment_more_settings_on_off);
      sKeys.put("layout/fragment_more_settings_voice_prompt_0", R.layout.fragment_more_settings_voice_prompt);
      sKeys.put("layout/fragment_naming_bud_0", R.layout.fragment_naming_bud);
      sKeys.put("layout/fragment_notification_settings_0", R.layout.fragment_notification_settings);
      sKeys.put("layout/fragment_onboarding_button_controls_0", R.layout.fragment_onboarding_button_controls);
      sKeys.put("layout/fragment_onboarding_eq_preset_0", R.layout.fragment_onboarding_eq_preset);
      sKeys.put("layout/fragment_onboarding_find_my_fit_0", R.layout.fragment_onboarding_find_my_fit);
      sKeys.put("layout/fragment_onboarding_fmb_0", R.layout.fragment_onboarding_fmb);
      sKeys.put("layout/fragment_onboarding_focus_aware_0", R.layout.fragment_onboarding_focus_aware);
      sKeys.put("layout/fragment_open_cradle_permission_layout_0", R.layout.fragment_open_cradle_permission_layout);
      sKeys.put("layout/fragment_ota_failure_0", R.layout.fragment_ota_failure);
      sKeys.put("layout/fragment_ota_installing_0", R.layout.fragment_ota_installing);
      sKeys.put("layout/fragment_ota_prepare_ready_to_install_0", R.layout.fragment_ota_prepare_ready_to_install);
      sKeys.put("layout/fragment_ota_success_0", R.layout.fragment_ota_success);
      sKeys.put("layout/fragment_pair_success_0", R.layout.fragment_pair_success);
      sKeys.put("layout/fragment_peq_set_up_0", R.layout.fragment_peq_set_up);
      sKeys.put("layout/fragment_peq_start_info_0", R.layout.fragment_peq_start_info);
      sKeys.put("layout/fragment_photos_selector_0", R.layout.fragment_photos_selector);
      sKeys.put("layout/fragment_preset_editor_0", R.layout.fragment_preset_editor);
      sKeys.put("layout/fragment_preset_genre_0", R.layout.fragment_preset_genre);
      sKeys.put("layout/fragment_run_button_controls_0", R.layout.fragment_run_button_controls);
      // "layout/fragment_scan_0" and "layout/activity_scan_0" are different keys, giving
      // R.layout.fragment_scan and R.layout.activity_scan respectively, in line with cases 106 and
      // 27.
      sKeys.put("layout/fragment_scan_0", R.layout.fragment_scan);
      sKeys.put("layout/fragment_serial_list_0", R.layout.fragment_serial_list);
      sKeys.put("layout/fragment_settings_switch_left_right_0", R.layout.fragment_settings_switch_left_right);
      sKeys.put("layout/fragment_sign_up_0", R.layout.fragment_sign_up);
      sKeys.put("layout/fragment_sound_management_settings_0", R.layout.fragment_sound_management_settings);
      sKeys.put("layout/fragment_success_0", R.layout.fragment_success);
      sKeys.put("layout/fragment_table_0", R.layout.fragment_table);
      sKeys.put("layout/fragment_view_profile_0", R.layout.fragment_view_profile);
      sKeys.put("layout/fragment_wind_filtering_0", R.layout.fragment_wind_filtering);
      sKeys.put("layout/instruction_tarah_pro_pairing_0", R.layout.instruction_tarah_pro_pairing);
      sKeys.put("layout/instruction_vista_pairing_0", R.layout.instruction_vista_pairing);
      sKeys.put("layout/item_buds_info_0", R.layout.item_buds_info);
      sKeys.put("layout/item_button_action_0", R.layout.item_button_action);
      sKeys.put("layout/item_find_my_bud_0", R.layout.item_find_my_bud);
      sKeys.put("layout/item_jaybird_snackbar_0", R.layout.item_jaybird_snackbar);
      sKeys.put("layout/item_my_bud_0", R.layout.item_my_bud);
      sKeys.put("layout/jaybird_story_video_player_video_group_0", R.layout.jaybird_story_video_player_video_group);
      sKeys.put("layout/layout_button_controls_item_0", R.layout.layout_button_controls_item);
      sKeys.put("layout/layout_button_press_events_item_0", R.layout.layout_button_press_events_item);
      sKeys.put("layout/layout_close_surround_sense_0", R.layout.layout_close_surround_sense);
      // The key keeps tool_bar with an underscore, matching the tag checked in case 126. A tag
      // spelled with "toolbar" finds no entry and yields 0.
      sKeys.put("layout/layout_collapsing_tool_bar_0", R.layout.layout_collapsing_tool_bar);
      sKeys.put("layout/layout_customized_button_controls_0", R.layout.layout_customized_button_controls);
      sKeys.put("layout/layout_dashboard_preset_0", R.layout.layout_dashboard_preset);
      sKeys.put("layout/layout_dashboard_toolbar_0", R.layout.layout_dashboard_toolbar);
      sKeys.put("layout/layout_find_your_fit_enlarged_0", R.layout.layout_find_your_fit_enlarged);
      sKeys.put("layout/layout_fmb_bud_tool_tip_0", R.layout.layout_fmb_bud_tool_tip);
      sKeys.put("layout/layout_fmb_cradle_tool_tip_0", R.layout.layout_fmb_cradle_tool_tip);
      sKeys.put("layout/layout_genre_select_item_0", R.layout.layout_genre_select_item);
      sKeys.put("layout/layout_onboarding_item_0", R.layout.layout_onboarding_item);
      sKeys.put("layout/layout_password_tool_tip_0", R.layout.layout_password_tool_tip);
      sKeys.put("layout/layout_plain_toolbar_0", R.layout.layout_plain_toolbar);
      sKeys.put("layout/layout_preset_action_button_container_0", R.layout.layout_preset_action_button_container);
      sKeys.put("layout/layout_run_button_controls_item_0", R.layout.layout_run_button_controls_item);
      sKeys.put("layout/layout_setting_item_0", R.layout.layout_setting_item);
      sKeys.put("layout/layout_vista_button_controls_0", R.layout.layout_vista_button_controls);
      sKeys.put("layout/manage_your_bud_item_0", R.layout.manage_your_bud_item);
      sKeys.put("layout/map_selection_bottom_sheet_0", R.layout.map_selection_bottom_sheet);
      sKeys.put("layout/peq_view_group_0", R.layout.peq_view_group);
      sKeys.put("layout/personal_eq_pager_fragment_0", R.layout.personal_eq_pager_fragment);
      sKeys.put("layout/preset_detail_bottom_button_panel_0", R.layout.preset_detail_bottom_button_panel);
      sKeys.put("layout/preset_detail_content_0", R.layout.preset_detail_content);
      sKeys.put("layout/preset_details_toolbar_content_layout_0", R.layout.preset_details_toolbar_content_layout);
      sKeys.put("layout/preset_gallery_selection_bottom_sheet_0", R.layout.preset_gallery_selection_bottom_sheet);
      sKeys.put("layout/preset_image_card_big_item_0", R.layout.preset_image_card_big_item);
      sKeys.put("layout/primary_find_my_bud_bottom_sheet_0", R.layout.primary_find_my_bud_bottom_sheet);
      sKeys.put("layout/profile_empty_your_preset_card_0", R.layout.profile_empty_your_preset_card);
      sKeys.put("layout/profile_user_layout_0", R.layout.profile_user_layout);
      sKeys.put("layout/profile_your_bud_item_0", R.layout.profile_your_bud_item);
      sKeys.put("layout/profile_your_buds_layout_0", R.layout.profile_your_buds_layout);
      sKeys.put("layout/secondary_find_my_bud_bottom_sheet_0", R.layout.secondary_find_my_bud_bottom_sheet);
      sKeys.put("layout/selection_list_view_group_0", R.layout.selection_list_view_group);
      sKeys.put("layout/settings_item_0", R.layout.settings_item);
      sKeys.put("layout/settings_jaybird_story_item_0", R.layout.settings_jaybird_story_item);
      sKeys.put("layout/settings_view_group_0", R.layout.settings_view_group);
      sKeys.put("layout/snackbar_top_with_icon_0", R.layout.snackbar_top_with_icon);
      // view_db_cell_item and view_db_row_item map to their own ids, in line with cases 161 and
      // 162 above.
      sKeys.put("layout/view_db_cell_item_0", R.layout.view_db_cell_item);
      sKeys.put("layout/view_db_row_item_0", R.layout.view_db_row_item);
      sKeys.put("layout/view_group_banner_0", R.layout.view_group_banner);
      sKeys.put("layout/view_group_offline_0", R.layout.view_group_offline);
      sKeys.put("layout/view_group_text_view_navigation_0", R.layout.view_group_text_view_navigation);
      // The last three keys match cases 166 to 168. Their place at the end of this block mirrors
      // their numbering but does not affect lookups.
      sKeys.put("layout/fragment_close_surround_sense_0", R.layout.fragment_close_surround_sense);
      sKeys.put("layout/fragment_open_surround_sense_settings_0", R.layout.fragment_open_surround_sense_settings);
      // The map holds 168 entries when the block ends, within the capacity described at the field.
      // HashMap.put with an existing key replaces its value without complaint, so a repeated
      // string would leave fewer entries and no error.
      sKeys.put("layout/fragment_switch_surround_sense_0", R.layout.fragment_switch_surround_sense);
    }
  }
}
