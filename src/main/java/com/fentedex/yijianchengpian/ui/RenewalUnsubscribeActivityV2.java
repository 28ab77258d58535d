/*
 * Hosts a RenewalUnsubscribeFragment under a toolbar, with both system bars in a dark colour.
 * inflateContentView binds the fragment container and the toolbar into a QuateTorProtocolBinding.
 * initView colours the status and navigation bars, and initData adds the fragment into the
 * container by the container's view id.
 */
package com.fentedex.yijianchengpian.ui;

import com.fentedex.yijianchengpian.R;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.widgets.AiBaseToolBar;

import app.ui.binding.QuateTorProtocolBinding;
import fragment.RenewalUnsubscribeFragment;
import views.ViewFinder;

public class RenewalUnsubscribeActivityV2 extends BaseBindActivity<BasePresenter> {

    public QuateTorProtocolBinding binding;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View inflateContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_renewal_unsubscribe_v2, null, false);
        // Bind each required view; the last id tried names the missing one.
        int id = R.id.renewal_fragment_container;
        FrameLayout container = (FrameLayout) ViewFinder.findChildViewById(R.id.renewal_fragment_container, view);
        if (container != null) {
            id = R.id.renewal_tool_bar;
            AiBaseToolBar toolBar = (AiBaseToolBar) ViewFinder.findChildViewById(R.id.renewal_tool_bar, view);
            if (toolBar != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                // The container and the toolbar are both required; if either lookup returns null,
                // the exception below names that view by its resource id.
                binding = new QuateTorProtocolBinding(root, container, toolBar, 0);
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        // Both bars use color_121212.
        final Window mWindow = getWindow();
        mWindow.setNavigationBarColor(getColor(R.color.color_121212));
        mWindow.setStatusBarColor(getColor(R.color.color_121212));
    }

    @Override
    public final void initData() {
        FrameLayout fragmentContainerView = binding.fragmentContainer;
        // The FrameLayout's own id is passed as the target, so the fragment is placed inside this
        // container. The container therefore needs an id in the layout.
        addFragment(getSupportFragmentManager(), RenewalUnsubscribeFragment.class, fragmentContainerView.getId());
    }

    @Override
    public final void initListener() {

    }
}
