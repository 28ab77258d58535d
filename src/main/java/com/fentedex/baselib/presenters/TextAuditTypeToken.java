package com.fentedex.baselib.presenters;

import com.google.gson.reflect.TypeToken;
import com.fentedex.baselib.entities.WarnCheckEntity;

/**
 * Gson type token for the checkText reply, like TypedTextAuditTypeToken.
 */
class TextAuditTypeToken extends TypeToken<WarnCheckEntity> {
    public TextAuditTypeToken() {}
}
