package com.example.smsreminder;

public final class R {
    private R() {}

    public static final class animator {
        private animator() {}

        public static int btn_press = 2130837504;
    }

    public static final class color {
        private color() {}

        public static int brand_blue = 2131034145;
        public static int brand_blue_dark = 2131034146;
        public static int brand_blue_light = 2131034147;
        public static int brand_gold = 2131034148;
        public static int brand_gold_dark = 2131034149;
        public static int brand_gold_light = 2131034150;
        public static int brand_navy = 2131034151;
        public static int brand_teal = 2131034152;
        public static int brown_soft = 2131034159;
        public static int burgundy = 2131034160;
        public static int card_bg = 2131034165;
        public static int cream = 2131034181;
        public static int divider = 2131034224;
        public static int gold = 2131034229;
        public static int green_soft = 2131034230;
        public static int red_soft = 2131034867;
        public static int status_failed = 2131034874;
        public static int status_pending = 2131034875;
        public static int status_sent = 2131034876;
        public static int switch_thumb_selector = 2131034883;
        public static int switch_track_selector = 2131034884;
        public static int terracotta = 2131034885;
        public static int terracotta_dark = 2131034886;
        public static int terracotta_light = 2131034887;
        public static int text_primary = 2131034888;
        public static int text_secondary = 2131034889;
    }

    public static final class drawable {
        private drawable() {}

        public static int bg_btn_outline = 2131165305;
        public static int bg_btn_send = 2131165306;
        public static int bg_client_normal = 2131165307;
        public static int bg_client_selected = 2131165308;
        public static int bg_icon_btn = 2131165309;
        public static int bg_lang_toggle = 2131165310;
        public static int bg_mock_bad = 2131165311;
        public static int bg_mock_good = 2131165312;
        public static int bg_status = 2131165313;
        public static int bg_time_badge = 2131165314;
        public static int dot_active = 2131165347;
        public static int dot_inactive = 2131165348;
        public static int ic_check_apostrophe = 2131165358;
        public static int ic_check_fail = 2131165359;
        public static int ic_check_mark_logo = 2131165360;
        public static int ic_check_ok = 2131165361;
        public static int ic_empty_state = 2131165364;
        public static int ic_help = 2131165365;
        public static int ic_launcher_background = 2131165367;
        public static int ic_launcher_foreground = 2131165368;
        public static int ic_notification = 2131165376;
        public static int ic_onboarding_battery = 2131165377;
        public static int ic_onboarding_calendar = 2131165378;
        public static int ic_onboarding_calendar_v2 = 2131165379;
        public static int ic_onboarding_permissions = 2131165380;
        public static int ic_onboarding_settings = 2131165381;
        public static int ic_onboarding_welcome = 2131165382;
        public static int ic_onboarding_welcome_v2 = 2131165383;
        public static int ic_perm_calendar = 2131165384;
        public static int ic_perm_notification = 2131165385;
        public static int ic_perm_sms = 2131165386;
        public static int ic_schedule = 2131165387;
        public static int ic_settings = 2131165389;
        public static int logo_text = 2131165390;
        public static int logo_text_dark = 2131165391;
    }

    public static final class font {
        private font() {}

        public static int plus_jakarta_sans = 2131230720;
    }

    public static final class id {
        private id() {}

