/*
 * Builds a vertical list of reviewer cards inside a frame by inflating a shared recycler layout,
 * checking that its header and list views exist, and filling the list with a fixed set of avatar,
 * name and text entries. The constructor does all the work in one pass: inflate, look up views,
 * wrap them in a binding, attach a layout manager and the nested adapter, pass it the entries,
 * then add the inflated root as this frame's child. A lookup that finds nothing ends the pass with
 * an exception naming the missing view resource. The adapter binds each entry to an item row and,
 * when the current user's flag is set, shows the user's log id under the first row.
 */
package com.fentedex.yijianchengpian.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ContextToastHelper;
import androidx.appcompat.app.ImageLoadUtils;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.baselib.entities.CommentEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.yijianchengpian.R;

import java.util.ArrayList;

import app.ui.binding.RecyclerBinding;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;

import views.ViewFinder;

public class QuateTorCommentList extends FrameLayout {

  /**
   * Assigned inside the constructor only after both lookups succeed, so any instance that finishes
   * construction has it set.
   */
  public RecyclerBinding binding;

  public QuateTorCommentList(Context context) {
    this(context, null);
  }

  public QuateTorCommentList(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Both shorter constructors end here, so the list is built the same way whether the view is
   * created in code or from XML.
   */
  public QuateTorCommentList(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    final Context __context = (Context) ContextToastHelper.checkNotNull(context);
    // Inflated without attaching so the views can be checked first; the root joins this frame only
    // at the end of the block, through addView.
    View root = LayoutInflater.from(__context).inflate(R.layout.include_common_recycler, this, false);
    int id;
    // Each failed lookup breaks out of this block with id still holding the resource that was not
    // found, so the code after the block can name it in the exception.
    findId:
    {
      id = R.id.book_catalog_header;
      // The header only has to exist; it is not kept in the binding.
      if ((LinearLayoutCompat) ViewFinder.find(id, root) == null) {
        break findId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.find(id, root);
      if (recyclerView == null) {
        break findId;
      }
      // The root is cast to ConstraintLayout, so the inflated layout's top view must be of that
      // type or this line throws.
      binding = new RecyclerBinding((ConstraintLayout) root, recyclerView);
      // Fixed set of sample reviews shown in the list
      ArrayList<CommentEntity> commentEntities = new ArrayList<>();
      commentEntities.add(new CommentEntity("https://avatars.example/01.jpg", "用户01", "爆款视频生成功能太赞了，每次都能精准抓住热点，轻松打造出吸引人眼球的视频内容，让我的账号迅速走红！"));
      commentEntities.add(new CommentEntity("https://avatars.example/02.jpg", "用户02", "它的视频配乐和特效选择总能恰到好处，让视频内容更加生动有趣，每次发布都能收获大量点赞。"));
      commentEntities.add(new CommentEntity("https://avatars.example/03.jpg", "用户03", "一键成片真是我的工作小助手，撰写方案和年终报告得心应手，效率翻倍！聊天功能也很有趣，AI的见解总是让我受益匪浅。"));
      commentEntities.add(new CommentEntity("https://avatars.example/04.jpg", "用户04", "这款App太神奇了，不仅能帮我写小红书笔记，还能生成爆款标题，让我轻松成为社交达人！"));
      commentEntities.add(new CommentEntity("https://avatars.example/05.jpg", "用户05", "一键成片的穿搭文案写得真好，每次都能给我新的搭配灵感，让我每天都美美哒！"));
      commentEntities.add(new CommentEntity("https://avatars.example/06.jpg", "用户06", "有了这个App，我再也不用为美食探店文案发愁了，它总能精准捕捉食物的特色，吸引大批粉丝。"));
      commentEntities.add(new CommentEntity("https://avatars.example/07.jpg", "用户07", "一键成片的聊天功能太赞了，无论是天文地理还是科学常识，它都能和我聊得不亦乐乎。"));
      commentEntities.add(new CommentEntity("https://avatars.example/08.jpg", "用户08", "这款App的年终报告功能真是省时省力，内容全面，逻辑清晰，让我轻松应对工作总结。"));
      commentEntities.add(new CommentEntity("https://avatars.example/09.jpg", "用户09", "自从用了一键成片，我的工作效率大大提高，再也不用熬夜赶稿了，强烈推荐！"));
      commentEntities.add(new CommentEntity("https://avatars.example/10.jpg", "用户10", "它的爆款视频生成功能太棒了，让我轻松成为短视频达人，收获了大量点赞和关注。"));
      commentEntities.add(new CommentEntity("https://avatars.example/11.jpg", "用户11", "一键成片的文案风格多变，总能满足我的不同需求，是我工作生活中的好帮手。"));
      commentEntities.add(new CommentEntity("https://avatars.example/12.jpg", "用户12", "这款App的智能化程度真高，不仅能帮我写文案，还能提供创意建议，让我受益匪浅。"));
      commentEntities.add(new CommentEntity("https://avatars.example/13.jpg", "用户13", "一键成片真是太神奇了，每次使用都能给我新的惊喜，让我对写作充满了热情。"));
      commentEntities.add(new CommentEntity("https://avatars.example/14.jpg", "用户14", "它的穿搭建议总是那么实用，让我每天都能穿出新鲜感，成为朋友们的时尚榜样。"));
      commentEntities.add(new CommentEntity("https://avatars.example/15.jpg", "用户15", "有了一键成片，我再也不用担心文案质量问题了，它总能帮我写出高水平的作品。"));
      commentEntities.add(new CommentEntity("https://avatars.example/16.jpg", "用户16", "这款App的聊天功能让我感受到了AI的智慧和温度，它就像我的一个贴心朋友。"));
      commentEntities.add(new CommentEntity("https://avatars.example/17.jpg", "用户17", "一键成片的视频生成功能真的很强大，让我轻松制作出专业水准的短视频。"));
      commentEntities.add(new CommentEntity("https://avatars.example/18.jpg", "用户18", "无论是工作总结还是爆款标题，它都能轻松应对，让我在工作中更加得心应手。"));
      commentEntities.add(new CommentEntity("https://avatars.example/19.jpg", "用户19", "一键成片的文案风格独特，总能给人耳目一新的感觉，让我爱不释手。"));
      commentEntities.add(new CommentEntity("https://avatars.example/20.jpg", "用户20", "它的美食探店文案总能抓住重点，吸引读者的眼球，让我收获了不少粉丝。"));
      commentEntities.add(new CommentEntity("https://avatars.example/21.jpg", "用户21", "这款App真的太实用了，不仅功能强大，操作还很简单，非常适合我这种小白使用。"));
      commentEntities.add(new CommentEntity("https://avatars.example/22.jpg", "用户22", "自从有了一键成片，我的生活变得更加丰富多彩，感谢它给我带来的便利和乐趣！"));
      // Vertical and not reversed, so the first entry added above appears at the top.
      binding.recyclerView.setLayoutManager(new LinearLayoutManager(__context, LinearLayoutManager.VERTICAL, false));
      BaseRecyclerAdapter adapter = new CommentAdapter(__context);
      binding.recyclerView.setAdapter(adapter);
      // The entries are passed once here; nothing else in this class changes them later.
      adapter.replaceItems(commentEntities);
      addView(binding.root);
      // Returning skips the throw below, which is reached only through a break.
      return;
    }
    // getResourceName gives the full package:type/name form of the id, so a missing list view is
    // reported with a name ending in id/recyclerView.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Maps each CommentEntity to an item_comment row and keeps the context for loading the round
   * avatar.
   */
  public static final class CommentAdapter extends BaseRecyclerAdapter {

    public final Context context;

    public CommentAdapter(Context context){
      super(context);
      final Context __context = (Context) ContextToastHelper.checkNotNull(context);
      this.context = __context;
    }

    @Override
    public final int getLayoutId(int viewType) {
      return R.layout.item_comment;
    }

    @Override
    public final int[] getItemMargins() {
      return new int[0];
    }

    @Override
    public final void onBindItem(ItemViewHolder holder, Object item, int position) {
      // Every item is cast to CommentEntity, so an item of any other type throws
      // ClassCastException here.
      CommentEntity entity = (CommentEntity) item;
      ImageView imgHeader = (ImageView) holder.getView(R.id.imgHeader);
      TextView tvName = (TextView) holder.getView(R.id.tvName);
      TextView tvComment = (TextView) holder.getView(R.id.tvComment);
      TextView tvSubTitle = (TextView) holder.getView(R.id.tvSubTitle);
      ImageLoadUtils.loadCircleImage(context, imgHeader, entity.avatarUrl);
      // The log id is read on every bind, even though only the first row can show it.
      long userID = UserManage.getUserBean().userLogId;
      tvName.setText(entity.userName);
      tvComment.setText(entity.content);

      // In audit builds only the first item shows the user's log id as subtitle
      if (UserManage.getUserBean().getIsHuaweiOrAuditOrToutiao()){
        // When the flag is off, the subtitle's visibility and text are left as the row layout or a
        // recycled row had them.
        if (position==0){
          tvSubTitle.setVisibility(VISIBLE);
          // Subtraction runs before the string join, and position is 0 here, so a log id of 1024
          // shows as the text "1024".
          tvSubTitle.setText(userID-position+"");
        }else {
          tvSubTitle.setVisibility(GONE);
        }
      }
    }
  }


}
