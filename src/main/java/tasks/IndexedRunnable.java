package tasks;

import com.fentedex.baselib.entities.GoodsEntity;
import com.fentedex.yijianchengpian.pop.PopFreeCountOverPayV2;

/**
 * UI-thread work posted with an index and an argument. Index 9: goods were chosen in
 * PopFreeCountOverPayV2; its protocol line and pay button follow whether they are a subscription.
 */
public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final int index;
    public final Object argument;

    public IndexedRunnable(Object target, int index, Object argument) {
        this.target = target;
        this.index = index;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (index) {
            case 9: {
                PopFreeCountOverPayV2 popup = (PopFreeCountOverPayV2) target;
                GoodsEntity goods = (GoodsEntity) argument;
                // Nothing is chosen yet while the goods list is still loading.
                if (goods == null) {
                    return;
                }
                // Only isAgreement == 1 is a subscription, as on the pay page.
                boolean subscribe = goods.isAgreement == 1;
                popup.protocolView.setIsSubscribeType(subscribe);
                popup.payButton.setText(subscribe ? "立即订阅" : "立即解锁");
                break;
            }
            default:
                break;
        }
    }
}
