package com.galnonex.app.personaldiary;

public final class R {
	public static final class attr {
		public static final int aspect=0x7f010000;

        public static final int adapterViewBackground = 0x7f010001;
        public static final int headerBackground = 0x7f010002;
        public static final int headerTextColor = 0x7f010003;
        public static final int mode = 0x7f010004;
        public static final int pstsIndicatorColor = 0x7f010005;
        public static final int pstsUnderlineColor = 0x7f010006;
        public static final int pstsDividerColor = 0x7f010007;
        public static final int pstsIndicatorHeight = 0x7f010008;
        public static final int pstsUnderlineHeight = 0x7f010009;
        public static final int pstsDividerPadding = 0x7f01000a;
        public static final int pstsTabPaddingLeftRight = 0x7f01000b;
        public static final int pstsScrollOffset = 0x7f01000c;
        public static final int pstsTabBackground = 0x7f01000d;
        public static final int pstsShouldExpand = 0x7f01000e;
        public static final int pstsTextAllCaps = 0x7f01000f;
        public static final int pstsTabTextColor = 0x7f010010;
	}
	public static final class color {
		public static final int nav_gray=0x7f060000;
		public static final int white=0x7f060006;
		public static final int spot_bottom=0x7f060007;
		public static final int WordForStudyActivity=0x7f060008;
		public static final int red=0x7f060009;
		public static final int accent_1=0x7f06000b;
		public static final int bg_orange=0x7f06000c; //橙色
		public static final int navigate_bg_color=0x7f06000a;
		public static final int popup_main_background=0x7f06000d;
		public static final int choose_eara_item_press_color=0x7f06000e;
		public static final int no_color=0x7f06000f; //透明色
		public static final int gold=0x7f060010;//金黄色
		public static final int radiobg_press=0x7f060011;
		public static final int radiobg_normal=0x7f060012;
		public static final int snow=0x7f060013;
		public static final int silver=0x7f060014;
		public static final int blue=0x7f060015;//宝蓝色
		public static final int divider =0x7f060016;
		public static final int skyblue=0x7f060017;//天蓝色
		public static final int skyblue_light=0x7f060018;//浅天蓝色
		public static final int darkgrey=0x7f060019;//深灰
		public static final int black=0x7f06001a;//黑色
		public static final int light_black=0x7f06001b;//浅黑色
		public static final int orange=0x7f06001c;//橙红
		public static final int titleBackground_half=0x7f06001d;
        public static final int transparent=0x7f060005;
		public static final int listview=0x7f060002;
		public static final int listview_hover=0x7f060001;
		public static final int item_unselect = 0x7f060004;
		public static final int item_listview = 0x7f060003;
		public static final int colorstart=0x7f06001e;
		public static final int colormiddle=0x7f06001f;
		public static final int colorend=0x7f060020;
		public static final int green=0x7f060021;//浅绿
		
		public static final int textcolor=0x7f060022;//字体颜色
		public static final int txt_viewpager=0x7f060023;//viewpager字体颜色
		
		public static final int contents_text=0x7f060024;//文章字体颜色
		
		public static final int gray=0x7f060025;//灰色
		public static final int divider_gray=0x7f060026;//分割线灰色
		
		public static final int msg_title=0x7f060027;//消息title颜色
		public static final int msg_content=0x7f060028;//消息内容颜色
		public static final int bg_gray=0x7f060029;
		public static final int bg_gray_before=0x7f06002a;
		public static final int background=0x7f06002b;
		public static final int using_blue=0x7f06002c;//蓝色
		public static final int using_blue_dark=0x7f06002d;//蓝色
		public static final int using_blue_light=0x7f06002e;//浅蓝
		public static final int using_green=0x7f06002f;//绿色
		public static final int translate_txt_src_color=0x7f060030;//翻译原文本颜色
		public static final int top_bottom_color=0x7f060031;//顶部栏颜色
		public static final int translate_bg=0x7f060032;//翻译对话背景颜色
		public static final int translucent_color=0x7f060033;//淡化翻译对话背景颜色
		public static final int translucent_blue_color=0x7f060034;
		
