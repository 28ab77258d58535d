/*
 * Binds a chat-style list of AI picture records, where each record's dataType picks both the
 * layout and the bind branch. Type 0 is a tip header with filtered example prompts, 1 a user
 * prompt bubble, 3 a rejection notice, and any other value a picture card. For a card, onBindItem
 * resets every overlay, sizes the card through resizeItemView and shows one state out of rejected,
 * generating, finished or failed; it then wires clicks through the base adapter plus like and
 * dislike listeners. Select mode is set by setSelectMode and read on each bind; it shows
 * checkboxes and hides the avatar head, and getCheckedEntities collects the result.
 */
package app.ui.misc;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ImageLoadUtils;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AppLogger;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;
import json.JsonParser;
import app.listeners.ExampleClickListener;
import app.player.FeedbackPlaybackCallback;

import com.fentedex.baselib.db.greendao.AiPicDbDataEntityDao;
import com.fentedex.baselib.db.greendao.DaoMaster;
import com.fentedex.baselib.entities.AiPicDbDataEntity;
import com.fentedex.baselib.entities.PictureExampleResultBean;
import com.fentedex.baselib.entities.PictureSizeEntity;
import com.fentedex.baselib.mgr.AppContextHolder;
import com.fentedex.baselib.mgr.DbMigrationHelper;
import com.fentedex.baselib.mgr.UpgradeOpenHelper;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.AnimatorHelper;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.yijianchengpian.R;
import com.fentedex.yijianchengpian.widgets.QuateTorClipCornerImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONArray;

public final class AiPicAdapter extends BaseRecyclerAdapter {

    /**
     * The activity passed to the constructor, used for resources, strings, colors and image
     * loading throughout binding.
     */
    public final Context context;
    /**
     * Example prompts for the header; binding removes entries from this same list, so a
     * filtered-out example stays gone on later binds.
     */
    public List<PictureExampleResultBean> examples;
    /**
     * Callbacks for an example pick and for a like or dislike vote on a record; the listener field
     * holds the implementation.
     */
    public interface SelectionListener {
        void onExampleSelected(PictureExampleResultBean pictureExampleResultBean);

        void onFeedback(boolean isVote, int position, AiPicDbDataEntity bindAiPicDbDataEntity);
    }
    public SelectionListener listener;
    /**
     * Read on every bind and changed through setSelectMode, which also triggers the redraw.
     */
    public boolean inSelectMode = false;
    public AiPicAdapter(FragmentActivity context) {
        super(context);
        WeakReference<FragmentActivity> weakReference = new WeakReference<>(context);
        this.context = weakReference.get();
    }

