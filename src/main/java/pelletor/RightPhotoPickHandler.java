/*
 * Serves two roles for the owning fragment. As an Observer, it handles the server's reply to a
 * make-video request and switches on its "code" field. Code 1 updates the mode, links crop records
 * to the new id in three-image mode, bumps a stored make counter that drives funnel reports, and
 * opens the AI history. Code 2 shows collected risk words, code 3 marks the offending image and
 * disables the make button, and any other code shows the server message. As an
 * ActivityResultCallback, it stores the image picked for the right slot of the two-image mode.
 */
package pelletor;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.media.DaoSessionOpener;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.ImageLoadUtils;
import androidx.lifecycle.Observer;
import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.entities.CollectInfo;
import com.fentedex.baselib.entities.CropImageEntity;
import com.fentedex.baselib.entities.WarnCheckEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.CropImageCache;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.AppServiceManager;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.baselib.utils.FileUtils;
import com.fentedex.baselib.utils.FunnelEventReporter;
import com.fentedex.baselib.utils.ProtocolPopUtils;
import com.fentedex.baselib.utils.ViewSizeUtils;

import common.DaoSessionFactory;
import text.TextBuilder;
import app.model.ColumnLayout;
import app.model.VideoTab;
import app.init.AppInitializer;
import json.JsonWrapper;
import json.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** Handles right-photo picker results and image-to-video generation results. */
public final class RightPhotoPickHandler implements Observer, ActivityResultCallback {
    public final PelleTorFragment owner;

