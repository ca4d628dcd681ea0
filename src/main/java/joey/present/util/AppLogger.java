package joey.present.util;

/**
 * Process-wide logging hook. Callers build their message into a local and then call one of these
 * methods without arguments, so nothing is written; every method is static and does nothing, and
 * calling one through a null field is harmless.
 */
public final class AppLogger {

	private static final AppLogger instance = new AppLogger();

	/**
	 * The private constructor leaves getInstance as the only source of an instance.
	 */
	private AppLogger() {}

	/** The single shared instance, stored by callers in fields such as logger or session. */
	public static AppLogger getInstance() {
		return instance;
	}

	/**
	 * A body added here would run at every call site, but no caller passes a message to it.
	 */
	public static void log() {}

	public static void trace() {}

	public static void note() {}

	public static void debug() {}

	public static void d() {}

	public static void flush() {}

	public static void init() {}

	public static void initialize() {}

	public static void record() {}

	public static void refresh() {}

	public static void reset() {}
}
