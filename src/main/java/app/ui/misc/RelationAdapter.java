/*
 * Binds people from an ExtractPersonEntity as rows, each holding a name and a horizontal
 * RecyclerView of that person's characters, served by a fresh CharacterAdapter. People whose
 * isShow is not 1 collapse to a zero-size, gone row. For a shown row, the inner list scrolls to
 * the character whose id equals the person's relationId. That id becomes the adapter's selectedId,
 * and the listener's character receives the relationId and icon.
 */
package app.ui.misc;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;

import com.fentedex.baselib.entities.ExtractPersonEntity;
import com.fentedex.yijianchengpian.R;

import java.util.List;

public final class RelationAdapter extends BaseRecyclerAdapter {
    /**
     * Reassigned on every shown bind, so it holds the inner list of the most recently bound row.
     */
    public RecyclerView mRelationList;
    public final Context context;

    public RelationAdapter(Activity activity) {
        super(activity);
        this.context = (Context) android.support.v4.media.StringLogHelper.checkNotNull(activity);
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.item_relation;
    }

    @Override
    public final void onBindItem(ItemViewHolder holder, Object item, int position) {
        final ExtractPersonEntity.ResultBean.PeopleListBean people = (ExtractPersonEntity.ResultBean.PeopleListBean) item;

        // GONE plus zero width and height params keeps a hidden person from taking space; the else
        // branch restores both because the holder may have been collapsed before.
        if (people.getIsShow() != 1) {
            View itemView = holder.itemView;
            ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = 0;
            params.width = 0;
            itemView.setVisibility(View.GONE);
            itemView.setLayoutParams(params);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tvName = (TextView) holder.getView(R.id.tv_name);
            mRelationList = (RecyclerView) holder.getView(R.id.relation_list);

            tvName.setText(people.getCharacterName());
            // Orientation 0 is horizontal, not reversed.
            mRelationList.setLayoutManager(new LinearLayoutManager(this.context, 0, false));
            // Holders are reused, so the spacing decoration is added only once; adding it on each
            // bind would stack the offsets.
            if (mRelationList.getItemDecorationCount() == 0) {
                mRelationList.addItemDecoration(new SpacingDecoration(context.getResources().getDimensionPixelSize(R.dimen.dp_8)));
            }
            CharacterAdapter mCharacterAdapter = new CharacterAdapter(context, new CharacterSelectListener(this, people));
            mRelationList.setAdapter(mCharacterAdapter);

            List<ExtractPersonEntity.ResultBean.PeopleListBean.CharacterListBean> characterList = people.getCharacterList();
            // With no character list the inner adapter stays empty, and no scroll or selection is
            // applied.
            if (null != characterList) {
                mCharacterAdapter.replaceItems(characterList);
                int relationId = people.getRelationId();

                // scroll to the character that is currently related
                CharacterAdapter.OnCharacterSelectListener selectListener = mCharacterAdapter.selectListener;
                if (selectListener != null) {
                    // Falls back to index 0 when no character id matches relationId; with ids 4, 7
                    // and 9 and a relationId of 7, it scrolls to index 1.
                    int selectedIndex = 0;
                    for (int i = 0; i < mCharacterAdapter.items.size(); i++) {
                        if (relationId == ((ExtractPersonEntity.ResultBean.PeopleListBean.CharacterListBean) mCharacterAdapter.items.get(i)).getId().intValue()) {
                            selectedIndex = i;
                            break;
                        }
                    }
                    ((CharacterSelectListener) selectListener).adapter.mRelationList.scrollToPosition(selectedIndex);
                }

                int selectedRelationId = people.getRelationId();
                String icon = people.getIcon();
                mCharacterAdapter.selectedId = selectedRelationId;
                CharacterAdapter.OnCharacterSelectListener currentListener = mCharacterAdapter.selectListener;
                if (currentListener != null) {
                    CharacterSelectListener characterSelectListener = (CharacterSelectListener) currentListener;
                    characterSelectListener.character.setRelationId(selectedRelationId);
                    characterSelectListener.character.setIcon(icon);
                }
                // Redraws the inner list so the new selectedId shows.
                mCharacterAdapter.notifyDataSetChanged();
            }
        }
    }

    public final class SpacingDecoration extends RecyclerView.ItemDecoration {
        public final int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Every item but the last gets spacing on its right, so gaps fall only between items:
            // with three items, positions 0 and 1 get spacing and position 2 gets 0.
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.right = 0;
            } else {
                outRect.right = spacing;
            }
        }
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }
}
