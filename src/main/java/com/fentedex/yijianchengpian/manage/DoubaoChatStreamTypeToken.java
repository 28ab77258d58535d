/*
 * Captures AiDoubaoChatApiStreamResult as a type for parsing each streamed chunk's JSON.
 */
package com.fentedex.yijianchengpian.manage;

import com.google.gson.reflect.TypeToken;
import com.fentedex.baselib.entities.AiDoubaoChatApiStreamResult;

class DoubaoChatStreamTypeToken extends TypeToken<AiDoubaoChatApiStreamResult> {



}
