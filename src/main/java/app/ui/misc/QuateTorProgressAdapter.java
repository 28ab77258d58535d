/*
 * Binds QuateTorProgressEntity rows showing a title, an image and, while an item has no image URL,
 * a spinning loader with a making-time text. The loader's animator is kept as the view's tag, so a
 * later bind of the same holder can cancel it before choosing again. The image is then loaded
 * through Glide in both cases, unless the context is a destroyed Activity.
 */
package app.ui.misc;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.fentedex.baselib.entities.QuateTorProgressEntity;
import com.fentedex.baselib.utils.AnimatorHelper;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.yijianchengpian.R;

public final class QuateTorProgressAdapter extends BaseRecyclerAdapter {
    public final Context context;

    public QuateTorProgressAdapter(Activity activity) {
        super(activity);
        this.context = (Context) android.support.v4.media.StringLogHelper.checkNotNull(activity);
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.item_quatetor_progress;
    }

    @Override
    public final void onBindItem(ItemViewHolder holder, Object item, int position) {
        QuateTorProgressEntity progressEntity = (QuateTorProgressEntity) item;

        ImageView ivProgressImg = (ImageView) holder.getView(R.id.iv_progress_img);
        ImageView ivLoading = (ImageView) holder.getView(R.id.iv_loading);
        TextView tvLoadStatus = (TextView) holder.getView(R.id.tv_load_status);
        TextView tvMakingTime = (TextView) holder.getView(R.id.tv_making_time);

        // 设置标题
        tvLoadStatus.setText(progressEntity.targetSpace);
        // Reset to visible on each bind because the image branch hides it and holders are reused
        // across rows.
        tvMakingTime.setVisibility(View.VISIBLE);
        // The spin an earlier bind of this holder started stops before the row is bound again.
        if (ivLoading.getTag() instanceof Animator) ((Animator) ivLoading.getTag()).cancel();

        // 如果没有图片URL，显示加载动画
        if (TextUtils.isEmpty(progressEntity.imgUrl)) {
            ivLoading.setVisibility(View.VISIBLE);
            AnimatorHelper animatorHelper = new AnimatorHelper();
            animatorHelper.init(this.context);
            animatorHelper.targetView = ivLoading;
            // Infinite repeats with a linear interpolator give a steady 0 to 360 degree spin that
            // runs until it is cancelled through the tag.
            animatorHelper.repeatCount = ObjectAnimator.INFINITE;
            animatorHelper.addRotationAnimator(0.0F, 360.0F);
            animatorHelper.interpolator = new LinearInterpolator();
            ivLoading.setTag(animatorHelper.playAnimatorsWithDuration(0));
        } else {
            // 有图片URL，隐藏加载动画
            tvMakingTime.setVisibility(View.GONE);
            ivLoading.setVisibility(View.GONE);
            android.support.v4.media.StringLogHelper.appendAndLog(new StringBuilder()
                    .append("devsam 图片预览 - 图片路径 = ").append(progressEntity.imgUrl)
                    .append(" | "), progressEntity.targetSpace);
        }

        // 加载图片
        float radius = this.context.getResources().getDimension(R.dimen.dp_8);
        // getDimension gives dp_8 in pixels as a float; the cast for RoundedCorners truncates it,
        // so 10.5 px becomes a 10 px radius.
        Context context = this.context;
        String imgUrl = progressEntity.imgUrl;
        Drawable drawable = context.getDrawable(R.drawable.ic_progress_placeholder);
        // Glide.with rejects a destroyed Activity, so the load is skipped then, while a
        // non-Activity context always loads. DiskCacheStrategy.RESOURCE caches the decoded,
        // rounded image rather than the source data.
        if (!(context instanceof Activity) || !CommonUtils.isActivityDestroyed((Activity) context)) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                    .load(imgUrl).placeholder(drawable)).transform(new RoundedCorners((int) radius))).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(ivProgressImg);
        }
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }
}
