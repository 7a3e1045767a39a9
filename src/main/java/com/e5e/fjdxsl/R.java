package com.e5e.fjdxsl;

import androidx.annotation.AnimRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.annotation.XmlRes;

/**
 * Wrapper class for the resources.
 */
public final class R {
    // These classes are not instantiable.
    private R() {}

    public static final class anim {
        @AnimRes
        public static int anim_pop_enter=2130771980;

        @AnimRes
        public static int anim_pop_exit=2130771981;

        private anim() {}
    }

    public static final class color {
        @ColorRes
        public static int action_sheet_blue=2131099675;

        @ColorRes
        public static int actionsheet_blue=2131099676;

        @ColorRes
        public static int actionsheet_gray=2131099677;

        @ColorRes
        public static int actionsheet_red=2131099678;

        @ColorRes
        public static int alertdialog_line=2131099679;

        @ColorRes
        public static int background_tab_pressed=2131099686;

        @ColorRes
        public static int black=2131099688;

        @ColorRes
        public static int black_overlay=2131099689;

        @ColorRes
        public static int colorAccent=2131099706;

        @ColorRes
        public static int colorPrimary=2131099707;

        @ColorRes
        public static int colorPrimaryDark=2131099708;

        @ColorRes
        public static int ic_launcher_background=2131099764;

        @ColorRes
        public static int line_default_color=2131099765;

        @ColorRes
        public static int list_view_item_org=2131099766;

        @ColorRes
        public static int list_view_item_white=2131099767;

        @ColorRes
        public static int navpage=2131100422;

        @ColorRes
        public static int select_color=2131100442;

        @ColorRes
        public static int white=2131100454;

        private color() {}
    }

    public static final class dimen {
        @DimenRes
        public static int activity_horizontal_margin=2131165265;

        @DimenRes
        public static int activity_vertical_margin=2131165266;

        @DimenRes
        public static int dialog_radius=2131165328;

        @DimenRes
        public static int fab_margin=2131165366;

        private dimen() {}
    }

    public static final class drawable {
        @DrawableRes
        public static int actionsheet_bottom_normal=2131230840;

        @DrawableRes
        public static int actionsheet_bottom_pressed=2131230841;

        @DrawableRes
        public static int actionsheet_bottom_selector=2131230842;

        @DrawableRes
        public static int actionsheet_middle_normal=2131230843;

        @DrawableRes
        public static int actionsheet_middle_pressed=2131230844;

        @DrawableRes
        public static int actionsheet_middle_selector=2131230845;

        @DrawableRes
        public static int actionsheet_single_normal=2131230846;

        @DrawableRes
        public static int actionsheet_single_pressed=2131230847;

        @DrawableRes
        public static int actionsheet_single_selector=2131230848;

        @DrawableRes
        public static int actionsheet_top_normal=2131230849;

        @DrawableRes
        public static int actionsheet_top_pressed=2131230850;

        @DrawableRes
        public static int actionsheet_top_selector=2131230851;

        @DrawableRes
        public static int alert_bg=2131230852;

        @DrawableRes
        public static int alert_btn=2131230853;

        @DrawableRes
        public static int alert_btn_left=2131230854;

        @DrawableRes
        public static int alert_btn_left_pressed=2131230855;

        @DrawableRes
        public static int alert_btn_left_sel=2131230856;

        @DrawableRes
        public static int alert_btn_right=2131230857;

        @DrawableRes
        public static int alert_btn_right_pressed=2131230858;

        @DrawableRes
        public static int alert_btn_right_sel=2131230859;

        @DrawableRes
        public static int alert_btn_sel=2131230860;

        @DrawableRes
        public static int alert_btn_single_pressed=2131230861;

        @DrawableRes
        public static int alert_dialog_left_selector=2131230862;

        @DrawableRes
        public static int alert_dialog_right_selector=2131230863;

        @DrawableRes
        public static int alert_dialog_selector=2131230864;

        @DrawableRes
        public static int alertdialog_left_selector=2131230865;

        @DrawableRes
        public static int alertdialog_right_selector=2131230866;

        @DrawableRes
        public static int alertdialog_single_selector=2131230867;

        @DrawableRes
        public static int back=2131230870;

        @DrawableRes
        public static int cha=2131230879;

        @DrawableRes
        public static int crying=2131230880;

        @DrawableRes
        public static int dialog_bg=2131230886;

        @DrawableRes
        public static int dialog_loading=2131230887;

        @DrawableRes
        public static int dialog_loading_img=2131230888;

        @DrawableRes
        public static int ic_back=2131230972;

        @DrawableRes
        public static int ic_baseline_search_24=2131230973;

        @DrawableRes
        public static int ic_close=2131230983;

        @DrawableRes
        public static int ic_launcher_background=2131230986;

        @DrawableRes
        public static int ic_launcher_foreground=2131230987;

        @DrawableRes
        public static int ic_notification=2131230995;

        @DrawableRes
        public static int ic_open=2131230996;

        @DrawableRes
        public static int iv_back_selector=2131231008;