		public static final int light_line_color=0x7f060035;
		
		public static final int new_home_item_bg_normal=0x7f060036;
		public static final int new_home_item_bg_press=0x7f060037;
		
		public static final int list_item_press_color = 0x7f060038;
		public static final int list_item_normal_color= 0x7f060039;
		
		public static final int viewfinder_frame = 0x7f06003a;
		public static final int viewfinder_laser = 0x7f06003b;
		public static final int viewfinder_mask = 0x7f06003c;
		public static final int result_view = 0x7f06003d;
		public static final int possible_result_points = 0x7f06003e;
		public static final int hint_color = 0x7f06003f;
		
		public static final int grid_item_press = 0x7f060040;
		
		//豌豆荚推广按钮颜色
		public static final int wandou_ads_green_normal = 0x7f060041;
		public static final int wandou_ads_green_pressed = 0x7f060042;
		public static final int wandou_ads_green_disabled = 0x7f060043;
		public static final int wandou_ad_blue_normal = 0x7f060044;
		public static final int wandou_ad_blue_pressed = 0x7f060045;
		public static final int wandou_ad_blue_disabled = 0x7f060046;
		public static final int wandou_ads_grey_normal = 0x7f060047;
		public static final int wandou_ads_grey_pressed = 0x7f060048;
		public static final int wandou_font_color_black = 0x7f060049;
		public static final int wandou_font_color_white = 0x7f06004a;
		public static final int background_tab_pressed = 0x7f06004b;
		public static final int wandou_grey = 0x7f06004c;
		public static final int wandou_white = 0x7f06004d;
		public static final int wandou_light_yellow = 0x7f06004e;
		
		public static final int black_white_color = 0x7f06004f;
		
		public static final int color_tab_text_default = 0x7f060050;
		public static final int color_tab_text_green = 0x7f060051;
	}
	public static final class id {
		public static final int pullDownFromTop = 0x7f050000;
		public static final int pullUpFromBottom = 0x7f050001;
		public static final int both=0x7f050002;
		public static final int search_data_from_server_succeeded=0x7f050003;
		public static final int search_data_from_server_failed=0x7f050004;
		public static final int start_search_data_from_server=0x7f050005;
		public static final int submit_data_to_server=0x7f050006;
		public static final int submit_data_to_server_succeeded=0x7f050007;
		public static final int submit_data_to_server_failed=0x7f050008;
		public static final int submit_data_to_server_bean_succeeded=0x7f050009;
		public static final int submit_data_to_server_bean_failed=0x7f05000a;
		public static final int tag_key_ads_item_position=0x7f05000b;
		public static final int tag_key_ads_item_downloading=0x7f05000c;
		public static final int tag_key_ad_type=0x7f05000d;
		public static final int tag_key_ad_id=0x7f05000e;
		public static final int tag_key_ad_package=0x7f05000f;
		public static final int show_pic_container=0x7f050010;
		public static final int top_layout = 0x7f050011;
		public static final int msg_top_back = 0x7f050012;
		public static final int msg_top_title=0x7f050013;
		public static final int msg_top_more = 0x7f050014;
		public static final int bottom_layout = 0x7f050015;
		public static final int pic_current_number_show=0x7f050016;
		public static final int pic_number_show_separator=0x7f050017;
		public static final int pic_total_number_show=0x7f050018;
		public static final int notes_content = 0x7f050019;
		public static final int show_text_more=0x7f05001a;
		public static final int pic_save_cache = 0x7f05001b;
		public static final int n_notes_image=0x7f05001c;
		public static final int n_notes_voice=0x7f05001d;
		public static final int n_notes_content=0x7f05001e;
		public static final int n_notes_time_hour=0x7f05001f;
		public static final int n_notes_address=0x7f050020;
		public static final int notes_look_list=0x7f050021;
		public static final int bmapView=0x7f050022;
		public static final int msg_top_content = 0x7f050023;
		public static final int notes_top_back=0x7f050024;
		public static final int notes_top_title=0x7f050025;
		public static final int chowder_chooser_container=0x7f050026;
		public static final int chowder_choose_wrong=0x7f050027;
		public static final int chowder_choose_story=0x7f050028;
		public static final int chowder_choose_feedback=0x7f050029;
		public static final int notes_show_img1=0x7f05002a;
		public static final int notes_show_img=0x7f05002b;
		public static final int notes_img_cancel=0x7f05002c;
		public static final int notes_show_voice=0x7f05002d;
		public static final int notes_voice_cancel=0x7f05002e;
		public static final int notes_write_content=0x7f05002f;
		public static final int notes_write_content_translate=0x7f050030;
		public static final int translate_cancel=0x7f050031;
		public static final int notes_take_pictrue=0x7f050032;
		public static final int notes_take_albums=0x7f050033;
		public static final int notes_take_voice=0x7f050034;
		public static final int notes_take_voice_1=0x7f050035;
		public static final int notes_take_translate=0x7f050036;
		public static final int notes_top_more=0x7f050037;
		
