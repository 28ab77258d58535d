/*
 * Hosts a history list fragment under a toolbar that switches between a browse mode and an edit
 * mode with select-all, cancel and delete buttons. The activity and the fragment reach each other
 * through the QuateTorHistoryManager singleton: onResume stores the activity in activityRef, the
 * fragment is read back from hostListener, and releaseResources clears both. setEditMode keeps the
 * toolbar buttons, the fragment's draw page type and its bottom edit bar in step. Back presses,
 * from the system or from the back button, post ToolbarAction.onKeyDown to the view model and then
 * either leave edit mode or finish. The view model's eventLiveData is observed by a
 * HistoryPagerEventObserver given this activity.
 */
package com.fentedex.yijianchengpian.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.ResultCaseRunnable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;

import app.pelletor.PelleTorHistoryFragment;
import app.callback.ActivityCallback;
import app.callback.ChildClickListener;
import databinding.HistoryPagerBinding;
import app.init.AppInitializer;
import app.model.ToolbarAction;
import views.ViewFinder;
import viewmodel.HistoryPagerViewModel;
import factory.NewInstanceViewModelFactory;
import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.mgr.QuateTorHistoryManager;
import com.fentedex.baselib.utils.StatusBarUtils;
import com.fentedex.yijianchengpian.R;

