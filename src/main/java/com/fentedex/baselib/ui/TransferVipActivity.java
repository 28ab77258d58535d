/*
 * Screen where the user types an order number to move a VIP or points from another device. A query
 * click trims the input, stores it in orderNumber and tradeNo, and posts it to check_order. The
 * raw reply body is posted into checkOrderResult, which initData wires to UiActionHandler on the
 * main thread. The teach popup is built on first use, and onUserInfoResult closes the screen when
 * user info returns a non-zero code.
 */
package com.fentedex.baselib.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.fentedex.baselib.R;
import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.entities.UserInfoEntity;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.pop.PopCannotFindOrderTip;
import com.fentedex.baselib.pop.PopCannotTransferTip;
import com.fentedex.baselib.pop.PopFindOrderByServiceTip;
import com.fentedex.baselib.pop.PopTeachFindOrder;
import com.fentedex.baselib.pop.PopTransferTimesTip;
import com.fentedex.baselib.utils.RequestParamsUtil;

import java.io.IOException;

import app.init.AppInitializer;
import app.player.UiActionHandler;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;
import vip.ReplaceVipPresenter;

/**
 * Moves a VIP or points bought on another device to this one: the user enters the order number,
 * /papp/check_order says whether it can move, and the popups lead to /papp/replace_user_vip.
 */
public class TransferVipActivity extends BaseBindActivity<ReplaceVipPresenter> implements Contact.UserInfoDataView {
    /**
     * Set by inflateContentView. initListener and onClick read it, so the content view must be
     * inflated before either runs.
     */
    public Binding binding;
    public String orderNumber = "";
    /**
     * Holds the same trimmed number as orderNumber after each query.
     */
    public String tradeNo = "";
    public PopTransferTimesTip transferTimesTip;
    public PopCannotTransferTip cannotTransferTip;
    public PopCannotFindOrderTip cannotFindOrderTip;
    public PopFindOrderByServiceTip findOrderByServiceTip;
    public PopTeachFindOrder teachFindOrder;
    /** The check_order reply body ("" on a network failure), handled by UiActionHandler. */
    public final MutableLiveData<String> checkOrderResult = new MutableLiveData<>();

    /** Views of activity_transfer_vip. */
    public static final class Binding {
        public final View root;
        public final ImageView backButton;
        public final EditText orderEdit;
        public final TextView queryButton;
        public final TextView teachButton;

        public Binding(View root, ImageView backButton, EditText orderEdit, TextView queryButton, TextView teachButton) {
            this.root = root;
            this.backButton = backButton;
            this.orderEdit = orderEdit;
            this.queryButton = queryButton;
            this.teachButton = teachButton;
        }
    }

    @Override
    public ReplaceVipPresenter createPresenter() {
        return new ReplaceVipPresenter(this);
    }

    @Override
    public View inflateContentView() {
        // Inflated with no parent. The Binding keeps the five views so that onClick can compare
        // clicked views by reference.
        View root = getLayoutInflater().inflate(R.layout.activity_transfer_vip, null, false);
        binding = new Binding(root, root.findViewById(R.id.img_page_close), root.findViewById(R.id.et_order_number),
                root.findViewById(R.id.tv_query_order), root.findViewById(R.id.tv_teach_find_order));
        return root;
    }

    @Override
    public void initData() {
        // With this activity as lifecycle owner, a reply posted while the screen is stopped is
        // delivered once it is active again, and only the latest value is delivered.
        checkOrderResult.observe(this, new UiActionHandler(0, this));
    }

    @Override
    public void initListener() {
        binding.backButton.setOnClickListener(this);
        binding.queryButton.setOnClickListener(this);
        binding.teachButton.setOnClickListener(this);
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public void onClick(View v) {
        // The base class handles every click before this screen's own branches run.
        super.onClick(v);
        if (v == binding.backButton) {
            finish();
        } else if (v == binding.teachButton) {
            if (teachFindOrder == null) {
                teachFindOrder = new PopTeachFindOrder(this);
            }
            teachFindOrder.showPopupWindow();
        } else if (v == binding.queryButton) {
            // The input is trimmed, so an empty or all-space number shows a toast and sends no
            // request.
            String number = binding.orderEdit.getText().toString().trim();
            if (TextUtils.isEmpty(number)) {
                Toast.makeText(this, "请输入订单号", Toast.LENGTH_SHORT).show();
                return;
            }
            orderNumber = number;
            // Both fields get the same trimmed value; for example, " 12345 " becomes "12345" in
            // each.
            tradeNo = number;
            checkOrder(number);
        }
    }

    /** Asks /papp/check_order about the order; the body goes to checkOrderResult. */
    public void checkOrder(String number) {
        // The loading state is shown here and is not hidden in this method.
        showLoading();
        // The encoded common params go in the acsparam field, and the order number goes separately
        // as tradeNo.
        String params = RequestParamsUtil.encode(RequestParamsUtil.buildParams(AppInitializer.context).toString());
        DataService.postEnqueue(new FormBody.Builder().add("acsparam", params).add("appCode", "yjcp")
                        .add("tradeNo", number).build(),
                "https://app.apphost.example".concat("/papp/check_order"), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // postValue is needed because this runs on OkHttp's thread. A failure
                        // posts an empty string, which the observer has to read as no reply.
                        checkOrderResult.postValue("");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The whole body is read as one string. Because postValue is used, two
                        // quick replies may reach the observer as only the later one.
                        checkOrderResult.postValue(response.body().string());
                    }
                });
    }

    @Override
    public void onUserInfoResult(UserInfoEntity entity, String message, int code, boolean isUpdate) {
        // The transfer is done once the user info was read again.
        if (code != 0) {
            // Code 0 leaves the screen open; any other code closes it.
            finish();
        }
    }
}
