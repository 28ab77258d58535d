/*
 * Captures GoodsEntity as a Gson TypeToken for reading one goods object.
 */
package com.fentedex.yijianchengpian.utils;

import com.google.gson.reflect.TypeToken;
import com.fentedex.baselib.entities.GoodsEntity;

class GoodsTypeToken extends TypeToken<GoodsEntity> {

}
