package zw.co.ebridge.android.mtrade;

public final class R {

    private R() {
    }

    public static final class color {
        private color() {}

        public static int backgroundColor = 2131034141;

        public static int black = 2131034146;

        public static int colorAccent = 2131034161;

        public static int colorPrimary = 2131034162;

        public static int colorPrimaryDark = 2131034163;

        public static int dark_green = 2131034175;

        public static int primaryColor = 2131034877;

        public static int primaryDarkColor = 2131034878;

        public static int primaryLightColor = 2131034879;

        public static int purple_200 = 2131034888;

        public static int purple_500 = 2131034889;

        public static int purple_700 = 2131034890;

        public static int secondaryColor = 2131034893;

        public static int secondaryDarkColor = 2131034894;

        public static int secondaryLightColor = 2131034895;

        public static int tab_border_color = 2131034906;

        public static int tab_default_color = 2131034907;

        public static int tab_pressed_color = 2131034908;

        public static int tab_selected_color = 2131034909;

        public static int teal_200 = 2131034910;

        public static int teal_700 = 2131034911;

        public static int textLight = 2131034912;

        public static int white = 2131034915;
    }

    public static final class dimen {
        private dimen() {}

        public static int warehouse_row_height = 2131100445;
    }

    public static final class drawable {
        private drawable() {}

        public static int bg_warehouse_pattern = 2131165306;

        public static int edit_text_background = 2131165339;

        public static int eh_logo = 2131165340;

        public static int ic_add = 2131165343;

        public static int ic_arbitration = 2131165344;

        public static int ic_back = 2131165346;

        public static int ic_booking = 2131165347;

        public static int ic_camera = 2131165354;

        public static int ic_check = 2131165355;

        public static int ic_close_session = 2131165358;

        public static int ic_compliance = 2131165359;

        public static int ic_cross = 2131165360;

        public static int ic_delete = 2131165361;

        public static int ic_dropdown_arrow = 2131165362;

        public static int ic_error = 2131165363;

        public static int ic_filter = 2131165364;

        public static int ic_history = 2131165365;

        public static int ic_launcher_background = 2131165367;

        public static int ic_launcher_foreground = 2131165368;

        public static int ic_list = 2131165369;

        public static int ic_login = 2131165370;

        public static int ic_logout = 2131165371;

        public static int ic_menu = 2131165375;

        public static int ic_merchant = 2131165376;

        public static int ic_new_entry = 2131165381;

        public static int ic_not_synced = 2131165382;

        public static int ic_open_session = 2131165383;

        public static int ic_print = 2131165384;

        public static int ic_receive_into_collect = 2131165385;

        public static int ic_receive_into_grading = 2131165386;

        public static int ic_receive_into_reoffer = 2131165387;

        public static int ic_reconcile = 2131165388;

        public static int ic_refresh = 2131165389;

        public static int ic_registration = 2131165390;

        public static int ic_save = 2131165391;

        public static int ic_scan = 2131165392;

        public static int ic_scan_into_truck = 2131165393;

        public static int ic_scan_onto_coveyor_belt = 2131165394;

        public static int ic_search = 2131165395;

        public static int ic_settings = 2131165397;

        public static int ic_sync = 2131165398;

        public static int ic_synced = 2131165399;

        public static int ic_tick = 2131165400;

        public static int ic_traffic_light_green = 2131165401;

        public static int ic_traffic_light_green_off = 2131165402;

        public static int ic_traffic_light_red = 2131165403;

        public static int ic_traffic_light_red_off = 2131165404;

        public static int ic_warning = 2131165405;

        public static int scan_frame_overlay = 2131165478;

        public static int section_background = 2131165479;

        public static int spinner_background = 2131165480;

        public static int spinner_dropdown_background = 2131165481;

        public static int status_background = 2131165482;

        public static int tab_selector = 2131165483;
    }

    public static final class id {
        private id() {}

        public static int action_settings = 2131230787;

        public static int active_session_card = 2131230790;

        public static int arbitration_card = 2131230805;

        public static int bale3dCaptureLayout = 2131230813;

        public static int bottomLayout = 2131230821;

        public static int btn_cancel = 2131230826;

        public static int btn_close = 2131230827;

        public static int btn_create_session = 2131230828;