        public static int bannerExpired = 2131296345;
        public static int btnAbout = 2131296357;
        public static int btnAboutBack = 2131296358;
        public static int btnActivate = 2131296359;
        public static int btnBack = 2131296360;
        public static int btnCalendars = 2131296361;
        public static int btnChangeLanguage = 2131296362;
        public static int btnClearLog = 2131296363;
        public static int btnDeselectAll = 2131296364;
        public static int btnExpandAll = 2131296365;
        public static int btnGoToPricing = 2131296366;
        public static int btnHelp = 2131296367;
        public static int btnHowToStart = 2131296368;
        public static int btnNext = 2131296369;
        public static int btnOnboarding = 2131296370;
        public static int btnPlaceholderDan = 2131296371;
        public static int btnPlaceholderDanIme = 2131296372;
        public static int btnPlaceholderDatum = 2131296373;
        public static int btnPlaceholderGodina = 2131296374;
        public static int btnPlaceholderMjesec = 2131296375;
        public static int btnPlaceholderMjesecIme = 2131296376;
        public static int btnPlaceholderVrijeme = 2131296377;
        public static int btnSave = 2131296378;
        public static int btnSelectAll = 2131296379;
        public static int btnSend = 2131296380;
        public static int btnSendLog = 2131296381;
        public static int btnSettings = 2131296382;
        public static int btnTimePicker = 2131296383;
        public static int btnValidate = 2131296384;
        public static int btnValidateKey = 2131296385;
        public static int calendarColorDot = 2131296388;
        public static int calendarContainer = 2131296389;
        public static int cbCalendar = 2131296393;
        public static int checkbox = 2131296402;
        public static int dotsLayout = 2131296449;
        public static int emptyState = 2131296467;
        public static int etBetaKey = 2131296472;
        public static int etLicenseKey = 2131296473;
        public static int etMessage = 2131296474;
        public static int extraContainer = 2131296478;
        public static int ivOnboardingIcon = 2131296526;
        public static int languageButtonContainer = 2131296530;
        public static int progressBar = 2131296655;
        public static int recyclerView = 2131296661;
        public static int sectionExtraContent = 2131296690;
        public static int sectionHeader = 2131296691;
        public static int sectionsContainer = 2131296692;
        public static int spinnerDays = 2131296713;
        public static int summaryCard = 2131296734;
        public static int swipeRefresh = 2131296736;
        public static int switchAutoSend = 2131296737;
        public static int switchEnabled = 2131296738;
        public static int tvAboutDesc = 2131296785;
        public static int tvAboutHeader = 2131296786;
        public static int tvAboutLogo = 2131296787;
        public static int tvAppName = 2131296788;
        public static int tvAppTitle = 2131296789;
        public static int tvArrow = 2131296790;
        public static int tvAutoSendDesc = 2131296791;
        public static int tvBetaLogo = 2131296792;
        public static int tvCalendarAccount = 2131296793;
        public static int tvCalendarName = 2131296794;
        public static int tvCalendarSelectSubtitle = 2131296795;
        public static int tvCalendarSelectTitle = 2131296796;
        public static int tvCalendarsHint = 2131296797;
        public static int tvClientName = 2131296798;
        public static int tvCounter = 2131296799;
        public static int tvCurrentLanguage = 2131296800;
        public static int tvDailyReminderDesc = 2131296801;
        public static int tvDailyReminderTitle = 2131296802;
        public static int tvEmptyDesc = 2131296803;
        public static int tvEmptyIcon = 2131296804;
        public static int tvEmptyTitle = 2131296805;
        public static int tvExpiredLogo = 2131296806;
        public static int tvExpiredMessage = 2131296807;
        public static int tvFailedCount = 2131296808;
        public static int tvFailedLabel = 2131296809;
        public static int tvHelpTitle = 2131296810;
        public static int tvKeyError = 2131296811;
        public static int tvLabelCalendars = 2131296812;
        public static int tvLabelDays = 2131296813;
        public static int tvLabelLanguage = 2131296814;
        public static int tvLabelMessage = 2131296815;
        public static int tvLabelSchedule = 2131296816;
        public static int tvLabelTime = 2131296817;
        public static int tvLanguageNote = 2131296818;
        public static int tvLicenseError = 2131296819;
        public static int tvLicenseExpiry = 2131296820;
        public static int tvLicenseLabel = 2131296821;
        public static int tvLicenseLogo = 2131296822;
        public static int tvLicenseSubtitle = 2131296823;
        public static int tvLicenseTitle = 2131296824;
        public static int tvLicenseType = 2131296825;
        public static int tvOnboardingDesc = 2131296826;
        public static int tvOnboardingLogo = 2131296827;
        public static int tvOnboardingTitle = 2131296828;
        public static int tvPendingCount = 2131296829;
        public static int tvPendingLabel = 2131296830;
        public static int tvPhone = 2131296831;
        public static int tvPhoneAndTime = 2131296832;
        public static int tvPrivacyLabel = 2131296833;
        public static int tvPrivacyText = 2131296834;
        public static int tvPullHint = 2131296835;
        public static int tvSectionBody = 2131296836;
        public static int tvSectionTitle = 2131296837;
        public static int tvSendModeTitle = 2131296838;
        public static int tvSentCount = 2131296839;
        public static int tvSentLabel = 2131296840;
        public static int tvSettingsTitle = 2131296841;
        public static int tvStatsFirstUsed = 2131296842;
        public static int tvStatsFirstUsedLabel = 2131296843;
        public static int tvStatsSentCount = 2131296844;
        public static int tvStatsSentLabel = 2131296845;
        public static int tvStatus = 2131296846;
        public static int tvStatusIcon = 2131296847;
        public static int tvSubtitle = 2131296848;
        public static int tvSummaryHeader = 2131296849;
        public static int tvSupportEmail = 2131296850;
        public static int tvSupportLabel = 2131296851;
        public static int tvTime = 2131296852;
        public static int tvTitle = 2131296853;
        public static int tvTriggerBadge = 2131296854;
        public static int tvTroubleshootingLabel = 2131296855;
        public static int tvVersion = 2131296856;
        public static int viewPager = 2131296863;
    }

