package player;

import com.fentedex.baselib.entities.AiStoryBoardEntity;
import com.fentedex.yijianchengpian.ui.boardchange.AiChangeBoardListActivityV2;

/**
 * Answer of the describe dialog of the storyboard editor. Kind 4: the frame takes the confirmed
 * description and is generated again from its picture with it (modifyType 2).
 */
public final class PlayerActionRunnable implements AdjustDescribeCallback {
    public final AiChangeBoardListActivityV2 activity;
    public final int kind;
    public final AiStoryBoardEntity entity;

    public PlayerActionRunnable(AiChangeBoardListActivityV2 activity, int kind, AiStoryBoardEntity entity) {
        this.activity = activity;
        this.kind = kind;
        this.entity = entity;
    }

    @Override
    public void onDescribeConfirmed(String describe) {
        if (kind != 4) {
            return;
        }
        entity.screenDescription = describe;
        activity.currentEntity = entity;
        activity.generateDynamicFrame("");
    }
}
