/*
 * Ten int constants filling 0x7f0a0000 (dot_style) through 0x7f0a0009 (Animation) with no gap.
 * Uppercase names are listed first, so the listing order differs from the value order.
 */
package joey.present.jindao;

public final class R$style {

	public static final int Animation = 0x7f0a0009;
	public static final int CustomProgressDialog = 0x7f0a0001;
	public static final int CustomProgressDialog_withtext = 0x7f0a0002;
	public static final int MyDialog = 0x7f0a0003;
	public static final int MyDialog_cancel = 0x7f0a0006;
	public static final int MyDialog_login = 0x7f0a0005;
	public static final int MyDialog_logoff = 0x7f0a0004;
	public static final int MyDialog_pc = 0x7f0a0007;
	public static final int Theme = 0x7f0a0008;
	public static final int dot_style = 0x7f0a0000;
}
