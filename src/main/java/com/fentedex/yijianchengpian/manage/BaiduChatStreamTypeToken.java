/*
 * Captures AiBaiduChatStreamResult as a type for the JSON parser's fromJson.
 */
package com.fentedex.yijianchengpian.manage;

import com.google.gson.reflect.TypeToken;
import com.fentedex.baselib.entities.AiBaiduChatStreamResult;

class BaiduChatStreamTypeToken extends TypeToken<AiBaiduChatStreamResult> {



}
