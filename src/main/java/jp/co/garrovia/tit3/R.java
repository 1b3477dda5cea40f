package jp.co.garrovia.tit3;

public final class R {

    public static final class color {
        public static int aqua = 2131034141;
        public static int bg = 2131034146;
        public static int black = 2131034147;
        public static int blue = 2131034148;
        public static int clear = 2131034167;
        public static int darkgray = 2131034179;
        public static int dimgray = 2131034222;
        public static int fuchsia = 2131034227;
        public static int gray = 2131034228;
        public static int green = 2131034229;
        public static int ic_launcher_background = 2131034232;
        public static int lime = 2131034233;
        public static int maroon = 2131034669;
        public static int navy = 2131034889;
        public static int olive = 2131034893;
        public static int orange = 2131034894;
        public static int purple = 2131034903;
        public static int red = 2131034904;
        public static int silver = 2131034911;
        public static int teal = 2131034918;
        public static int white = 2131034921;
        public static int yellow = 2131034922;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131099729;
        public static int activity_vertical_margin = 2131099730;
        public static int tabheight = 2131100451;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int a1 = 2131165224;
        public static int aquab14_001 = 2131165307;
        public static int aquab14_005 = 2131165308;
        public static int arrow021_04 = 2131165309;
        public static int arrow1 = 2131165310;
        public static int arrow2 = 2131165311;
        public static int arrow47_007 = 2131165312;
        public static int backgroundsetting = 2131165315;
        public static int batu = 2131165316;
        public static int btn046_02 = 2131165317;
        public static int btn046_03 = 2131165318;
        public static int btn046_04 = 2131165319;
        public static int btn047_01 = 2131165320;
        public static int btn047_02 = 2131165321;
        public static int btn047_03 = 2131165322;
        public static int btn047_04 = 2131165323;
        public static int btn047_07 = 2131165324;
        public static int button_design = 2131165333;
        public static int button_design2 = 2131165334;
        public static int button_design3 = 2131165335;
        public static int buttun2 = 2131165336;
        public static int drk_off = 2131165361;
        public static int gan = 2131165362;
        public static int grn_off = 2131165365;
        public static int hanamaru = 2131165366;
        public static int ic_action_share0 = 2131165367;
        public static int ic_action_share1 = 2131165368;
        public static int ic_launcher = 2131165379;
        public static int ico07 = 2131165388;
        public static int kotowazabg = 2131165390;
        public static int list_bullets_icon32 = 2131165391;
        public static int list_bullets_icon48 = 2131165392;
        public static int list_selector = 2131165393;
        public static int nav_ui = 2131165452;
        public static int nav_views = 2131165453;
        public static int red_off = 2131165470;
        public static int splash = 2131165471;
        public static int stamp002 = 2131165472;
        public static int stamp004 = 2131165473;
        public static int tag_icon32 = 2131165474;
        public static int tag_icon48 = 2131165475;
        public static int taihen = 2131165476;
        public static int tittle1_2 = 2131165478;
        public static int tittle1_5 = 2131165479;
        public static int tittle1_6 = 2131165480;
        public static int view_ansshape = 2131165483;
        public static int view_shape = 2131165484;
        public static int y_01a2 = 2131165485;
        public static int yel_off = 2131165486;

        private drawable() {
        }
    }

