package com.fentedex.yijianchengpian.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ImageLoadUtils;

import com.fentedex.yijianchengpian.R;

import razerdp.basepopup.BasePopupWindow;

public class PopNetworkRemind extends BasePopupWindow implements View.OnClickListener {
    public ImageView closeButton;
    public TextView retryButton;
    public PopNetworkRemind.NetworkListener listener;

    public PopNetworkRemind(Context mContext) {
        super(mContext);
        setContentView(q());
    }


    public final View q() {
        return createPopupById(R.layout.pop_network_remind);
    }

    @Override
    public final void onViewCreated(View view) {
        closeButton = view.findViewById(R.id.close_imageView);
        closeButton.setOnClickListener(this);
        retryButton = view.findViewById(R.id.retry_button);
        retryButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (v == closeButton) {
            // Both buttons stop here, with no callback, when ImageLoadUtils.isFastClick(v) is true.
            if (ImageLoadUtils.isFastClick(v)) {
                return;
            }
            // Close calls dismiss() before notifying. Retry leaves the popup alone and only notifies.
            // The listener is optional, and when it is null the callback is skipped.
            this.dismiss();
            if (this.listener != null) {
                listener.onClose();
            }
        } else if (v == retryButton) {
            if (ImageLoadUtils.isFastClick(v)) {
                return;
            }
            if (this.listener != null) {
                listener.onRetry();
            }
        }
    }

    public interface NetworkListener{
        void onRetry();

        void onClose();
    }


}