    /**
     * Clickable span drawn as a plain colored link, with no underline and the theme alpha color;
     * subclasses supply onClick. It is an inner class because it reads the adapter's context.
     */
    public abstract class LinkSpan extends ClickableSpan {
        @Override
        public final void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(ContextCompat.getColor(context, R.color.emv_color_theme_alpha));
        }
    }

    /**
     * Returns every record whose check flag is set, in list order; the record at index 0 is
     * included too if its flag is set.
     */
    public final ArrayList getCheckedEntities() {
        ArrayList list = new ArrayList();
        for (int i = 0; i < items.size(); i++) {
            if (((AiPicDbDataEntity) items.get(i)).getIsCheckChose()) {
                list.add((AiPicDbDataEntity) items.get(i));
            }
        }
        return list;
    }

    /** 有正在生成的照片 */
    public final boolean hasPendingPicture() {
        List<AiPicDbDataEntity> items = this.items;
        if (items.isEmpty()) return false;

        // The first record still generating with dataType 2 returns true; records of other types
        // are ignored even while loading.
        for (int i = 0;i < items.size();i++) {
            AiPicDbDataEntity entity = items.get(i);
            if (entity.getIsPicBornLoading() && entity.dataType == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sizes a card from a record's picture size. Values above 20 are taken as pixel dimensions and
     * scaled to two thirds, with 24 more taken off the height: 900 by 1200 gives 600 by 776.
     * Widths of 1 to 20 are taken as an aspect ratio and map to fixed dimension resources.
     */
    public final void resizeItemView(ViewGroup convertView, int newWidth, int newHeight) {
        // A zero width means the record has no size yet, so the view keeps its current layout
        // params.
        if (newWidth == 0) return;

        ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
        if (newWidth > 20) {
            layoutParams.width = newWidth / 3 * 2;
            layoutParams.height = newHeight / 3 * 2 - 24;
        } else {
            // Ratio cases: 1:1 divides evenly and gets the square size; 4:3 or 16:9 has quotient 1
            // and gets the wide size; 3:4 or 9:16 has quotient 0 and gets the tall size. The
            // modulo needs newHeight to be nonzero here.
            if (newWidth % newHeight == 0) {
                layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.dp_157);
                layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.dp_157);
            } else if (newWidth / newHeight == 1) {
                layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.dp_210);
                layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.dp_117);
            } else {
                layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.dp_117);
                layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.dp_210);
            }
        }

        AppLogger.logInfo("tracer 重新设置子条目尺寸 newWidth = "+newWidth);
        AppLogger.logInfo("tracer 重新设置子条目尺寸 newHeight = "+newHeight);
        AppLogger.logInfo("tracer 重新设置子条目尺寸 宽度 = "+ layoutParams.width);
        AppLogger.logInfo("tracer 重新设置子条目尺寸 高度 = "+ layoutParams.height);
        convertView.setLayoutParams(layoutParams);
    }

    @Override
    public final void onBindItem(ItemViewHolder holder, Object object, int position) {
        AiPicDbDataEntity item = (AiPicDbDataEntity) object;
        CheckBox check = holder.getView(R.id.ai_pic_chat_box_select_photo_cb);
        // The row at position 0 keeps its checkbox untouched; when select mode is off, other rows
        // only hide the box and keep its previous checked state.
        if (position != 0) {
            check.setVisibility(inSelectMode ? View.VISIBLE : View.GONE);
            if (inSelectMode) {
                check.setChecked(item.isCheckChose);
            }
        }

        if (getItemViewType(position) == 0) {
            TextView textView = holder.getView(R.id.tv_demo);
            String string = context.getString(R.string.picture_examples);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(string);
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.mix_tab_creation_center_yellow);
            drawable.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.dp_16), context.getResources().getDimensionPixelSize(R.dimen.dp_14));
            // Puts the icon over the single character at index 29 of the string resource, so that
            // text must be at least 30 characters long.
            stringBuilder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 29, 30, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            // The last four characters become a blue clickable span whose clicks go to
            // ItemClickListener.
            int start = string.length()  - 4;
            int end = string.length();
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.emv_color_blue));
            stringBuilder.setSpan(new ItemClickListener(this, holder, textView, item, position), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            textView.setText(stringBuilder);
            // LinkMovementMethod is what delivers taps on the TextView to its ClickableSpan.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            RecyclerView rv = holder.getView(R.id.rv_sample);
            rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            // A fresh sample adapter is made on each bind, and its picks go through
            // ExampleClickListener with this adapter and position.
            BaseRecyclerAdapter sampleAdapter = new PictureSampleAdapter(context, new ExampleClickListener(position, this));
            rv.setAdapter(sampleAdapter);

            if (examples != null && examples.size() != 0) {

                Iterator<PictureExampleResultBean> iterator = examples.iterator();
                while (iterator.hasNext()) {
                    PictureExampleResultBean data = iterator.next();
                    String description = data.getDescription();
                    // Drops an example whose description occurs anywhere in the stored
                    // HOME_CLICK_EXAMPLE string, as a substring test. With nothing stored the
                    // string is empty, so only an example with an empty description is dropped.
                    if (Boolean.valueOf(PrefsHelper.getPrefs().getString("HOME_CLICK_EXAMPLE","").contains(description))) {
                        iterator.remove(); // 过滤取消数据
                    }
                }

                // Filtering can empty the list, so the size is checked again before the samples
                // are shown.
                if (examples.size() != 0) {
                    rv.setVisibility(View.VISIBLE);
                    sampleAdapter.replaceItems(examples);
                } else rv.setVisibility(View.GONE);
            } else rv.setVisibility(View.GONE);

        } else if (getItemViewType(position) == 1) {

            TextView userPick = holder.getView(R.id.tv_chat_user);
            // Prompt text bubble; both click and long click go to the base adapter's handlers with
            // this record and position.
            userPick.setText(item.picPikPrompt);
            bindHolderClick(holder, userPick, item, position);
            bindLongClick(holder, userPick, item, position);

        } else if (getItemViewType(position) == 3) {

            TextView userPick = holder.getView(R.id.tv_illegal_reason);
            String illegalAnswer = item.illegalAnswer;
            // Only a stored answer equal to the illegal_user_answer string is shown as it is; any
            // other value, including null, shows the upload-failed text.
            if (context.getString(R.string.illegal_user_answer).equals(illegalAnswer)) {
                userPick.setText(illegalAnswer);
            } else userPick.setText(context.getString(R.string.upload_pic_failed));

            bindHolderClick(holder, userPick, item, position);
            bindLongClick(holder, userPick, item, position);

        } else {
            // 2生图状态 | 其他状态
            RelativeLayout layout = holder.getView(R.id.ai_box_pic_rl_parent);
            QuateTorClipCornerImageView pictureIV = holder.getView(R.id.ai_box_pic_iv);
            TextView aiPrompt = holder.getView(R.id.tv_chat_ai);
            ImageView vBornLoading = holder.getView(R.id.pock_fund_gallery_item_loading);
            // The spin an earlier bind of this holder started stops before the row is bound again.
            if (vBornLoading.getTag() instanceof Animator) ((Animator) vBornLoading.getTag()).cancel();
            View loadingBornLayout = holder.getView(R.id.ai_box_pic_ll_mask);
            LinearLayout bornFailedLayout = holder.getView(R.id.ai_box_pic_ll_born_actiona);
            LinearLayout userFailedLayout = holder.getView(R.id.ai_box_pic_ll_born_fail);
            LinearLayout bornFailedLayout1 = holder.getView(R.id.ai_box_pic_ll_born_actionb);
            LinearLayout bornSuccessLayout = holder.getView(R.id.ai_box_pic_ll_born_success);
            ImageView thumbsUpIV = holder.getView(R.id.ai_box_pic_iv_thumbs_up);
            ImageView thumbsDownIV = holder.getView(R.id.ai_box_pic_iv_thumbs_down);
            ImageView retryBtn = holder.getView(R.id.ai_box_pic_btn_retry);
            ImageView deleteBtn = holder.getView(R.id.ai_box_pic_btn_delete);
            RelativeLayout clExamples = holder.getView(R.id.cl_examples);
            boolean isPicBornLoading = item.getIsPicBornLoading(); // 正在生成
            boolean isPicIllegal = item.isPicIllegal; // 内容违规
            // Holders are reused, so each overlay is reset here and the state branches below turn
            // on only what they need.
            userFailedLayout.setVisibility(View.GONE);

            // 调整条目尺寸
            int pictureWidth = item.pictureWidth;
            int pictureHeight = item.pictureHeight;
            AppLogger.logDebug("tracer 尺寸 - 宽度："+pictureWidth+" | 高度："+pictureHeight);
            // The card and its rejection layout get the same size, taken from the record's stored
            // width and height.
            resizeItemView(layout, pictureWidth, pictureHeight);
            resizeItemView(userFailedLayout, pictureWidth, pictureHeight);

            // The mask starts visible; the rejected, finished and failed branches hide it again.
            loadingBornLayout.setVisibility(View.VISIBLE);
            bindLongClick(holder, layout, item, position);
            bornFailedLayout.setVisibility(View.GONE);
            bornFailedLayout1.setVisibility(View.GONE);
            bornSuccessLayout.setVisibility(View.GONE);
            RecyclerView rv = holder.getView(R.id.rv_example);
            rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            // A new example adapter is made on each bind; FeedbackPlaybackCallback gets this
            // adapter, the position and the examples container.
            BaseRecyclerAdapter exampleAdapter = new PictureExampleAdapter(context, new FeedbackPlaybackCallback(this, position, clExamples));
            rv.setAdapter(exampleAdapter);

            // 遍历并赋予数据
            List<PictureExampleResultBean> exampleResultBeans= new ArrayList<>();
            // Parses the stored JSON array of last examples element by element; if one element
            // fails, the beans parsed before it are kept and the rest are skipped.
            try {
                String drawLastExampleJsonStr = UserManage.getUserBean().drawLastExampleJsonStr;
                if (!TextUtils.isEmpty(drawLastExampleJsonStr)) {
                    JSONArray jsonArray = new JSONArray(drawLastExampleJsonStr);
                    for (int i=0; i<jsonArray.length(); i++) {
                        Object o = jsonArray.get(i);
                        String s = o.toString();
                        PictureExampleResultBean bean = new JsonParser().fromJson(PictureExampleResultBean.class, s);
                        exampleResultBeans.add(bean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Examples never show on position 0, nor when none were parsed.
            if (exampleResultBeans.size() != 0 && position != 0) {

                int lastEntityPosition = 0;
                try {
                    // 获取最后一条指令位置
                    if (null == DbMigrationHelper.daoSession) {
                        Application appContext = AppContextHolder.getInstance().appContext;
                        SQLiteDatabase writableDatabase = new UpgradeOpenHelper(appContext).getWritableDatabase();
                        DaoMaster daoMaster = new DaoMaster(writableDatabase);
                        DbMigrationHelper.daoSession = daoMaster.newSession();
                    }
                    AiPicDbDataEntityDao aiPicDbDataEntityDao = DbMigrationHelper.daoSession.getAiPicDbDataEntityDao();
                    QueryBuilder<AiPicDbDataEntity> queryBuilder = aiPicDbDataEntityDao.queryBuilder();
                    // Runs on each bind of such a row. It takes the last record with ImgType "2"
                    // in the order the query returns them and maps its _id to a position as _id
                    // minus 1, floored at 0; an _id of 7 gives position 6.
                    queryBuilder.where(AiPicDbDataEntityDao.Properties.ImgType.eq("2"));
                    List<AiPicDbDataEntity> dbDataList = queryBuilder.build().list();
                    if (dbDataList.size() != 0) {
                        lastEntityPosition = (int) (dbDataList.get(dbDataList.size() - 1).get_id() - 1L);
                        if (lastEntityPosition < 0) lastEntityPosition = 0;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only the row whose position matches that value shows the examples. If the query
                // fails the value stays 0, and since position is nonzero here, the examples stay
                // hidden.
                if (position == lastEntityPosition) {
                    clExamples.setVisibility(View.VISIBLE);
                    exampleAdapter.replaceItems(exampleResultBeans);
                } else clExamples.setVisibility(View.GONE);
            } else clExamples.setVisibility(View.GONE);

            // Rejection wins over the other flags: it hides the mask, prompt and picture and shows
            // the rejection layout.
            if (isPicIllegal) {
                // 生成失败 - 内容违规
                loadingBornLayout.setVisibility(View.GONE);
                userFailedLayout.setVisibility(View.VISIBLE);
                aiPrompt.setVisibility(View.GONE);
                pictureIV.setVisibility(View.GONE);
                bindHolderClick(holder, userFailedLayout, item, position);
                bindLongClick(holder, userFailedLayout, item, position);
            } else {
                if (isPicBornLoading) {
                    // 生成中 - 正在作画
                    loadingBornLayout.setVisibility(View.VISIBLE);
                    aiPrompt.setVisibility(View.GONE);
                    pictureIV.setVisibility(View.GONE);
                    // Spins the loading icon from 0 to 360 degrees with a linear interpolator and
                    // an infinite repeat. A new helper is created on every bind, and its set is kept
                    // in the icon's tag.
                    AnimatorHelper animatorHelper = new AnimatorHelper();
                    animatorHelper.init(context);
                    animatorHelper.targetView = vBornLoading;
                    animatorHelper.repeatCount = ObjectAnimator.INFINITE;
                    animatorHelper.addRotationAnimator(0,360);
                    animatorHelper.interpolator = new LinearInterpolator();
                    // Whatever playAnimatorsWithDuration returns is kept in the icon's tag; the
                    // cancel at the start of this branch acts on it only when it is an Animator.
                    vBornLoading.setTag(animatorHelper.playAnimatorsWithDuration(0));

                    // A zero width or height is replaced by the user's default picture size and
                    // written back to the record, so later binds and the finished state reuse it;
                    // the card is then resized with the filled values.
                    PictureSizeEntity pictureSizeEntity = UserManage.getUserBean().pictureSizeEntity;
                    if (pictureWidth == 0) {
                        pictureWidth = pictureSizeEntity.width;
                        item.pictureWidth = pictureWidth;
                    }
                    if (pictureHeight == 0) {
                        pictureHeight = pictureSizeEntity.height;
                        item.pictureHeight = pictureHeight;
                    }
                    resizeItemView(layout, pictureWidth, pictureHeight);
                } else {

                    boolean isPicBornFinished = item.getIsPicBornFinished(); // 生成成功
                    loadingBornLayout.setVisibility(View.GONE);
                    if (isPicBornFinished) {
                        // 生成成功
                        pictureIV.setVisibility(View.VISIBLE);
                        aiPrompt.setVisibility(View.VISIBLE);
                        String url = item.picFilePath;
                        ImageLoadUtils.loadUrlImage(context, pictureIV, url, true);
                        bindHolderClick(holder, pictureIV, item, position);
                        bindLongClick(holder, pictureIV, item, position);
                        // Resizes from the record's fields, which may have been filled while the
                        // record was generating.
                        resizeItemView(layout, item.pictureWidth, item.pictureHeight);
                        bornSuccessLayout.setVisibility(View.VISIBLE);

                        int likeType = item.likeType;
                        // likeType 2 shows only the thumbs-down, 1 only the thumbs-up, and any
                        // other value shows both with their default icons.
                        if (likeType == 2) {
                            thumbsUpIV.setVisibility(View.GONE);
                            thumbsDownIV.setVisibility(View.VISIBLE);
                            thumbsDownIV.setImageResource(R.mipmap.popup_icon_liked_grey);
                        } else if (likeType == 1) {
                            thumbsUpIV.setVisibility(View.VISIBLE);
                            thumbsUpIV.setImageResource(R.mipmap.popup_icon_liked);
                            thumbsDownIV.setVisibility(View.GONE);
                        } else {
                            thumbsUpIV.setVisibility(View.VISIBLE);
                            thumbsUpIV.setImageResource(R.mipmap.popup_icon_like_grey);
                            thumbsDownIV.setVisibility(View.VISIBLE);
                            thumbsDownIV.setImageResource(R.mipmap.popup_icon_deliked);
                        }


                    } else {
                        // 生成失败 - 其他
                        pictureIV.setVisibility(View.GONE);
                        aiPrompt.setVisibility(View.GONE);
                        bornFailedLayout.setVisibility(View.VISIBLE);
                        bornFailedLayout1.setVisibility(View.VISIBLE);
                        bornSuccessLayout.setVisibility(View.GONE);

                        // In the failed state only the retry and delete buttons take item clicks,
                        // since the picture is hidden.
                        bindHolderClick(holder, retryBtn, item, position);
                        bindHolderClick(holder, deleteBtn, item, position);
                    }
                }
            }

            // Like and dislike listeners are set in every card state, even when those icons are
            // hidden.
            thumbsUpIV.setOnClickListener(new LikeClickListener(this, item, position));
            thumbsDownIV.setOnClickListener(new DislikeClickListener(this, item, position));

            View rlHead = holder.getView(R.id.ai_pic_chat_box_ll_head);
            rlHead.setVisibility(inSelectMode ? View.GONE : View.VISIBLE);
        }

        // Margins by position: the last row gets dp_58 below in select mode and dp_12 otherwise,
        // position 0 gets only dp_6 above, and the rest get dp_12 above. With one row, position 0
        // is also last and takes the last-row margins.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        int marginTop = (int) context.getResources().getDimension(R.dimen.dp_12);
        if (position == getItemCount() - 1) {
            int marginBottom = (int) context.getResources().getDimension(R.dimen.dp_58);
            if (inSelectMode) {
                layoutParams.setMargins(0, marginTop, 0, marginBottom);
            } else layoutParams.setMargins(0, marginTop, 0, marginTop);
        } else if (position == 0) {
            layoutParams.setMargins(0, (int) context.getResources().getDimension(R.dimen.dp_6), 0, 0);
        } else {
            layoutParams.setMargins(0, marginTop, 0, 0);
        }
        holder.itemView.setLayoutParams(layoutParams);
    }

    /**
     * Entering select mode sets the check flag to isCheck on every record from index 1, except
     * those still generating with dataType 2. Leaving it clears the flag on all records, index 0
     * included. The redraw then goes through notifyDataSetChangedOnMain.
     */
    public final void setSelectMode(boolean inSelectMode, boolean isCheck) {
        this.inSelectMode = inSelectMode;
        if (inSelectMode) {
            for (int i = 1; i < items.size(); i++) {
                if (!(((AiPicDbDataEntity) items.get(i)).getIsPicBornLoading() && ((AiPicDbDataEntity) items.get(i)).dataType == 2)) {
                    ((AiPicDbDataEntity) items.get(i)).setIsCheckChose(isCheck);
                }
            }
        } else {
            for (int i=0; i<items.size(); i++) {
                ((AiPicDbDataEntity) items.get(i)).setIsCheckChose(false);
            }
        }
        notifyDataSetChangedOnMain();
    }

    @Override
    public final int[] getItemMargins() {
        // No margins are given here; row margins are set directly in onBindItem.
        return new int[] {};
    }

    @Override
    public final int getItemViewType(int position) {
        // An empty list reports type 0, the header type; otherwise the record's dataType is the
        // view type.
        if (items.isEmpty()) return 0;
        else return ((AiPicDbDataEntity) items.get(position)).dataType;
    }

    @Override
    public final int getLayoutId(int viewType) {
        // Maps view types to layouts the same way onBindItem branches: 0, 1 and 3 have their own
        // layouts, and every other value uses the picture card layout.
        if (viewType == 0) return R.layout.ai_picture_item_tip;
        if (viewType == 1) {
            return R.layout.ai_picture_item_user_pick;
        } else if (viewType == 3) {
            return R.layout.ai_pic_chat_illegal_reason_item;
        }
        return R.layout.ai_picture_item_user_choose;
    }

}
