package android.support.v4.media;

/** String helper: joins three parts. */
public final class TextJoiner {

    private TextJoiner() {
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
