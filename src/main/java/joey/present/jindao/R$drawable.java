/*
 * Holds 295 int constants, from 0x7f020000 (add) to 0x7f020126 (zhenshipro). The names are listed
 * in ASCII character order, and each value is exactly one above the value of the name before it.
 * As a result, the low 16 bits of a value give that name's zero-based position in this list. The
 * 0x7f02 prefix differs from that of every other constant class here (0x7f03, 0x7f04, 0x7f05,
 * 0x7f06, 0x7f07, 0x7f08, 0x7f09, 0x7f0a, 0x7f0b), so a value from this class never equals one
 * from those classes. As static final ints, the values are inlined into the code that reads them.
 */
package joey.present.jindao;

public final class R$drawable {

	/**
	 * Position zero, so its value is the bare prefix 0x7f020000.
	 */
	public static final int add = 0x7f020000;
	public static final int alert_diaglog_button_bg_big = 0x7f020001;
	public static final int alert_diaglog_fail_bg = 0x7f020002;
	public static final int ande = 0x7f020003;
	public static final int android_left = 0x7f020004;
	public static final int android_menu_on = 0x7f020005;
	public static final int android_menubg = 0x7f020006;
	public static final int android_right = 0x7f020007;
	public static final int androidlll = 0x7f020008;
	/**
	 * arrdown (0x7f020009) comes before arrow_down (0x7f02000a) because the names first differ at
	 * the fourth character, and 'd' sorts below 'o'.
	 */
	public static final int arrdown = 0x7f020009;
	public static final int arrow_down = 0x7f02000a;
	public static final int arrow_fall = 0x7f02000b;
	public static final int arrow_fall_in_form = 0x7f02000c;
	public static final int arrow_rise = 0x7f02000d;
	public static final int arrow_rise_in_form = 0x7f02000e;
	public static final int arrow_up = 0x7f02000f;
	/**
	 * arrow_with_price (0x7f020010) precedes arrowfall (0x7f020011) because '_' (0x5f) sorts below
	 * every lowercase letter. The same rule places bg_div ahead of bgblack.
	 */
	public static final int arrow_with_price = 0x7f020010;
	public static final int arrowfall = 0x7f020011;
	public static final int arrowrise = 0x7f020012;
	public static final int arrup = 0x7f020013;
	public static final int background = 0x7f020014;
	public static final int background_about = 0x7f020015;
	public static final int banbengengxin = 0x7f020016;
	public static final int bangzhushuom = 0x7f020017;
	public static final int bariconfenbi = 0x7f020018;
	public static final int bariconfenshi = 0x7f020019;
	public static final int bariconkline = 0x7f02001a;
	public static final int bariconmoney = 0x7f02001b;
	public static final int bariconmore = 0x7f02001c;
	public static final int bariconnews = 0x7f02001d;
	public static final int baricontrading = 0x7f02001e;
	/**
	 * bg_div is 0x7f02001f. bg_item_title is 0x7f020020, and bgblack follows at 0x7f020021, so all
	 * underscored bg_ names come first.
	 */
	public static final int bg_div = 0x7f02001f;
	public static final int bg_item_title = 0x7f020020;
	public static final int bgblack = 0x7f020021;
	public static final int bgitemtitle = 0x7f020022;
	public static final int bgtitle = 0x7f020023;
	public static final int bluebg = 0x7f020024;
	public static final int bluebg2 = 0x7f020025;
	public static final int bluebgpress = 0x7f020026;
	public static final int borderlist = 0x7f020027;
	/**
	 * bottombar_01 through bottombar_05 are consecutive at 0x7f020028 to 0x7f02002c, in digit
	 * order.
	 */
	public static final int bottombar_01 = 0x7f020028;
	public static final int bottombar_02 = 0x7f020029;
	public static final int bottombar_03 = 0x7f02002a;
	public static final int bottombar_04 = 0x7f02002b;
	public static final int bottombar_05 = 0x7f02002c;
	public static final int bottombg = 0x7f02002d;
	public static final int btn_fanhui = 0x7f02002e;
	public static final int btn_gentie = 0x7f02002f;
	public static final int btn_i = 0x7f020030;
	public static final int btn_refrsh = 0x7f020031;
	public static final int btn_top_pressed = 0x7f020032;
	public static final int btndown = 0x7f020033;
	public static final int btnlast = 0x7f020034;
	public static final int btnleft = 0x7f020035;
	public static final int btnnext = 0x7f020036;
	public static final int btuback = 0x7f020037;
	public static final int btuleftarrow = 0x7f020038;
	public static final int bturightarrow = 0x7f020039;
	public static final int btusearch = 0x7f02003a;
	public static final int btuzhibiao = 0x7f02003b;
	public static final int butnnnss1 = 0x7f02003c;
	public static final int butquery = 0x7f02003d;
	public static final int button_add_2 = 0x7f02003e;
	public static final int button_add_double = 0x7f02003f;
	public static final int button_alter = 0x7f020040;
	public static final int button_back_bg = 0x7f020041;
	public static final int button_cancel = 0x7f020042;
	public static final int button_cancel_in_alert_diaglog = 0x7f020043;
	public static final int button_cancel_in_options_diaglog = 0x7f020044;
	public static final int button_cangwei_retract = 0x7f020045;
	public static final int button_cangwei_spread = 0x7f020046;
	public static final int button_confirm_in_alert_diaglog = 0x7f020047;
	public static final int button_home = 0x7f020048;
	public static final int button_in_detail_area = 0x7f020049;
	public static final int button_refresh = 0x7f02004a;
	public static final int button_search_calendar = 0x7f02004b;
	/**
	 * This is the last underscored button_ name (0x7f02004c), so buttonadd takes the next value,
	 * 0x7f02004d.
	 */
	public static final int button_types_first_in_options_diaglog = 0x7f02004c;
	public static final int buttonadd = 0x7f02004d;
	public static final int buttonadd2 = 0x7f02004e;
	public static final int buttonbottom = 0x7f02004f;
	public static final int buttoncontact = 0x7f020050;
	public static final int buttoncontact2 = 0x7f020051;
	public static final int buttonfall = 0x7f020052;
	public static final int buttonflat = 0x7f020053;
	public static final int buttonhome = 0x7f020054;
	public static final int buttonitems = 0x7f020055;
	public static final int buttonleft = 0x7f020056;
	public static final int buttonlogin = 0x7f020057;
	public static final int buttonreduce = 0x7f020058;
	public static final int buttonreduce2 = 0x7f020059;
	public static final int buttonregister1 = 0x7f02005a;
	public static final int buttonregister2 = 0x7f02005b;
	public static final int buttonright = 0x7f02005c;
	public static final int buttonrise = 0x7f02005d;
	public static final int buttonsearch = 0x7f02005e;
	public static final int buttonsubmit = 0x7f02005f;
	public static final int checkbox1 = 0x7f020060;
	public static final int checkbox2 = 0x7f020061;
	public static final int cjradio = 0x7f020062;
	public static final int corner_round = 0x7f020063;
	public static final int corner_round_bottom = 0x7f020064;
	public static final int corner_round_top = 0x7f020065;
	public static final int corner_shape = 0x7f020066;
	public static final int demoaccount = 0x7f020067;
	public static final int diaglogbg = 0x7f020068;
	public static final int diaglogloadingbg = 0x7f020069;
	public static final int diaglogoptions = 0x7f02006a;
	public static final int dianhua = 0x7f02006b;
	public static final int dianhuaanniu = 0x7f02006c;
	public static final int dot_focused = 0x7f02006d;
	public static final int dot_normal = 0x7f02006e;
	public static final int drop_down_list = 0x7f02006f;
	public static final int form_separator = 0x7f020070;
	public static final int geiwopingfen = 0x7f020071;
	public static final int getverification = 0x7f020072;
	public static final int goicon = 0x7f020073;
	public static final int goupdroparrow = 0x7f020074;
	public static final int graybluebut = 0x7f020075;
	/**
	 * R$color.green is 0x7f070001, a different value. Passing one where the other belongs refers
	 * to a different entry.
	 */
	public static final int green = 0x7f020076;
	/**
	 * R$layout.head is 0x7f03000f, so the same name gives different values in the two classes.
	 */
	public static final int head = 0x7f020077;
	public static final int headerbgg = 0x7f020078;
	public static final int headerpagebg = 0x7f020079;
	public static final int hide = 0x7f02007a;
	public static final int history_text = 0x7f02007b;
	public static final int historytext = 0x7f02007c;
	/**
	 * R$id.homebtn is 0x7f0b00d3; only the prefix tells the two apart.
	 */
	public static final int homebtn = 0x7f02007d;
	/**
	 * hsvlb, hsvnb and hsvrb run 0x7f02007e to 0x7f020080. R$id has hsvlb and hsvrb as well, but
	 * at 0x7f0b0178 and 0x7f0b017a, with hsvnav between them instead of hsvnb.
	 */
	public static final int hsvlb = 0x7f02007e;
	public static final int hsvnb = 0x7f02007f;
	public static final int hsvrb = 0x7f020080;
	public static final int htcjandroid = 0x7f020081;
	public static final int hticon = 0x7f020082;
	/**
	 * ic_launcher (0x7f020083) sorts before icon (0x7f020084) because '_' is below 'o' at the
	 * third character.
	 */
	public static final int ic_launcher = 0x7f020083;
	public static final int icon = 0x7f020084;
	public static final int icon_collection = 0x7f020085;
	public static final int icon_collection01 = 0x7f020086;
	public static final int icon_share = 0x7f020087;
	public static final int icon_share01 = 0x7f020088;
	public static final int icon_small_in_item_title = 0x7f020089;
	public static final int iconcalendar = 0x7f02008a;
	public static final int iconcalendarpress = 0x7f02008b;
	public static final int iconcustomerservice = 0x7f02008c;
	public static final int iconcustomerservicepress = 0x7f02008d;
	public static final int iconedit = 0x7f02008e;
	public static final int iconexit = 0x7f02008f;
	public static final int iconexitsoft = 0x7f020090;
	public static final int iconexitsoftpress = 0x7f020091;
	public static final int iconfail = 0x7f020092;
	public static final int iconfenbi = 0x7f020093;
	public static final int iconfenshi = 0x7f020094;
	public static final int iconglobalmarket = 0x7f020095;
	public static final int iconglobalmarketpress = 0x7f020096;
	public static final int icongoldmarket = 0x7f020097;
	public static final int icongoldmarketpress = 0x7f020098;
	public static final int iconinfor = 0x7f020099;
	public static final int iconkline = 0x7f02009a;
	public static final int iconmore = 0x7f02009b;
	public static final int iconmychoice = 0x7f02009c;
	public static final int iconmychoicepress = 0x7f02009d;
	public static final int iconnews = 0x7f02009e;
	public static final int iconnewspress = 0x7f02009f;
	public static final int icononlinetrading = 0x7f0200a0;
	public static final int icononlinetradingpress = 0x7f0200a1;
	public static final int iconrss = 0x7f0200a2;
	public static final int iconsethelp = 0x7f0200a3;
	public static final int iconsethelppress = 0x7f0200a4;
	public static final int iconsnews = 0x7f0200a5;
	public static final int iconsuccess = 0x7f0200a6;
	public static final int icontrading = 0x7f0200a7;
	public static final int icontradingstrategy = 0x7f0200a8;
	public static final int icontradingstrategypress = 0x7f0200a9;
	/**
	 * img1 through img3 are consecutive, at 0x7f0200aa to 0x7f0200ac.
	 */
	public static final int img1 = 0x7f0200aa;
	public static final int img2 = 0x7f0200ab;
	public static final int img3 = 0x7f0200ac;
	/**
	 * R$id.increase is 0x7f0b0063, a different value under the same name.
	 */
	public static final int increase = 0x7f0200ad;
	public static final int inoptionsdiaglog = 0x7f0200ae;
	/**
	 * The fall, flat and rise variants sit in that order at 0x7f0200af to 0x7f0200b1, in
	 * alphabetical order. The trade_center_button_ trio below follows the same pattern at
	 * 0x7f02011a to 0x7f02011c.
	 */
	public static final int kaicang_price_fall_bg = 0x7f0200af;
	public static final int kaicang_price_flat_bg = 0x7f0200b0;
	public static final int kaicang_price_rise_bg = 0x7f0200b1;
	public static final int liangde = 0x7f0200b2;
	public static final int lianxiwomen = 0x7f0200b3;
	/**
	 * R$id.line is 0x7f0b0051, so the two line constants differ.
	 */
	public static final int line = 0x7f0200b4;
	public static final int line_trade_center = 0x7f0200b5;
	public static final int linedetailhalf = 0x7f0200b6;
	public static final int linetradecenter = 0x7f0200b7;
	/**
	 * load_indicator is 0x7f0200b8. The _1, _2 and _3 variants follow at 0x7f0200b9 to 0x7f0200bb,
	 * and _two comes last at 0x7f0200bc, because digits sort before letters.
	 */
	public static final int load_indicator = 0x7f0200b8;
	public static final int load_indicator_1 = 0x7f0200b9;
	public static final int load_indicator_2 = 0x7f0200ba;
	public static final int load_indicator_3 = 0x7f0200bb;
	public static final int load_indicator_two = 0x7f0200bc;
	public static final int loadinganimation = 0x7f0200bd;
	public static final int login_text = 0x7f0200be;
	public static final int logintext = 0x7f0200bf;
	public static final int menubarbg = 0x7f0200c0;
	public static final int menubg = 0x7f0200c1;
	public static final int menuvistsmall = 0x7f0200c2;
	public static final int monibutton = 0x7f0200c3;
	public static final int monibuttonpro = 0x7f0200c4;
	public static final int more = 0x7f0200c5;
	/**
	 * R$id.narrow is 0x7f0b0064, a different value.
	 */
	public static final int narrow = 0x7f0200c6;
	public static final int nbtnbg_normal = 0x7f0200c7;
	public static final int nbtnbg_pressed = 0x7f0200c8;
	public static final int newgoldanalyst = 0x7f0200c9;
	public static final int newgoldanalystpress = 0x7f0200ca;
	public static final int newnew = 0x7f0200cb;
	public static final int newnewpress = 0x7f0200cc;
	public static final int notsavepwd = 0x7f0200cd;
	public static final int orangebut = 0x7f0200ce;
	public static final int ordercheck = 0x7f0200cf;
	public static final int pannel_middle_big = 0x7f0200d0;
	public static final int pannel_middle_light = 0x7f0200d1;
	public static final int pannel_middle_light2 = 0x7f0200d2;
	public static final int pannel_top_light = 0x7f0200d3;
	public static final int pannelbottom = 0x7f0200d4;
	public static final int pannelmiddle = 0x7f0200d5;
	public static final int pannelmiddlebig = 0x7f0200d6;
	public static final int panneltop = 0x7f0200d7;
	public static final int password = 0x7f0200d8;
	public static final int point1 = 0x7f0200d9;
	public static final int point2 = 0x7f0200da;
	/**
	 * Names are compared character by character, not by number. So progress_10 to progress_12
	 * (0x7f0200dc to 0x7f0200de) come between progress_1 (0x7f0200db) and progress_2 (0x7f0200df).
	 * As a worked case, progress_2 is 0x7f0200df, not progress_1 plus one, and progress_9 is
	 * 0x7f0200e6.
	 */
	public static final int progress_1 = 0x7f0200db;
	public static final int progress_10 = 0x7f0200dc;
	public static final int progress_11 = 0x7f0200dd;
	public static final int progress_12 = 0x7f0200de;
	public static final int progress_2 = 0x7f0200df;
	public static final int progress_3 = 0x7f0200e0;
	public static final int progress_4 = 0x7f0200e1;
	public static final int progress_5 = 0x7f0200e2;
	public static final int progress_6 = 0x7f0200e3;
	public static final int progress_7 = 0x7f0200e4;
	public static final int progress_8 = 0x7f0200e5;
	public static final int progress_9 = 0x7f0200e6;
	public static final int publicloading = 0x7f0200e7;
	public static final int radiobutton = 0x7f0200e8;
	public static final int realaccount = 0x7f0200e9;
	/**
	 * R$color.red is 0x7f070000, so the two red constants are not interchangeable.
	 */
	public static final int red = 0x7f0200ea;
	public static final int redab = 0x7f0200eb;
	public static final int redbg = 0x7f0200ec;
	public static final int redbgpress = 0x7f0200ed;
	public static final int registerbg = 0x7f0200ee;
	public static final int replybg = 0x7f0200ef;
	public static final int replyinput = 0x7f0200f0;
	public static final int savepwd = 0x7f0200f1;
	public static final int scrollmenubg = 0x7f0200f2;
	/**
	 * R$id.search is 0x7f0b013a, a different value.
	 */
	public static final int search = 0x7f0200f3;
	public static final int searchbak = 0x7f0200f4;
	public static final int searchbak2 = 0x7f0200f5;
	public static final int servicebkg = 0x7f0200f6;
	public static final int shows = 0x7f0200f7;
	public static final int startinterface = 0x7f0200f8;
	public static final int swithoff = 0x7f0200f9;
	public static final int swithon = 0x7f0200fa;
	/**
	 * tab01_0 through tab05_1 are ten consecutive values, 0x7f0200fb to 0x7f020104, with each _0
	 * directly before its _1.
	 */
	public static final int tab01_0 = 0x7f0200fb;
	public static final int tab01_1 = 0x7f0200fc;
	public static final int tab02_0 = 0x7f0200fd;
	public static final int tab02_1 = 0x7f0200fe;
	public static final int tab03_0 = 0x7f0200ff;
	public static final int tab03_1 = 0x7f020100;
	public static final int tab04_0 = 0x7f020101;
	public static final int tab04_1 = 0x7f020102;
	public static final int tab05_0 = 0x7f020103;
	public static final int tab05_1 = 0x7f020104;
	/**
	 * The tab_ names (0x7f020105 to 0x7f020110) come after tab05_1 because '_' (0x5f) sorts above
	 * the digits (0x30 to 0x39).
	 */
	public static final int tab_demo_game = 0x7f020105;
	public static final int tab_demo_game_selected = 0x7f020106;
	public static final int tab_demo_trade = 0x7f020107;
	public static final int tab_demo_trade_selected = 0x7f020108;
	public static final int tab_focus = 0x7f020109;
	public static final int tab_indicator = 0x7f02010a;
	public static final int tab_indicator_two = 0x7f02010b;
	public static final int tab_live_trade = 0x7f02010c;
	public static final int tab_live_trade_selected = 0x7f02010d;
	public static final int tab_press = 0x7f02010e;
	public static final int tab_selected = 0x7f02010f;
	public static final int tab_unselected = 0x7f020110;
	/**
	 * The six text_ names run 0x7f020111 to 0x7f020116, and textbg1 follows at 0x7f020117, since
	 * '_' sorts before lowercase letters.
	 */
	public static final int text_date_calendar = 0x7f020111;
	public static final int text_lot_long = 0x7f020112;
	public static final int text_lot_short = 0x7f020113;
	public static final int text_scope = 0x7f020114;
	public static final int text_xianjia = 0x7f020115;
	public static final int text_xianjia_short = 0x7f020116;
	public static final int textbg1 = 0x7f020117;
	public static final int textbg2 = 0x7f020118;
	public static final int title_bk = 0x7f020119;
	public static final int trade_center_button_fall = 0x7f02011a;
	public static final int trade_center_button_flat = 0x7f02011b;
	public static final int trade_center_button_rise = 0x7f02011c;
	public static final int typesoptionsdiaglog = 0x7f02011d;
	public static final int username = 0x7f02011e;
	public static final int whitebackground = 0x7f02011f;
	public static final int wodeyouhui = 0x7f020120;
	public static final int wtradio = 0x7f020121;
	public static final int yijisnfankui = 0x7f020122;
	public static final int zhenshi = 0x7f020123;
	public static final int zhenshiande = 0x7f020124;
	public static final int zhenshiliangde = 0x7f020125;
	/**
	 * This is the last entry: 0x126 is 294, matching 295 names counted from zero.
	 */
	public static final int zhenshipro = 0x7f020126;
}