		//代码锁界面
		public static final int lpv_lock = 0x7f050038;
		public static final int btn_set_pwd = 0x7f050039;
		public static final int btn_reset_pwd = 0x7f05003a;
		public static final int btn_check_pwd = 0x7f05003b;
		
		//日记列表
		public static final int diary_history = 0x7f05003c;
        //写日记按钮
		public static final int diary_write = 0x7f05003d;
        //其他菜单
		public static final int diary_other = 0x7f050040;
        //设置菜单
		public static final int diary_setting = 0x7f05003e;
        //游戏菜单
		public static final int diary_game = 0x7f05003f;
        //介绍日记本
		public static final int diary_introduce = 0x7f050046;
		public static final int content_fragment = 0x7f050048;
		public static final int container = 0x7f05004a;
		public static final int wdj_ads_title_bar = 0x7f050049;
		public static final int web_loadding_container = 0x7f050083;
		public static final int web_is_loadding = 0x7f050084;
		public static final int webView = 0x7f050082;
		public static final int fragment_normal_container = 0x7f050047;
		public static final int tabs = 0x7f050080;
		public static final int pager = 0x7f050081;
        public static final int progress = 0x7f05007f;
        public static final int wdj_ad_interstitial_layout = 0x7f05007e;
        public static final int ads_container = 0x7f050041;
        public static final int msg_top_model = 0x7f050042;
        public static final int wdj_ad_widget_interstitial = 0x7f05004c;
        public static final int wdj_ad_widget_container = 0x7f05004d;
        public static final int banner_ad_icon = 0x7f05004e;
        public static final int banner_ad_title=0x7f050050;
        public static final int banner_ad_sub_title = 0x7f050051;
        public static final int banner_ad_action_button = 0x7f05004f;
        public static final int wdj_ad_banner_root = 0x7f050052;
        public static final int wdj_ad_interstitial_big_picture = 0x7f050053;
        public static final int wdj_big_interstitial_close_button = 0x7f050054;
        public static final int wdj_app_widget_container = 0x7f05004b;
        public static final int title_view = 0x7f050055;
        public static final int number_view = 0x7f050056;
        public static final int icon = 0x7f050057;
        public static final int title = 0x7f050059;
        public static final int sub_title = 0x7f05005a;
        public static final int tag = 0x7f05005c;
        public static final int badge = 0x7f05005d;
        public static final int description = 0x7f05005b;
        public static final int download_status = 0x7f05005e;
        public static final int download_speed = 0x7f05005f;
        public static final int download_progress = 0x7f050060;
        public static final int empty_view = 0x7f050061;
        public static final int wdj_apps_list = 0x7f050062;
        public static final int wdj_ads_widget_view = 0x7f050063;
        public static final int wdj_app_widget_content_view = 0x7f050064;
        public static final int app_widget_icon = 0x7f050065;
        public static final int app_widget_title = 0x7f050066;
        public static final int app_widget_sub_title = 0x7f050067;
        public static final int app_widget_description = 0x7f050068;
        public static final int app_widget_next_button = 0x7f050069;
        public static final int app_widget_install_button = 0x7f05006a;
        public static final int app_widget_close_button = 0x7f05006b;
        public static final int app_widget_empty_view = 0x7f05006c;
        public static final int wdj_big_interstitial_layout = 0x7f05006d;
        public static final int wdj_ad_widget_icon = 0x7f05006e;
        public static final int wdj_ad_widget_title = 0x7f05006f;
        public static final int wdj_ad_widget_sub_title = 0x7f050070;
        public static final int wdj_ad_widget_description = 0x7f050071;
        public static final int wdj_ad_widget_divider = 0x7f050072;
        public static final int wdj_ad_widget_cancel = 0x7f050073;
        public static final int wdj_ad_widget_download = 0x7f050074;
        public static final int app_detail_action_area = 0x7f050075;
        public static final int app_detail_install_button = 0x7f050076;
        public static final int app_detail_icon = 0x7f050077;
        public static final int app_title_content = 0x7f050078;
        public static final int app_detail_app_title = 0x7f050079;
        public static final int app_detail_app_sub_title = 0x7f05007a;
        public static final int scroll_gallery = 0x7f05007b;
        public static final int app_detail_image_gallery = 0x7f05007c;
        public static final int app_detail_description_area = 0x7f05007d;
        public static final int pull_to_refresh_progress = 0x7f050043;
        public static final int pull_to_refresh_image = 0x7f050044;
        public static final int pull_to_refresh_text = 0x7f050045;
        public static final int action_button = 0x7f050058;
		
