package com.fentedex.baselib.presenters;

import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.AiPointsHistoryEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.net.HttpResult;
import com.fentedex.baselib.utils.RequestParamsUtil;

import java.util.List;

import app.adapter.BaseViewObserver;

/**
 * Loads the points history (/quatetor/points_use_record) page by page, 10 records a page.
 */
public final class PointsPresenter extends BasePresenter {
    public static final String PAGE_SIZE = "10";

    public final Contact.PointDataView pointView;

    public PointsPresenter(Contact.PointDataView view) {
        super(view);
        this.pointView = view;
    }

    /**
     * lastId "0" asks for the first page; otherwise the id of the last record loaded. The result
     * flag tells the view whether this was the first page, which replaces what it shows.
     */
    public void loadPoints(String lastId) {
        final boolean firstPage = "0".equals(lastId);
        String param = RequestParamsUtil.buildEncryptedCommonInfo(pointView.getViewContext());
        subscribe(DataService.getInstance().getPointsHistoryData("yjcp", param, lastId, PAGE_SIZE),
                new BaseViewObserver<HttpResult<List<AiPointsHistoryEntity>>>(pointView) {
                    @Override
                    public void onSuccess(HttpResult<List<AiPointsHistoryEntity>> data) {
                        if (data.code == 0) {
                            UserManage.reportRequestError("points_use_record", data.msg + "&code=" + data.code);
                        }
                        pointView.onPointsRecordResult(data.code, data.result, data.msg, firstPage);
                    }

                    @Override
                    public void onErrorMessage(String error) {
                        UserManage.reportRequestError("points_use_record", error);
                        pointView.onPointsRecordResult(0, null, error, firstPage);
                    }
                });
    }
}
