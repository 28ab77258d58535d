/*
 * Inflates a test screen with a submit button, three text inputs and an image, and registers the
 * activity as the button's click listener. inflateContentView confirms that each view exists and
 * builds the binding that initView then reads. The image must be present but is not passed into
 * the binding. Clicks are handed straight to the base class handler.
 */
package com.fentedex.yijianchengpian.ui.test;

import com.fentedex.yijianchengpian.R;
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
        View view = getLayoutInflater().inflate(R.layout.activity_single_pic_pik_test, null, false);
        // 逐个查找必需的子视图，缺失时抛出异常
        int id = R.id.activity_single_pic_pik_test_btn_submit;
        Button btnSubmit = (Button) ViewFinder.findById(R.id.activity_single_pic_pik_test_btn_submit, view);
        if (btnSubmit != null) {
            id = R.id.activity_single_pic_pik_test_et_input;
            EditText etInput = (EditText) ViewFinder.findById(R.id.activity_single_pic_pik_test_et_input, view);
            if (etInput != null) {
                id = R.id.activity_single_pic_pik_test_et_second;
                EditText etSecond = (EditText) ViewFinder.findById(R.id.activity_single_pic_pik_test_et_second, view);
                if (etSecond != null) {
                    id = R.id.activity_single_pic_pik_test_et_third;
                    EditText etThird = (EditText) ViewFinder.findById(R.id.activity_single_pic_pik_test_et_third, view);
                    if (etThird != null) {
                        id = R.id.activity_single_pic_pik_test_v2546;
                        // The image must exist, but it is not kept in the binding.
                        if ((ImageView) ViewFinder.findById(R.id.activity_single_pic_pik_test_v2546, view) != null) {
                            // The inflated root must be a LinearLayoutCompat or the cast throws.
                            LinearLayoutCompat root = (LinearLayoutCompat) view;
                            binding = new SinglePicPikTestBinding(root, btnSubmit, etInput, etSecond, etThird);
                            return root;
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initView() {
        EditText input = binding.etInput;
        // Submit clicks reach onClick, which only passes them to the base class.
        binding.btnSubmit.setOnClickListener(this);
    }
    public final void setupExtras() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
