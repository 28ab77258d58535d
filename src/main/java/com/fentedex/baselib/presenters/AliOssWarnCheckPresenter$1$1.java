package com.fentedex.baselib.presenters;

import com.google.gson.reflect.TypeToken;
import com.fentedex.baselib.entities.WarnCheckEntity;

/**
 * Gson type token for the checkText reply, like AliOssWarnCheckPresenter$2$1.
 */
class AliOssWarnCheckPresenter$1$1 extends TypeToken<WarnCheckEntity> {
    public AliOssWarnCheckPresenter$1$1() {}
}
