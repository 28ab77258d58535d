package app.task;

import com.fentedex.baselib.entities.VideoExchangeDBEntity;
import com.fentedex.yijianchengpian.ui.fragments.ExchangeVideoFragment;

import org.greenrobot.greendao.AbstractDao;

import java.util.ArrayList;
import java.util.List;

/**
 * UI-thread step of a view update, chosen by code. Code 7 ends "clear all records" of the
 * exchange list: every row but the running one (whose _id is the fragment's createTime) is
 * deleted, and the list shows what is left.
 */
public final class ViewUpdateTask implements Runnable {
    public final ExchangeVideoFragment fragment;
    public final int code;
    public final AbstractDao dao;

    public ViewUpdateTask(ExchangeVideoFragment fragment, int code, AbstractDao dao) {
        this.fragment = fragment;
        this.code = code;
        this.dao = dao;
    }

    @Override
    public void run() {
        if (code == 7) {
            List<VideoExchangeDBEntity> kept = new ArrayList<>();
            for (Object row : dao.loadAll()) {
                VideoExchangeDBEntity entity = (VideoExchangeDBEntity) row;
                if (fragment.createTime != 0 && entity._id != null && entity._id == fragment.createTime) {
                    kept.add(entity);
                } else {
                    dao.delete(entity);
                }
            }
            fragment.adapter.replaceItems(kept);
        }
    }
}
