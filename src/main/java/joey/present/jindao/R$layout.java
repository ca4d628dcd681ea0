/*
 * Holds 118 int constants, from 0x7f030000 (analysts) to 0x7f030075 (webview). The names are
 * listed in ASCII order, and each value is one more than the value above it. So the low 16 bits
 * give a name's zero-based position in this list; for example, jd_klineview is eighteenth and
 * holds 0x7f030011. No other constant class here uses the 0x7f03 prefix, so these values never
 * coincide with those in R$id or R$drawable, even where names repeat.
 */
package joey.present.jindao;

public final class R$layout {

	public static final int analysts = 0x7f030000;
	public static final int button = 0x7f030001;
	public static final int calendaritem = 0x7f030002;
	public static final int calendartimeitem = 0x7f030003;
	public static final int calendarview = 0x7f030004;
	public static final int customprogressdialog = 0x7f030005;
	public static final int customprogressdialog_withtext = 0x7f030006;
	public static final int customprogressdialog_withtext_check = 0x7f030007;
	public static final int detailtab = 0x7f030008;
	public static final int dialog = 0x7f030009;
	public static final int dialog_2 = 0x7f03000a;
	public static final int dialog_3 = 0x7f03000b;
	public static final int dialog_pc = 0x7f03000c;
	public static final int fenbiitem = 0x7f03000d;
	public static final int fenbiview = 0x7f03000e;
	/**
	 * R$drawable.head is 0x7f020077, so the two head constants differ.
	 */
	public static final int head = 0x7f03000f;
	public static final int infordetailview = 0x7f030010;
	public static final int jd_klineview = 0x7f030011;
	public static final int jd_maintab = 0x7f030012;
	public static final int jjwt_dialog = 0x7f030013;
	public static final int jjwtkc = 0x7f030014;
	public static final int jjwtkc_xg = 0x7f030015;
	public static final int jyccmxlistitem = 0x7f030016;
	public static final int jyccmxlistitem_2 = 0x7f030017;
	public static final int jyhistorylistitem = 0x7f030018;
	/**
	 * A name sorts right after its own prefix. jyhistorylistitem_cj2 is 0x7f03001a,
	 * jyhistorylistitem_cj2_more is 0x7f03001b, and only then comes jyhistorylistitem_wt at
	 * 0x7f03001c.
	 */
	public static final int jyhistorylistitem_cj = 0x7f030019;
	public static final int jyhistorylistitem_cj2 = 0x7f03001a;
	public static final int jyhistorylistitem_cj2_more = 0x7f03001b;
	public static final int jyhistorylistitem_wt = 0x7f03001c;
	public static final int jyhistorylistitem_wt2 = 0x7f03001d;
	public static final int jyjc_pc_qx_view = 0x7f03001e;
	public static final int jyjc_pc_xg_view = 0x7f03001f;
	public static final int jyjcno_ok_view = 0x7f030020;
	public static final int jyjcokview = 0x7f030021;
	public static final int jymkt_center = 0x7f030022;
	public static final int jymktlistitem = 0x7f030023;
	public static final int jysjjcview = 0x7f030024;
	public static final int jysjpcview = 0x7f030025;
	public static final int jyts_xg = 0x7f030026;
	public static final int jytsjcview = 0x7f030027;
	public static final int jytsokview = 0x7f030028;
	public static final int jytspcview = 0x7f030029;
	public static final int jyuserhistoryview = 0x7f03002a;
	public static final int jyuserinfoview = 0x7f03002b;
	public static final int jywtmxlistitem = 0x7f03002c;
	public static final int jywtmxlistitem_2 = 0x7f03002d;
	public static final int jywtokview = 0x7f03002e;
	public static final int jywtview = 0x7f03002f;
	public static final int jyxj_xg = 0x7f030030;
	public static final int jyxjjcview = 0x7f030031;
	public static final int jyxjokview = 0x7f030032;
	public static final int jyxjpcview = 0x7f030033;
	public static final int jyzddt_xg = 0x7f030034;
	public static final int jyzddtjcview = 0x7f030035;
	public static final int jyzddtpcview = 0x7f030036;
	public static final int jyzddtpcview_xg = 0x7f030037;
	public static final int jyzdtdokview = 0x7f030038;
	public static final int keyboardview = 0x7f030039;
	public static final int klineview = 0x7f03003a;
	public static final int kselbutton = 0x7f03003b;
	public static final int layout_topbar = 0x7f03003c;
	public static final int login_jy = 0x7f03003d;
	public static final int login_on = 0x7f03003e;
	public static final int login_register = 0x7f03003f;
	public static final int logintab_jy = 0x7f030040;
	/**
	 * logintabindicator is 0x7f030041. Its _1, _2 and _3 forms follow at 0x7f030042 to 0x7f030044,
	 * and _two comes at 0x7f030045, since digits sort before letters.
	 */
	public static final int logintabindicator = 0x7f030041;
	public static final int logintabindicator_1 = 0x7f030042;
	public static final int logintabindicator_2 = 0x7f030043;
	public static final int logintabindicator_3 = 0x7f030044;
	public static final int logintabindicator_two = 0x7f030045;
	public static final int loginview = 0x7f030046;
	public static final int loginview2 = 0x7f030047;
	public static final int logoview = 0x7f030048;
	public static final int maintab = 0x7f030049;
	public static final int mainview = 0x7f03004a;
	public static final int model_jy = 0x7f03004b;
	public static final int mydialog = 0x7f03004c;
	public static final int mydialog_2 = 0x7f03004d;
	public static final int mydialog_cancel = 0x7f03004e;
	public static final int mydialog_login = 0x7f03004f;
	public static final int mydialog_logoff = 0x7f030050;
	public static final int mydialog_pc = 0x7f030051;
	/**
	 * R$id.newsbtn is 0x7f0b01a6, a different value.
	 */
	public static final int newsbtn = 0x7f030052;
	public static final int newslistitems = 0x7f030053;
	public static final int newsview = 0x7f030054;
	public static final int optionalview = 0x7f030055;
	public static final int othernewview = 0x7f030056;
	/**
	 * priceitem (0x7f030057) is followed by priceitem_05 (0x7f030058) before priceitemgg
	 * (0x7f030059), because '_' sorts below lowercase letters.
	 */
	public static final int priceitem = 0x7f030057;
	public static final int priceitem_05 = 0x7f030058;
	public static final int priceitemgg = 0x7f030059;
	public static final int priceitemjd = 0x7f03005a;
	public static final int priceitemttj = 0x7f03005b;
	public static final int pricenameitem = 0x7f03005c;
	public static final int priceview = 0x7f03005d;
	public static final int priceviewgg = 0x7f03005e;
	public static final int priceviewjd = 0x7f03005f;
	public static final int priceviewttj = 0x7f030060;
	/**
	 * R$id.selectitem is 0x7f0b0197, so the two cannot be swapped.
	 */
	public static final int selectitem = 0x7f030061;
	public static final int selectview = 0x7f030062;
	public static final int server = 0x7f030063;
	public static final int serveritems = 0x7f030064;
	public static final int startview = 0x7f030065;
	public static final int systemview = 0x7f030066;
	public static final int tabbutton = 0x7f030067;
	/**
	 * tabindicator and tabindicator2 are adjacent at 0x7f030068 and 0x7f030069.
	 */
	public static final int tabindicator = 0x7f030068;
	public static final int tabindicator2 = 0x7f030069;
	public static final int textimageitem = 0x7f03006a;
	public static final int theme_activity = 0x7f03006b;
	public static final int timeabitem = 0x7f03006c;
	public static final int timedataview = 0x7f03006d;
	public static final int timedetailview = 0x7f03006e;
	public static final int trading_jy = 0x7f03006f;
	public static final int tradingstrategynewview = 0x7f030070;
	public static final int transview = 0x7f030071;
	public static final int true_jy = 0x7f030072;
	public static final int typebutton = 0x7f030073;
	public static final int umeng_common_download_notification = 0x7f030074;
	/**
	 * This is the last entry: 0x75 is 117, matching 118 names counted from zero.
	 */
	public static final int webview = 0x7f030075;
}
