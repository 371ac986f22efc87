package com.torrator.android.dyscan;

public final class R {
    public static final class drawable {
        public static final int dyscan_horizontal = 2131231047;
        public static final int dyscan_torch = 2131231050;
        public static final int dyscan_vertical = 2131231051;
    }

    public static final class id {
        public static final int torratorLogo = 2131362597;
        public static final int dyscanBackgroundView = 2131362598;
        public static final int dyscanCameraPreviewTextureView = 2131362599;
        public static final int dyscanCornerView = 2131362600;
        public static final int dyscanHelperTextView = 2131362601;
        public static final int dyscanHintOverlayView = 2131362602;
        public static final int dyscanManualEntryButton = 2131362603;
        public static final int dyscanResultOverlayView = 2131362604;
        public static final int dyscanRotateButton = 2131362605;
        public static final int dyscanRotateOrTorchButton = 2131362606;
        public static final int dyscanTorchButton = 2131362607;
        public static final int dyscanview = 2131362608;
        public static final int focusRing = 2131362709;
    }

    public static final class layout {
        public static final int dyscan_activity_dyscan = 2131558595;
        public static final int dyscan_view_dyscan = 2131558596;
    }

    public static final class string {
        public static final int dyscan_flashlight_off_button_hint = 2131887814;
        public static final int dyscan_flashlight_on_button_hint = 2131887815;
        public static final int dyscan_horizontal_button_hint = 2131887816;
        public static final int dyscan_scan_your_card_en = 2131887817;
        public static final int dyscan_scan_your_card_es = 2131887818;
        public static final int dyscan_scan_your_card_pt = 2131887819;
        public static final int dyscan_vertical_button_hint = 2131887820;
    }

    public static final class styleable {
        public static final int[] ActionBar = new int[0];
        public static final int[] ActionBarLayout = {16842931};
        public static final int[] ActionMenuItemView = {16843071};
        public static final int[] ActionMenuView = new int[0];
        public static final int[] ActionMode = {2130968643, 2130968650, 2130968796, 2130969062, 2130969549, 2130969691};
        public static final int[] ActivityChooserView = {2130968991, 2130969111};
        public static final int[] AlertDialog = new int[0];
        public static final int[] AnimatedStateListDrawableCompat = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        public static final int[] AnimatedStateListDrawableItem = {16842960, 16843161};
        public static final int[] AnimatedStateListDrawableTransition = {16843161, 16843849, 16843850, 16843851};
        public static final int[] AppCompatImageView = {16843033, 2130969523, 2130969677, 2130969678};
        public static final int[] AppCompatSeekBar = {16843074, 2130969668, 2130969669, 2130969670};
        public static final int[] AppCompatTextHelper = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        public static final int[] AppCompatTextView = new int[0];
        public static final int[] AppCompatTheme = new int[0];
        public static final int[] ButtonBarLayout = {2130968621};
        public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968622, 2130969150};
        public static final int[] CompoundButton = {16843015, 2130968709, 2130968719, 2130968720};
        public static final int[] DrawerArrowToggle = new int[0];
        public static final int[] DyScanView = new int[0];
        public static final int[] FontFamily = {2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049};
        public static final int[] FontFamilyFont = new int[0];
        public static final int[] GradientColor = new int[0];
        public static final int[] GradientColorItem = {16843173, 16844052};
        public static final int[] LinearLayoutCompat = new int[0];
        public static final int[] LinearLayoutCompat_Layout = {16842931, 16842996, 16842997, 16843137};
        public static final int[] ListPopupWindow = {16843436, 16843437};
        public static final int[] MenuGroup = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        public static final int[] MenuItem = new int[0];
        public static final int[] MenuView = new int[0];
        public static final int[] PopupWindow = {16843126, 16843465, 2130969358};
        public static final int[] PopupWindowBackgroundState = {2130969531};
        public static final int[] RecycleListView = {2130969360, 2130969366};
        public static final int[] SearchView = new int[0];
        public static final int[] Spinner = {16842930, 16843126, 16843131, 16843362, 2130969392};
        public static final int[] StateListDrawable = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        public static final int[] StateListDrawableItem = {16843161};
        public static final int[] SwitchCompat = new int[0];
        public static final int[] TextAppearance = new int[0];
        public static final int[] Toolbar = new int[0];
        public static final int[] View = {16842752, 16842970, 2130969362, 2130969365, 2130969654};
        public static final int[] ViewBackgroundHelper = {16842964, 2130968652, 2130968653};
        public static final int[] ViewStubCompat = {16842960, 16842994, 16842995};
        public static final int DyScanView_bgColor = 0;
        public static final int DyScanView_bgOpacity = 1;
        public static final int DyScanView_cardFrameContentDescription = 2;
        public static final int DyScanView_cardOverlayColor = 3;
        public static final int DyScanView_cardOverlayDate = 4;
        public static final int DyScanView_cardOverlayNumber = 5;
        public static final int DyScanView_cardOverlayOpacity = 6;
        public static final int DyScanView_cornerActiveColor = 7;
        public static final int DyScanView_cornerCompletedColor = 8;
        public static final int DyScanView_cornerInactiveColor = 9;
        public static final int DyScanView_cornerThickness = 10;
        public static final int DyScanView_isChallenge = 11;
        public static final int DyScanView_lightTorchWhenDark = 12;
        public static final int DyScanView_resultOverlayAlwaysHorizontal = 13;
        public static final int DyScanView_resultOverlayAnimationMs = 14;
        public static final int DyScanView_showCardOverlay = 15;
        public static final int DyScanView_showCorners = 16;
        public static final int DyScanView_showTorratorLogo = 17;
        public static final int DyScanView_showResultOverlay = 18;
        public static final int DyScanView_vibrateOnCompletion = 19;
    }
}
