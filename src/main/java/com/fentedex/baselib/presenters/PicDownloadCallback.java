/*
 * Download callback for a generated AI picture that updates the stored picture record and notifies
 * the drawing presenter's picBornView. On success it sets picBornState to 1, saves the local path
 * and prompts, and may remember the last example and task IDs. It then records and reports one AI
 * drawing use. On failure it counts retries; past five it marks the record with state 0 and
 * reports an error, and otherwise it posts a retry to the presenter's handler after three seconds.
 */
package com.fentedex.baselib.presenters;

import android.text.TextUtils;
import android.util.Log;

import androidx.core.widget.UiActionCaseRunnable;
import androidx.lifecycle.AppLogger;

import app.adapter.BaseView;
import app.adapter.SilentObserver;
import views.ViewFinder;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.AiDrawTaskBean;
import com.fentedex.baselib.entities.AiPicDbDataEntity;
import com.fentedex.baselib.entities.FileDownParam;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.baselib.utils.FunnelEventReporter;
import com.fentedex.baselib.utils.RequestParamsUtil;
import app.init.AppInitializer;
import app.model.VideoTab;

import io.reactivex.Observable;

/***
 * 图片下载到本地的回调
 */
public final class PicDownloadCallback implements FileUtils.DownloadCallback {
    public final AiDrawTaskBean bean;
    public final DrawingPresenter presenter;

    public PicDownloadCallback(DrawingPresenter presenter, AiDrawTaskBean bean) {
        this.presenter = presenter;
        this.bean = bean;
    }

    @Override
    public final void onSuccess(String localPath) {
        Log.e("createPicture", "下载到本地成功：" + localPath + "     数据库 ID：" + bean.getPromptId());

        // The record is looked up by prompt ID. When none exists, the view is not notified, but
        // the usage report below still runs.
        AiPicDbDataEntity aiPicDbDataEntity = DbMigrationHelper.loadAiPicDbDataEntity(bean.getPromptId());
        if (aiPicDbDataEntity != null) {
            aiPicDbDataEntity.picBornState = 1;
            aiPicDbDataEntity.picFilePath = localPath;
            aiPicDbDataEntity.picPikEnPrompt = bean.getPrompts();
            aiPicDbDataEntity.picPikPrompt = bean.getCnPrompts();
            DbMigrationHelper.getAiPicDbDataEntityDao().update(aiPicDbDataEntity);

            presenter.picBornView.picBornImgLoadFinish(aiPicDbDataEntity.getPromptId(), localPath, aiPicDbDataEntity.getPicPikPrompt(), aiPicDbDataEntity.getPicPikEnPrompt());

            // 记录上次绘制的示例 ID 与任务 ID
            int type = bean.getType();
            // Only type 2 tasks with a non-empty compare ID are remembered, stored as
            // "compareId|taskId" under RECORD_LAST_DRAWID. For example, compare ID 12 with task ID
            // 34 stores "12|34". commit() writes synchronously.
            if (type == 2 && !TextUtils.isEmpty(bean.getCompareId())) {
                Log.e("reportTest", "存储示例 ID：" + bean.getCompareId());
                String reportId = bean.getCompareId() + "|" + bean.getTaskId();
                PrefsHelper.getPrefs().edit().putString("RECORD_LAST_DRAWID", reportId)
                        .commit();
            }
        }

        // 上报 AI 绘图使用次数
        AppLogger emptyView = new AppLogger();
        // The shared TextAuditPresenter in ViewFinder is created lazily, with an AppLogger as its
        // view, so the report can be subscribed through a presenter.
        if (ViewFinder.textAuditPresenter == null) {
            ViewFinder.textAuditPresenter = new TextAuditPresenter(emptyView);
        }
        BasePresenter auditPresenter = ViewFinder.textAuditPresenter;
        BaseView view = auditPresenter.getView();
        VideoTab tab = VideoTab.AI_DRAWING;
        int id = tab.id;
        FunnelEventReporter reporter = FunnelEventReporter.getInstance(AppInitializer.context);
        // recordFuncUse runs with the same tab ID both here and again after the subscription.
        UserManage.recordFuncUse(id);
        reporter.reportAiUsage(id);
        String params = RequestParamsUtil.buildEncryptedParams(AppInitializer.getCurrentActivity());
        // The AI_DRAWING tab ID is sent through the Companion instance, and the outcome goes to a
        // SilentObserver on the audit presenter's view.
        Observable observable = DataService.Companion.getInstance().reportAiUseCount("yjcp", params, id);
        auditPresenter.subscribe(observable, new SilentObserver(view));
        UserManage.recordFuncUse(tab.id);
    }

    @Override
    public final void onFailure(String error, FileDownParam fileDownParam) {
        // 下载到本地失败
        fileDownParam.setRetryNum(fileDownParam.getRetryNum() + 1);
        Log.e("createPicture", "下载到本地失败：" + error + "    数据库 ID：" + bean.getPromptId());
        // If the count starts at 0, the first failure makes it 1 and the sixth makes it 6 and
        // stops, so at most five retries are posted.
        if (fileDownParam.getRetryNum() > 5) {
            // 超过重试次数，直接返回失败
            AiPicDbDataEntity aiPicDbDataEntity = DbMigrationHelper.loadAiPicDbDataEntity(bean.getPromptId());
            if (aiPicDbDataEntity != null) {
                aiPicDbDataEntity.picBornState = 0;
                DbMigrationHelper.getAiPicDbDataEntityDao().update(aiPicDbDataEntity);
                presenter.picBornView.picBornError(aiPicDbDataEntity.getPromptId(), "图片下载失败msg=" + error);
            }
            return;
        }

        // 重试
        presenter.handler.postDelayed(new UiActionCaseRunnable(4, fileDownParam), 3000L);
    }
}
