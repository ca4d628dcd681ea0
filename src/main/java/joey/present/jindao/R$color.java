/*
 * Twenty int constants filling 0x7f070000 to 0x7f070013 with no gap. The fields are listed in
 * ASCII order, with uppercase JD_color before the lowercase names, but their values follow another
 * order: red is 0x7f070000, green 0x7f070001 and JD_color 0x7f07000a.
 */
package joey.present.jindao;

public final class R$color {

	public static final int JD_color = 0x7f07000a;
	public static final int black = 0x7f070007;
	public static final int color_divider = 0x7f070004;
	public static final int darkgray = 0x7f07000c;
	public static final int dialog4 = 0x7f070010;
	public static final int gary = 0x7f070008;
	public static final int gold = 0x7f070006;
	public static final int gray = 0x7f07000d;
	/**
	 * R$drawable.green is 0x7f020076, so the two green constants are not interchangeable.
	 */
	public static final int green = 0x7f070001;
	public static final int huise = 0x7f070009;
	public static final int jd_green = 0x7f070012;
	public static final int jd_red = 0x7f070011;
	public static final int lightblue = 0x7f070002;
	public static final int mk_gray = 0x7f07000e;
	public static final int model_hint = 0x7f07000f;
	public static final int orange = 0x7f070003;
	public static final int red = 0x7f070000;
	public static final int red2 = 0x7f07000b;
	public static final int white = 0x7f070005;
	/**
	 * Listed last, out of name order, and holds the top value of the block, 0x7f070013.
	 */
	public static final int order_gray = 0x7f070013;
}
