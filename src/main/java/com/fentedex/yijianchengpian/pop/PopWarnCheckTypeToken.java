/*
 * Gson TypeToken for WarnCheckEntity; PopAdjustPicDescribe passes its getType() to the JSON parser
 * when reading text-audit replies.
 */
package com.fentedex.yijianchengpian.pop;

import com.google.gson.reflect.TypeToken;
import com.fentedex.baselib.entities.WarnCheckEntity;

class PopWarnCheckTypeToken extends TypeToken<WarnCheckEntity> {
    public PopWarnCheckTypeToken() {}
}
