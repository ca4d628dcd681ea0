/*
 * Nine int constants, 0x7f040000 through 0x7f040008 with no gap, each one above the name listed
 * before it; the name xiaosanjiao also appears in R$id with value 0x7f0b009a.
 */
package joey.present.jindao;

public final class R$anim {

	public static final int anim_listview = 0x7f040000;
	public static final int anim_listview_layout = 0x7f040001;
	public static final int progress_round = 0x7f040002;
	public static final int slide_in_left = 0x7f040003;
	public static final int slide_in_right = 0x7f040004;
	public static final int slide_out_down = 0x7f040005;
	public static final int slide_out_left = 0x7f040006;
	public static final int slide_out_right = 0x7f040007;
	public static final int xiaosanjiao = 0x7f040008;
}
