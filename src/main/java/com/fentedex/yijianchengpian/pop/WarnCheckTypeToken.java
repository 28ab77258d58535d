/*
 * Gson type token whose getType() yields WarnCheckEntity for JSON parsing.
 */
package com.fentedex.yijianchengpian.pop;

import com.google.gson.reflect.TypeToken;
import com.fentedex.baselib.entities.WarnCheckEntity;

class WarnCheckTypeToken extends TypeToken<WarnCheckEntity> {
}