        public static int btn_delete = 2131230829;

        public static int btn_login = 2131230830;

        public static int btn_open = 2131230831;

        public static int btn_pick_date = 2131230832;

        public static int btn_register = 2131230833;

        public static int btn_save = 2131230834;

        public static int btn_save_settings = 2131230835;

        public static int btn_save_ticket = 2131230836;

        public static int btn_scan_bale = 2131230837;

        public static int btn_scan_barcode = 2131230838;

        public static int btn_submit_bales = 2131230839;

        public static int btn_sync = 2131230840;

        public static int buttonGroup = 2131230841;

        public static int buyer_section = 2131230843;

        public static int cancel_button = 2131230846;

        public static int capture_grv_card = 2131230847;

        public static int card_active_session = 2131230848;

        public static int check_booking_card = 2131230858;

        public static int check_compliance_card = 2131230859;

        public static int check_registration_card = 2131230860;

        public static int closeDispatchLayout = 2131230869;

        public static int close_dispatch_card = 2131230870;

        public static int close_error_button = 2131230871;

        public static int cmdBack = 2131230873;

        public static int cmdCancel = 2131230874;

        public static int cmdCloseError = 2131230875;

        public static int contentLayout = 2131230883;

        public static int direct_satellite_dispatches = 2131230911;

        public static int dispatchPlanningLayout = 2131230917;

        public static int divider = 2131230918;

        public static int empty_state_layout = 2131230937;

        public static int empty_state_text = 2131230938;

        public static int errorTitle = 2131230943;

        public static int error_description = 2131230944;

        public static int error_layout = 2131230945;

        public static int error_text = 2131230946;

        public static int error_title = 2131230947;

        public static int et_auth_token = 2131230948;

        public static int et_bale_count = 2131230949;

        public static int et_barcode = 2131230950;

        public static int et_base_url = 2131230951;

        public static int et_buyer_code = 2131230952;

        public static int et_buyer_name = 2131230953;

        public static int et_confirm_pin = 2131230954;

        public static int et_delivery_note = 2131230955;

        public static int et_destination = 2131230956;

        public static int et_destination_code = 2131230957;

        public static int et_driver_mobile_number = 2131230958;

        public static int et_driver_name = 2131230959;

        public static int et_driver_name_truck = 2131230960;

        public static int et_first_name = 2131230961;

        public static int et_group_no = 2131230962;

        public static int et_grower_id = 2131230963;

        public static int et_grower_name = 2131230964;

        public static int et_grower_no = 2131230965;

        public static int et_horse_number = 2131230966;

        public static int et_last_name = 2131230967;

        public static int et_lot_no = 2131230968;

        public static int et_mass = 2131230969;

        public static int et_mobile_number = 2131230970;

        public static int et_national_id = 2131230971;

        public static int et_number_of_bales = 2131230972;

        public static int et_pin = 2131230973;

        public static int et_trailer_number = 2131230974;

        public static int et_truck_reg = 2131230975;

        public static int fabAddDispatch = 2131230979;

        public static int floorVisualisationLayout = 2131230996;

        public static int fragment_container = 2131230998;

        public static int green_traffic_light = 2131231008;

        public static int headerLayout = 2131231012;

        public static int ivStatusLight = 2131231035;

        public static int iv_sync_status = 2131231036;

        public static int layout_close_dispatch = 2131231041;

        public static int layout_open_dispatch = 2131231042;

        public static int layout_scan_bales = 2131231043;

        public static int lblAction = 2131231044;

        public static int lblDescription = 2131231045;

        public static int locationTextView = 2131231056;

        public static int logoImage = 2131231057;

        public static int logoutButton = 2131231058;

        public static int mainScrollView = 2131231061;

        public static int merchantCacheLayout = 2131231087;

        public static int merchant_recycler_view = 2131231088;

        public static int merchants_header = 2131231089;

        public static int new_gate_entry_card = 2131231136;

        public static int open_dispatch_card = 2131231148;

        public static int preview_view = 2131231182;

        public static int progressBar = 2131231183;

        public static int progress_bar = 2131231184;

        public static int receive_into_collect = 2131231189;

        public static int receive_into_grading_shade = 2131231190;

        public static int receive_into_re_offer = 2131231191;

