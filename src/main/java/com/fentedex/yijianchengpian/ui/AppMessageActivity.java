/*
 * Shows the user's in-app messages in a vertical list, then tells the server they were read.
 * onCreate wires the views and subscribes the presenter to the message request. The reply comes
 * back through onAppMessageResult. That method either shows the empty text, or fills the adapter
 * and only then sends the read request. The back button finishes the screen, and the loading hooks
 * do nothing.
 */
package com.fentedex.yijianchengpian.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.baselib.entities.QuateTorAppMessageEntity;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.presenters.AppMessageCallback;
import com.fentedex.baselib.presenters.AppMessagePresenter;
import com.fentedex.baselib.presenters.ReadTipsCallback;
import com.fentedex.baselib.utils.RequestParamsUtil;
import com.fentedex.yijianchengpian.R;

import java.util.List;

import app.ui.misc.AppMessageAdapter;

/** In-app messages: loads usertiplist into the list, then marks the messages read (readtip). */
public class AppMessageActivity extends AppCompatActivity implements Contact.AppMessageDataView, View.OnClickListener {
    public static final int DEFAULT_STATE = 0;
    public AppMessagePresenter presenter;
    public AppMessageAdapter adapter;
    public View backButton;
    public TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_message);
        backButton = findViewById(R.id.img_message_back);
        emptyText = findViewById(R.id.tv_message_empty);
        RecyclerView list = findViewById(R.id.rv_app_message);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AppMessageAdapter(this);
        list.setAdapter(adapter);
        backButton.setOnClickListener(this);
        presenter = new AppMessagePresenter(this);
        // The encrypted common info is rebuilt for each request rather than kept in a field.
        String param = RequestParamsUtil.buildEncryptedCommonInfo(this);
        // The callback holds both the presenter and this view, so the reply arrives in
        // onAppMessageResult.
        presenter.subscribe(DataService.getInstance().getAppMessage("yjcp", param), new AppMessageCallback(presenter, this));
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onAppMessageResult(int code, List<QuateTorAppMessageEntity> list, String message) {
        // A null or empty list shows the empty text. The message is toasted only when code is 0
        // and a message exists, so any other code stays silent.
        if (list == null || list.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            if (code == 0 && message != null) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        emptyText.setVisibility(View.GONE);
        adapter.replaceItems(list);
        // The read request runs only after a non-empty list was shown, so an empty reply marks
        // nothing read. Its callback is not given this view, so nothing on this screen reacts to
        // its reply.
        String param = RequestParamsUtil.buildEncryptedCommonInfo(this);
        presenter.subscribe(DataService.getInstance().setAppMsgRead("yjcp", param), new ReadTipsCallback());
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by reference, so only the view stored in backButton closes the
        // screen.
        if (v == backButton) {
            finish();
        }
    }
}
