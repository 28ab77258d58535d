/*
 * Behaves like DataServiceInterceptor: each request is replaced by
 * DataService.Companion.rebuildRequest's result before the chain proceeds.
 */
package com.fentedex.baselib.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class DataServiceRequestInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(DataService.Companion.rebuildRequest(chain.request()));
    }
}