    public RightPhotoPickHandler(PelleTorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object object) {
        String result = (String) object;
        PelleTorFragment f = owner;
        // A null or empty reply is treated as a network failure and shown as a toast, and no
        // branch below runs.
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(f.fragmentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
            return;
        }
        JsonWrapper response = JsonParser.parseObject(result);
        // The code selects one of four branches: 1, 2, 3, or any other value.
        Integer code = response.getInteger("code");
        if (code == 1) {
            // videoType 1 switches the fragment to mode 0 and 2 to mode 1. With no videoParam the
            // type counts as 0 and the mode is left as is.
            int videoType = f.videoParam != null ? f.videoParam.videoType : 0;
            if (videoType == 1) {
                f.onDsModeChanged(0, false);
            } else if (videoType == 2) {
                f.onDsModeChanged(1, false);
            }
            // The "result" field is read as the int id of the new item. It is logged as an event
            // only when there is no videoParam, and it tags crop records below.
            int id = CommonUtils.toInt(response.getInteger("result"));
            if (f.videoParam == null) {
                UserManage.logEventWithParam(AppInitializer.getCurrentActivity(), "imageToVideoParam",
                        "&id=" + id);
            }
            // Only videoType 3 links crop records. For each column it looks up the record matching
            // that column's id and the path currently on the fragment, then saves it under the new
            // id. A missing record is only logged, so one empty slot does not stop the others.
            if (f.videoParam != null && f.videoParam.videoType == 3) {
                CropImageCache cropImageCache = CropImageCache.getInstance();
                String thirdLeftImgPath = f.thirdLeftImgPath;
                String thirdMiddleImgPath = f.thirdMiddleImgPath;
                String thirdRightImgPath = f.thirdRightImgPath;
                int requestId = f.videoParam.recommendId;
                // Ensures the shared static session exists before the cache lookups, as
                // CropResultHandler does.
                if (DbMigrationHelper.daoSession == null) {
                    DbMigrationHelper.daoSession = DaoSessionOpener.newSession(DaoSessionFactory.create(AppContextHolder.getInstance().appContext));
                }
                CropImageEntity cropLeftImageEntity = CropImageCache
                        .findCropImageBySource(ColumnLayout.ThirdLeft.id, thirdLeftImgPath);
                if (cropLeftImageEntity != null) {
                    AppLogger.logDebug(TextBuilder.newBuilder("dev cropLeftImageEntity=")
                            .append(JsonParser.toJsonString(cropLeftImageEntity)).toString());
                    CropImageCache.saveCropImage(cropLeftImageEntity, id);
                } else {
                    AppLogger.logDebug("dev cropLeftImageEntity=null");
                }
                CropImageEntity cropMiddleImageEntity = CropImageCache
                        .findCropImageBySource(ColumnLayout.ThirdMiddle.id, thirdMiddleImgPath);
                if (cropMiddleImageEntity != null) {
                    AppLogger.logDebug(TextBuilder.newBuilder("dev cropMiddleImageEntity=")
                            .append(JsonParser.toJsonString(cropMiddleImageEntity)).toString());
                    CropImageCache.saveCropImage(cropMiddleImageEntity, id);
                } else {
                    AppLogger.logDebug("dev cropMiddleImageEntity=null");
                }
                CropImageEntity cropRightImageEntity = CropImageCache
                        .findCropImageBySource(ColumnLayout.ThirdRight.id, thirdRightImgPath);
                if (cropRightImageEntity != null) {
                    AppLogger.logDebug(TextBuilder.newBuilder("dev cropRightImageEntity=")
                            .append(JsonParser.toJsonString(cropRightImageEntity)).toString());
                    CropImageCache.saveCropImage(cropRightImageEntity, id);
                } else {
                    AppLogger.logDebug("dev cropRightImageEntity=null");
                }
            }
            // For one channel value, it reads the user's stored CollectInfo under the biometric
            // label, or a fresh one if absent. It then puts a new object with that count plus one
            // in its place and saves the user bean, so repeated makes keep incrementing the stored
            // count.
            if (UserManage.getUmChannel().equals("oppo")) {
                CollectInfo collectInfo = UserManage.getUserBean().personalCollect.get(UserManage.biometricInfoLabel);
                if (collectInfo == null) {
                    collectInfo = new CollectInfo();
                }
                CollectInfo collect = new CollectInfo();
                collect.setCollectCount(collectInfo.getCollectCount() + 1);
                collect.setCollectStr("人脸、人声等生物信息");
                UserManage.getUserBean().personalCollect.put(UserManage.biometricInfoLabel, collect);
                UserManage.saveUserBean();
            }
            // The stored count is incremented before the checks. Makes 1, 2, 3 and 5 report funnel
            // steps 4, 5, 6 and 7, and every make from the tenth on reports step 8 again. For
            // example, a stored 4 gives num 5 and step 7, while num 4 or 6 to 9 report nothing.
            int num = PrefsHelper.getPrefs().getInt("img_video_make_num", 0) + 1;
            if (num == 1) {
                f.funnelReporter.reportFunnelEvent(4, FunnelEventReporter.eventKeyH);
            }
            if (num == 2) {
                f.funnelReporter.reportFunnelEvent(5, FunnelEventReporter.eventKeyH);
            }
            if (num == 3) {
                f.funnelReporter.reportFunnelEvent(6, FunnelEventReporter.eventKeyH);
            }
            if (num == 5) {
                f.funnelReporter.reportFunnelEvent(7, FunnelEventReporter.eventKeyH);
            }
            if (num >= 10) {
                f.funnelReporter.reportFunnelEvent(8, FunnelEventReporter.eventKeyH);
            }
            // commit writes synchronously, so the new count is persisted before the history screen
            // is opened.
            PrefsHelper.getPrefs().edit().putInt("img_video_make_num", num).commit();
            AppServiceManager.getInstance().openAiHistory(VideoTab.AI_IMG_VIDEO.id);
        } else if (code == 2) {
            // The "result" field is itself JSON and is parsed into the risk-check DTO. If parsing
            // yields null, an empty toast is shown and the branch ends.
            String result1 = response.getString("result");
            WarnCheckEntity.ResultDTO resultDTO = new JsonParser()
                    .parse(WarnCheckEntity.ResultDTO.class, result1);
            if (resultDTO == null) {
                ProtocolPopUtils.showToastOnUiThread("");
                return;
            }
            List<String> riskWords = new ArrayList<>();
            List<String> resultDTORiskWords = resultDTO.riskWords;
            // Each entry may hold several words joined by commas. Empty entries are skipped and
            // comma lists are split, so ["a,b", "", "b"] gives a, b, b.
            if (resultDTORiskWords != null && resultDTORiskWords.size() > 0) {
                for (String words : resultDTORiskWords) {
                    if (TextUtils.isEmpty(words)) {
                        continue;
                    }
                    if (words.contains(",")) {
                        String[] strings = words.split(",");
                        riskWords.addAll(Arrays.asList(strings));
                    } else {
                        riskWords.add(words);
                    }
                }
            }
            // Passing through a HashSet drops duplicates but not their order, so a, b, b becomes
            // two words in unspecified order.
            riskWords = new ArrayList<>(new HashSet<>(riskWords));
            StringBuilder stringBuilder = new StringBuilder();
            // Joins with commas and no trailing comma, for example "a,b". With no words, the toast
            // receives an empty string.
            for (int i = 0; i < riskWords.size(); i++) {
                if (i == riskWords.size() - 1) {
                    stringBuilder.append(riskWords.get(i));
                } else {
                    stringBuilder.append(riskWords.get(i));
                    stringBuilder.append(",");
                }
            }
            ProtocolPopUtils.showToastOnUiThread(stringBuilder.toString());
        } else if (code == 3) {
            // The "result" field, read as an int, is the index of the offending image within the
            // current mode. Mode 0 has one marker, and in mode 1, 0 means left and any other value
            // means right. In mode 2, 0, 1 and 2 mean left, middle and right, and other values
            // show no marker.
            String result2 = response.getString("result");
            if (f.modeIndex == 0) {
                f.binding.singleViolation.setVisibility(View.VISIBLE);
            } else if (f.modeIndex == 1) {
                if (CommonUtils.toInt(result2) == 0) {
                    f.binding.doubleLeftViolation.setVisibility(View.VISIBLE);
                } else {
                    f.binding.doubleRightViolation.setVisibility(View.VISIBLE);
                }
            } else if (f.modeIndex == 2) {
                if (CommonUtils.toInt(result2) == 0) {
                    f.binding.thirdLeftViolation.setVisibility(View.VISIBLE);
                } else if (CommonUtils.toInt(result2) == 1) {
                    f.binding.thirdMiddleViolation.setVisibility(View.VISIBLE);
                } else if (CommonUtils.toInt(result2) == 2) {
                    f.binding.thirdRightViolation.setVisibility(View.VISIBLE);
                }
            }
            // The make button is disabled in every code-3 case, even when no marker was shown.
            f.setMakeButtonEnabled(false);
        } else {
            // Any other code shows the server's "msg" if it is non-empty, and otherwise does
            // nothing.
            String msg = response.getString("msg");
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(f.fragmentActivity, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(Object object) {
        ActivityResult o = (ActivityResult) object;
        AppLogger.logDebug("dev to_right_photo_launcher");
        Intent data = o.getData();
        // A null Intent or Uri, as when the picker is cancelled, leaves the current right image
        // unchanged.
        if (data == null) return;
        Uri uri = data.getData();
        if (uri == null) return;

        // Resolves the content Uri to a file path. An empty result gets a toast and keeps the
        // previous selection.
        String filePath = FileUtils.getPathFromUri(owner.fragmentActivity, uri);
        AppLogger.logDebug("dev filePath=" + filePath);
        if (TextUtils.isEmpty(filePath)) {
            Toast.makeText(owner.fragmentActivity, "无法获取图片路径", Toast.LENGTH_SHORT).show();
            return;
        }

        // Stores the path and marks the right slot with state 1 before loading a preview sized
        // 94dp by the fragment's load width.
        owner.doubleRightImgPath = filePath;
        owner.setDoubleRightState(1);
        ImageLoadUtils.loadSizedImage(owner.fragmentActivity, owner.binding.doubleRightImgChooseLocal, filePath, ViewSizeUtils.dpToPx(94), owner.getImageLoadWidth());
    }
}
