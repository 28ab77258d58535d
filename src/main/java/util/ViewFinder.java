/*
 * Static one-line wrappers that pass a sink or source straight to Okio.buffer.
 */
package util;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

/** Buffers okio sinks and sources (Okio.buffer). */
public final class ViewFinder {

    /**
     * Buffered bytes reach sink only on flush or close.
     */
    public static BufferedSink bufferSink(Sink sink) {
        return Okio.buffer(sink);
    }

    public static BufferedSource bufferSource(Source source) {
        return Okio.buffer(source);
    }
}
