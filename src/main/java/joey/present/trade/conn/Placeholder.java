/*
 * Declares an empty final class with no fields or methods.
 */
package joey.present.trade.conn;

public final class Placeholder {}