		public static final int action_settings = 0x7f050085;
	}

	public static final class layout {
		public static final int activity_main = 0x7f030000;
		public static final int activity_show_notes_vertical_layout = 0x7f030001;
		public static final int activity_show_pic_layout = 0x7f030002;
		public static final int chowder_home_item = 0x7f030003;
		public static final int chowder_home_layout = 0x7f030004;
		public static final int chowder_write_layout = 0x7f030005;
		public static final int main = 0x7f030006;
		public static final int main_page = 0x7f030007;
		public static final int msg_top_layout = 0x7f030008;
		public static final int pop_diary_item = 0x7f030009;
		public static final int pull_to_refresh_header = 0x7f03000a;
		public static final int setting_page = 0x7f03000b;
		public static final int together_layout = 0x7f03000c;
		public static final int wdj_activity_app_wall = 0x7f03000d;
		public static final int wdj_activity_app_widget_container = 0x7f03000e;
		public static final int wdj_ad_banner_item_layout = 0x7f03000f;
		public static final int wdj_ad_banner_layout = 0x7f030010;
		public static final int wdj_ad_interstitial_big_picture = 0x7f030011;
		public static final int wdj_ad_tab_view = 0x7f030012;
		public static final int wdj_app_item_in_ads_view = 0x7f030013;
		public static final int wdj_app_list_view = 0x7f030014;
		public static final int wdj_app_widget_view = 0x7f030015;
		public static final int wdj_fragment_ad_widget = 0x7f030016;
		public static final int wdj_fragment_ads_detail = 0x7f030017;
		public static final int wdj_interstitial_activity_layout = 0x7f030018;
		public static final int wdj_load_more_list_footer = 0x7f030019;
		public static final int wdj_smart_advew_default = 0x7f03001a;
		public static final int wdj_tab_fragment = 0x7f03001b;
		public static final int web_layout_ = 0x7f03001c;
		public static final int welcome_page = 0x7f03001d;
	}

