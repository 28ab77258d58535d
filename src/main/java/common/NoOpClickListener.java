package common;

import android.content.Intent;
import android.view.View;

import com.fentedex.baselib.ui.TransferVipActivity;
import com.fentedex.personinfolibrary.PersonInfoActivity;

/**
 * Click on rows that need no state: kind 1 (个人信息收集清单) opens the personal-information
 * list, kind 0 (the transfer button of the personal details) the VIP transfer; the other kinds do
 * nothing.
 */
public class NoOpClickListener implements View.OnClickListener {
    public final int kind;

    public NoOpClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            v.getContext().startActivity(new Intent(v.getContext(), PersonInfoActivity.class));
        } else if (kind == 0) {
            v.getContext().startActivity(new Intent(v.getContext(), TransferVipActivity.class));
        }
    }
}
