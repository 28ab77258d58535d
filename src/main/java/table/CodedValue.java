package table;

/**
 * A value with its numeric code, kept in a map by EmojiLogUtils.putCodedValue.
 */
public final class CodedValue {
    public final int code;
    public final String value;

    public CodedValue(int code, String value) {
        this.code = code;
        this.value = value;
    }
}
