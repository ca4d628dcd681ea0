/*
 * Holds int constants that all share the prefix 0x7f0b, running from 0x7f0b0000 (NewsTitle) up to
 * 0x7f0b01ca (webview). Unlike R$drawable and R$layout, this list is not in value order. The names
 * are listed in ASCII order, with uppercase names first, while the values follow another order in
 * which related names often sit together. So neighbours in this list are rarely neighbours in
 * value. Many names here also occur in other constant classes with different values; for example,
 * R$id.webview is not R$layout.webview. Every field is a compile-time constant, so it is inlined
 * into its users and can serve as a switch case label.
 */
package joey.present.jindao;

public final class R$id {

	/**
	 * Listed first because uppercase letters (0x41 to 0x5a) sort before lowercase ones, even
	 * though its value is 0x7f0b0001. The capitalised names end with TnewsList.
	 */
	public static final int Btn_fanhui = 0x7f0b0001;
	public static final int EditText1 = 0x7f0b014c;
	public static final int EditText2 = 0x7f0b014d;
	public static final int INVALIDTIME = 0x7f0b00ca;
	public static final int JD_LAB = 0x7f0b0145;
	/**
	 * Holds the lowest value in the class, 0x7f0b0000.
	 */
	public static final int NewsTitle = 0x7f0b0000;
	public static final int PROFIT = 0x7f0b00c6;
	public static final int RelativeLayout = 0x7f0b0163;
	public static final int TnewsList = 0x7f0b017c;
	public static final int a = 0x7f0b0133;
	/**
	 * The values run the other way from the names: a_down_01 (0x7f0b00f5) and a_up_01 (0x7f0b00f6)
	 * sit below a_down_00 (0x7f0b00f9) and a_up_00 (0x7f0b00fa).
	 */
	public static final int a_down_00 = 0x7f0b00f9;
	public static final int a_down_01 = 0x7f0b00f5;
	public static final int a_up_00 = 0x7f0b00fa;
	public static final int a_up_01 = 0x7f0b00f6;
	public static final int ab = 0x7f0b01b4;
	public static final int ablot = 0x7f0b01b5;
	public static final int abname = 0x7f0b01b3;
	public static final int addbtn = 0x7f0b0031;
	public static final int ajsp = 0x7f0b010d;
	public static final int amplitude = 0x7f0b018f;
	public static final int analystsWebView = 0x7f0b0003;
	/**
	 * arrow_sell_fall and arrow_sell_rise (0x7f0b013f and 0x7f0b0140) follow price_sell
	 * (0x7f0b013e). arrow_buy_fall and arrow_buy_rise (0x7f0b0142 and 0x7f0b0143) likewise follow
	 * price_buy (0x7f0b0141), so each trio is contiguous.
	 */
	public static final int arrow_buy_fall = 0x7f0b0142;
	public static final int arrow_buy_rise = 0x7f0b0143;
	public static final int arrow_sell_fall = 0x7f0b013f;
	public static final int arrow_sell_rise = 0x7f0b0140;
	public static final int average = 0x7f0b018b;
	public static final int backbtn = 0x7f0b000e;
	public static final int borderid = 0x7f0b00ba;
	public static final int borderid2 = 0x7f0b00d1;
	public static final int bors = 0x7f0b00a6;
	public static final int bors2 = 0x7f0b009d;
	/**
	 * btn1 through btn5 are consecutive at 0x7f0b0165 to 0x7f0b0169, between logoImageView
	 * (0x7f0b0164) and usernamevalue (0x7f0b016a).
	 */
	public static final int btn1 = 0x7f0b0165;
	public static final int btn2 = 0x7f0b0166;
	public static final int btn3 = 0x7f0b0167;
	public static final int btn4 = 0x7f0b0168;
	public static final int btn5 = 0x7f0b0169;
	public static final int btn_alert_no = 0x7f0b0174;
	public static final int btn_alert_yes = 0x7f0b0173;
	public static final int btn_back = 0x7f0b0172;
	/**
	 * btn_cj (0x7f0b00ff) is directly followed by cjRadioButton and cjRadioButton2 (0x7f0b0100 and
	 * 0x7f0b0101). btn_wt (0x7f0b0102) is followed in the same way by wtRadioButton and
	 * wtRadioButton2 (0x7f0b0103 and 0x7f0b0104).
	 */
	public static final int btn_cj = 0x7f0b00ff;
	public static final int btn_fullsrc = 0x7f0b0110;
	public static final int btn_wt = 0x7f0b0102;
	public static final int bugsell = 0x7f0b00e5;
	public static final int buttom = 0x7f0b0144;
	public static final int button1 = 0x7f0b014e;
	public static final int button2 = 0x7f0b014f;
	public static final int buy = 0x7f0b018d;
	public static final int buybtn = 0x7f0b00f3;
	public static final int buyorsell = 0x7f0b0112;
	public static final int buyorsold = 0x7f0b0068;
	public static final int buyorsold1 = 0x7f0b0122;
	public static final int buyvalue = 0x7f0b00f8;
	public static final int bzj = 0x7f0b00ab;
	public static final int c = 0x7f0b0134;
	public static final int calListView = 0x7f0b0020;
	/**
	 * Although listed first here, calactual holds the highest value of the cal group. In value
	 * order the group runs calcountry 0x7f0b0005, calitem, calimportance, callastvalue,
	 * calprediction, calactual 0x7f0b000a, the same order as the cal_ names in R$string.
	 */
	public static final int calactual = 0x7f0b000a;
	public static final int calcountry = 0x7f0b0005;
	public static final int calimportance = 0x7f0b0007;
	public static final int calitem = 0x7f0b0006;
	public static final int callastvalue = 0x7f0b0008;
	public static final int calprediction = 0x7f0b0009;
	public static final int caltime = 0x7f0b000c;
	public static final int calvalue = 0x7f0b0010;
	public static final int ccmxList = 0x7f0b0111;
	public static final int centerlist = 0x7f0b00f1;
	public static final int cgse_code = 0x7f0b00c4;
	public static final int cgse_fee = 0x7f0b00c5;
	public static final int changepwd = 0x7f0b016f;
	public static final int channel = 0x7f0b00c7;
	public static final int checkbox = 0x7f0b0147;
	public static final int cj = 0x7f0b0054;
	public static final int cjRadioButton = 0x7f0b0100;
	public static final int cjRadioButton2 = 0x7f0b0101;
	public static final int cjprice = 0x7f0b009e;
	public static final int cjvalue = 0x7f0b0053;
	public static final int close = 0x7f0b0038;
	public static final int closeorderid = 0x7f0b00bc;
	public static final int closevalue = 0x7f0b0035;
	public static final int codelabel = 0x7f0b013b;
	public static final int codetext = 0x7f0b0127;
	public static final int columnhead = 0x7f0b000b;
	public static final int columnheadmov = 0x7f0b0004;
	public static final int consigntype = 0x7f0b00b5;
	/**
	 * consigntype2 (0x7f0b00d0) is a different constant from consigntype_2 (0x7f0b00c0); the two
	 * names differ only by the underscore.
	 */
	public static final int consigntype2 = 0x7f0b00d0;
	/**
	 * The _2 names sit above their base names: consigntype 0x7f0b00b5 against consigntype_2
	 * 0x7f0b00c0, ordertype 0x7f0b00b6 against 0x7f0b00c1, tradeprice 0x7f0b00be against
	 * 0x7f0b00c2, and lot 0x7f0b00bd against 0x7f0b00c3.
	 */
	public static final int consigntype_2 = 0x7f0b00c0;
	public static final int content = 0x7f0b01be;
	public static final int ctimeListView = 0x7f0b001e;
	public static final int customerservicebtn = 0x7f0b01ad;
	public static final int day = 0x7f0b0056;
	/**
	 * daytype (0x7f0b005b) and weektype (0x7f0b005c) are followed directly by the five type ids.
	 * R$id.montype is far away at 0x7f0b013c, whereas R$string keeps daytype, weektype and montype
	 * together.
	 */
	public static final int daytype = 0x7f0b005b;
	public static final int dayvalue = 0x7f0b0055;
	public static final int del = 0x7f0b0136;
	public static final int delebtn = 0x7f0b0032;
	public static final int delpwd = 0x7f0b016e;
	public static final int denglu = 0x7f0b016d;
	public static final int detail = 0x7f0b00a2;
	public static final int detaillayout = 0x7f0b0114;
	public static final int detailname = 0x7f0b0033;
	public static final int dh = 0x7f0b00a5;
	public static final int dialog_content = 0x7f0b0171;
	public static final int dialog_title = 0x7f0b0170;
	public static final int dialog_view = 0x7f0b0021;
	public static final int dialpad = 0x7f0b0128;
	public static final int dryx = 0x7f0b0094;
	public static final int dzyx = 0x7f0b0095;
	public static final int e = 0x7f0b0041;
	public static final int eight = 0x7f0b0130;
	public static final int evalue = 0x7f0b0034;
	public static final int exitsoftbtn = 0x7f0b01ac;
	public static final int f = 0x7f0b0135;
	public static final int fenbiListView = 0x7f0b0043;
	/**
	 * fenbi_time, fenbi_price and fenbi_volume hold 0x7f0b002e, 0x7f0b002f and 0x7f0b0030.
	 * R$string uses the same time, price, volume order at 0x7f050051 to 0x7f050053.
	 */
	public static final int fenbi_price = 0x7f0b002f;
	public static final int fenbi_time = 0x7f0b002e;
	public static final int fenbi_volume = 0x7f0b0030;
	public static final int five = 0x7f0b012d;
	public static final int flag = 0x7f0b00c9;
	public static final int flag_2 = 0x7f0b00cb;
	public static final int four = 0x7f0b012c;
	public static final int globalbtn = 0x7f0b01a2;
	public static final int goldmkbtn = 0x7f0b01a1;
	public static final int handle = 0x7f0b01bf;
	/**
	 * The head_ ids run 0x7f0b0044 to 0x7f0b0049 in this order: rootLayout, contentLayout,
	 * arrowImageView, progressBar, tipsTextView, lastUpdatedTextView. This is not their listing
	 * order.
	 */
	public static final int head_arrowImageView = 0x7f0b0046;
	public static final int head_contentLayout = 0x7f0b0045;
	public static final int head_lastUpdatedTextView = 0x7f0b0049;
	public static final int head_progressBar = 0x7f0b0047;
	public static final int head_rootLayout = 0x7f0b0044;
	public static final int head_tipsTextView = 0x7f0b0048;
	public static final int headamplitude = 0x7f0b0196;
	public static final int headaverage = 0x7f0b0192;
	public static final int headbuy = 0x7f0b0194;
	public static final int headca = 0x7f0b001c;
	public static final int headcc = 0x7f0b0017;
	public static final int headci = 0x7f0b0018;
	public static final int headcim = 0x7f0b0019;
	public static final int headcl = 0x7f0b001a;
	public static final int headclose = 0x7f0b0181;
	public static final int headcolumnhead = 0x7f0b0012;
	public static final int headcolumnheadmov = 0x7f0b0016;
	public static final int headcp = 0x7f0b001b;
	/**
	 * headlast, headopen, headhigh, headlow, headclose, headupdown and headupdownrate are
	 * consecutive at 0x7f0b017d to 0x7f0b0183.
	 */
	public static final int headhigh = 0x7f0b017f;
	public static final int headlast = 0x7f0b017d;
	public static final int headlow = 0x7f0b0180;
	public static final int headopen = 0x7f0b017e;
	public static final int headpricename = 0x7f0b0013;
	public static final int headsell = 0x7f0b0195;
	public static final int headsettle = 0x7f0b0191;
	public static final int headturnover = 0x7f0b0193;
	public static final int headupdown = 0x7f0b0182;
	public static final int headupdownrate = 0x7f0b0183;
	/**
	 * headvolume (0x7f0b0190) sits between amplitude (0x7f0b018f) and headsettle (0x7f0b0191). The
	 * head-prefixed settle, average, turnover, buy, sell and amplitude ids then run 0x7f0b0191 to
	 * 0x7f0b0196, mirroring their unprefixed forms at 0x7f0b018a to 0x7f0b018f.
	 */
	public static final int headvolume = 0x7f0b0190;
	public static final int heyue = 0x7f0b006a;
	public static final int high = 0x7f0b003a;
	public static final int highvalue = 0x7f0b003c;
	public static final int historyList = 0x7f0b0105;
	/**
	 * R$drawable.homebtn is 0x7f02007d, a different value.
	 */
	public static final int homebtn = 0x7f0b00d3;
	public static final int hsvlb = 0x7f0b0178;
	public static final int hsvnav = 0x7f0b0179;
	public static final int hsvnavll = 0x7f0b0057;
	public static final int hsvrb = 0x7f0b017a;
	public static final int hydw = 0x7f0b00ad;
	public static final int image = 0x7f0b01b1;
	public static final int imageView1 = 0x7f0b0014;
	public static final int img = 0x7f0b01af;
	/**
	 * increase, narrow and point are consecutive at 0x7f0b0063 to 0x7f0b0065. Their namesakes in
	 * R$drawable hold 0x7f0200ad and 0x7f0200c6.
	 */
	public static final int increase = 0x7f0b0063;
	/**
	 * R$string.indexSel is 0x7f050027, so the same name carries two values.
	 */
	public static final int indexSel = 0x7f0b0059;
	public static final int jclimit = 0x7f0b00fc;
	public static final int jct = 0x7f0b00a3;
	public static final int jctime = 0x7f0b00a4;
	public static final int jg = 0x7f0b00ee;
	public static final int jiage = 0x7f0b00fb;
	public static final int jjwtkc = 0x7f0b0027;
	public static final int jyk = 0x7f0b00ae;
	public static final int jz = 0x7f0b0109;
	public static final int kc_xjorts = 0x7f0b00d7;
	public static final int kcj = 0x7f0b00a7;
	public static final int kcjfw = 0x7f0b00ef;
	public static final int kcqx = 0x7f0b0028;
	public static final int klinelayout = 0x7f0b0062;
	public static final int ktypescoll = 0x7f0b0058;
	public static final int kyzj = 0x7f0b010b;
	public static final int last = 0x7f0b0187;
	public static final int layout1 = 0x7f0b00fe;
	public static final int layout2 = 0x7f0b0126;
	public static final int layout_fullsrc = 0x7f0b0107;
	public static final int layout_kc_tingsun = 0x7f0b007b;
	public static final int layout_kc_tingsun_xian = 0x7f0b00dc;
	public static final int layout_kc_title = 0x7f0b00d6;
	public static final int layout_kc_title_xian = 0x7f0b00d8;
	public static final int layout_kc_xianjia = 0x7f0b0072;
	public static final int layout_kc_xianjia_xian = 0x7f0b00da;
	/**
	 * The suffixes do not line up between the two blocks. Right after layout_kcxj_buy (0x7f0b0077)
	 * comes xjfw2 (0x7f0b0078), but right after layout_pcxj_buy (0x7f0b0088) comes xjfw_pc
	 * (0x7f0b0089). tsfw and tsfw2 swap in the same way around layout_kcts_buy and
	 * layout_pcts_buy.
	 */
	public static final int layout_kcts_buy = 0x7f0b007f;
	public static final int layout_kcts_sell = 0x7f0b0081;
	public static final int layout_kcxj_buy = 0x7f0b0077;
	public static final int layout_kcxj_sell = 0x7f0b0079;
	/**
	 * The _pc block runs from 0x7f0b0084 (layout_pc_xianjia) to 0x7f0b0093 (tsfw_pc), directly
	 * after spinnerpc (0x7f0b0083). The kc block sits just below it, from 0x7f0b0072 to
	 * 0x7f0b0082.
	 */
	public static final int layout_pc_tingsun = 0x7f0b008c;
	public static final int layout_pc_tingsun_xian = 0x7f0b00e3;
	public static final int layout_pc_title = 0x7f0b00dd;
	public static final int layout_pc_title_xian = 0x7f0b00df;
	public static final int layout_pc_xianjia = 0x7f0b0084;
	public static final int layout_pc_xianjia_xian = 0x7f0b00e1;
	public static final int layout_pcts_buy = 0x7f0b0090;
	public static final int layout_pcts_sell = 0x7f0b0092;
	public static final int layout_pcxj_buy = 0x7f0b0088;
	public static final int layout_pcxj_sell = 0x7f0b008a;
	public static final int layout_ts = 0x7f0b00e9;
	public static final int layout_xj = 0x7f0b00e7;
	public static final int lb = 0x7f0b0118;
	public static final int li = 0x7f0b0146;
	public static final int lianxiwomen = 0x7f0b014a;
	public static final int limitprice = 0x7f0b00b9;
	public static final int limitprice_2 = 0x7f0b00cc;
	public static final int line = 0x7f0b0051;
	public static final int listHigh = 0x7f0b001d;
	public static final int listgetmore = 0x7f0b00c8;
	public static final int loadingImageView = 0x7f0b0022;
	/**
	 * In value order the login group runs logintitle 0x7f0b0153 through loginauto 0x7f0b015a. Then
	 * tableLayout1 (0x7f0b015b) starts a run where each tableRow id is followed by one field:
	 * tableRow1 0x7f0b015c, loginusertext 0x7f0b015d, tableRow2 0x7f0b015e, loginpwdtext
	 * 0x7f0b015f.
	 */
	public static final int loginauto = 0x7f0b015a;
	public static final int loginbtn = 0x7f0b0159;
	public static final int loginpwd = 0x7f0b0156;
	public static final int loginpwdtext = 0x7f0b015f;
	/**
	 * loginpwdtxt (0x7f0b0157) and loginpwdtext (0x7f0b015f) differ by one letter and by eight in
	 * value. loginusertxt (0x7f0b0155) and loginusertext (0x7f0b015d) follow the same pattern.
	 */
	public static final int loginpwdtxt = 0x7f0b0157;
	public static final int loginregbtn = 0x7f0b0158;
	public static final int logintitle = 0x7f0b0153;
	public static final int loginuser = 0x7f0b0154;
	public static final int loginusertext = 0x7f0b015d;
	public static final int loginusertxt = 0x7f0b0155;
	public static final int logoImageView = 0x7f0b0164;
	/**
	 * The four lot names are spread apart: lot_0 0x7f0b00b3, lot_sh 0x7f0b00b8, lot 0x7f0b00bd and
	 * lot_2 0x7f0b00c3.
	 */
	public static final int lot = 0x7f0b00bd;
	public static final int lot_0 = 0x7f0b00b3;
	public static final int lot_2 = 0x7f0b00c3;
	public static final int lot_sh = 0x7f0b00b8;
	public static final int low = 0x7f0b003b;
	public static final int lowvalue = 0x7f0b003d;
	public static final int lx = 0x7f0b00ac;
	public static final int maxmprange = 0x7f0b00fd;
	public static final int message = 0x7f0b00ec;
	public static final int mianze = 0x7f0b0149;
	public static final int mid2 = 0x7f0b0067;
	public static final int minus1btn = 0x7f0b006e;
	public static final int minus5btn = 0x7f0b006d;
	public static final int mm = 0x7f0b011a;
	public static final int montype = 0x7f0b013c;
	public static final int mychoicebtn = 0x7f0b01a3;
	public static final int narrow = 0x7f0b0064;
	public static final int newsDetail = 0x7f0b0052;
	public static final int newsDetailTime = 0x7f0b0050;
	public static final int newsDetailTitle = 0x7f0b004f;
	public static final int newsHead = 0x7f0b0175;
	public static final int newsList = 0x7f0b017b;
	public static final int newsTime = 0x7f0b0176;
	public static final int newsbtn = 0x7f0b01a6;
	public static final int nine = 0x7f0b0131;
	public static final int nook = 0x7f0b00ed;
	public static final int note = 0x7f0b011f;
	public static final int nowprice = 0x7f0b009f;
	public static final int nowvalue = 0x7f0b003e;
	public static final int ok = 0x7f0b00d4;
	/**
	 * The digit-word ids run one 0x7f0b0129, two 0x7f0b012a, up to nine 0x7f0b0131, with zero last
	 * at 0x7f0b0132. This is counting order, not the alphabetical order in which they are listed.
	 */
	public static final int one = 0x7f0b0129;
	public static final int onlinetradingbtn = 0x7f0b01a7;
	public static final int ooo = 0x7f0b0139;
	public static final int open = 0x7f0b0039;
	public static final int openclose = 0x7f0b00d2;
	public static final int opentime = 0x7f0b00cf;
	public static final int openvalue = 0x7f0b0042;
	public static final int optype = 0x7f0b00b7;
	public static final int orderid = 0x7f0b00b4;
	public static final int ordertype = 0x7f0b00b6;
	public static final int ordertype_2 = 0x7f0b00c1;
	public static final int othernewsList = 0x7f0b0186;
	public static final int ott = 0x7f0b0137;
	public static final int passwordvalue = 0x7f0b016b;
	public static final int pc_options = 0x7f0b00de;
	public static final int pcj = 0x7f0b00a9;
	public static final int pcqx = 0x7f0b002d;
	public static final int pingcangbtn = 0x7f0b00a1;
	public static final int plus1btn = 0x7f0b0070;
	public static final int plus5btn = 0x7f0b0071;
	public static final int point = 0x7f0b0065;
	public static final int price = 0x7f0b00cd;
	public static final int priceListView = 0x7f0b0185;
	public static final int priceNameListView = 0x7f0b0184;
	public static final int price_buy = 0x7f0b0141;
	public static final int price_js = 0x7f0b00bb;
	public static final int price_pc = 0x7f0b00e0;
	public static final int price_sell = 0x7f0b013e;
	public static final int pricename = 0x7f0b009c;
	public static final int pricenameHY = 0x7f0b00d5;
	public static final int pricenameHY1 = 0x7f0b0123;
	public static final int pricenameHY2 = 0x7f0b0097;
	public static final int pricetime = 0x7f0b00f2;
	public static final int pricetype = 0x7f0b0120;
	public static final int productcode = 0x7f0b00b2;
	public static final int quxiaobtn = 0x7f0b0116;
	public static final int qx = 0x7f0b00e4;
	public static final int qzpcd = 0x7f0b010e;
	public static final int reflesh = 0x7f0b00f0;
	public static final int regbtn = 0x7f0b0161;
	/**
	 * Each row id is followed by three other ids and then its label. row1 is 0x7f0b01a0 and
	 * row1label is 0x7f0b01a4; row2 is 0x7f0b01a5 and row2label is 0x7f0b01a9; row3 is 0x7f0b01aa
	 * and row3label is 0x7f0b01ae.
	 */
	public static final int row1 = 0x7f0b01a0;
	public static final int row1label = 0x7f0b01a4;
	public static final int row2 = 0x7f0b01a5;
	public static final int row2label = 0x7f0b01a9;
	public static final int row3 = 0x7f0b01aa;
	public static final int row3label = 0x7f0b01ae;
	public static final int s1 = 0x7f0b00e6;
	public static final int savepwdbtn = 0x7f0b016c;
	public static final int scrollList = 0x7f0b001f;
	public static final int scrollListHead = 0x7f0b0015;
	public static final int scrolllayout = 0x7f0b005a;
	public static final int search = 0x7f0b013a;
	public static final int searchbtn = 0x7f0b0011;
	/**
	 * R$layout.selectitem is 0x7f030061, a different value under the same name.
	 */
	public static final int selectitem = 0x7f0b0197;
	public static final int sell = 0x7f0b018e;
	public static final int sethelpbtn = 0x7f0b01a8;
	public static final int setting_list = 0x7f0b0198;
	public static final int settle = 0x7f0b018a;
	public static final int seven = 0x7f0b012f;
	public static final int shou = 0x7f0b00b0;
	public static final int shoushu = 0x7f0b006c;
	public static final int six = 0x7f0b012e;
	public static final int sjcj = 0x7f0b0066;
	public static final int sjkc = 0x7f0b0023;
	public static final int sjpc = 0x7f0b0029;
	public static final int slidingDrawer = 0x7f0b01bd;
	public static final int soldbtn = 0x7f0b00f7;
	public static final int soldvalue = 0x7f0b00f4;
	public static final int soo = 0x7f0b0138;
	public static final int spinner = 0x7f0b014b;
	/**
	 * spinnerkc is 0x7f0b006b and spinnerpc is 0x7f0b0083. R$array has both names too, but at
	 * 0x7f090003 and 0x7f090004.
	 */
	public static final int spinnerkc = 0x7f0b006b;
	public static final int spinnerpc = 0x7f0b0083;
	public static final int ss = 0x7f0b00a8;
	public static final int submit = 0x7f0b0096;
	public static final int tableLayout = 0x7f0b019f;
	public static final int tableLayout1 = 0x7f0b015b;
	public static final int tableRow1 = 0x7f0b015c;
	public static final int tableRow2 = 0x7f0b015e;
	public static final int tableRow3 = 0x7f0b0160;
	public static final int tableRow4 = 0x7f0b0162;
	public static final int targetoid = 0x7f0b011e;
	/**
	 * tel through tel6 are consecutive at 0x7f0b0199 to 0x7f0b019e. R$array.tel is 0x7f090002.
	 */
	public static final int tel = 0x7f0b0199;
	public static final int tel2 = 0x7f0b019a;
	public static final int tel3 = 0x7f0b019b;
	public static final int tel4 = 0x7f0b019c;
	public static final int tel5 = 0x7f0b019d;
	public static final int tel6 = 0x7f0b019e;
	public static final int text = 0x7f0b01b0;
	public static final int textView1 = 0x7f0b000f;
	public static final int three = 0x7f0b012b;
	public static final int time = 0x7f0b0037;
	public static final int timeABlist = 0x7f0b01c0;
	public static final int timedataviewlayout = 0x7f0b01bb;
	public static final int timenow = 0x7f0b0036;
	public static final int timeviewlayout = 0x7f0b01bc;
	public static final int tingsunxian = 0x7f0b00ea;
	public static final int title = 0x7f0b0002;
	public static final int titletab = 0x7f0b0152;
	public static final int topbar = 0x7f0b000d;
	public static final int toplayout = 0x7f0b011d;
	public static final int tradeprice = 0x7f0b00be;
	public static final int tradeprice_2 = 0x7f0b00c2;
	public static final int tradetime = 0x7f0b00bf;
	public static final int tradingstrategynewsList = 0x7f0b01c1;
	public static final int transList = 0x7f0b01c2;
	public static final int ts = 0x7f0b011b;
	public static final int tsfw = 0x7f0b0080;
	public static final int tsfw2 = 0x7f0b0082;
	public static final int tsfw2_pc = 0x7f0b0091;
	public static final int tsfw_pc = 0x7f0b0093;
	public static final int tskc = 0x7f0b0025;
	public static final int tsminusLeftbtn = 0x7f0b007c;
	public static final int tsminusLeftbtn_pc = 0x7f0b008d;
	public static final int tsminusRightbtn = 0x7f0b007e;
	public static final int tsminusRightbtn_pc = 0x7f0b008f;
	public static final int tspc = 0x7f0b002b;
	public static final int tsprice = 0x7f0b00db;
	public static final int tsprice_pc = 0x7f0b00e2;
	public static final int tsvolume = 0x7f0b007d;
	public static final int tsvolume_pc = 0x7f0b008e;
	/**
	 * Each label id comes right before its value id: ttjlayout 0x7f0b01b6, ttjbuylabel 0x7f0b01b7,
	 * ttjbuy 0x7f0b01b8, ttjselllabel 0x7f0b01b9, ttjsell 0x7f0b01ba.
	 */
	public static final int ttjbuy = 0x7f0b01b8;
	public static final int ttjbuylabel = 0x7f0b01b7;
	public static final int ttjlayout = 0x7f0b01b6;
	public static final int ttjsell = 0x7f0b01ba;
	public static final int ttjselllabel = 0x7f0b01b9;
	public static final int tttttttttt = 0x7f0b01ab;
	public static final int turnover = 0x7f0b018c;
	public static final int tv_title = 0x7f0b004b;
	public static final int two = 0x7f0b012a;
	public static final int ty = 0x7f0b0148;
	/**
	 * The type ids run in order of their numeric suffix: type1m 0x7f0b005d, type5m 0x7f0b005e,
	 * type15m 0x7f0b005f, type30m 0x7f0b0060, type60m 0x7f0b0061. Alphabetical listing instead
	 * puts type15m first.
	 */
	public static final int type15m = 0x7f0b005f;
	public static final int type1m = 0x7f0b005d;
	public static final int type30m = 0x7f0b0060;
	public static final int type5m = 0x7f0b005e;
	public static final int type60m = 0x7f0b0061;
	public static final int umeng_common_app = 0x7f0b01c3;
	public static final int umeng_common_appIcon = 0x7f0b01c4;
	public static final int umeng_common_description = 0x7f0b01c8;
	public static final int umeng_common_notification = 0x7f0b01c6;
	public static final int umeng_common_progress_bar = 0x7f0b01c9;
	public static final int umeng_common_progress_text = 0x7f0b01c5;
	public static final int umeng_common_title = 0x7f0b01c7;
	public static final int underbar = 0x7f0b0069;
	public static final int updatebar = 0x7f0b013d;
	public static final int updown = 0x7f0b0188;
	public static final int updownpecent = 0x7f0b003f;
	public static final int updownrate = 0x7f0b0189;
	public static final int updownvalue = 0x7f0b0040;
	public static final int userid = 0x7f0b010f;
	public static final int usernamevalue = 0x7f0b016a;
	/**
	 * v_dot0, v_dot1 and v_dot2 are consecutive at 0x7f0b004c to 0x7f0b004e.
	 */
	public static final int v_dot0 = 0x7f0b004c;
	public static final int v_dot1 = 0x7f0b004d;
	public static final int v_dot2 = 0x7f0b004e;
	public static final int validtype = 0x7f0b00ce;
	/**
	 * validtype_0 and validtype_1 are 0x7f0b0098 and 0x7f0b0099, while plain validtype is
	 * 0x7f0b00ce, well apart from them.
	 */
	public static final int validtype_0 = 0x7f0b0098;
	public static final int validtype_1 = 0x7f0b0099;
	public static final int volume = 0x7f0b006f;
	public static final int volume1 = 0x7f0b0124;
	public static final int vp = 0x7f0b004a;
	public static final int wait = 0x7f0b0113;
	/**
	 * Holds the highest value in the class, 0x7f0b01ca. R$layout.webview is 0x7f030075.
	 */
	public static final int webview = 0x7f0b01ca;
	public static final int weektype = 0x7f0b005c;
	public static final int wtRadioButton = 0x7f0b0103;
	public static final int wtRadioButton2 = 0x7f0b0104;
	public static final int wth = 0x7f0b0117;
	public static final int wtmxList = 0x7f0b0121;
	public static final int wtsj = 0x7f0b0115;
	public static final int xgqx = 0x7f0b00eb;
	public static final int xianjia = 0x7f0b0073;
	public static final int xianjiaxian = 0x7f0b00e8;
	/**
	 * xiaosanjiao and xiaosanjiao2 are 0x7f0b009a and 0x7f0b009b. R$anim.xiaosanjiao is
	 * 0x7f040008.
	 */
	public static final int xiaosanjiao = 0x7f0b009a;
	public static final int xiaosanjiao2 = 0x7f0b009b;
	public static final int xiegang = 0x7f0b00af;
	public static final int xj = 0x7f0b0119;
	public static final int xjfw = 0x7f0b007a;
	public static final int xjfw2 = 0x7f0b0078;
	public static final int xjfw2_pc = 0x7f0b008b;
	public static final int xjfw_pc = 0x7f0b0089;
	public static final int xjkc = 0x7f0b0024;
	public static final int xjminusLeftbtn = 0x7f0b0074;
	public static final int xjminusLeftbtn_pc = 0x7f0b0085;
	public static final int xjpc = 0x7f0b002a;
	public static final int xjplusRightbtn = 0x7f0b0076;
	public static final int xjplusRightbtn_pc = 0x7f0b0087;
	public static final int xjprice = 0x7f0b00d9;
	public static final int xjvolume = 0x7f0b0075;
	public static final int xjvolume1 = 0x7f0b0125;
	public static final int xjvolume_pc = 0x7f0b0086;
	public static final int xxdj = 0x7f0b0177;
	public static final int yk = 0x7f0b00aa;
	public static final int yk2 = 0x7f0b00b1;
	public static final int ykvalue = 0x7f0b00a0;
	public static final int yue = 0x7f0b0108;
	public static final int zc1 = 0x7f0b0150;
	public static final int zc2 = 0x7f0b0151;
	public static final int zdkc = 0x7f0b01b2;
	public static final int zdtdkc = 0x7f0b0026;
	public static final int zdtdpc = 0x7f0b002c;
	public static final int zero = 0x7f0b0132;
	public static final int zh = 0x7f0b0106;
	public static final int zjyk_UI = 0x7f0b010c;
	public static final int zt = 0x7f0b011c;
	public static final int zyzj = 0x7f0b010a;
}
