/*
 * Builds OkHttp clients that report download progress. Each getClient call creates a new client.
 * Its application interceptor passes every request through DataService.applyBaseUrlOverride, and
 * its network interceptor swaps the response body for a ProgressResponseBody. That body counts
 * bytes as the caller reads its source and calls the listener with the running count, the wrapped
 * body's content length and an end-of-stream flag.
 */
package com.fentedex.baselib.net;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpDownloadHelper {

    public static OkHttpClient getClient(final ProgressListener listener) {
        // The override runs as an application interceptor, once per call. Progress wrapping runs
        // as a network interceptor, so it wraps the response of each network exchange, including
        // redirects.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(DataService.applyBaseUrlOverride(chain.request())))
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response originalResponse = chain.proceed(chain.request());
                        return originalResponse.newBuilder()
                                .body(new ProgressResponseBody(originalResponse.body(), listener))
                                .build();
                    }
                });
        // Connect and read timeouts are both 30 seconds.
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        return builder.build();
    }

    public interface ProgressListener {

        void onProgress(long progress, long total, boolean done);
    }

    public static class ProgressResponseBody extends ResponseBody {

        public final ResponseBody responseBody;

        public final ProgressListener listener;

        public BufferedSource bufferedSource;

        public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
            this.responseBody = responseBody;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The counting source is created once and cached, so repeated source() calls share one
            // running total instead of restarting at zero.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(new ForwardingSource(responseBody.source()) {
                    public long bytesRead = 0L;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long bytesReadLong = super.read(sink, byteCount);
                        // A read of -1 marks end of stream and adds nothing. For example, reads of
                        // 8192 bytes, then 1808 bytes, then -1 report 8192, 10000, and 10000 with
                        // done true.
                        bytesRead += bytesReadLong != -1 ? bytesReadLong : 0;
                        if (listener != null) {
                            // The listener is called on every read, including the final -1 read,
                            // and is skipped when null.
                            listener.onProgress(bytesRead, responseBody.contentLength(), bytesReadLong == -1);
                        }
                        return bytesReadLong;
                    }
                });
            }
            return bufferedSource;
        }

    }

}
