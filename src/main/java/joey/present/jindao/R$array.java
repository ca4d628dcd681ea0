/*
 * Five int constants, 0x7f090000 to 0x7f090004; their values do not follow the alphabetical order
 * the fields are listed in.
 */
package joey.present.jindao;

public final class R$array {

	public static final int item = 0x7f090000;
	public static final int spinnerkc = 0x7f090003;
	public static final int spinnerpc = 0x7f090004;
	public static final int tel = 0x7f090002;
	public static final int typeitem = 0x7f090001;
}
