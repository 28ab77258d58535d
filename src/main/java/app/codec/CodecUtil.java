package app.codec;

/** Codec selection helpers: decoders are ranked by the score a provider gives them. */
public final class CodecUtil {

    /** Scores a decoder candidate; a higher score ranks it first. */
    public interface ScoreProvider {
        int checkMatch(Object candidate);
    }
}