public class QuateTorHistoryPagerActivity extends BaseBindActivity<BasePresenter>
        implements ActivityCallback {
    /**
     * Built in inflateContentView and read in initView, so it must exist before initView runs.
     */
    public HistoryPagerBinding binding;
    /**
     * These button fields are copied from the binding in initView; onClick compares the clicked
     * view against them by identity.
     */
    public ImageView backButton;
    public ImageView editButton;
    public TextView selectAllButton;
    public TextView cancelButton;
    public TextView deleteButton;
    public HistoryPagerViewModel viewModel;
    /**
     * Decides whether a back press leaves edit mode or finishes the activity; setEditMode is the
     * method that writes it.
     */
    public boolean editMode;
    /**
     * Toggled by the select-all button and reset to false whenever edit mode is left.
     */
    public boolean allSelected;
    public static final int DEFAULT_STATE = 0;

    @Override
    public final BasePresenter createPresenter() {
        // A plain BasePresenter; this screen makes no presenter calls of its own.
        return new BasePresenter(this);
    }

    @Override
    public final View inflateContentView() {
        // The root must be a ConstraintLayout, since it is cast to one when the binding is built.
        View rootView = getLayoutInflater().inflate(R.layout.activity_aiboxhistory, null, false);
        // Each required view is looked up in turn; the first missing one is reported.
        int viewId = R.id.container;
        FrameLayout container = (FrameLayout) ViewFinder.find(R.id.container, rootView);
        if (container != null) {
            viewId = R.id.editButtonGroup;
            // editButtonGroup, title and titleDivider are required here even though the binding
            // does not keep them, so removing any of them from the layout makes this method throw.
            Group group = (Group) ViewFinder.find(R.id.editButtonGroup, rootView);
            if (group != null) {
                viewId = R.id.editButton;
                ImageView editButton = (ImageView) ViewFinder.find(R.id.editButton, rootView);
                if (editButton != null) {
                    viewId = R.id.backButton;
                    ImageView backButton = (ImageView) ViewFinder.find(R.id.backButton, rootView);
                    if (backButton != null) {
                        viewId = R.id.deleteButton;
                        TextView deleteButtonId = (TextView) ViewFinder.find(R.id.deleteButton, rootView);
                        if (deleteButtonId != null) {
                            viewId = R.id.cancelButton;
                            TextView cancelButton = (TextView) ViewFinder.find(R.id.cancelButton, rootView);
                            if (cancelButton != null) {
                                viewId = R.id.selectAllButton;
                                TextView selectAllButton = (TextView) ViewFinder.find(R.id.selectAllButton, rootView);
                                if (selectAllButton != null) {
                                    viewId = R.id.title;
                                    TextView title = (TextView) ViewFinder.find(R.id.title, rootView);
                                    if (title != null) {
                                        viewId = R.id.statusBar;
                                        View statusBar = ViewFinder.find(R.id.statusBar, rootView);
                                        if (statusBar != null) {
                                            viewId = R.id.titleDivider;
                                            if (ViewFinder.find(R.id.titleDivider, rootView) != null) {
                                                ConstraintLayout rootView2 = (ConstraintLayout) rootView;
                                                HistoryPagerBinding binding = new HistoryPagerBinding(rootView2, container, editButton, backButton, deleteButtonId, cancelButton, selectAllButton, statusBar);
                                                this.binding = binding;
                                                return rootView2;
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
        // For example, if the status bar spacer is missing, viewId was last set to R.id.statusBar,
        // so the message names that resource.
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void releaseResources() {
        // Clearing both references keeps the singleton from holding on to this activity or to the
        // fragment's listener.
        QuateTorHistoryManager manager = QuateTorHistoryManager.getInstance();
        manager.hostListener = null;
        manager.activityRef = null;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
        StatusBarUtils.setStatusBarStyle(this, 0, false);
        // The spacer view at the top takes the height of the system status bar.
        ViewGroup.LayoutParams layoutParams = binding.statusBar.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this);
        backButton = binding.backButton;
        editButton = binding.editButton;
        selectAllButton = binding.selectAllButton;
        cancelButton = binding.cancelButton;
        deleteButton = binding.deleteButton;
        backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        // The history fragment is placed in the container by the container's view id.
        addFragment(getSupportFragmentManager(), PelleTorHistoryFragment.class, binding.container.getId());
        // ViewModelProvider returns the same view model for this activity on later calls, so the
        // fragment and activity can share it.
        viewModel = new ViewModelProvider(this, new NewInstanceViewModelFactory()).get(HistoryPagerViewModel.class);
        viewModel.eventLiveData.observe(this, new HistoryPagerEventObserver(this));
        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        // Created enabled, so it handles every back press; the back button routes here too through
        // onBackPressed. The onKeyDown action is posted before the mode check in both cases.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                viewModel.actionDispatcher.setValue(ToolbarAction.onKeyDown);
                if (editMode) {
                    setEditMode(false);
                } else {
                    finish();
                }
            }
        };
        dispatcher.addCallback(callback);
    }

    /**
     * Entering shows delete, select-all and cancel and hides back and edit; leaving reverses that,
     * resets the select-all label and flag and disables delete. Entering leaves the delete
     * button's enabled state as it was.
     */
    public final void setEditMode(boolean isEnter) {
        editMode = isEnter;
        if (isEnter) {
            deleteButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
            selectAllButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.VISIBLE);
            selectAllButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            selectAllButton.setText("全选");
            deleteButton.setEnabled(false);
            allSelected = false;
        }
        // The listener is null until the fragment registers with the manager; then only the
        // toolbar changes. The cast assumes the registered listener is an
        // PelleTorHistoryFragment.
        ChildClickListener listener = QuateTorHistoryManager.getInstance().hostListener;
        if (listener != null) {
            PelleTorHistoryFragment fragment = (PelleTorHistoryFragment) listener;
            if (isEnter) {
                // Edit mode uses draw page type 2 and browse mode type 1; select-all switches
                // between 3 and 2.
                fragment.setDrawPageType(2);
                fragment.binding.bottomEditBar.setVisibility(View.VISIBLE);
            } else {
                fragment.setDrawPageType(1);
                fragment.binding.bottomEditBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == backButton) {
            getOnBackPressedDispatcher().onBackPressed();
        } else {
            if (view == editButton) {
                setEditMode(true);
            } else if (view == selectAllButton) {
                // Tracing two clicks: false becomes true, the label changes and the fragment gets
                // type 3; the next click gives false, the label resets, delete is disabled and the
                // fragment gets type 2.
                this.allSelected = !this.allSelected;
                if (allSelected) {
                    selectAllButton.setText("取消全选");
                } else {
                    selectAllButton.setText("全选");
                    deleteButton.setEnabled(allSelected);
                }
                ChildClickListener listener = QuateTorHistoryManager.getInstance().hostListener;
                if (listener != null) {
                    boolean isSelected = allSelected;
                    PelleTorHistoryFragment fragment = (PelleTorHistoryFragment) listener;
                    if (isSelected) {
                        fragment.setDrawPageType(3);
                    } else {
                        fragment.setDrawPageType(2);
                    }
                }
            } else if (view == cancelButton) {
                setEditMode(false);
            } else if (view == deleteButton) {
                DeleteRemindConfirmListener listener = new DeleteRemindConfirmListener();
                // The confirmation runnable runs on the activity AppInitializer reports as
                // current, with the delete confirm listener attached.
                Activity activity = AppInitializer.getCurrentActivity();
                activity.runOnUiThread(new ResultCaseRunnable(activity, 5, listener));
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The reference is set again on every resume, after releaseResources may have cleared it.
        QuateTorHistoryManager.getInstance().activityRef = this;
    }
}