        @DrawableRes
        public static int load=2131231009;

        @DrawableRes
        public static int loading_bg=2131231010;

        @DrawableRes
        public static int more=2131231108;

        @DrawableRes
        public static int progress_bg=2131231160;

        @DrawableRes
        public static int rounded_linear_layout_bg=2131231161;

        @DrawableRes
        public static int trans_bg=2131231167;

        private drawable() {}
    }

    public static final class id {
        @IdRes
        public static int albumLayout=2131361873;

        @IdRes
        public static int backIv=2131361893;

        @IdRes
        public static int barcode_scanner=2131361894;

        @IdRes
        public static int btn_neg=2131361908;

        @IdRes
        public static int btn_pos=2131361909;

        @IdRes
        public static int button_cancel=2131361911;

        @IdRes
        public static int button_confirm=2131361912;

        @IdRes
        public static int container=2131361939;

        @IdRes
        public static int container_framelayout=2131361940;

        @IdRes
        public static int dialog_loading_view=2131361966;

        @IdRes
        public static int img_line=2131362100;

        @IdRes
        public static int iv_back=2131362110;

        @IdRes
        public static int iv_finish=2131362111;

        @IdRes
        public static int iv_more=2131362112;

        @IdRes
        public static int iv_search=2131362114;

        @IdRes
        public static int lLayout_bg=2131362117;

        @IdRes
        public static int lLayout_content=2131362118;

        @IdRes
        public static int layout_empty=2131362121;

        @IdRes
        public static int layout_loading=2131362122;

        @IdRes
        public static int layout_webview=2131362123;

        @IdRes
        public static int linearLayout=2131362130;

        @IdRes
        public static int main=2131362136;

        @IdRes
        public static int playerView=2131362253;

        @IdRes
        public static int progressBar1=2131362258;

        @IdRes
        public static int sLayout_content=2131362275;

        @IdRes
        public static int text_message=2131362368;

        @IdRes
        public static int text_title=2131362369;

        @IdRes
        public static int tipTextView=2131362378;

        @IdRes
        public static int toolbar=2131362383;

        @IdRes
        public static int toolbar_title=2131362384;

        @IdRes
        public static int tv_empty=2131362400;

        @IdRes
        public static int txt_cancel=2131362401;

        @IdRes
        public static int txt_msg=2131362402;

        @IdRes
        public static int txt_title=2131362403;

        @IdRes
        public static int view_line=2131362414;

        private id() {}
    }

    public static final class layout {
        @LayoutRes
        public static int activity_common=2131558428;

        @LayoutRes
        public static int activity_custom_scan=2131558429;

        @LayoutRes
        public static int activity_e5eweb_view=2131558430;

        @LayoutRes
        public static int activity_main=2131558432;

        @LayoutRes
        public static int activity_videoplayer=2131558434;

        @LayoutRes
        public static int alertdialog=2131558436;

        @LayoutRes
        public static int dialog_custom=2131558453;

        @LayoutRes
        public static int dialog_loading=2131558454;

        @LayoutRes
        public static int fragment_agentweb=2131558465;

        @LayoutRes
        public static int fragment_video_player=2131558470;

        @LayoutRes
        public static int pay_result=2131558551;

        @LayoutRes
        public static int toorbar_main=2131558556;

        @LayoutRes
        public static int view_actionsheet=2131558557;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher=2131755008;

        public static int ic_launcher_foreground=2131755009;

        public static int ic_launcher_round=2131755010;

        private mipmap() {}
    }

    public static final class raw {
        @RawRes
        public static int beep=2131886080;

        private raw() {}
    }

    public static final class string {
        @StringRes
        public static int app_name=2131951676;

        @StringRes
        public static int app_tip=2131951677;

        @StringRes
        public static int pay_result_callback_msg=2131951916;

        @StringRes
        public static int pay_result_tip=2131951917;

        private string() {}
    }

    public static final class style {
        @StyleRes
        public static int ActionSheetDialogStyle=2132017152;

        @StyleRes
        public static int AlertDialogStyle=2132017155;

        @StyleRes
        public static int AppTheme=2132017165;

        @StyleRes
        public static int AppTheme_AppBarOverlay=2132017166;

        @StyleRes
        public static int AppTheme_PopupOverlay=2132017167;

        @StyleRes
        public static int CustomAlertDialog=2132017447;

        @StyleRes
        public static int MyDialogStyle=2132017502;

        @StyleRes
        public static int NavPage=2132017503;

        @StyleRes
        public static int PopAnim=2132017520;

        @StyleRes
        public static int ToolbarTheme=2132017947;

        @StyleRes
        public static int titlestyle=2132018334;

        @StyleRes
        public static int toolBar=2132018335;

        private style() {}
    }

    public static final class xml {
        @XmlRes
        public static int backup_rules=2132148224;

        @XmlRes
        public static int data_extraction_rules=2132148225;

        @XmlRes
        public static int file_paths=2132148227;

        @XmlRes
        public static int network_security_config=2132148228;

        private xml() {}
    }
}
