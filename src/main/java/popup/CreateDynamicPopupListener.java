package popup;

import com.fentedex.baselib.entities.AiStoryBoardEntity;
import com.fentedex.yijianchengpian.manage.StoryboardModifyManager;
import com.fentedex.yijianchengpian.ui.AiChangeBoardListActivity;

import describe.DescribeCallback;

/**
 * The describe popup of the older storyboard editor was confirmed: the frame is made again as a
 * moving picture with the entered description; progress comes back to the activity.
 */
public final class CreateDynamicPopupListener implements DescribeCallback {
    public final AiChangeBoardListActivity activity;
    public final AiStoryBoardEntity board;

    public CreateDynamicPopupListener(AiChangeBoardListActivity activity, AiStoryBoardEntity board) {
        this.activity = activity;
        this.board = board;
    }

    @Override
    public void onDescribe(String describe) {
        activity.showLoading();
        StoryboardModifyManager.modifyStoryboard(activity.taskId, board.sort, 1, describe, activity);
    }
}
