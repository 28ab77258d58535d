/*
 * Shows a list of permission entries and reacts when one is tapped. inflateContentView binds the
 * layout's required views into an ImageOverlayBinding, and initView takes the close button and the
 * list out of that binding. initData fills the list through a PermissionSetAdapter, whose item
 * taps come back to onItemClick. The entry id decides what a tap does: id 10 opens the system
 * settings page for this app, id 3 does nothing here, and any other id shows a
 * PermissionSetReminder popup with the entry's name and reminder text.
 */
package com.fentedex.yijianchengpian.ui;

import com.fentedex.yijianchengpian.R;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.PermissionSetEntity;
import com.fentedex.baselib.mgr.UserManage;
import com.fentedex.baselib.pop.PermissionSetReminder;

import app.ui.misc.PermissionSetAdapter;
import app.ui.binding.ImageOverlayBinding;
import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;
import text.TextBuilder;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class PermissionSetActivity extends BaseBindActivity<BasePresenter> implements ItemViewHolder.ItemClickCallback {
    public static final int DEFAULT_VALUE = 0;
    public ImageOverlayBinding binding;
    public ImageView backView;
    public RecyclerView permissionList;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View inflateContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_permission_set, null, false);
        // Bind each required view; the last id tried names the missing one.
        int id = R.id.img_page_close;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.img_page_close, view);
        if (imageView != null) {
            id = R.id.activity_permission_set_recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.activity_permission_set_recycler_view, view);
            if (recyclerView != null) {
                id = R.id.view_top_bg;
                // view_top_bg only has to exist; it is not passed into the binding.
                if (ViewFinder.findChildViewById(R.id.view_top_bg, view) != null) {
                    // The layout's root must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    ConstraintLayout root = (ConstraintLayout) view;
                    binding = new ImageOverlayBinding(root, imageView, recyclerView);
                    return root;
                }
            }
        }
        // id still holds the last id that was tried, which is the view whose lookup returned null.
        // For example, if the list is missing, id was set to the recycler view id just before that
        // check, so the message names the list.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        backView = binding.imageView;
        // The binding's overlay slot holds the RecyclerView passed in as its third argument; the
        // cast gives back its type.
        permissionList = (RecyclerView) binding.overlay;

        // Only the close button uses this activity as its click listener; list taps arrive through
        // onItemClick instead.
        backView.setOnClickListener(this);
    }

    @Override
    public final void initData() {

        List<PermissionSetEntity> permissions = new ArrayList<>();
        permissions.add(new PermissionSetEntity(1, "相册/存储权限", "关闭后，将无法上传图片或视频进行AI生成，也无法下载已生成的作品"));
        // The id 10 entry is always present, and a tap on it leads to the app settings page rather
        // than a popup.
        permissions.add(new PermissionSetEntity(10, "其他权限"));

        String umChannel = UserManage.getUmChannel();
        // The comparison is exact and case-sensitive, so only the channels "oppo" and "moying" get
        // the id 3 entry, which is appended after the id 10 entry.
        if (umChannel.equals("oppo")
                || umChannel.equals("moying")) {
            permissions.add(new PermissionSetEntity(3, "生物信息授权开关", "关闭后，将无法再使用聊一聊以及AI工具中的语音输入功能"));
        }

        BaseRecyclerAdapter permissionSetAdapter = new PermissionSetAdapter(this);
        permissionSetAdapter.replaceItems(permissions);
        // With this set, a tap on a row calls onItemClick with that row's PermissionSetEntity as
        // the Object argument.
        permissionSetAdapter.itemClickCallback = this;

        permissionList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        permissionList.setAdapter(permissionSetAdapter);
    }

    @Override
    public final void initListener() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == backView) {
            finish();
        }
    }

    public final void openAppDetailsSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        // Builds "package:" plus this app's package name, the data URI that
        // ACTION_APPLICATION_DETAILS_SETTINGS uses to choose which app's page to open.
        Uri uri = Uri.parse(TextBuilder.newBuilder("package:").append(getPackageName()).toString());
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public final void onItemClick(ItemViewHolder itemViewHolder, Object o, int position) {
        PermissionSetEntity permissionSetEntity = (PermissionSetEntity) o;
        // The early return keeps the id 10 entry from reaching the popup branch below.
        if (permissionSetEntity.id == 10) {
            openAppDetailsSettings();
            return;
        }

        // An id 3 tap shows nothing, so of the entries built in initData, only the id 1 entry
        // opens the popup.
        if (permissionSetEntity.id != 3) {
            String name = permissionSetEntity.name;
            String remind = permissionSetEntity.remind;
            PermissionSetReminderListener callback = new PermissionSetReminderListener(this);
            PermissionSetReminder permissionSetReminder = new PermissionSetReminder(this);
            // The popup's text views are filled before showPopupWindow, so it opens already
            // showing the tapped entry's name and reminder.
            permissionSetReminder.permissionNameView.setText(name);
            permissionSetReminder.permissionRemindView.setText(remind);
            permissionSetReminder.callback = callback;
            permissionSetReminder.showPopupWindow();
        }
    }
}
