/*
 * Shows one collected entry passed in by PersonInfoActivity. initView reads the bean from the
 * resultBean extra, titles the screen with its name and fills the adapter. It keeps only those
 * third-level children whose names are keys in the current user's personalCollect map. The
 * transfer text appears only for the entry named 个人资料, and only when the stored user_state is 0
 * and the user bean's showReplaceVip is 1. initData attaches the back and transfer click
 * listeners; it uses binding, so inflateContentView must have run first.
 */
package com.fentedex.personinfolibrary;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.PersonInfoDetailAdapter;

import click.IndexedClickListener;

import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.utils.PrefsHelper;
import com.fentedex.baselib.utils.StatusBarUtils;
import com.fentedex.personinfolibrary.bean.CollectBean;

import databinding.ActivityPersonInfoDetailBinding;

import json.JsonParser;

import common.NoOpClickListener;

import views.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class PersonInfoDetailActivity extends BaseBindActivity<BasePresenter> {

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }



    public ActivityPersonInfoDetailBinding binding;
    public PersonInfoDetailAdapter adapter;
    public final void initConfig() {

    }

    @Override
    public final View inflateContentView() {
        // Every view looked up below must exist in this layout; the first one missing throws with
        // its resource name.
        View view = getLayoutInflater().inflate(R.layout.activity_person_info_detail, null, false);
        int id = R.id.img_back;
        ImageView imgBack = (ImageView) ViewFinder.findChildViewById(id, view);
        if (imgBack != null) {
            id = R.id.rl_header_layout;
            RelativeLayout rlHeaderLayout = (RelativeLayout) ViewFinder.findChildViewById(id, view);
            if (rlHeaderLayout != null) {
                id = R.id.rv_personinfo_detail_list;
                RecyclerView rvPersonInfoDetailList = (RecyclerView) ViewFinder.findChildViewById(id, view);
                if (rvPersonInfoDetailList != null) {
                    id = R.id.tv_detail_title;
                    TextView tvDetailTitle = (TextView) ViewFinder.findChildViewById(id, view);
                    if (tvDetailTitle != null) {
                        id = R.id.tv_transfer;
                        TextView tvTransfer = (TextView) ViewFinder.findChildViewById(id, view);
                        if (tvTransfer != null) {
                            // view_status_bar is only checked for presence; it is not passed to
                            // the binding.
                            id = R.id.view_status_bar;
                            if (ViewFinder.findChildViewById(id, view) != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                binding = new ActivityPersonInfoDetailBinding(root, imgBack, rlHeaderLayout, rvPersonInfoDetailList, tvDetailTitle, tvTransfer);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void initData() {
        binding.imgBack.setOnClickListener(new IndexedClickListener(2,this));
        binding.tvTransfer.setOnClickListener(new NoOpClickListener(0));
    }

    @Override
    public final void initView() {
        // Unlike the list screen, which passes 0, this screen colors the status bar with
        // color_121212 from the base library's resources.
        int color = ContextCompat.getColor(this, com.fentedex.baselib.R.color.color_121212);
        StatusBarUtils.setStatusBarStyle(this,color,false);
        binding.rvPersonInfoDetailList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new PersonInfoDetailAdapter(this);
        binding.rvPersonInfoDetailList.setAdapter(adapter);
        Intent intent = getIntent();
        // getSerializableExtra returns null when the extra is absent, and resultBean is used right
        // away, so this screen must be started with the resultBean extra set.
        CollectBean.ResultBean.TowChildListBean resultBean = (CollectBean.ResultBean.TowChildListBean)intent.getSerializableExtra("resultBean");
        binding.tvDetailTitle.setText(resultBean.getName());
        // The name must match the literal exactly; any other entry hides the transfer view.
        if (resultBean.getName().equals("个人资料")){
            JsonParser jsonParser = UserManage.gson;
            // user_state reads as -1 when never stored, so isDiff holds only when 0 was saved.
            // Example: name 个人资料, user_state 0 and showReplaceVip 1 show the transfer view; the
            // same entry with user_state -1 or showReplaceVip 0 hides it.
            boolean isDiff = PrefsHelper.getPrefs().getInt("user_state", -1) == 0;
            //是否否展示代开通会员
            if (isDiff && UserManage.getUserBean().showReplaceVip == 1){
                binding.tvTransfer.setVisibility(View.VISIBLE);

            } else {
                binding.tvTransfer.setVisibility(View.GONE);
            }
        } else {
            binding.tvTransfer.setVisibility(View.GONE);
        }
        List<CollectBean.ResultBean.TowChildListBean.ThreeChildListBean> threeChildList =  resultBean.getThreeChildList();
        // The filtered copy leaves the bean's own list unchanged and keeps the source order.
        ArrayList<CollectBean.ResultBean.TowChildListBean.ThreeChildListBean> newList = new ArrayList<>();

        // Example: children named A, B, C with personalCollect keys {A, C} give [A, C]. An empty
        // child list, or no matching keys, leaves the adapter with an empty list.
        for (int i=0;i<threeChildList.size();i++){
            boolean isContains =  UserManage.getUserBean().personalCollect.containsKey(threeChildList.get(i).getName());
            if (isContains){
                newList.add(threeChildList.get(i));
            }
        }

        adapter.setList(newList);
    }
}