    public static final class id {
        public static int AdTickerLayout = 2131230721;
        public static int ScrollView = 2131230733;
        public static int a = 2131230736;
        public static int action_settings = 2131230788;
        public static int adView = 2131230792;
        public static int adView2 = 2131230793;
        public static int again = 2131230797;
        public static int arrow = 2131230805;
        public static int box = 2131230819;
        public static int button1 = 2131230825;
        public static int button2 = 2131230826;
        public static int button2a = 2131230827;
        public static int button3 = 2131230828;
        public static int button4 = 2131230829;
        public static int button5 = 2131230830;
        public static int e = 2131230891;
        public static int edittext = 2131230898;
        public static int fav = 2131230911;
        public static int genrename = 2131230927;
        public static int genrename2 = 2131230928;
        public static int goback = 2131230931;
        public static int gomenu = 2131230932;
        public static int gosearch = 2131230934;
        public static int i = 2131230946;
        public static int icon = 2131230947;
        public static int info = 2131230955;
        public static int kanji = 2131230962;
        public static int kimariji = 2131230963;
        public static int kotowaza_area = 2131230964;
        public static int listview = 2131230976;
        public static int main = 2131230978;
        public static int mainframe = 2131230979;
        public static int nendspace = 2131231047;
        public static int o = 2131231055;
        public static int omake = 2131231060;
        public static int publisherAdView = 2131231095;
        public static int quit = 2131231096;
        public static int random = 2131231098;
        public static int realtabcontent = 2131231100;
        public static int share = 2131231133;
        public static int sort = 2131231145;
        public static int splash_activity_image = 2131231148;
        public static int tab_layout = 2131231170;
        public static int text1 = 2131231185;
        public static int text2 = 2131231186;
        public static int text3 = 2131231187;
        public static int text4 = 2131231188;
        public static int text5 = 2131231189;
        public static int textView = 2131231195;
        public static int textView0 = 2131231196;
        public static int textView1 = 2131231197;
        public static int textView2 = 2131231198;
        public static int textView3 = 2131231199;
        public static int textView4 = 2131231200;
        public static int textView5 = 2131231201;
        public static int textView6 = 2131231202;
        public static int textarea = 2131231206;
        public static int timer = 2131231214;
        public static int u = 2131231233;
        public static int view_after = 2131231239;
        public static int view_f = 2131231240;
        public static int view_main = 2131231241;
        public static int webView1 = 2131231249;
        public static int yomi = 2131231256;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int activity_maintab = 2131427357;
        public static int activity_splash = 2131427358;
        public static int carta = 2131427362;
        public static int carta_page2 = 2131427363;
        public static int detail = 2131427380;
        public static int header = 2131427381;
        public static int kimariji = 2131427384;
        public static int koto_dic1 = 2131427385;
        public static int koto_dic1_activity = 2131427386;
        public static int koto_dic1_fragment = 2131427387;
        public static int koto_dic2 = 2131427388;
        public static int koto_dic2_activity = 2131427389;
        public static int koto_dic3 = 2131427390;
        public static int koto_dic3_activity = 2131427391;
        public static int koto_menu = 2131427392;
        public static int koto_q = 2131427393;
        public static int koto_s = 2131427394;
        public static int koto_s_fragment = 2131427395;
        public static int list_parent = 2131427396;
        public static int message_alert = 2131427416;
        public static int nandoku_listheader = 2131427449;
        public static int nandoku_menu = 2131427450;
        public static int omake_1 = 2131427467;
        public static int omake_listview = 2131427468;
        public static int q_4jijukugo_random = 2131427469;
        public static int q_4jijukugo_start = 2131427470;
        public static int q_kotowaza_random = 2131427471;
        public static int row_24sekki = 2131427472;
        public static int row_50on = 2131427473;
        public static int row_72kou = 2131427474;
        public static int row_one = 2131427475;
        public static int row_one_arrow = 2131427476;
        public static int row_one_noicon = 2131427477;
        public static int row_wide = 2131427478;
        public static int row_wide_goyou = 2131427479;
        public static int row_wide_kyukokumei = 2131427480;
        public static int splash = 2131427484;
        public static int topmenu = 2131427486;
        public static int topmenu_bkup = 2131427487;

        private layout() {
        }
    }

    public static final class menu {
        public static int main = 2131558400;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int mistake = 2131755008;
        public static int right = 2131755009;

        private raw() {
        }
    }

    public static final class string {
        public static int action_settings = 2131820571;
        public static int app_name = 2131820573;
        public static int app_title = 2131820574;
        public static int banner_ad_unit_id = 2131820576;
        public static int desc = 2131820613;
        public static int hello_blank_fragment = 2131820623;
        public static int hello_world = 2131820624;
        public static int imobile_mid = 2131820627;
        public static int imobile_pid = 2131820628;
        public static int imobile_wall = 2131820629;
        public static int splash_activity_image_text = 2131820765;
        public static int splash_activity_text = 2131820766;

        private string() {
        }
    }

    public static final class style {
        public static int AppBaseTheme = 2131886091;
        public static int AppTheme = 2131886092;
        public static int AppTheme_RaisedButton_blue = 2131886093;
        public static int AppTheme_RaisedButton_brown = 2131886094;
        public static int AppTheme_RaisedButton_green = 2131886095;
        public static int AppTheme_RaisedButton_orange = 2131886096;
        public static int AppTheme_RaisedButton_red = 2131886097;
        public static int SplashTheme = 2131886490;
        public static int Theme_Assistants_AppTheme = 2131886638;
        public static int Theme_Assistants_NoTitleBar = 2131886639;
        public static int Theme_Assistants_base = 2131886640;
        public static int Theme_Assistants_myTheme1 = 2131886641;
        public static int myTheme1 = 2131887224;

        private style() {
        }
    }

    private R() {
    }
}