        public static int reconcile_bales_card = 2131231192;

        public static int recyclerViewSessions = 2131231194;

        public static int recycler_view = 2131231195;

        public static int red_traffic_light = 2131231196;

        public static int refresh_fab = 2131231197;

        public static int relError = 2131231198;

        public static int row_root = 2131231207;

        public static int rv_error_bales = 2131231209;

        public static int rv_scanned_bales = 2131231210;

        public static int scanBalesLayout = 2131231215;

        public static int scanIntoWarehouseLayout = 2131231216;

        public static int scan_bales_card = 2131231217;

        public static int scan_result_text = 2131231218;

        public static int session_bale_count_text = 2131231238;

        public static int session_number_text = 2131231239;

        public static int session_start_time_text = 2131231240;

        public static int spinner_satellite_name = 2131231260;

        public static int stackOptimisationLayout = 2131231270;

        public static int swipe_refresh_layout = 2131231283;

        public static int tab_layout = 2131231285;

        public static int title_text = 2131231319;

        public static int todays_entries_card = 2131231320;

        public static int tvBuyerCode = 2131231333;

        public static int tvDestCode = 2131231334;

        public static int tvEmptyState = 2131231335;

        public static int tvHorseNumber = 2131231336;

        public static int tvInstructions = 2131231337;

        public static int tv_bale_id = 2131231338;

        public static int tv_bale_index = 2131231339;

        public static int tv_bale_number = 2131231340;

        public static int tv_barcode = 2131231341;

        public static int tv_card_header = 2131231342;

        public static int tv_delivery_note = 2131231343;

        public static int tv_driver_name = 2131231344;

        public static int tv_empty_view = 2131231345;

        public static int tv_entry_time = 2131231346;

        public static int tv_error = 2131231347;

        public static int tv_expected_bales = 2131231348;

        public static int tv_greeting = 2131231349;

        public static int tv_group_no = 2131231350;

        public static int tv_grower_name = 2131231351;

        public static int tv_grower_no = 2131231352;

        public static int tv_initials = 2131231353;

        public static int tv_login = 2131231354;

        public static int tv_lot_no = 2131231355;

        public static int tv_mass = 2131231356;

        public static int tv_merchant_code = 2131231357;

        public static int tv_merchant_guid = 2131231358;

        public static int tv_merchant_name = 2131231359;

        public static int tv_narrative = 2131231360;

        public static int tv_no_errors = 2131231361;

        public static int tv_number_of_bales = 2131231362;

        public static int tv_offline_banner = 2131231363;

        public static int tv_result = 2131231364;

        public static int tv_satellite_point_title = 2131231365;

        public static int tv_scan_by = 2131231366;

        public static int tv_scan_count = 2131231367;

        public static int tv_scan_status = 2131231368;

        public static int tv_selected_date = 2131231369;

        public static int tv_session_bale_count = 2131231370;

        public static int tv_session_date = 2131231371;

        public static int tv_session_info = 2131231372;

        public static int tv_session_number = 2131231373;

        public static int tv_session_start_time = 2131231374;

        public static int tv_status = 2131231375;

        public static int tv_sync_status = 2131231376;

        public static int tv_truck_reg = 2131231377;

        public static int tv_user_name = 2131231378;

        public static int tv_value = 2131231379;

        public static int tv_warehouse_info = 2131231380;

        public static int viewSessionsLayout = 2131231387;

        public static int view_pager = 2131231389;
    }

    public static final class layout {
        private layout() {}

        public static int activity_barcode_scan = 2131427356;

        public static int activity_barcode_scanner = 2131427357;

        public static int activity_c6000_scan = 2131427358;

        public static int activity_create_dispatch = 2131427359;

        public static int activity_create_warehouse_session = 2131427360;

        public static int activity_dispatch_session_scan = 2131427361;

        public static int activity_login = 2131427362;

        public static int activity_main = 2131427363;

        public static int activity_new_gate_entry = 2131427364;

        public static int activity_register = 2131427365;

        public static int activity_scan_bales = 2131427366;

        public static int activity_scan_bales_for_session = 2131427367;

        public static int activity_scan_ticket = 2131427368;

        public static int activity_scanner = 2131427369;

        public static int activity_settings = 2131427370;

