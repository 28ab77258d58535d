package base;

/** Names of the click-id sources of the attribution data. */
public final class DaoSessionFactory {
    public static String sourceName(int source) {
        switch (source) {
            case 1: return "clipboard";
            case 2: return "intent";
            case 3: return "install_referrer";
            default: return null;
        }
    }
}
