package androidx.appcompat.widget;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.belmevel.libimgvideo.ui.PelleTorPlayActivity;
import com.fentedex.baselib.entities.LocalPictureResult;
import com.fentedex.baselib.utils.ContextSingleton;
import com.fentedex.baselib.widgets.QuateTorVideoView;
import com.fentedex.yijianchengpian.ui.AiPicDetailActivity;

/**
 * Runnable chosen by a code, built as new TargetCaseRunnable(code, target) (the app's own class, not
 * AppCompat's). Each case casts target to the type its callers pass.
 */
public final class TargetCaseRunnable implements Runnable {
    public final int code;
    public final Object target;

    public TargetCaseRunnable(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    @Override
    public void run() {
        switch (code) {
            case 19: {
                // Sending the picked video failed: its row shows the failed upload and the progress goes.
                com.fentedex.yijianchengpian.ui.fragments.ExchangeVideoFragment fragment = (com.fentedex.yijianchengpian.ui.fragments.ExchangeVideoFragment) target;
                fragment.adapter.notifyDataSetChangedOnMain();
                fragment.hideProgress();
                break;
            }
            case 14: {
                // The script model answered error 18 / 336501 (too many requests).
                com.fentedex.yijianchengpian.manage.BaiduChatStreamCallback callback = (com.fentedex.yijianchengpian.manage.BaiduChatStreamCallback) target;
                if (callback.val$presenter.scriptDataView != null) {
                    android.widget.Toast.makeText(callback.val$presenter.scriptDataView.getViewContext(), "当前使用人数较多，请稍后重试", android.widget.Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 20: {
                // The text audit of the story idea gave no result.
                com.fentedex.yijianchengpian.ui.fragments.RiskCheckResponder responder = (com.fentedex.yijianchengpian.ui.fragments.RiskCheckResponder) target;
                android.widget.Toast.makeText(responder.fragment.fragmentActivity, "内容检测失败，请稍后重试", android.widget.Toast.LENGTH_SHORT).show();
                break;
            }
            case 11: {
                // Background job: reads the device's pictures (newest last) into the shared list
                // and tells the waiting handler with message 1.
                ContextSingleton singleton = (ContextSingleton) target;
                Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.SIZE};
                try (Cursor cursor = singleton.appContext.getContentResolver().query(collection, projection, null, null,
                        MediaStore.Images.Media.DATE_ADDED + " ASC")) {
                    while (cursor != null && cursor.moveToNext()) {
                        LocalPictureResult picture = new LocalPictureResult();
                        long id = cursor.getLong(0);
                        picture.pId = (int) id;
                        picture.fileName = cursor.getString(1);
                        picture.imgFilePath = cursor.getString(2);
                        picture.date = String.valueOf(cursor.getLong(3));
                        picture.size = cursor.getLong(4);
                        picture.imgUri = ContentUris.withAppendedId(collection, id);
                        singleton.pictures.add(picture);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (singleton.handler != null) {
                    singleton.handler.sendEmptyMessage(1);
                }
                return;
            }
            case 13: {
                // The first-frame cover is hidden once the video has had time to show its frame.
                QuateTorVideoView videoView = (QuateTorVideoView) target;
                videoView.getImgFirstFrame().setVisibility(View.GONE);
                return;
            }
            case 16: {
                // A regenerated picture finished: the pager is rebuilt from the database.
                AiPicDetailActivity activity = (AiPicDetailActivity) target;
                activity.hideLoading();
                if (!activity.isFinishing()) {
                    activity.releaseResources();
                    activity.loadPictures();
                }
                return;
            }
            case 24: {
                // After a seek is released the fast-seek overlay goes away.
                PelleTorPlayActivity activity = (PelleTorPlayActivity) target;
                activity.fastProgressContainer.setVisibility(View.GONE);
                return;
            }
            case 18: {
                // VipPayActivity intro, after the VIP price shows: the goods card flies toward the
                // price row while shrinking; VipPayScaleAnimListener rolls the price after it.
                com.fentedex.yijianchengpian.ui.VipPayActivity activity = (com.fentedex.yijianchengpian.ui.VipPayActivity) target;
                View card = activity.binding.flyingGoods.getRoot();
                int targetY = (int) (activity.binding.payLayout.getY() + activity.binding.bottomLayout.getY());
                int startY = (int) card.getY();
                android.animation.AnimatorSet animatorSet = new android.animation.AnimatorSet();
                animatorSet.playTogether(android.animation.ObjectAnimator.ofFloat(card, "translationX", 0.0f, -300.0f),
                        android.animation.ObjectAnimator.ofFloat(card, "translationY", 0.0f, (targetY - startY) / 2.5f),
                        android.animation.ObjectAnimator.ofFloat(card, "scaleX", 1.0f, 0.0f),
                        android.animation.ObjectAnimator.ofFloat(card, "scaleY", 1.0f, 0.0f));
                animatorSet.setDuration(800L);
                animatorSet.addListener(new com.fentedex.yijianchengpian.ui.VipPayScaleAnimListener(activity));
                animatorSet.start();
                return;
            }
            case 10: {
                // AppServiceManager.openCustomerService without WeChat installed.
                com.fentedex.baselib.utils.AppServiceManager manager = (com.fentedex.baselib.utils.AppServiceManager) target;
                android.widget.Toast.makeText(manager.context, "请安装微信", android.widget.Toast.LENGTH_SHORT).show();
                return;
            }
            case 15:
                // PopFreeCountOverPayV2: paid and the user info came back; the pay popup closes.
                ((com.fentedex.yijianchengpian.pop.PopFreeCountOverPayV2) target).dismiss();
                return;
            case 23: {
                // QuateTorSubGiftAnimWidget, 400 ms into the price roll: the gift box fades out.
                com.fentedex.yijianchengpian.widgets.QuateTorSubGiftAnimWidget widget = (com.fentedex.yijianchengpian.widgets.QuateTorSubGiftAnimWidget) target;
                com.fentedex.baselib.utils.AnimatorHelper helper = new com.fentedex.baselib.utils.AnimatorHelper();
                helper.init(widget.context);
                helper.targetView = widget.views.giftBoxLayout;
                helper.addAlphaAnimator(200, 1.0f, 0.0f);
                helper.playAnimatorsWithDuration(0);
                return;
            }
            default:
                return;
        }
    }
}
