/*
 * Two int constants, 0x7f060000 and 0x7f060001, inlined wherever they are used.
 */
package joey.present.jindao;

public final class R$bool {

	public static final int ga_autoActivityTracking = 0x7f060000;
	public static final int ga_reportUncaughtExceptions = 0x7f060001;
}
