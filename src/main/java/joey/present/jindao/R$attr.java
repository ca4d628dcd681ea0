package joey.present.jindao;

/*
 * Container for all application attribute definitions.
 */
public final class R$attr {
}
