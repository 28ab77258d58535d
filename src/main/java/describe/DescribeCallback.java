package describe;

import com.fentedex.yijianchengpian.pop.PopCreateDynamicDescribe;

/** Receives the description entered in PopCreateDynamicDescribe. */
public interface DescribeCallback extends PopCreateDynamicDescribe.OnDescribeListener {
    void onDescribe(String describe);
}
