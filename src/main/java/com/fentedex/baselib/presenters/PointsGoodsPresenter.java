package com.fentedex.baselib.presenters;

import com.fentedex.baselib.net.Contact;

/**
 * @ClassName PointsGoodsPresenter
 */
public final class PointsGoodsPresenter extends BaseDataPresenter {
    /**
     * Typed as PayPointsDataView so PointsGoodsCallback can deliver onPointsGoodsResult.
     */
    public final Contact.PayPointsDataView view;

    public PointsGoodsPresenter(Contact.PayPointsDataView view) {
        super(view);
        this.view = view;
    }

}
