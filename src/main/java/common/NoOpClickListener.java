package common;

import android.content.Intent;
import android.view.View;

import com.fentedex.personinfolibrary.PersonInfoActivity;

/**
 * Click on rows that need no state: kind 1 (个人信息收集清单) opens the personal-information
 * list; the other kinds do nothing.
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
        }
    }
}
