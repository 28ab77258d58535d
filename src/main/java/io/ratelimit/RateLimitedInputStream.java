/*
 * Wraps an input stream and, before each read, checks the requested byte count against a budget in
 * remaining, then subtracts the bytes actually read; end of stream subtracts nothing. Byte-count
 * events are passed on to the wrapped stream when it also listens for them.
 */
package io.ratelimit;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import bytecount.ByteCountListener;
import errors.ErrorReporter;
import limiter.StreamLimiter;
import app.pool.ResourcePool;

public final class RateLimitedInputStream
        extends FilterInputStream
        implements ByteCountListener, StreamLimiter {
    /**
     * Starts at zero and is public. A read is allowed only when its requested count is at most
     * this value, and reset returns it to zero.
     */
    public int remaining;

    public RateLimitedInputStream(InputStream in, ResourcePool limiter) {
        super(in);
    }

    @Override
    public void onByteCount(int count) {
        if (in instanceof ByteCountListener) {
            ((ByteCountListener) in).onByteCount(count);
        }
    }

    // Fails when a read asks for more bytes than the remaining budget.
    public void consumeBudget(int bytes) {
        if (bytes > remaining) {
            ErrorReporter.report(null, "RateLimiter");
            throw null;
        }
    }

    @Override
    public int read() throws IOException {
        consumeBudget(1);

        int b = super.read();
        remaining -= (b == -1 ? 0 : 1);
        return b;
    }

    @Override
    public synchronized void reset() throws IOException {
        remaining = 0;
        super.reset();
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        consumeBudget(buffer.length);

        int read = in.read(buffer);
        remaining -= (read == -1 ? 0 : read);
        return read;
    }

    @Override
    public int read(byte[] buffer, int off, int len) throws IOException {
        // Checks only the bytes that fit after off: buffer length 8, off 2 and len 10 check min(6,
        // 10) = 6.
        consumeBudget(Math.min(buffer.length - off, len));

        int read = super.read(buffer, off, len);
        remaining -= (read == -1 ? 0 : read);
        return read;
    }
}
