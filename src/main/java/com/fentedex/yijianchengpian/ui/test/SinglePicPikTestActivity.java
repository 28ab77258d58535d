package com.fentedex.yijianchengpian.ui.test;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;

import views.ViewFinder;

import bindings.SinglePicPikTestBinding;

/**
 * PicPik 测试功能
 */
public class SinglePicPikTestActivity extends BaseBindActivity<BasePresenter> {

    public SinglePicPikTestBinding binding;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final void initData() {

    }

    @Override
    public final View inflateContentView() {
        View view = getLayoutInflater().inflate(2131558466, null, false);
        // 逐个查找必需的子视图，缺失时抛出异常
        int id = 2131361966;
        // Lookups run in this order, and id always names the view currently being checked.
        Button btnSubmit = (Button) ViewFinder.findById(2131361966, view);
        if (btnSubmit != null) {
            id = 2131362263;
            EditText etInput = (EditText) ViewFinder.findById(2131362263, view);
            if (etInput != null) {
                id = 2131362264;
                EditText etSecond = (EditText) ViewFinder.findById(2131362264, view);
                if (etSecond != null) {
                    id = 2131362265;
                    EditText etThird = (EditText) ViewFinder.findById(2131362265, view);
                    if (etThird != null) {
                        id = 2131362546;
                        // The ImageView is only checked for presence and is not kept in the
                        // binding.
                        if ((ImageView) ViewFinder.findById(2131362546, view) != null) {
                            LinearLayoutCompat root = (LinearLayoutCompat) view;
                            binding = new SinglePicPikTestBinding(root, btnSubmit, etInput, etSecond, etThird);
                            return root;
                        }
                    }
                }
            }
        }
        // id still holds the lookup that failed, so the message names the first missing view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initView() {
        EditText input = binding.etInput;
        // Submit clicks reach onClick, which does nothing beyond the base class handling.
        binding.btnSubmit.setOnClickListener(this);
    }
    public final void setupExtras() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
