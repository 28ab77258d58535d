package androidx.activity.result;

/** String building helpers. */
public final class TextAppender {

    /** A builder holding a, b and c in that order. */
    public static StringBuilder builderOf(String a, String b, String c) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb;
    }

    /** Appends a, b, c and d to sb. */
    public static void appendAll(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }
}
