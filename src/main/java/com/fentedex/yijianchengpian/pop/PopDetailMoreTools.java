/*
 * A small menu popup over an image detail screen that offers delete and report actions. Delete
 * opens a confirmation popup that is built once and reused, with this popup as its listener.
 * Confirming removes the stored record whose key is imageId and then finishes the hosting screen.
 * Report builds a fresh report popup on every click.
 */
package com.fentedex.yijianchengpian.pop;

import android.content.Context;
import android.support.v4.media.DaoSessionOpener;
import android.view.View;
import android.widget.TextView;

import com.fentedex.baselib.entities.AiPicDbDataEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.pop.PopIllegalReport;
import com.fentedex.yijianchengpian.R;

import common.DaoSessionFactory;

import org.greenrobot.greendao.AbstractDao;

import razerdp.basepopup.BasePopupWindow;

public class PopDetailMoreTools extends BasePopupWindow implements View.OnClickListener, PopDeleteRemind.OnDeleteConfirmListener {

    public TextView deleteTextView;
    public TextView reportTextView;
    public PopIllegalReport illegalReportPop;
    public PopDeleteRemind deleteRemindPop;

    /**
     * Key of the record to delete. It has to be set before the user confirms, because onConfirm
     * loads by this value.
     */
    public long imageId;

    public PopDetailMoreTools(Context mContext) {
        super(mContext);
        setContentView(q());
        setBackgroundColor(mContext.getColor(R.color.color_trans_0));
    }

    public final View q() {
        return createPopupById(R.layout.pop_detail_more_tools);
    }

    @Override
    public final void onViewCreated(View view) {
        deleteTextView = view.findViewById(R.id.tv_tool_delete);
        reportTextView = view.findViewById(R.id.tv_tool_report);
        deleteTextView.setOnClickListener(this);
        reportTextView.setOnClickListener(this);
    }

    @Override
    public final void onConfirm() {
        // open the database session on first use
        if (DbMigrationHelper.daoSession == null) {
            // The session is cached in a static field, so after the first open every later confirm
            // reuses it instead of opening the database again.
            DbMigrationHelper.daoSession = DaoSessionOpener.newSession(DaoSessionFactory.openDatabase(AppContextHolder.getInstance().appContext));
        }
        AbstractDao aiPicDbDataDao = DbMigrationHelper.daoSession.aiPicDbDataEntityDao;
        AiPicDbDataEntity aiPicDbDataEntity = (AiPicDbDataEntity) aiPicDbDataDao.load(imageId);
        aiPicDbDataDao.delete(aiPicDbDataEntity);
        // The screen is finished only after the load and delete calls have returned.
        getContext().finish();
    }

    @Override
    public final void onClick(View v) {
        if (v == deleteTextView) {
            // The confirmation popup is created on the first click only. Later clicks show the
            // same instance, with its title and listener already set.
            if (deleteRemindPop == null) {
                deleteRemindPop = new PopDeleteRemind(getContext());
                deleteRemindPop.setTitle("是否删除本张图片");
                deleteRemindPop.listener = this;
            }
            deleteRemindPop.showPopupWindow();
        } else if (v == reportTextView) {
            illegalReportPop = new PopIllegalReport(getContext());
            illegalReportPop.showPopupWindow();
        }
    }


}
