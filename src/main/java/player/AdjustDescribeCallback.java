package player;

import com.fentedex.yijianchengpian.pop.DialogAdjustPicDescribe;

/** Receives the description confirmed in DialogAdjustPicDescribe. */
public interface AdjustDescribeCallback extends DialogAdjustPicDescribe.DescribeListener {
    void onDescribeConfirmed(String describe);
}
