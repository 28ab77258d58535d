/*
 * Shows extracted characters as rounded avatars and highlights the one whose id equals selectedId.
 * Each bind attaches an ActionClickListener with action 0 to the avatar. That listener updates
 * selectedId, writes the choice into the person held by selectListener and calls
 * notifyDataSetChangedOnMain, which rebinds the rows so the highlight moves.
 */
package app.ui.misc;

import com.fentedex.yijianchengpian.R;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.fentedex.baselib.entities.ExtractPersonEntity;
import com.fentedex.baselib.utils.ViewSizeUtils;

import androidx.activity.ContextToastHelper;
import androidx.appcompat.app.ImageLoadUtils;
import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;

public final class CharacterAdapter extends BaseRecyclerAdapter {
    /**
     * Overwritten on every bind, so this field and selectedBackground hold the views of whichever
     * row was bound last.
     */
    public ImageView avatarView;
    public final Context context;
    public View selectedBackground;
    /**
     * Defaults to 0, so before any tap only a character whose id is 0 is highlighted.
     */
    public int selectedId;

    public final OnCharacterSelectListener selectListener;

    public CharacterAdapter(Context context, CharacterSelectListener characterSelectListener) {
        super(context);
        this.selectListener = characterSelectListener;
        this.context = (Context) ContextToastHelper.checkNotNull(context);
    }

    @Override
    public final void onBindItem(ItemViewHolder itemViewHolder, Object obj, int i) {
        ExtractPersonEntity.ResultBean.PeopleListBean.CharacterListBean characterListBean = (ExtractPersonEntity.ResultBean.PeopleListBean.CharacterListBean) obj;
        this.avatarView = (ImageView) itemViewHolder.getView(R.id.character_avatar);
        this.selectedBackground = itemViewHolder.getView(R.id.vip_space);
        ImageLoadUtils.loadRoundImageWithPlaceholder(this.context, this.avatarView, characterListBean.getIcon(), ViewSizeUtils.dpToPx(12), R.drawable.draw_character_item_bg);
        if (this.selectedId == characterListBean.getId().intValue()) {
            this.selectedBackground.setBackgroundResource(R.mipmap.person_chose_state);
        } else {
            this.selectedBackground.setBackgroundResource(R.drawable.draw_character_item_bg);
        }
        // The listener keeps this adapter and this row's bean; both are read only when the avatar
        // is tapped.
        this.avatarView.setOnClickListener(new ActionClickListener(this, 0, characterListBean));
    }

    @Override
    public final int getLayoutId(int i) {
        return R.layout.item_character;
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    public interface OnCharacterSelectListener {
    }
}
