/*
 * Shows a membership card. The constructor inflates ai_box_vip_card, checks that every required
 * child exists, and keeps the needed ones both in AiBoxVipCardBinding and in its own fields.
 * setVipInfo fills in the remaining days and points and chooses which views show, based on
 * UserManage's VIP flag and the entity's vipType. When the card is inflated from XML,
 * onFinishInflate hides the days and points and sets both spin images rotating. A click on the
 * info icon shows a PopVipPointsTips anchored to that icon.
 */
package com.fentedex.yijianchengpian.widgets;

import com.fentedex.yijianchengpian.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ContextToastHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.AppLogger;

import com.fentedex.baselib.entities.UserInfoEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.AnimatorHelper;
import com.fentedex.yijianchengpian.pop.PopVipPointsTips;

import java.text.SimpleDateFormat;
import java.util.Date;

import databinding.AiBoxVipCardBinding;

import util.Checks;

import views.ViewFinder;

/**
 * 会员时长控件
 */
public class QuateTorVipCardWidget extends FrameLayout implements View.OnClickListener {
   
   /**
    * Set only when every required child is found. Otherwise the constructor throws, so any
    * constructed widget has it.
    */
   public AiBoxVipCardBinding binding;
   
   public ImageView infoIcon;
   public ImageView spinImage1;
   public ImageView spinImage2;
   public TextView daysText;
   public TextView dayUnitText;
   public TextView vipTypeText;
   public TextView pointsText;
   public Group vipGroup;
   
   public final Context context;
   public PopVipPointsTips popTips;
   
   public QuateTorVipCardWidget(Context context) {
      this(context, null);
   }

