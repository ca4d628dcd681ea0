package joey.present.app;

/**
 * Empty holder; JYZddtjcView declares a field of this type and never uses it.
 */
public final class AppData {}
