/*
 * Turns the result of the points-needed request into one call on BornVideoPointsNeedCallback,
 * carrying the code, the entity and the message. A server code of 0 and a transport error both
 * arrive as code 0 with a null entity and are reported under calculate_points. Any other code
 * first marks the entity with the abbreviated flag and then passes it on.
 */
package com.fentedex.baselib.base

import app.adapter.BaseViewObserver
import com.fentedex.baselib.entities.QuateTorBornVideoPointsEntity
import com.fentedex.baselib.mgr.UserManage
import com.fentedex.baselib.net.Contact.BornVideoPointsNeedCallback
import com.fentedex.baselib.net.HttpResult

class BornVideoPointsCallback(pointsCallback: BornVideoPointsNeedCallback?, isAbbreviated: Int) :
    BaseViewObserver<HttpResult<QuateTorBornVideoPointsEntity>>(pointsCallback) {
    private val callback: BornVideoPointsNeedCallback?
    private val isAbbreviated: Int

    init {
        this.callback = pointsCallback
        this.isAbbreviated = isAbbreviated
    }

    override fun onErrorMessage(msg: String?) {
        callback!!.onBornVideoPointsNeeded(
            0, null, msg
        )
        UserManage.reportRequestError("calculate_points", msg)
    }

    override fun onSuccess(t: HttpResult<QuateTorBornVideoPointsEntity>) {
        if (t.code == 0) {
            callback!!.onBornVideoPointsNeeded(
                0,
                null, t.msg
            )
            UserManage.reportRequestError("calculate_points", t.msg + "&code=0")
        } else {
            val entity = t.result as QuateTorBornVideoPointsEntity
            // The request's int flag is stored as a boolean: 1 gives true, and 0 or any other
            // value gives false.
            entity.isAbbreviated = (isAbbreviated == 1)
            callback!!.onBornVideoPointsNeeded(
                t.code,
                t.result, t.msg
            )
        }
    }
}
