/*
 * OkHttp interceptor that swaps each request for the one DataService.Companion.rebuildRequest
 * returns and continues the chain with it.
 */
package com.fentedex.baselib.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class DataServiceInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(DataService.Companion.rebuildRequest(chain.request()));
    }
}