        public static int activity_splash = 2131427371;

        public static int activity_view_direct_dispatch_sessions = 2131427372;

        public static int activity_view_dispatch_sessions = 2131427373;

        public static int activity_warehouse_ticket_session = 2131427374;

        public static int content_dispatch = 2131427375;

        public static int content_gate_process = 2131427376;

        public static int content_grower_enquiries = 2131427377;

        public static int content_sorting = 2131427378;

        public static int fragment_container = 2131427395;

        public static int fragment_d_note = 2131427396;

        public static int fragment_dispatch = 2131427397;

        public static int fragment_dispatched = 2131427398;

        public static int fragment_error_bales = 2131427399;

        public static int fragment_gate_process = 2131427400;

        public static int fragment_grower_enquiries = 2131427401;

        public static int fragment_scanned_bales = 2131427402;

        public static int fragment_sorting = 2131427403;

        public static int fragment_submitted_bales = 2131427404;

        public static int item_direct_dispatch_session = 2131427407;

        public static int item_dispatch_session = 2131427408;

        public static int item_error_bale = 2131427409;

        public static int item_gate_entry = 2131427410;

        public static int item_scanned_bale = 2131427411;

        public static int item_submitted_bale = 2131427412;

        public static int item_warehouse_day_session = 2131427413;

        public static int item_warehouse_ticket = 2131427414;

        public static int merchant_item = 2131427434;

        public static int merchant_list = 2131427435;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int eh_logo = 2131558400;

        public static int ic_launcher = 2131558401;

        public static int ic_launcher_round = 2131558402;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131755036;

        public static int arbitration = 2131755039;

        public static int arbitration_description = 2131755040;

        public static int bale_scanned = 2131755041;

        public static int bale_scanned_locally = 2131755042;

        public static int bales_submitted = 2131755043;

        public static int booking_description = 2131755044;

        public static int cancel = 2131755058;

        public static int capture_description = 2131755059;

        public static int capture_grv = 2131755060;

        public static int check_booking = 2131755064;

        public static int check_compliance = 2131755065;

        public static int check_registration = 2131755066;

        public static int close = 2131755068;

        public static int close_dispatch = 2131755069;

        public static int close_dispatch_description = 2131755070;

        public static int compliance_description = 2131755089;

        public static int delivery_note = 2131755091;

        public static int dispatch = 2131755093;

        public static int driver_name = 2131755094;

        public static int gate_entry_success = 2131755100;

        public static int gate_process = 2131755101;

        public static int grower_enquiries = 2131755102;

        public static int grower_id = 2131755103;

        public static int grower_name = 2131755104;

        public static int input_error = 2131755107;

        public static int last_synced = 2131755109;

        public static int list_deliveries = 2131755119;

        public static int login_error = 2131755120;

        public static int logout = 2131755121;

        public static int menu = 2131755160;

        public static int network_error = 2131755225;

        public static int never_synced = 2131755226;

        public static int new_gate_entry = 2131755227;

        public static int number_of_bales = 2131755228;

        public static int open_dispatch = 2131755229;

        public static int open_dispatch_description = 2131755230;

        public static int reconcile_bales = 2131755236;

        public static int reconcile_description = 2131755237;

        public static int record_new_truck = 2131755238;

        public static int registration_description = 2131755239;

        public static int save = 2131755240;

        public static int scan = 2131755241;

        public static int scan_bales = 2131755242;

        public static int scan_description = 2131755243;

        public static int search = 2131755244;

        public static int server_error = 2131755249;

        public static int session_closed = 2131755250;

        public static int sorting = 2131755253;

        public static int submit = 2131755255;

        public static int sync = 2131755256;

        public static int sync_success = 2131755257;

        public static int take_photo = 2131755258;

        public static int todays_entries = 2131755259;

        public static int truck_reg_number = 2131755260;
    }

    public static final class style {
        private style() {}

        public static int AppTheme = 2131820555;

        public static int MenuItemStyle = 2131820855;

        public static int MenuItemSubtitleStyle = 2131820856;

        public static int MenuItemTitleStyle = 2131820857;

        public static int Theme_MTrade = 2131821099;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 2131951616;

        public static int data_extraction_rules = 2131951617;
    }
}
