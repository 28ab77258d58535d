/*
 * A Runnable that, when run, asks the owning history fragment's presenter to reload history for
 * one item's id, passing 0 as the first argument; the fragment posts it with a delay to poll
 * generation status.
 */
package app.pelletor;

import com.fentedex.baselib.entities.pelletor.PelleTorHistoryEntity;
import com.fentedex.baselib.presenters.ImgVideoHistoryPresenter;

// 轮询刷新指定条目的生成状态
public final class ItemStatusRefresher implements Runnable {
    public final PelleTorHistoryFragment owner;
    public final PelleTorHistoryEntity.ListDTO item;

    public ItemStatusRefresher(PelleTorHistoryFragment owner, PelleTorHistoryEntity.ListDTO item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run() {
        ImgVideoHistoryPresenter presenter = (ImgVideoHistoryPresenter) owner.getPresenter();
        presenter.loadImgVideoHistory(0, item.id);
    }
}
