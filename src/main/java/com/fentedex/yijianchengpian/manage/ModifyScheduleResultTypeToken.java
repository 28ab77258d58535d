/*
 * Captures HttpResult<QueryModifyScheduleResult> as a full generic type, so the parser fills
 * result with that class.
 */
package com.fentedex.yijianchengpian.manage;

import com.google.gson.reflect.TypeToken;
import com.fentedex.baselib.entities.QueryModifyScheduleResult;
import com.fentedex.baselib.net.HttpResult;

class ModifyScheduleResultTypeToken extends TypeToken<HttpResult<QueryModifyScheduleResult>> {



}
