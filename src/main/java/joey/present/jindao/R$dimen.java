/*
 * Five int constants, 0x7f080000 to 0x7f080004 without a gap; orderpage_textsize holds the lowest
 * value even though it is listed last.
 */
package joey.present.jindao;

public final class R$dimen {

	public static final int orderpage_inputleftright = 0x7f080004;
	public static final int orderpage_layoutmarginleft = 0x7f080003;
	public static final int orderpage_textmarginpage = 0x7f080001;
	public static final int orderpage_textmargintext = 0x7f080002;
	public static final int orderpage_textsize = 0x7f080000;
}
