/*
 * Captures the generic type HttpResult<List<GoodsEntity>> for Gson, which erasure would otherwise
 * lose.
 */
package com.fentedex.baselib.mgr;

import com.google.gson.reflect.TypeToken;
import com.fentedex.baselib.entities.GoodsEntity;
import com.fentedex.baselib.net.HttpResult;

import java.util.List;

class GoodsListTypeToken extends TypeToken<HttpResult<List<GoodsEntity>>> {
}
