/*
 * Handles the result of an activity launched from picture selection. On success it stores the
 * returned file path on the selected picture, notifies the static picture callback for the AI
 * video or AI image-video function, and closes the selection screen.
 */
package app.ui.listeners;

import androidx.activity.result.ActivityResult;

import app.callback.PictureChoiceCallback;
import app.init.AppInitializer;
import app.model.VideoTab;

import com.fentedex.baselib.entities.LocalPictureResult;
import com.fentedex.baselib.ui.SelectPictureActivity;

public final class SelectPictureResultCallback implements androidx.activity.result.ActivityResultCallback {
    public final SelectPictureActivity activity;

    public SelectPictureResultCallback(SelectPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        // -1 is Activity.RESULT_OK; any other code, such as a cancel, leaves the selection screen
        // open.
        if(activityResult.getResultCode() == -1) {
            String stringExtra = activityResult.getData().getStringExtra("filePath");
            SelectPictureActivity selectPictureActivity = activity;
            LocalPictureResult localPictureResult = selectPictureActivity.selectedPicture;
            // Without a selected picture the returned path has nowhere to go, so the user is asked
            // to change the image and the screen closes.
            if(localPictureResult == null) {
                AppInitializer.getCurrentActivity().runOnUiThread(new RetryImageToastRunnable());
                activity.finish();
            } else {
                localPictureResult.imgFilePath = stringExtra;
                // Both function checks run in turn. The static callback may be null, in which case
                // no one is notified, but the screen still closes.
                if(selectPictureActivity.funType == VideoTab.AI_VIDEO.id) {
                    PictureChoiceCallback pictureChoiceCallback = SelectPictureActivity.callback;
                    if(pictureChoiceCallback != null) {
                        pictureChoiceCallback.onPictureChosen(localPictureResult, selectPictureActivity.paramJson);
                    }
                }
                if(activity.funType == VideoTab.AI_IMG_VIDEO.id) {
                    PictureChoiceCallback pictureChoiceCallback2 = SelectPictureActivity.callback;
                    if(pictureChoiceCallback2 != null) {
                        pictureChoiceCallback2.onPictureChosen(activity.selectedPicture, activity.paramJson);
                    }
                }
                activity.finish();
            }
        }
    }
}
