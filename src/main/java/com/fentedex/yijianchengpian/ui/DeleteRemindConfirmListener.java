/*
 * Handles confirmation in the delete-reminder popup for the history list. It takes the registered
 * host listener as a PelleTorHistoryFragment and checks the network. It then joins the adapter's
 * selected values into a comma-separated string and sends them through the fragment's
 * ImgVideoHistoryPresenter. DeleteImgVideoHistoryCallback receives the result; this listener only
 * shows loading and starts the request.
 */
package com.fentedex.yijianchengpian.ui;

import android.widget.Toast;

import com.fentedex.baselib.mgr.QuateTorHistoryManager;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.pop.PopDeleteRemind;
import com.fentedex.baselib.presenters.DeleteImgVideoHistoryCallback;
import com.fentedex.baselib.presenters.ImgVideoHistoryPresenter;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.RequestParamsUtil;

import app.pelletor.PelleTorHistoryFragment;
import app.callback.ChildClickListener;
import app.init.AppInitializer;

public final class DeleteRemindConfirmListener
        implements PopDeleteRemind.DeleteConfirmListener {
  public DeleteRemindConfirmListener() {
  }

  @Override
  public void onConfirm() {
    ChildClickListener hostListener =
            QuateTorHistoryManager.getInstance().hostListener;
    // With no host listener registered, nothing happens. The host must be an
    // PelleTorHistoryFragment, or the cast fails.
    if (hostListener != null) {
      PelleTorHistoryFragment fragment =
              (PelleTorHistoryFragment) hostListener;
      // When offline, only a toast is shown and the selection is left as it was.
      if (!CommonUtils.isNetworkAvailable(fragment.fragmentActivity)) {
        Toast.makeText(
                        fragment.fragmentActivity,
                        "无法连接到网络，请检查网络连接",
                        Toast.LENGTH_SHORT)
                .show();
      } else {
        // An empty selection sends nothing; this also guarantees the string below ends with at
        // least one comma to trim.
        if (fragment.mAdapter.selectedPositions.size() != 0) {
          StringBuilder sb = new StringBuilder();
          for (Integer key : fragment.mAdapter.selectedPositions.keySet()) {
            // 勾选作品
            Integer value = fragment.mAdapter.selectedPositions.get(key);
            // The map's values are sent, not its keys; a null value is written as -1.
            sb.append(value == null ? -1 :
                    value).append(",");
          }
          // 去掉末尾多余的逗号
          String string = sb.toString();
          // Example: values 12 and 7 build "12,7," and the trim leaves "12,7"; the order follows
          // the map's key iteration.
          String deleteQuery = string.substring(0,
                  string.length() - 1);
          // Loading is shown before the request is subscribed.
          fragment.showLoading();
          ImgVideoHistoryPresenter presenter =
                  (ImgVideoHistoryPresenter) fragment.getPresenter();
          AppInitializer.getCurrentActivity();
          // A fresh header value is built for each delete request.
          String headerValue =
                  RequestParamsUtil.buildEncryptedAcsParams();
          presenter.subscribe(
                  DataService.getInstance()
                          .deleteImgVideoHistory("yjcp", deleteQuery,
                                  headerValue),
                  new DeleteImgVideoHistoryCallback(presenter,
                          presenter.view4));
        }
      }
    }
  }
}
