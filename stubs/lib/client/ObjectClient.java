// Stand-in for the TOS object-storage client (Volcengine TOS SDK, not served): PUTs objects over HTTP.
package client;

import exceptions.ClientException;
import internal.ErrorReporter;
import model.ObjectOptions;
import model.PutObjectInput;
import model.PutObjectOutput;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ObjectClient {
    public final RequestHandler requestHandler;
    /** Builds the requests (endpoint, bucket path, user agent). */
    public final ClientContext factory;
    /** Retry failed sends (I/O errors, 429 and 5xx) up to the transport's maxRetryCount times. */
    public boolean retryEnabled;
    /** Compare the server's CRC64 (x-tos-hash-crc64ecma) with the sent bytes. */
    public boolean crcEnabled;
    /** Take the content type from the key's extension instead of application/octet-stream. */
    public boolean autoContentType;
    private final RequestTransport transport;

    public ObjectClient(RequestTransport transport, ClientContext context) {
        this.transport = transport;
        this.factory = context;
        this.requestHandler = new RequestHandler(transport, context.signer);
    }

    public PutObjectOutput putObject(PutObjectInput input) {
        ObjectOptions o = input.options;
        ErrorReporter.reportIfNull(o.bucket, "bucket");
        ErrorReporter.reportIfNull(o.key, "key");
        ErrorReporter.reportIfNull(input.content, "content");
        byte[] data;
        try {
            data = read(input.content, o.contentLength);
        } catch (IOException e) {
            throw new ClientException("read content failed", e);
        }
        String type = autoContentType ? URLConnection.guessContentTypeFromName(o.key) : null;
        Request request = factory.newRequest(o.bucket, o.key, transport.config.endpointHasScheme)
                .put(RequestBody.create(data, MediaType.get(type == null ? "application/octet-stream" : type)))
                .build();
        int attempts = retryEnabled ? 1 + Math.max(0, transport.config.maxRetryCount) : 1;
        Exception last = null;
        for (int i = 0; i < attempts; i++) {
            try (Response r = requestHandler.send(request)) {
                if (r.isSuccessful()) {
                    String crc = r.header("x-tos-hash-crc64ecma");
                    if (crcEnabled && crc != null && !crc.equals(Long.toUnsignedString(crc64(data)))) {
                        throw new ClientException("crc64 of " + o.key + " does not match", null);
                    }
                    return new PutObjectOutput(r.header("ETag"));
                }
                last = new ClientException("put " + o.key + " failed: HTTP " + r.code(), null);
                if (r.code() != 429 && r.code() < 500) {
                    break;
                }
            } catch (IOException e) {
                last = e;
            }
        }
        throw new ClientException("put " + o.key + " failed", last);
    }

    /** Reads length bytes (all of the stream when length is not positive). */
    private byte[] read(InputStream in, long length) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[Math.max(1024, transport.config.bufferSize)];
        long left = length > 0 ? length : Long.MAX_VALUE;
        int n;
        while (left > 0 && (n = in.read(buf, 0, (int) Math.min(buf.length, left))) != -1) {
            out.write(buf, 0, n);
            left -= n;
        }
        if (length > 0 && left > 0) {
            throw new IOException("content ended " + left + " bytes early");
        }
        return out.toByteArray();
    }

    /** CRC-64/ECMA-182 as TOS reports it (reflected, initial and final value all ones). */
    static long crc64(byte[] data) {
        long c = -1;
        for (byte b : data) {
            c ^= b & 0xff;
            for (int k = 0; k < 8; k++) {
                c = (c >>> 1) ^ (0xC96C5795D7870F42L & -(c & 1));
            }
        }
        return ~c;
    }
}
