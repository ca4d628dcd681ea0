package joey.present.jindao;

public final class R {
}
