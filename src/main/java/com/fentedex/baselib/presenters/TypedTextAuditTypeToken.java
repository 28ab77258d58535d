/*
 * Gson TypeToken that gives TypedTextAuditCallback the WarnCheckEntity type it parses replies
 * into.
 */
package com.fentedex.baselib.presenters;

import com.google.gson.reflect.TypeToken;
import com.fentedex.baselib.entities.WarnCheckEntity;

class TypedTextAuditTypeToken extends TypeToken<WarnCheckEntity> {
    public TypedTextAuditTypeToken() {}
}
