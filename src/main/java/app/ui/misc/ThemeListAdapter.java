/*
 * Adapter for idea theme entries. It sets each row's text from the entity's content and gives
 * every row a bottom margin: dp_8 between rows and the larger dp_36 under the last one.
 */
package app.ui.misc;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;

import com.fentedex.baselib.entities.QuateTorIdeaThemeEntity;
import com.fentedex.yijianchengpian.R;

public final class ThemeListAdapter extends BaseRecyclerAdapter {
    /**
     * Created lazily from the first bound row's width and height. The same object is then reused
     * and given new margins on every later bind.
     */
    public ViewGroup.MarginLayoutParams marginParams;

    public ThemeListAdapter(FragmentActivity context) {
        super(context);
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.layout_item_idea_theme;
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public final void onBindItem(ItemViewHolder holder, Object obj, int position) {
        QuateTorIdeaThemeEntity entity = (QuateTorIdeaThemeEntity) obj;

        final TextView titleView = (TextView) holder.findViewById(R.id.title);
        titleView.setText(entity.content);

        if (marginParams == null) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            marginParams = new ViewGroup.MarginLayoutParams(params.width, params.height);
        }
        // With ten items, only position 9 gets dp_36 and positions 0–8 get dp_8. The cast to int
        // drops any fractional pixel from getDimension.
        if (position == getItemCount() - 1) {
            int margin = (int) context.getResources().getDimension(R.dimen.dp_36);
            marginParams.setMargins(0, 0, 0, margin);
            holder.itemView.setLayoutParams(marginParams);
        } else {
            int margin = (int) context.getResources().getDimension(R.dimen.dp_8);
            marginParams.setMargins(0, 0, 0, margin);
            holder.itemView.setLayoutParams(marginParams);
        }
    }
}
