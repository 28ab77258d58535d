/*
 * Shows extracted people in two kinds of row, chosen by each entry's isShow flag. getItemViewType
 * maps the flag to a view type, getLayoutId turns that type into a layout, and onBindItem fills
 * the icon and name only for the main-character kind.
 */
package app.ui.misc;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.baselib.entities.ExtractPersonEntity;
import com.fentedex.yijianchengpian.R;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;

public final class CharacterAdapter2 extends BaseRecyclerAdapter {
    public final Context appContext;
    public ImageView iconView;
    public TextView nameView;

    public CharacterAdapter2(Context context) {
        super(context);
        appContext = (Context) androidx.activity.ContextToastHelper.checkNotNull(context);
    }

    @Override
    public int getItemViewType(int position) {
        if (((ExtractPersonEntity.ResultBean.PeopleListBean) items.get(position)).getIsShow() != 1) {
            return 1002;
        }
        return 1001;
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public int getLayoutId(int viewType) {
        // Any type other than 1001, not only 1002, falls through to the generate-character layout.
        if (viewType == 1001) {
            return R.layout.item_main_character;
        }
        return R.layout.item_generate_character;
    }

    @Override
    public void onBindItem(ItemViewHolder holder, Object item, final int position) {
        ExtractPersonEntity.ResultBean.PeopleListBean bean = (ExtractPersonEntity.ResultBean.PeopleListBean) item;
        // Rows of type 1002 get their layout but no data, so nothing here touches their views.
        if (getItemViewType(position) != 1002) {
            iconView = (ImageView) holder.getView(R.id.item_main_character_icon);
            nameView = (TextView) holder.getView(R.id.item_main_character_name);

            // dp_8 is converted to pixels and passed to the loader along with a placeholder
            // drawable and the person's icon URL.
            int iconSize = appContext.getResources().getDimensionPixelSize(R.dimen.dp_8);
            androidx.appcompat.app.ImageLoadUtils.loadRoundImageWithPlaceholder(appContext, iconView, bean.getIcon(), iconSize, R.drawable.ic_empty_actor_icon);
            nameView.setText(bean.getCharacterName());
        }
    }

}