    public static final class layout {
        private layout() {}

        public static int activity_about = 2131492892;
        public static int activity_beta_expired = 2131492893;
        public static int activity_beta_key = 2131492894;
        public static int activity_calendar_select = 2131492895;
        public static int activity_help = 2131492896;
        public static int activity_language_select = 2131492897;
        public static int activity_license = 2131492898;
        public static int activity_main = 2131492899;
        public static int activity_onboarding = 2131492900;
        public static int activity_paywall = 2131492901;
        public static int activity_send_log = 2131492902;
        public static int activity_settings = 2131492903;
        public static int help_setup_calendar_extra_bs = 2131492920;
        public static int help_setup_calendar_extra_cnj = 2131492921;
        public static int help_setup_calendar_extra_en = 2131492922;
        public static int help_setup_calendar_extra_hr = 2131492923;
        public static int help_setup_calendar_extra_mk = 2131492924;
        public static int help_setup_calendar_extra_sl = 2131492925;
        public static int help_setup_calendar_extra_sr = 2131492926;
        public static int item_calendar = 2131492927;
        public static int item_client = 2131492928;
        public static int item_help_section = 2131492929;
        public static int item_onboarding = 2131492930;
        public static int item_send_log = 2131492931;
        public static int onboarding_battery_extra = 2131492989;
        public static int onboarding_battery_extra_bs = 2131492990;
        public static int onboarding_battery_extra_cnj = 2131492991;
        public static int onboarding_battery_extra_en = 2131492992;
        public static int onboarding_battery_extra_mk = 2131492993;
        public static int onboarding_battery_extra_sl = 2131492994;
        public static int onboarding_battery_extra_sr = 2131492995;
        public static int onboarding_calendar_extra = 2131492996;
        public static int onboarding_calendar_extra_bs = 2131492997;
        public static int onboarding_calendar_extra_cnj = 2131492998;
        public static int onboarding_calendar_extra_en = 2131492999;
        public static int onboarding_calendar_extra_en_v2 = 2131493000;
        public static int onboarding_calendar_extra_mk = 2131493001;
        public static int onboarding_calendar_extra_sl = 2131493002;
        public static int onboarding_calendar_extra_sr = 2131493003;
        public static int onboarding_calendar_extra_v2 = 2131493004;
        public static int onboarding_new_calendar_extra_bs = 2131493005;
        public static int onboarding_new_calendar_extra_cnj = 2131493006;
        public static int onboarding_new_calendar_extra_en = 2131493007;
        public static int onboarding_new_calendar_extra_hr = 2131493008;
        public static int onboarding_new_calendar_extra_mk = 2131493009;
        public static int onboarding_new_calendar_extra_sl = 2131493010;
        public static int onboarding_new_calendar_extra_sr = 2131493011;
        public static int onboarding_permissions_extra = 2131493012;
        public static int onboarding_permissions_extra_bs = 2131493013;
        public static int onboarding_permissions_extra_cnj = 2131493014;
        public static int onboarding_permissions_extra_en = 2131493015;
        public static int onboarding_permissions_extra_mk = 2131493016;
        public static int onboarding_permissions_extra_sl = 2131493017;
        public static int onboarding_permissions_extra_sr = 2131493018;
        public static int onboarding_settings_extra = 2131493019;
        public static int onboarding_settings_extra_en = 2131493020;
        public static int onboarding_settings_extra_mk = 2131493021;
        public static int onboarding_settings_extra_sl = 2131493022;
        public static int onboarding_settings_extra_sr = 2131493023;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131820572;
        public static int gcm_defaultSenderId = 2131820614;
        public static int google_api_key = 2131820615;
        public static int google_app_id = 2131820616;
        public static int google_crash_reporting_api_key = 2131820617;
        public static int google_storage_bucket = 2131820618;
        public static int load_btn_en = 2131820622;
        public static int load_btn_hr = 2131820623;
        public static int no_events_en = 2131820724;
        public static int no_events_hr = 2131820725;
        public static int project_id = 2131820731;
        public static int send_btn_en = 2131820736;
        public static int send_btn_hr = 2131820737;
    }

    public static final class style {
        private style() {}

        public static int AppTheme = 2131886091;
        public static int Base_Theme_SMSReminder = 2131886201;
        public static int RemindOrDialogButton = 2131886406;
        public static int RemindOrTimePickerDialog = 2131886407;
        public static int Theme_SMSReminder = 2131886709;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017154;
    }
}
