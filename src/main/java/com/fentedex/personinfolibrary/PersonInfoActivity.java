/*
 * Shows the user's collected-items list. inflateContentView builds the binding from the inflated
 * layout. initView sets up the status bar, the view model, the list adapter and an observer on the
 * view model's collect-list string. initData posts a form request whose callback is given that
 * view model. When the observer fires, it hides loading, parses the JSON into a CollectBean and
 * fills the adapter. Tapping a child view of a row opens PersonInfoDetailActivity with that row's
 * bean. viewModel is assigned only in initView, so initView must run before initData or the
 * callback gets null.
 */
package com.fentedex.personinfolibrary;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.PersonInfoAdapter;

import app.init.AppInitializer;

import click.SwitchClickListener;

import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.utils.StatusBarUtils;
import com.fentedex.personinfolibrary.bean.CollectBean;

import databinding.ActivityPersonInfoBinding;

import factory.NewInstanceViewModelFactory;

import json.JsonParser;

import app.adapter.ItemViewHolder;

import views.ViewFinder;

import viewmodel.CollectListCallback;
import viewmodel.PersonInfoViewModel;

import java.util.List;

import okhttp3.FormBody;

/**
 * Serves as the adapter's item-child click listener; initView registers it.
 */
public class PersonInfoActivity extends BaseBindActivity<BasePresenter> implements ItemViewHolder.OnItemChildClickListener{

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    public PersonInfoViewModel viewModel;
    public ActivityPersonInfoBinding binding;
    public PersonInfoAdapter adapter;
    public final void initConfig() {

    }

    @Override
    public final View inflateContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_person_info, null, false);
        // id always holds the id looked up last, so the exception below names exactly the first
        // view found missing. Views are checked in a fixed order and the first null stops the
        // search.
        int id = R.id.img_back;
        ImageView imgBack = (ImageView) ViewFinder.findChildViewById(id, view);
        if (imgBack != null) {
            id = R.id.rv_personal_list;
            RecyclerView rvPersonalList = (RecyclerView) ViewFinder.findChildViewById(id, view);
            if (rvPersonalList != null) {
                id = R.id.tv_hint;
                TextView tvHint = (TextView) ViewFinder.findChildViewById(id, view);
                if (tvHint != null) {
                    id = R.id.view_status_bar;
                    View viewStatusBar = ViewFinder.findChildViewById(id, view);
                    if (viewStatusBar != null) {
                        id = R.id.view_top_bg;
                        View viewTopBg = ViewFinder.findChildViewById(id, view);
                        if (viewTopBg != null) {
                            // The cast requires the layout's root to be a ConstraintLayout; any
                            // other root type throws ClassCastException.
                            ConstraintLayout root = (ConstraintLayout) view;
                            binding = new ActivityPersonInfoBinding(root, imgBack, rvPersonalList, tvHint, viewStatusBar, viewTopBg);
                            return root;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void initData() {
        // Loading stays visible until the observer set in initView receives a string, which hides
        // it whatever the response code.
        showLoading();
        // The response goes to CollectListCallback, which is built around the view model created
        // in initView.
        DataService.postEnqueue(new FormBody.Builder().add("appId", "").add("appCode", "YOUR_APP_CODE").build(),
                "https://app.example/collect/collectlist", new CollectListCallback(viewModel));

    }

    @Override
    public final void initView() {
        StatusBarUtils.setStatusBarStyle(this, 0, false);
        // The height is changed in place on the existing layout params, which the view has because
        // it was inflated inside the root layout.
        int height = StatusBarUtils.getStatusBarHeight(this);
        binding.viewStatusBar.getLayoutParams().height = height;
        // Because this activity is the owner, the provider returns the same PersonInfoViewModel
        // instance for as long as the activity's view model store lives, including across
        // configuration changes.
        viewModel = new ViewModelProvider(this, new NewInstanceViewModelFactory())
                .get(PersonInfoViewModel.class);
        binding.rvPersonalList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new PersonInfoAdapter(this);
        binding.rvPersonalList.setAdapter(adapter);
        // From here on, child clicks on rows call onItemChildClick below.
        adapter.onItemChildClickListener = this;
        // The observer is bound to this activity's lifecycle, so updates are delivered only while
        // it is started and stop once it is destroyed.
        viewModel.collectListData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                hideLoading();
                JsonParser gson = new JsonParser();
                CollectBean collectBean = gson.fromJson(CollectBean.class,s);
                // Only code 1 replaces the list; any other code leaves the current list as it is.
                // Only the first result entry's child list is shown, so get(0) needs at least one
                // entry.
                if (collectBean.getCode() == 1){
                    List<CollectBean.ResultBean.TowChildListBean> collectList =  collectBean.getResult().get(0).getTowChildList();
                    adapter.setList(collectList);
                }
            }
        });

        binding.imgBack.setOnClickListener(new SwitchClickListener(4,this));
    }

    @Override
    public final void onItemChildClick(ItemViewHolder holder, View view, Object data, int payload) {
        // holder, view and payload are unused, so every child click in a row opens the same detail
        // screen for that row's bean.
        CollectBean.ResultBean.TowChildListBean resultBean = (CollectBean.ResultBean.TowChildListBean)data;
        // The intent is started from the activity AppInitializer reports as current, not from
        // this. The bean goes under the key resultBean, which PersonInfoDetailActivity reads back
        // with getSerializableExtra.
        Activity currentActivity = AppInitializer.getCurrentActivity();
        Intent intent = new Intent(currentActivity, PersonInfoDetailActivity.class);
        intent.putExtra("resultBean",resultBean);
        currentActivity.startActivity(intent);
    }

}
