/*
 * Holds 145 int constants that use every value from 0x7f050000 (ga_trackingId) through 0x7f050090
 * (wt_item_11) exactly once. The names are listed in ASCII order, uppercase JD_ names first. The
 * values follow a separate order in which related names sit together; for example, the five
 * price_ask entries occupy 0x7f05003d to 0x7f050041. Because the 0x7f05 prefix belongs to this
 * class alone, a value here never equals one from R$id or R$layout, even when names match.
 */
package joey.present.jindao;

public final class R$string {

	/**
	 * The JD_ group runs 0x7f05005a to 0x7f050061 in the order Lab, now_price, open, high, low,
	 * last, updown, updownrate. So JD_price_low (0x7f05005e) falls between JD_price_high
	 * (0x7f05005d) and JD_price_last (0x7f05005f), although it is listed after both.
	 */
	public static final int JD_Lab = 0x7f05005a;
	public static final int JD_now_price = 0x7f05005b;
	public static final int JD_price_high = 0x7f05005d;
	public static final int JD_price_last = 0x7f05005f;
	public static final int JD_price_low = 0x7f05005e;
	public static final int JD_price_open = 0x7f05005c;
	public static final int JD_price_updown = 0x7f050060;
	public static final int JD_price_updownrate = 0x7f050061;
	public static final int app_name = 0x7f05000e;
	/**
	 * cal_actual is listed first but holds the top value of the cal_ group. In value order the
	 * group runs cal_country 0x7f050054, cal_item, cal_importance, cal_lastvalue, cal_prediction,
	 * cal_actual 0x7f050059, the same order R$id uses for its cal ids.
	 */
	public static final int cal_actual = 0x7f050059;
	public static final int cal_country = 0x7f050054;
	public static final int cal_importance = 0x7f050056;
	public static final int cal_item = 0x7f050055;
	public static final int cal_lastvalue = 0x7f050057;
	public static final int cal_prediction = 0x7f050058;
	/**
	 * daytype, weektype and montype are consecutive at 0x7f05001f to 0x7f050021. The five type
	 * entries follow them directly.
	 */
	public static final int daytype = 0x7f05001f;
	/**
	 * default2 (0x7f050017) sits one above default4 (0x7f050016), even though it is listed first.
	 */
	public static final int default2 = 0x7f050017;
	public static final int default4 = 0x7f050016;
	public static final int defaultpercent = 0x7f050019;
	public static final int defaulttime = 0x7f05001a;
	public static final int defaultvalue = 0x7f050018;
	public static final int dialog4_01 = 0x7f050080;
	public static final int dialog4_02 = 0x7f050081;
	public static final int dialog4_03 = 0x7f050082;
	public static final int dialog4_04 = 0x7f050083;
	public static final int dialog4_05 = 0x7f050084;
	public static final int dialog4_06 = 0x7f050085;
	/**
	 * fenbi_time, fenbi_price and fenbi_volume hold 0x7f050051 to 0x7f050053. R$id gives the same
	 * names 0x7f0b002e to 0x7f0b0030.
	 */
	public static final int fenbi_price = 0x7f050052;
	public static final int fenbi_time = 0x7f050051;
	public static final int fenbi_volume = 0x7f050053;
	public static final int ga_trackingId = 0x7f050000;
	public static final int hjxh = 0x7f05001c;
	public static final int ht_calendar = 0x7f050014;
	public static final int ht_news = 0x7f050011;
	public static final int ht_optional = 0x7f050010;
	public static final int ht_price = 0x7f050012;
	public static final int ht_system = 0x7f050013;
	public static final int ht_title = 0x7f05000f;
	public static final int indexSel = 0x7f050027;
	/**
	 * label1 through label9 are consecutive at 0x7f050005 to 0x7f05000d, in digit order.
	 */
	public static final int label1 = 0x7f050005;
	public static final int label2 = 0x7f050006;
	public static final int label3 = 0x7f050007;
	public static final int label4 = 0x7f050008;
	public static final int label5 = 0x7f050009;
	public static final int label6 = 0x7f05000a;
	public static final int label7 = 0x7f05000b;
	public static final int label8 = 0x7f05000c;
	public static final int label9 = 0x7f05000d;
	public static final int login_title = 0x7f050062;
	public static final int mk_adp_buy = 0x7f050075;
	public static final int mk_adp_high = 0x7f050073;
	public static final int mk_adp_low = 0x7f050072;
	public static final int mk_adp_prodname = 0x7f050071;
	public static final int mk_adp_sell = 0x7f050076;
	public static final int mk_adp_time = 0x7f050074;
	public static final int model_changename = 0x7f050067;
	public static final int model_forgotname = 0x7f050066;
	public static final int model_pswd = 0x7f050064;
	public static final int model_savename = 0x7f050065;
	public static final int model_username = 0x7f050063;
	public static final int montype = 0x7f050021;
	/**
	 * In value order null_000000 (0x7f050069) comes before null_0000 (0x7f05006a), the reverse of
	 * their listing. null_3 and null_time follow at 0x7f05006b and 0x7f05006c.
	 */
	public static final int null_0000 = 0x7f05006a;
	public static final int null_000000 = 0x7f050069;
	public static final int null_3 = 0x7f05006b;
	public static final int null_time = 0x7f05006c;
	/**
	 * The ask, asklot, bid and bidlot entries form four runs of five, starting at 0x7f05003d,
	 * 0x7f050042, 0x7f050047 and 0x7f05004c. Within each run the values follow the digit, so
	 * price_bid3 is 0x7f050047 plus 2, giving 0x7f050049.
	 */
	public static final int price_ask1 = 0x7f05003d;
	public static final int price_ask2 = 0x7f05003e;
	public static final int price_ask3 = 0x7f05003f;
	public static final int price_ask4 = 0x7f050040;
	public static final int price_ask5 = 0x7f050041;
	public static final int price_asklot1 = 0x7f050042;
	public static final int price_asklot2 = 0x7f050043;
	public static final int price_asklot3 = 0x7f050044;
	public static final int price_asklot4 = 0x7f050045;
	public static final int price_asklot5 = 0x7f050046;
	public static final int price_average = 0x7f050032;
	public static final int price_bid1 = 0x7f050047;
	public static final int price_bid2 = 0x7f050048;
	public static final int price_bid3 = 0x7f050049;
	public static final int price_bid4 = 0x7f05004a;
	public static final int price_bid5 = 0x7f05004b;
	public static final int price_bidlot1 = 0x7f05004c;
	public static final int price_bidlot2 = 0x7f05004d;
	public static final int price_bidlot3 = 0x7f05004e;
	public static final int price_bidlot4 = 0x7f05004f;
	public static final int price_bidlot5 = 0x7f050050;
	public static final int price_close = 0x7f05002d;
	/**
	 * The remaining price_ names occupy 0x7f050028 (price_code) to 0x7f05003c (price_weight), with
	 * price_name next at 0x7f050029 and price_quotetime at 0x7f05002a.
	 */
	public static final int price_code = 0x7f050028;
	public static final int price_high = 0x7f050034;
	public static final int price_highlimit = 0x7f050035;
	public static final int price_last = 0x7f05002c;
	public static final int price_lastclose = 0x7f050036;
	public static final int price_lastsettle = 0x7f050037;
	public static final int price_low = 0x7f05002b;
	public static final int price_lowlimit = 0x7f050038;
	public static final int price_name = 0x7f050029;
	public static final int price_open = 0x7f050039;
	public static final int price_posi = 0x7f05002f;
	public static final int price_quotetime = 0x7f05002a;
	public static final int price_sequenceno = 0x7f050033;
	public static final int price_settle = 0x7f05002e;
	public static final int price_turnover = 0x7f05003a;
	public static final int price_updown = 0x7f050030;
	public static final int price_updownrate = 0x7f050031;
	public static final int price_volume = 0x7f05003b;
	public static final int price_weight = 0x7f05003c;
	/**
	 * The four pull_to_refresh entries hold 0x7f050001 to 0x7f050004 in the order pull, release,
	 * refreshing, tap. This differs from their listing, where refreshing comes before release.
	 */
	public static final int pull_to_refresh_pull_label = 0x7f050001;
	public static final int pull_to_refresh_refreshing_label = 0x7f050003;
	public static final int pull_to_refresh_release_label = 0x7f050002;
	public static final int pull_to_refresh_tap_label = 0x7f050004;
	public static final int search_label = 0x7f050015;
	public static final int shgold = 0x7f05001b;
	public static final int stockindex = 0x7f05001d;
	public static final int title_01 = 0x7f05006d;
	public static final int title_02 = 0x7f05006e;
	public static final int title_03 = 0x7f05006f;
	public static final int title_04 = 0x7f050070;
	public static final int title_right = 0x7f050068;
	/**
	 * As in R$id, the type entries follow their numeric suffix: type1m 0x7f050022 up to type60m
	 * 0x7f050026. The listing, by contrast, puts type15m first.
	 */
	public static final int type15m = 0x7f050024;
	public static final int type1m = 0x7f050022;
	public static final int type30m = 0x7f050025;
	public static final int type5m = 0x7f050023;
	public static final int type60m = 0x7f050026;
	/**
	 * u02_bar_mid (0x7f050077) comes directly before u02_top_01 to u02_top_08, which run
	 * 0x7f050078 to 0x7f05007f.
	 */
	public static final int u02_bar_mid = 0x7f050077;
	public static final int u02_top_01 = 0x7f050078;
	public static final int u02_top_02 = 0x7f050079;
	public static final int u02_top_03 = 0x7f05007a;
	public static final int u02_top_04 = 0x7f05007b;
	public static final int u02_top_05 = 0x7f05007c;
	public static final int u02_top_06 = 0x7f05007d;
	public static final int u02_top_07 = 0x7f05007e;
	public static final int u02_top_08 = 0x7f05007f;
	public static final int weektype = 0x7f050020;
	public static final int wh = 0x7f05001e;
	/**
	 * wt_btn_change (0x7f05008b) sits one below wt_btn_canel (0x7f05008c), the reverse of their
	 * listing order.
	 */
	public static final int wt_btn_canel = 0x7f05008c;
	public static final int wt_btn_change = 0x7f05008b;
	public static final int wt_buyorsell = 0x7f050087;
	public static final int wt_gang = 0x7f050089;
	public static final int wt_item_00 = 0x7f05008d;
	public static final int wt_item_01 = 0x7f05008e;
	public static final int wt_item_10 = 0x7f05008f;
	/**
	 * wt_item_00, 01, 10 and 11 run 0x7f05008d to 0x7f050090, so this entry holds the highest
	 * value in the class.
	 */
	public static final int wt_item_11 = 0x7f050090;
	public static final int wt_pricename = 0x7f050086;
	public static final int wt_shou = 0x7f050088;
	public static final int wt_tradestatus = 0x7f05008a;
}
