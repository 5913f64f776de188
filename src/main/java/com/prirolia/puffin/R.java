package com.prirolia.puffin;

public final class R {
    public static final class attr {
        public static final int buttonBarButtonStyle=0x7f010003;
        public static final int buttonBarStyle=0x7f010002;
        public static final int metaButtonBarButtonStyle=0x7f010001;
        public static final int metaButtonBarStyle=0x7f010000;
    }
    public static final class color {
        public static final int black_overlay=0x7f040000;
    }
    public static final class drawable {
        public static final int announcement_background=0x7f020000;
        public static final int announcement_girl=0x7f020001;
        public static final int announcement_title=0x7f020002;
        public static final int announcementview_background=0x7f020003;
        public static final int announcementview_close_btn=0x7f020004;
        public static final int announcementview_close_btn_normal=0x7f020005;
        public static final int announcementview_close_btn_pressed=0x7f020006;
        public static final int back_btn_normal=0x7f020007;
        public static final int back_btn_pressed=0x7f020008;
        public static final int back_btn_selector=0x7f020009;
        public static final int border=0x7f02000a;
        public static final int borderbar_bottombar=0x7f02000b;
        public static final int borderbar_topbar=0x7f02000c;
        public static final int btn_close=0x7f02000d;
        public static final int cancel_btn_normal=0x7f02000e;
        public static final int cancel_btn_pressed=0x7f02000f;
        public static final int cancel_btn_selector=0x7f020010;
        public static final int create_account_btn_normal=0x7f020011;
        public static final int create_account_btn_pressed=0x7f020012;
        public static final int create_account_btn_selector=0x7f020013;
        public static final int create_new_account_titletext=0x7f020014;
        public static final int edittext_bg=0x7f020015;
        public static final int game_logo=0x7f020016;
        public static final int icon=0x7f020017;
        public static final int keyboard_inputview_bg=0x7f020018;
        public static final int keyboard_inputview_edittext_bg=0x7f020019;
        public static final int keyboard_inputview_send_btn_normal=0x7f02001a;
        public static final int keyboard_inputview_send_btn_pressed=0x7f02001b;
        public static final int keyboard_send_btn=0x7f02001c;
        public static final int login_btn_normal=0x7f02001d;
        public static final int login_btn_pressed=0x7f02001e;
        public static final int login_btn_selector=0x7f02001f;
        public static final int login_titlebar_bg=0x7f020020;
        public static final int login_tittlebar_text=0x7f020021;
        public static final int register_btn_normal=0x7f020022;
        public static final int register_btn_pressed=0x7f020023;
        public static final int register_btn_selector=0x7f020024;
        public static final int ui_ad=0x7f020025;
    }
    public static final class id {
        public static final int announcementWebView=0x7f070002;
        public static final int announcementWebView_close_btn=0x7f070003;
        public static final int announcementWebView_girl=0x7f070000;
        public static final int announcementWebView_title=0x7f070001;
        public static final int create_account_activity_createaccount_btn=0x7f07000c;
        public static final int create_account_activity_email_edittext=0x7f070009;
        public static final int create_account_activity_password_edittext=0x7f07000a;
        public static final int create_account_activity_passwordconfirm_edittext=0x7f07000b;
        public static final int create_accouont_activity_titlebar=0x7f070005;
        public static final int create_accouont_activity_titlebar_back_btn=0x7f070008;
        public static final int create_accouont_activity_titlebar_bg=0x7f070006;
        public static final int create_accouont_activity_titlebar_text=0x7f070007;
        public static final int image_ad=0x7f070016;
        public static final int image_close=0x7f070017;
        public static final int login_activity=0x7f070004;
        public static final int login_activity_cancel_btn=0x7f070014;
        public static final int login_activity_create_account_btn=0x7f070015;
        public static final int login_activity_email_edittext=0x7f070011;
        public static final int login_activity_game_logo=0x7f070010;
        public static final int login_activity_login_btn=0x7f070013;
        public static final int login_activity_password_edittext=0x7f070012;
        public static final int login_activity_titlebar=0x7f07000d;
        public static final int login_activity_titlebar_bg=0x7f07000e;
        public static final int login_activity_titlebar_text=0x7f07000f;
        public static final int password=0x7f07001a;
        public static final int pb_update_progress=0x7f07001d;
        public static final int tips=0x7f07001c;
        public static final int txt_password=0x7f07001b;
        public static final int txt_username=0x7f070019;
        public static final int username=0x7f070018;
    }
    public static final class layout {
        public static final int announcement_view=0x7f030000;
        public static final int borderbar_view=0x7f030001;
        public static final int create_account_view=0x7f030002;
        public static final int login_view=0x7f030003;
        public static final int plugin_ads=0x7f030004;
        public static final int plugin_login=0x7f030005;
        public static final int update_progress=0x7f030006;
    }
    public static final class string {
        public static final int accounthint=0x7f050007;
        public static final int app_name=0x7f050000;
        public static final int confirmation=0x7f050008;
        public static final int contentDescription=0x7f050001;
        public static final int emailaddress=0x7f050002;
        public static final int emailaddresshint=0x7f050003;
        public static final int error_email_null=0x7f050009;
        public static final int error_invalid_email=0x7f05000a;
        public static final int error_invalid_password=0x7f05000b;
        public static final int error_password_confirmfail=0x7f05000d;
        public static final int error_password_null=0x7f05000c;
        public static final int password=0x7f050004;
        public static final int passwordconfirmationhint=0x7f050006;
        public static final int passwordhint=0x7f050005;
        public static final int plugin_accountSwitch=0x7f05001f;
        public static final int plugin_achievement=0x7f050016;
        public static final int plugin_antiAddictionQuery=0x7f05001b;
        public static final int plugin_cancel=0x7f050012;
        public static final int plugin_center=0x7f050017;
        public static final int plugin_exit=0x7f05001c;
        public static final int plugin_hideTool=0x7f050019;
        public static final int plugin_login=0x7f050011;
        public static final int plugin_login_account=0x7f05000f;
        public static final int plugin_login_password=0x7f050010;
        public static final int plugin_login_title=0x7f05000e;
        public static final int plugin_logout=0x7f050020;
        public static final int plugin_pause=0x7f05001d;
        public static final int plugin_pay=0x7f050014;
        public static final int plugin_pay_content=0x7f050013;
        public static final int plugin_rank=0x7f050015;
        public static final int plugin_realNameRegister=0x7f05001a;
        public static final int plugin_showTool=0x7f050018;
        public static final int plugin_submitLoginGameRole=0x7f050021;
        public static final int plugin_sure=0x7f05001e;
        public static final int plugin_tips=0x7f050022;
    }
    public static final class style {
        public static final int ButtonBar=0x7f060001;
        public static final int ButtonBarButton=0x7f060002;
        public static final int FullscreenActionBarStyle=0x7f060003;
        public static final int FullscreenTheme=0x7f060000;
    }
    public static final class styleable {
        /** Attributes that can be used with a ButtonBarContainerTheme.
           @see #ButtonBarContainerTheme_buttonBarButtonStyle
           @see #ButtonBarContainerTheme_buttonBarStyle
           @see #ButtonBarContainerTheme_metaButtonBarButtonStyle
           @see #ButtonBarContainerTheme_metaButtonBarStyle
         */
        public static final int[] ButtonBarContainerTheme = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };
        /**
          <p>This symbol is the offset where the {@link com.prirolia.puffin.R.attr#buttonBarButtonStyle}
          attribute's value can be found in the {@link #ButtonBarContainerTheme} array.

          @see #ButtonBarContainerTheme
         */
        public static final int ButtonBarContainerTheme_buttonBarButtonStyle = 3;
        /**
          <p>This symbol is the offset where the {@link com.prirolia.puffin.R.attr#buttonBarStyle}
          attribute's value can be found in the {@link #ButtonBarContainerTheme} array.

          @see #ButtonBarContainerTheme
         */
        public static final int ButtonBarContainerTheme_buttonBarStyle = 2;
        /**
          <p>This symbol is the offset where the {@link com.prirolia.puffin.R.attr#metaButtonBarButtonStyle}
          attribute's value can be found in the {@link #ButtonBarContainerTheme} array.

          @see #ButtonBarContainerTheme
         */
        public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle = 1;
        /**
          <p>This symbol is the offset where the {@link com.prirolia.puffin.R.attr#metaButtonBarStyle}
          attribute's value can be found in the {@link #ButtonBarContainerTheme} array.

          @see #ButtonBarContainerTheme
         */
        public static final int ButtonBarContainerTheme_metaButtonBarStyle = 0;
    };
}