	public static final class string{
		public static final int action_settings=0x7f080000;
		public static final int app_name=0x7f080002;
		public static final int title_activity_main=0x7f080005;
		public static final int app_one_intro = 0x7f080001;
		public static final int hello_world=0x7f080003;
		public static final int menu_settings=0x7f080004;
		public static final int lockscreen_access_pattern_start=0x7f080006;
		public static final int lockscreen_access_pattern_cleared=0x7f080007;
		public static final int lockscreen_access_pattern_cell_added=0x7f080008;
		public static final int lockscreen_access_pattern_detected=0x7f080009;
		public static final int pull_to_refresh_pull_up_label=0x7f08000c;
		public static final int pull_to_refresh_pull_label=0x7f08000d;
		public static final int pull_to_refresh_release_label=0x7f08000e;
		public static final int pull_to_refresh_refreshing_label=0x7f08000f;
		public static final int pull_to_refresh_tap_label=0x7f080010;
		public static final int wdj_ad_download = 0x7f080018;
		public static final int wdj_ad_cancel = 0x7f080017;
		public static final int ads_install_text = 0x7f080014;
		public static final int ads_next_text = 0x7f080013;
		public static final int no_result_text = 0x7f080012;
		public static final int sdcard_not_exist = 0x7f08000a;
		public static final int file_exist = 0x7f08000b;
		public static final int download_count = 0x7f080011;
		public static final int ads_install_at_once_text = 0x7f080015;
		public static final int wdj_ad_confirm_title = 0x7f080019;
		public static final int netop_network_error = 0x7f080016;
		public static final int xiaomi_update_dialog_title = 0x7f08001a;
		public static final int xiaomi_update_dialog_message = 0x7f08001b;
		public static final int xiaomi_update_dialog_message_diff = 0x7f08001c;
		public static final int xiaomi_external_storage_unavailable = 0x7f08001d;
		public static final int xiaomi_bytes_unit = 0x7f08001e;
		public static final int xiaomi_kilobytes_unit = 0x7f08001f;
		public static final int xiaomi_megabytes_unit = 0x7f080020;
	}
	
	public static final class drawable{
		public static final int address_pos_icon = 0x7f020000;
		public static final int commentlist_items_bg = 0x7f020007;
		public static final int pic_back_selector = 0x7f020033;
		public static final int pic_save_selector = 0x7f020034;
		public static final int pic_share_selector = 0x7f020035;
		public static final int share_pic_normal = 0x7f020040;
		public static final int share_pic_press = 0x7f020041;
		public static final int back_pic_normal = 0x7f020001;
		public static final int back_pic_press = 0x7f020002;
		public static final int save_pic_normal = 0x7f02003e;
		public static final int save_pic_press = 0x7f02003f;
		public static final int icon128 = 0x7f02000c;
		
		public static final int top_back_selector = 0x7f02004c;
		public static final int top_bg = 0x7f02004d;
		
		public static final int top_back_normal = 0x7f02004a;
		public static final int top_back_press = 0x7f02004b;
		
		public static final int iconmarka = 0x7f02000d;   
		public static final int iconmarka1 = 0x7f02000e;   
		public static final int iconmarka2 = 0x7f02000f;   
		public static final int ic_launcher = 0x7f02000b;   
		public static final int popbg = 0x7f020039;   
		
		public static final int indicator_top = 0x7f02001d;   
		public static final int indicator_bottom = 0x7f020012;  
		public static final int silver_color_btn_bg = 0x7f020045;   
		
		public static final int question_item_bg_press = 0x7f02003c; //问题检索按下后的背景
		
		public static final int grey_wash_wall = 0x7f020009;
		
		public static final int grey_wash_wall_bg = 0x7f02000a;
		public static final int play_voice_icon_press = 0x7f020038;  // 播放图标按下
		public static final int play_voice_icon_normal = 0x7f020037;  // 播放图标正常
		public static final int play_voice_icon_blue = 0x7f020036;
		