   public QuateTorVipCardWidget(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public QuateTorVipCardWidget(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.context = (Context) ContextToastHelper.checkNotNull(context);
      // Inflated without attaching so the root can first be wrapped in the binding; it is added as
      // this FrameLayout's child at the end.
      View root = LayoutInflater.from(this.context).inflate(R.layout.ai_box_vip_card, this, false);
      // missingId always holds the id currently being looked up, so the exception names the first
      // absent view. The background, both labels, the points label and the line are checked but
      // not kept.
      int missingId = R.id.vip_card_group;
      Group vipGroup = (Group) ViewFinder.find(R.id.vip_card_group, root);
      if (vipGroup != null) {
         missingId = R.id.vip_card_iv_bg;
         if ((ImageView) ViewFinder.find(R.id.vip_card_iv_bg, root) != null) {
            missingId = R.id.vip_card_iv_spin1;
            ImageView spinImage1 = (ImageView) ViewFinder.find(R.id.vip_card_iv_spin1, root);
            if (spinImage1 != null) {
               missingId = R.id.vip_card_iv_spin2;
               ImageView spinImage2 = (ImageView) ViewFinder.find(R.id.vip_card_iv_spin2, root);
               if (spinImage2 != null) {
                  missingId = R.id.vip_card_iv_info;
                  ImageView infoIcon = (ImageView) ViewFinder.find(R.id.vip_card_iv_info, root);
                  if (infoIcon != null) {
                     missingId = R.id.vip_card_tv_label1;
                     if ((TextView) ViewFinder.find(R.id.vip_card_tv_label1, root) != null) {
                        missingId = R.id.vip_card_tv_label2;
                        if ((TextView) ViewFinder.find(R.id.vip_card_tv_label2, root) != null) {
                           missingId = R.id.vip_card_tv_days;
                           TextView daysText = (TextView) ViewFinder.find(R.id.vip_card_tv_days, root);
                           if (daysText != null) {
                              missingId = R.id.vip_card_tv_day_unit;
                              TextView dayUnitText = (TextView) ViewFinder.find(R.id.vip_card_tv_day_unit, root);
                              if (dayUnitText != null) {
                                 missingId = R.id.vip_card_tv_points;
                                 TextView pointsText = (TextView) ViewFinder.find(R.id.vip_card_tv_points, root);
                                 if (pointsText != null) {
                                    missingId = R.id.vip_card_tv_points_label;
                                    if ((TextView) ViewFinder.find(R.id.vip_card_tv_points_label, root) != null) {
                                       missingId = R.id.vip_card_tv_type;
                                       TextView vipTypeText = (TextView) ViewFinder.find(R.id.vip_card_tv_type, root);
                                       if (vipTypeText != null) {
                                          missingId = R.id.view_line;
                                          if (ViewFinder.find(R.id.view_line, root) != null) {
                                             this.binding = new AiBoxVipCardBinding((ConstraintLayout) root, vipGroup, spinImage1, spinImage2, infoIcon, daysText, dayUnitText, pointsText, vipTypeText);
                                             this.vipGroup = vipGroup;
                                             this.vipTypeText = vipTypeText;
                                             this.dayUnitText = dayUnitText;
                                             this.daysText = daysText;
                                             this.spinImage1 = spinImage1;
                                             this.pointsText = pointsText;
                                             this.infoIcon = infoIcon;
                                             this.spinImage2 = spinImage2;
                                             this.infoIcon.setOnClickListener(this);
                                             this.addView(this.binding.root);
                                             return;
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached only when a lookup returned null. getResourceName turns the id into its
      // package:type/name form.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
   }
   
   /**
    * Requires a constructed widget and a non-null entity. VIP status comes from UserManage, not
    * from the entity.
    */
   public void setVipInfo(UserInfoEntity entity) {
      boolean isVip = UserManage.isVip();
      int vipType = entity.vipType;
      int points = entity.points;
      
      String oldTime = entity.getVipExpireTime();
      String format = "yyyy-MM-dd HH:mm:ss";
      // The time is parsed in the device's default time zone. A null or unparsable time is logged
      // and treated as 0, which falls into the expired branch.
      SimpleDateFormat sdf = new SimpleDateFormat(format);
   
      long expireTime;
      try {
         Checks.requireNonNull(oldTime);
         Date date = sdf.parse(oldTime);
         Checks.requireNonNull(date);
         expireTime = date.getTime();
      } catch (Exception e) {
         e.printStackTrace();
         expireTime = 0;
      }
   
      /** 获取当前时间的时间戳 */
      long newTime = System.currentTimeMillis();
   
      String day;
   
      if (expireTime > newTime) {
         // 过期时间大于当前时间
         long dayValue = ((expireTime - newTime) / 1000) / 60 / 60 / 24;
         dayValue = dayValue + 1;
         AppLogger.logInfo("格式化时间到 天：" + dayValue + " 天");
         day = String.valueOf(dayValue);
         
         boolean isNewUser = UserManage.isNewUser();
         // New users on vipType 1 see four days fewer: 7 becomes 3, and 2 becomes -2, which the
         // check below raises to 1.
         if (vipType == 1 && isNewUser) {
            Integer date = Integer.parseInt(day);
            day = String.valueOf(date - 4);
         }
   
      } else {
         // 过期时间小于当前时间
         day = String.valueOf(1);
      }
      
      // Floor of 1, so the card never shows zero or negative days.
      if (Integer.parseInt(day) <= 1) {
         day = String.valueOf(1);
      }
      
      daysText.setText(day);
      pointsText.setText(String.valueOf(points));
      
      if (isVip) {
         // vipType 5 shows only the points and the group. Other VIP types show the member layout
         // with a type label, and types outside 1 to 4 keep whatever label text was already there.
         if (vipType == 5) {
            vipTypeText.setVisibility(View.GONE);
            daysText.setVisibility(View.GONE);
            dayUnitText.setVisibility(View.GONE);
            spinImage1.setVisibility(View.GONE);
            spinImage2.setVisibility(View.GONE);
            pointsText.setVisibility(View.VISIBLE);
            vipGroup.setVisibility(View.VISIBLE);
         } else {
            showMemberLayout();
            if (vipType == 4) {
               // 会员类型
               vipTypeText.setText("年会员");
            } else if (vipType == 3) {
               // 会员类型
               vipTypeText.setText("季会员");
            } else if (vipType == 2) {
               // 会员类型
               vipTypeText.setText("月会员");
            } else if (vipType == 1) {
               // 会员类型
               vipTypeText.setText("周会员");
            }
         }
      } else {
         // Non-members get the member layout without the type label.
         showMemberLayout();
         vipTypeText.setVisibility(View.GONE);
      }
      
   }
   
   /**
    * The framework calls this only after inflating the widget from XML, so a widget created in
    * code gets neither the hidden labels nor the rotation. Both spin images get the same 0 to 360
    * rotation with a linear interpolator.
    */
   @Override
   public final void onFinishInflate() {
      super.onFinishInflate();
      
      daysText.setVisibility(View.GONE);
      pointsText.setVisibility(View.GONE);
      
      AnimatorHelper helper = new AnimatorHelper();
      helper.init(context);
      helper.targetView = spinImage1;
      helper.repeatCount = -1;
      helper.addRotationAnimator(0, 360);
      helper.interpolator = new LinearInterpolator();
      helper.playAnimatorsWithDuration(0);
      
      AnimatorHelper helper1 = new AnimatorHelper();
      helper1.init(context);
      helper1.targetView = spinImage2;
      helper1.repeatCount = -1;
      helper1.addRotationAnimator(0, 360);
      helper1.interpolator = new LinearInterpolator();
      helper1.playAnimatorsWithDuration(0);
   }
   
   @Override
   public final void onClick(View v) {
      if (v == infoIcon) {
         // Created on the first click and reused for later ones.
         if (popTips == null) {
            popTips = new PopVipPointsTips(context);
         }
         
         popTips.showPopupWindow(infoIcon);
      }
   }
   
   /**
    * Shows the days, unit, points and type, and hides the spin images and vipGroup. setVipInfo
    * calls this before hiding or labelling vipTypeText.
    */
   public final void showMemberLayout() {
      daysText.setVisibility(View.VISIBLE);
      dayUnitText.setVisibility(View.VISIBLE);
      
      pointsText.setVisibility(View.VISIBLE);
      
      spinImage1.setVisibility(View.GONE);
      spinImage2.setVisibility(View.GONE);
      
      vipTypeText.setVisibility(View.VISIBLE);
      vipGroup.setVisibility(View.GONE);
   }
}
