/*
 * Wraps another RequestBody so that the bytes written during upload are counted and turned into a
 * whole-number percentage. The percentage and a finished flag go into the uploadState of the
 * fragment held by the progress listener, so that listener must be a FragmentHolderCallback; each
 * step is also logged. The content type and the bytes themselves come from the wrapped body.
 */
package com.fentedex.baselib.net;

import androidx.lifecycle.AppLogger;

import com.fentedex.yijianchengpian.ui.fragments.FragmentHolderCallback;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

import java.io.IOException;

import app.callback.ProgressCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FileProgressRequestBody extends RequestBody {

    public final RequestBody requestBody;
    public final ProgressCallback progressListener;
    public BufferedSink sink;

    public FileProgressRequestBody(RequestBody requestBody, ProgressCallback progressListener) {
        this.requestBody = requestBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Wraps the given sink on every call, so each call writes the whole body again.
        this.sink = null;
        if (this.sink == null) {
            this.sink = Okio.buffer(new ForwardingSink(sink) {
                public long contentLength = 0L;

                public long bytesWritten = 0L;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    // The total is read from the wrapped body on the first write and kept in the
                    // anonymous sink for later writes.
                    if (contentLength == 0) {
                        contentLength = requestBody.contentLength();
                    }
                    bytesWritten += byteCount;
                    FragmentHolderCallback callback = (FragmentHolderCallback) progressListener;
                    // Integer percentage: for example, 3,000,000 of 12,000,000 bytes gives
                    // 300,000,000 / 12,000,000 = 25.
                    int progress = (int) (bytesWritten * 100L / contentLength);
                    callback.fragment.uploadState.uploadProgress = progress;
                    AppLogger.logInfo("\u4e0a\u4f20\u89c6\u9891 progress = " + progress);
                    // The uploading flag is cleared only when the computed percentage equals
                    // exactly 100.
                    if (progress == 100) {
                        callback.fragment.uploadState.uploading = false;
                    }
                }
            });
            // Writing the wrapped body through the counting sink triggers the progress updates;
            // the flush pushes buffered bytes on to the caller's sink.
            requestBody.writeTo(this.sink);
            this.sink.flush();
        }
    }
}
