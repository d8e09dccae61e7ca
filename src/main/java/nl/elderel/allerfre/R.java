package nl.elderel.allerfre;

public final class R {
    public static final class anim {
        public static final int hold=0x7f040000;
        public static final int in_left=0x7f040001;
        public static final int in_right=0x7f040002;
        public static final int in_top=0x7f040003;
        public static final int out_bottom=0x7f040004;
        public static final int out_left=0x7f040005;
        public static final int out_right=0x7f040006;
        public static final int out_top=0x7f040007;
    }
    public static final class attr {
        public static final int centered=0x7f010004;
        public static final int fillColor=0x7f010005;
        public static final int pageColor=0x7f010006;
        public static final int orientation=0x7f010007;
        public static final int radius=0x7f010008;
        public static final int snap=0x7f010009;
        public static final int strokeColor=0x7f01000a;
        public static final int strokeWidth=0x7f01000b;
        public static final int clipPadding=0x7f01000c;
        public static final int footerColor=0x7f01000d;
        public static final int footerLineHeight=0x7f01000e;
        public static final int footerIndicatorStyle=0x7f01000f;
        public static final int footerIndicatorHeight=0x7f010010;
        public static final int footerIndicatorUnderlinePadding=0x7f010011;
        public static final int footerPadding=0x7f010012;
        public static final int selectedColor=0x7f010013;
        public static final int selectedBold=0x7f010014;
        public static final int textColor=0x7f010015;
        public static final int textSize=0x7f010016;
        public static final int titlePadding=0x7f010017;
        public static final int topPadding=0x7f010018;
        public static final int normal_height=0x7f010019;
        public static final int expanded_height=0x7f01001a;
        public static final int grabber=0x7f01001b;
        public static final int dragndrop_background=0x7f01001c;
        public static final int remove_mode=0x7f01001d;
        public static final int vpiCirclePageIndicatorStyle=0x7f010000;
        public static final int vpiTabPageIndicatorStyle=0x7f010002;
        public static final int vpiTabTextStyle=0x7f010003;
        public static final int vpiTitlePageIndicatorStyle=0x7f010001;
    }
    public static final class bool {
        public static final int default_circle_indicator_centered=0x7f070000;
        public static final int default_circle_indicator_snap=0x7f070001;
        public static final int default_title_indicator_selected_bold=0x7f070002;
    }
    public static final class color {
        public static final int vpi__background_holo_dark=0x7f060000;
        public static final int vpi__background_holo_light=0x7f060001;
        public static final int vpi__bright_foreground_disabled_holo_dark=0x7f060004;
        public static final int vpi__bright_foreground_disabled_holo_light=0x7f060005;
        public static final int vpi__bright_foreground_holo_dark=0x7f060002;
        public static final int vpi__bright_foreground_holo_light=0x7f060003;
        public static final int vpi__bright_foreground_inverse_holo_dark=0x7f060006;
        public static final int vpi__bright_foreground_inverse_holo_light=0x7f060007;
        public static final int vpi__dark_theme=0x7f060019;
        public static final int vpi__light_theme=0x7f06001a;
        public static final int default_circle_indicator_fill_color=0x7f060008;
        public static final int default_circle_indicator_page_color=0x7f060009;
        public static final int default_circle_indicator_stroke_color=0x7f06000a;
        public static final int default_title_indicator_footer_color=0x7f06000b;
        public static final int default_title_indicator_selected_color=0x7f06000c;
        public static final int default_title_indicator_text_color=0x7f06000d;
        public static final int nav_start=0x7f06000e;
        public static final int nav_stop=0x7f06000f;
        public static final int list_start=0x7f060010;
        public static final int list_stop=0x7f060011;
        public static final int nav_bottomline=0x7f060012;
        public static final int button_color=0x7f060013;
        public static final int gray_ab=0x7f060014;
        public static final int gray_ee=0x7f060015;
        public static final int gray_de=0x7f060016;
        public static final int button_hint=0x7f060017;
        public static final int plaats_list_text=0x7f060018;
    }
    public static final class dimen {
        public static final int default_circle_indicator_radius=0x7f090000;
        public static final int default_circle_indicator_stroke_width=0x7f090001;
        public static final int default_title_indicator_clip_padding=0x7f090002;
        public static final int default_title_indicator_footer_indicator_height=0x7f090004;
        public static final int default_title_indicator_footer_indicator_underline_padding=0x7f090005;
        public static final int default_title_indicator_footer_line_height=0x7f090003;
        public static final int default_title_indicator_footer_padding=0x7f090006;
        public static final int default_title_indicator_text_size=0x7f090007;
        public static final int default_title_indicator_title_padding=0x7f090008;
        public static final int default_title_indicator_top_padding=0x7f090009;
        public static final int rowheight=0x7f09000a;
        public static final int headerheight=0x7f09000b;
        public static final int colwidth=0x7f09000c;
    }
    public static final class drawable {
        public static final int vpi__tab_indicator=0x7f020023;
        public static final int vpi__tab_selected_focused_holo=0x7f020024;
        public static final int vpi__tab_selected_holo=0x7f020025;
        public static final int vpi__tab_selected_pressed_holo=0x7f020026;
        public static final int vpi__tab_unselected_focused_holo=0x7f020027;
        public static final int vpi__tab_unselected_holo=0x7f020028;
        public static final int vpi__tab_unselected_pressed_holo=0x7f020029;
        public static final int ic_launcher=0x7f02000d;
        public static final int button_unpressed=0x7f020009;
        public static final int button_pressed=0x7f020007;
        public static final int button_tint=0x7f020008;
        public static final int navbar_background=0x7f02000f;
        public static final int poll_one=0x7f020011;
        public static final int poll_three=0x7f020012;
        public static final int poll_two=0x7f020013;
        public static final int footer_image=0x7f02000a;
        public static final int background_app=0x7f020003;
        public static final int productinformatie_pressed=0x7f020015;
        public static final int productinformatie_unpressed=0x7f020016;
        public static final int productinformatie=0x7f020014;
        public static final int button=0x7f020004;
        public static final int add_location=0x7f020000;
        public static final int button_add_location_pressed=0x7f020005;
        public static final int button_add_location_unpressed=0x7f020006;
        public static final int splash=0x7f02001a;
        public static final int row_gradient=0x7f020019;
        public static final int stroke_row_left_bottom_right=0x7f02001f;
        public static final int stroke_row_left_dark=0x7f020020;
        public static final int grabber=0x7f02000c;
        public static final int remove=0x7f020018;
        public static final int stroke_row_left_right=0x7f020021;
        public static final int stroke_header_top=0x7f02001b;
        public static final int stroke_header_top_left=0x7f02001c;
        public static final int stroke_header_top_right=0x7f02001d;
        public static final int stroke_row_left=0x7f02001e;
        public static final int list_pressed_gradient=0x7f02000e;
        public static final int allefre21=0x7f020001;
        public static final int allerfre_large=0x7f020002;
        public static final int pol_image=0x7f020010;
        public static final int geen_pol=0x7f02000b;
        public static final int weinig_pol=0x7f02002a;
        public static final int redelijk_pol=0x7f020017;
        public static final int veel_pol=0x7f020022;
    }
    public static final class id {
        public static final int none=0x7f050002;
        public static final int horizontal=0x7f050000;
        public static final int vertical=0x7f050001;
        public static final int triangle=0x7f050003;
        public static final int underline=0x7f050004;
        public static final int fling=0x7f050005;
        public static final int slide=0x7f050006;
        public static final int slideRight=0x7f050007;
        public static final int slideLeft=0x7f050008;
        public static final int titlebar=0x7f050009;
        public static final int view_indicator=0x7f05000b;
        public static final int icon=0x7f05000a;
        public static final int progressBar1=0x7f05000f;
        public static final int webview=0x7f05000e;
        public static final int status=0x7f050010;
        public static final int productinfo=0x7f050011;
        public static final int disclaimer=0x7f050012;
        public static final int privacy=0x7f050013;
        public static final int label=0x7f050014;
        public static final int remove=0x7f050015;
        public static final int text=0x7f050016;
        public static final int col1=0x7f050017;
        public static final int col2=0x7f050018;
        public static final int col3=0x7f050019;
        public static final int col4=0x7f05001a;
        public static final int flipper=0x7f05000c;
        public static final int add=0x7f05000d;
        public static final int wrapper=0x7f05001b;
        public static final int plaats=0x7f05001c;
        public static final int pol1=0x7f05001d;
        public static final int pol2=0x7f05001e;
        public static final int pol3=0x7f05001f;
        public static final int header=0x7f050020;
        public static final int day1=0x7f050021;
        public static final int day2=0x7f050022;
        public static final int day3=0x7f050023;
        public static final int day4=0x7f050024;
        public static final int menu_editfav=0x7f050025;
    }
    public static final class integer {
        public static final int default_circle_indicator_orientation=0x7f080000;
        public static final int default_title_indicator_footer_indicator_style=0x7f080001;
    }
    public static final class layout {
        public static final int act_favorieten=0x7f030000;
        public static final int act_main=0x7f030001;
        public static final int act_plaatsen=0x7f030002;
        public static final int act_productinfo=0x7f030003;
        public static final int act_splash=0x7f030004;
        public static final int act_webview=0x7f030005;
        public static final int include_table_bottom=0x7f030006;
        public static final int row_plaats=0x7f030007;
        public static final int row_touchlist=0x7f030008;
        public static final int table_bottom=0x7f030009;
        public static final int table_holder=0x7f03000a;
        public static final int table_middle=0x7f03000b;
        public static final int vpi__tab=0x7f03000c;
    }
    public static final class menu {
        public static final int editfavorites=0x7f0c0000;
    }
    public static final class string {
        public static final int app_name=0x7f0b0000;
        public static final int verwachting=0x7f0b0001;
        public static final int productinformatie=0x7f0b0002;
        public static final int disclaimer=0x7f0b0003;
        public static final int privacy=0x7f0b0004;
        public static final int huidige_plaats=0x7f0b0005;
        public static final int algemeen=0x7f0b0006;
        public static final int allerfre_tabletten=0x7f0b0007;
        public static final int _24_uur_klachtenvrij_met_1_tablet=0x7f0b0008;
        public static final int voeg_een_favoriete_plaats_toe=0x7f0b0009;
        public static final int steden=0x7f0b000a;
        public static final int favorieten_bewerken=0x7f0b000b;
        public static final int wijzig_steden=0x7f0b000c;
    }
    public static final class style {
        public static final int Theme_PageIndicatorDefaults=0x7f0a0000;
        public static final int Widget=0x7f0a0001;
        public static final int Widget_CirclePageIndicator=0x7f0a0002;
        public static final int Widget_TitlePageIndicator=0x7f0a0003;
        public static final int Widget_TabPageIndicator=0x7f0a0004;
        public static final int Widget_TabPageIndicator_Text=0x7f0a0005;
        public static final int TextAppearance_TabPageIndicator=0x7f0a0006;
        public static final int titleBar=0x7f0a0007;
        public static final int PollText=0x7f0a0008;
        public static final int PollTextHeader=0x7f0a0009;
        public static final int PollText_Center=0x7f0a000a;
    }
    public static final class styleable {
        public static final int[] ViewPagerIndicator = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 2;
        public static final int ViewPagerIndicator_vpiTabTextStyle = 3;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 1;
        public static final int[] CirclePageIndicator = {
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b
        };
        public static final int CirclePageIndicator_centered = 0;
        public static final int CirclePageIndicator_fillColor = 1;
        public static final int CirclePageIndicator_pageColor = 2;
        public static final int CirclePageIndicator_orientation = 3;
        public static final int CirclePageIndicator_radius = 4;
        public static final int CirclePageIndicator_snap = 5;
        public static final int CirclePageIndicator_strokeColor = 6;
        public static final int CirclePageIndicator_strokeWidth = 7;
        public static final int[] TitlePageIndicator = {
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
            0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
            0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017,
            0x7f010018
        };
        public static final int TitlePageIndicator_clipPadding = 0;
        public static final int TitlePageIndicator_footerColor = 1;
        public static final int TitlePageIndicator_footerIndicatorHeight = 4;
        public static final int TitlePageIndicator_footerIndicatorStyle = 3;
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 5;
        public static final int TitlePageIndicator_footerLineHeight = 2;
        public static final int TitlePageIndicator_footerPadding = 6;
        public static final int TitlePageIndicator_selectedBold = 8;
        public static final int TitlePageIndicator_selectedColor = 7;
        public static final int TitlePageIndicator_textColor = 9;
        public static final int TitlePageIndicator_textSize = 10;
        public static final int TitlePageIndicator_titlePadding = 11;
        public static final int TitlePageIndicator_topPadding = 12;
        public static final int[] TouchListView = {
            0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c,
            0x7f01001d
        };
        public static final int TouchListView_dragndrop_background = 3;
        public static final int TouchListView_expanded_height = 1;
        public static final int TouchListView_grabber = 2;
        public static final int TouchListView_normal_height = 0;
        public static final int TouchListView_remove_mode = 4;
    };
}
