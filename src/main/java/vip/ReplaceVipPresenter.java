package vip;

import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.ui.TransferVipActivity;

/** Presenter of the VIP transfer screen; the transfer reply is handled by ProgressBinder. */
public class ReplaceVipPresenter extends BasePresenter {
    public final TransferVipActivity activity;

    public ReplaceVipPresenter(TransferVipActivity activity) {
        super(activity);
        this.activity = activity;
    }
}