		public static final int note_translate_press = 0x7f02002e;  // 笔记 翻译 按下
		public static final int note_translate_normal = 0x7f02002d;  // 笔记 翻译 正常
		public static final int note_take_picture_press = 0x7f02002a;  //  拍照 按下
		public static final int note_take_picture_normal = 0x7f020029;  //  拍照 正常
		public static final int note_take_voice_press = 0x7f02002c;  // 语音  按下
		public static final int note_take_voice_normal = 0x7f02002b;  // 语音  正常
		public static final int note_albums_press = 0x7f020028;  //  相册  按下
		public static final int note_albums_normal = 0x7f020027;  //  相册 正常
		
		public static final int notes_take_albums = 0x7f02002f;
		public static final int notes_take_picture = 0x7f020030;
		public static final int notes_take_voice = 0x7f020032;
		public static final int notes_take_translate = 0x7f020031;
		
		
		public static final int translate_take_audio_normal = 0x7f02004e;
		public static final int translate_take_audio_press = 0x7f02004f;
		
		public static final int translate_take_picture_normal = 0x7f020050;   // 	拍翻译按钮  正常
		public static final int translate_take_picture_press = 0x7f020051;   //	拍翻译按钮  按下
		
		public static final int show_trans_result_audio = 0x7f020042;
		public static final int show_trans_result_audio_normal = 0x7f020043;
		public static final int show_trans_result_audio_press = 0x7f020044;
		
		//代码锁相关图标
		public static final int btn_code_lock_default_holo=0x7f020006;
		public static final int indicator_code_lock_drag_direction_green_up_holo=0x7f020013;
		public static final int indicator_code_lock_drag_direction_red_up_holo=0x7f020014;
		public static final int indicator_code_lock_point_area_default_holo=0x7f020015;
		public static final int indicator_code_lock_point_area_default_holo1=0x7f020016;
		public static final int indicator_code_lock_point_area_default_holo2=0x7f020017;
		
		public static final int indicator_code_lock_point_area_green_holo=0x7f020018;
		public static final int indicator_code_lock_point_area_green_holo1=0x7f020019;
		
		public static final int indicator_code_lock_point_area_red_holo=0x7f02001a;
		public static final int indicator_code_lock_point_area_red_holo1=0x7f02001b;
		public static final int indicator_code_lock_point_area_red_holo2=0x7f02001c;
		
		public static final int tab_discovery_icon_bg=0x7f020046;
		public static final int tab_icon_discovery_normal=0x7f020047;
		public static final int tab_icon_discovery_press=0x7f020048;
		
		public static final int pulltorefresh_down_arrow=0x7f02003a;
		public static final int pulltorefresh_up_arrow=0x7f02003b;
		
		public static final int background_tab=0x7f020003;
		
		//闹钟图标
		public static final int time_clock=0x7f020049;
		
		//加载中
		public static final int img_loading = 0x7f020010; 
		//加载出错
		public static final int img_loading_error = 0x7f020011; 
		//默认头像
		public static final int default_portrait = 0x7f020008; 
		
		//输入框背景
		public static final int input_bg_frame_xml = 0x7f02001e; 
		
		public static final int input_cancel = 0x7f02001f; 
		
		public static final int mic_2 = 0x7f020020;
		public static final int mic_3 = 0x7f020021;
		public static final int mic_4 = 0x7f020022;
		public static final int mic_5 = 0x7f020023;
		public static final int normal_btn_normal = 0x7f020024;
		public static final int normal_btn_press = 0x7f020025;
		public static final int normal_single_press_bg = 0x7f020026;
		
		public static final int round_background = 0x7f02003d;
		
