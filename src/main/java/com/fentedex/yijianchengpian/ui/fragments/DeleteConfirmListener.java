/*
 * Runs when the user confirms a delete in the AI drawing list. It closes the prompt and then
 * either deletes one record by id through the fragment, or deletes every checked entity through
 * greenDAO and reloads the adapter from the table. After a batch delete the bottom menu background
 * is reset; if exactly one record remains, the fragment leaves select mode, hides the menu, shows
 * the input area and puts MainActivity into edit mode 1.
 */
package com.fentedex.yijianchengpian.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;

import com.fentedex.baselib.entities.AiPicDbDataEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.pop.PopDeleteRemind;
import com.fentedex.yijianchengpian.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

import common.DaoSessionFactory;

public final class DeleteConfirmListener implements PopDeleteRemind.OnDeleteConfirmListener {

    public final AiDrawFragment fragment;
    /**
     * Any value above -1 means a single record; -1 or lower selects the batch path over checked
     * items.
     */
    public final long picId;

    public DeleteConfirmListener(AiDrawFragment fragment, long picId) {
        this.fragment = fragment;
        this.picId = picId;
    }

    @Override
    public void onConfirm() {
        AiDrawFragment aiDrawFragment = fragment;
        long deleteId = picId;
        aiDrawFragment.popDeleteRemind.dismiss();
        // 分别执行单个delete 和 批量delete
        if (deleteId > -1) {
            aiDrawFragment.deleteRecord(deleteId);
        } else {
            ArrayList selectedItems = aiDrawFragment.adapter.getCheckedEntities();
            // The DAO session is created on first use from the application context and then kept
            // in the static field for later calls.
            if (DbMigrationHelper.daoSession == null) {
                DbMigrationHelper.daoSession = android.support.v4.media.DaoSessionOpener.newSession(
                        DaoSessionFactory.create(AppContextHolder.getInstance().appContext));
            }
            AbstractDao dao = DbMigrationHelper.daoSession.aiPicDbDataEntityDao;
            for (int i = 0; i < selectedItems.size(); i++) {
                dao.delete((AiPicDbDataEntity) selectedItems.get(i));
            }
            // Reloading the whole table after the deletes keeps the adapter exactly in step with
            // what the database holds.
            List loadAll = dao.loadAll();
            aiDrawFragment.adapter.replaceItems(loadAll);
            aiDrawFragment.binding.menuLayoutContainer.setBackground(aiDrawFragment.fragmentActivity.getDrawable(R.drawable.selector_bottom_all_default));
            // Select mode is exited only when exactly one record remains; with any other count the
            // list stays in select mode.
            if (loadAll.size() == 1) {
                aiDrawFragment.adapter.setSelectMode(false, false);
                aiDrawFragment.binding.menuLayoutContainer.setVisibility(View.GONE);
                ((LinearLayout) aiDrawFragment.binding.taskInputLayout).setVisibility(View.VISIBLE);
                ((MainActivity) aiDrawFragment.fragmentActivity).setEditMode(1, true);
            }
        }
    }

}
