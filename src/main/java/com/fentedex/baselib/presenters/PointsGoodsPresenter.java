/*
 * Loads the points goods list for a PayPointsDataView. attachView stores the view both in the base
 * class and in the public field that PointsGoodsCallback reads, then subscribes the request.
 */
package com.fentedex.baselib.presenters;

import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.utils.RequestParamsUtil;

/**
 * @ClassName PointsGoodsPresenter
 */
public final class PointsGoodsPresenter extends BaseDataPresenter {
    public Contact.PayPointsDataView view;

    public PointsGoodsPresenter(Contact.PayPointsDataView view) {
        super(view);
        this.view = view;
    }

    /** Makes view this presenter's view and loads its points goods (onPointsGoodsResult). */
    public void attachView(Contact.PayPointsDataView view) {
        setView(view);
        this.view = view;
        // The callback reads presenter.view rather than the view passed to it, so the field set
        // just above decides who receives the result.
        subscribe(DataService.getInstance().getPointsGoodsList("yjcp", RequestParamsUtil.buildEncryptedAcsParams()),
                new PointsGoodsCallback(this, view));
    }

}