		public static final int bg_explore_actionbar = 0x7f020004;
		public static final int bg_explore_bottombar_shadow = 0x7f020005;
		public static final int wdj_ad_card_background_flat = 0x7f020052;
		public static final int wdj_ad_card_background_highlight = 0x7f020053;
		public static final int wdj_ad_close_button_background = 0x7f020054;
		public static final int wdj_ads_action_button_background = 0x7f020055;
		public static final int wdj_ads_card_background_normal = 0x7f020056;
		public static final int wdj_ads_card_highlighted = 0x7f020057;
		public static final int wdj_ads_card_normal = 0x7f020058;
		public static final int wdj_ads_card_pressed = 0x7f020059;
		public static final int wdj_ads_close_widget_button_background = 0x7f02005a;
		public static final int wdj_ads_detail_install_button_background = 0x7f02005b;
		public static final int wdj_ads_empty_background = 0x7f02005c;
		public static final int wdj_ads_progress_bar_background = 0x7f02005d;
		public static final int wdj_ads_title_back_normal = 0x7f02005e;
		public static final int wdj_phoenix_themed_button_background_default = 0x7f02005f;
		public static final int wdj_phoenix_themed_button_background_grey = 0x7f020060;
		public static final int wdj_superior_app_icon = 0x7f020061;
	}
	
	public static final class menu {
        public static final int main=0x7f0a0000;
    }
	
	public static final class style {
    	public static final int AppBaseTheme=0x7f090000; 
        public static final int AppTheme=0x7f090001; 
        //对话框相关  
        public final static int like_toast_dialog_style=0x7f090002;
        public final static int normal_click_button=0x7f090003;
        //日记详情内容字体
        public final static int detail_description = 0x7f090004;
        public final static int GenericProgressBackground = 0x7f090005;
        public final static int GenericProgressIndicator = 0x7f090006;
        public final static int text_message_count = 0x7f090007;
        public final static int text_message_count_tab = 0x7f090008;
        public final static int top_button = 0x7f090009;
        public final static int small_button = 0x7f09000a;
        public final static int bar_button = 0x7f09000b;
    }
	public static final class styleable {
		public static final int[] LockPatternView = { 
			0x7f010000
		};
		public static final int LockPatternView_aspect = 0;
		
		public static final int[] PullToRefresh = {
			0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004
		};
		public static final int PullToRefresh_adapterViewBackground = 0;
		public static final int PullToRefresh_headerBackground = 1;
		public static final int PullToRefresh_headerTextColor = 2;
		public static final int PullToRefresh_mode = 3;
		
		public static final int[] PagerSlidingTabStrip = { 
			0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
			0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010 
		};
		public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
		public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
		public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
		public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
		public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
		public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
		public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
		public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;
		public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
		public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
		public static final int PagerSlidingTabStrip_pstsTextAllCaps = 10;
		public static final int PagerSlidingTabStrip_pstsTabTextColor = 11;
	};

    public static final class dimen {
        public static final int text_size=0x7f070000;
        public static final int top_spacing=0x7f070001;
        public static final int top_height=0x7f070002;
        public static final int middle_size=0x7f070003;
        public static final int spacing=0x7f070005;
        public static final int spacing_harf=0x7f070006;
        public static final int top_img_size=0x7f070004;
        public static final int home_item_height=0x7f070007;
        public static final int activity_horizontal_margin = 0x7f070008;
        public static final int activity_vertical_margin = 0x7f070009;
        
        public static final int screenshot_width = 0x7f07000a;
        public static final int screenshot_height = 0x7f07000b;
        
        public static final int wallpaper_divider_width = 0x7f07000c;
        public static final int wdj_ad_container_horizontal_margin = 0x7f07000d;
    }
    
    public static final class anim {
    	public static final int slide_in_bottom = 0x7f040000;
    	public static final int slide_in_top = 0x7f040001;
    	
    	public static final int slide_out_bottom = 0x7f040002;
    	public static final int slide_out_top = 0x7f040003;
    	
    }

}
