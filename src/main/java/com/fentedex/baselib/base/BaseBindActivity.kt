/*
 * Gives screens one shared lifecycle. onCreate cannot be overridden: it registers the activity in
 * the shared activity stack and locks portrait, sets the view from inflateContentView, and builds
 * the loading popup, preferences helper and presenter. It then calls readIntentExtras, initView,
 * initData and initListener in that order. onDestroy runs releaseResources, detaches the
 * presenter's view, cancels network calls, disposes subscriptions and removes the activity from
 * the stack. The fragment helpers show one fragment in a container, reusing an instance found by
 * tag and hiding the others in the same transaction.
 */
package com.fentedex.baselib.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.fentedex.baselib.net.DataService
import com.fentedex.baselib.utils.ActivityStack
import com.fentedex.baselib.utils.ActivityStackHolder
import com.fentedex.baselib.utils.PrefsHelper
import com.fentedex.baselib.widgets.LoadingPopView
import app.adapter.BaseMvpFragment
import app.adapter.BaseView
import java.lang.ref.WeakReference

abstract class BaseBindActivity<P: BasePresenter>: AppCompatActivity(), BaseView,
    View.OnClickListener {
    /**
     * Yields this activity itself: the weak reference is read back in the same expression while
     * the activity is still strongly held, so get() is not null here.
     */
    val viewContext: Context
        get() = WeakReference(this).get()!!
    /**
     * Set from createPresenter during onCreate, before any hook runs; reading it earlier throws
     * because it is lateinit.
     */
    lateinit var presenter: P
    /**
     * Returns the first fragment, in manager order, that is added, not hidden, attached to a
     * window and VISIBLE; null when none qualify or the list is empty. A qualifying fragment that
     * is not a BaseMvpFragment makes the cast throw.
     */
    fun getVisibleFragment(): BaseMvpFragment<*>? {
        val fragments: List<Fragment> = supportFragmentManager.fragments
        for (fragment in fragments) {
            val isVisible = fragment.isAdded
                    && !fragment.isHidden
                    && fragment.view != null
                    && fragment.view!!.windowToken != null
                    && fragment.view!!.visibility == View.VISIBLE

            if (isVisible && !fragment.isHidden) {
                return fragment as BaseMvpFragment<*>
            }
        }
        return null
    }
    lateinit var configManager: PrefsHelper
    lateinit var loadingView: LoadingPopView
    /**
     * Both loading calls post to the UI thread, so background threads may call them, but
     * loadingView exists only once onCreate has run.
     */
    fun showLoading() {
        runOnUiThread { loadingView.showPopupWindow() }
    }
    fun hideLoading() {
        runOnUiThread { loadingView.dismiss() }

    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStackHolder.activityStack.add(this)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(inflateContentView())
        loadingView = LoadingPopView(this)
        configManager = PrefsHelper.getInstance()
        // Created before the hooks below, so readIntentExtras, initView, initData and initListener
        // can all use the presenter.
        presenter = createPresenter()
        readIntentExtras()
        initView()
        initData()
        initListener()

    }

    /**
     * 创建presenter
     */
    abstract fun createPresenter(): P
    /**
     * 加载布局
     */
    abstract fun inflateContentView(): View

    /** Reads the starting intent's extras; runs before initView. */
    open fun readIntentExtras() {}

    /** Sets up the views; runs before initData. Screens without view setup keep this empty one. */
    open fun initView() {}

    /**
     * 初始化数据
     */
    open fun initData() {}

    /**
     * 初始化监听器事件
     */
    open fun initListener() {}

    /**
     * 该方法在super.onDestroy()之后调用
     */
    open fun releaseResources() {}


    override fun onClick(v: View) {
    }
    override fun onDestroy() {
        super.onDestroy()
        // Runs before presenter.view is cleared, so overrides can still reach the presenter's
        // view.
        releaseResources()
        presenter.view = null
        // Cancels every queued and running call on this client's dispatcher, whichever screen
        // started it.
        DataService.getOkHttpClient().dispatcher.cancelAll()
        presenter.disposables?.dispose()
        ActivityStackHolder.activityStack.removeActivity(this)
    }

    fun addFragment(
        fm: FragmentManager, clz: Class<*>,
        layout: Int
    ) {
        addFragmentWithBundle(fm, clz, layout, null)
    }


    fun addFragmentWithBundle(
        fm: FragmentManager, clz: Class<*>,
        layout: Int, bundle: Bundle?
    ) {
        attachFragment(fm, clz, layout, bundle)
    }
    fun attachFragment(
        fm: FragmentManager,
        clz: Class<*>,
        layout: Int,
        bundle: Bundle? = null,
        tag: String = clz.name
    ) {
        var addFragment = fm.findFragmentByTag(tag)
        val transaction = fm.beginTransaction()
        if (addFragment == null) { // 没添加添加
            // A new instance needs a no-argument constructor, and the bare cast below makes any
            // class that is not a BaseMvpFragment throw, even without a bundle.
            addFragment = clz.getDeclaredConstructor().newInstance() as Fragment
            if (bundle != null) {
                (addFragment as BaseMvpFragment<*>).arguments = bundle
            }
            detachOtherFragments(fm, transaction, addFragment)
            transaction.add(layout, addFragment, tag)
            addFragment as BaseMvpFragment<*>
        } else {
            detachOtherFragments(fm, transaction, addFragment)
            // A visible instance keeps its old arguments and the given bundle is ignored; a hidden
            // one gets the bundle, even a null one, in place of what it had.
            if (addFragment.isHidden) {
                addFragment.arguments = bundle
                transaction.show(addFragment) //显示该fragment
            }
        }
        // Commits even after the activity state is saved, so this change can be lost if the
        // activity is later restored from that state.
        transaction.commitAllowingStateLoss()
    }
    /**
     * Hides rather than detaches, so views are kept. newFragment itself is never hidden.
     */
    fun detachOtherFragments(
        fm: FragmentManager, transaction: FragmentTransaction,
        newFragment: Fragment
    ) {
        // This is the manager's committed list, so a fragment added in this still-uncommitted
        // transaction is not in it.
        val fragmentList = fm.fragments
        val fragmentSize = fragmentList.size
        if (fragmentSize > 0) {
            if (fragmentSize == 1) {
                if (fragmentList[0] != newFragment) {
                    transaction.hide(fragmentList[0])
                }
            } else {
                for (fragment in fragmentList) {
                    if (fragment != newFragment) {
                        transaction.hide(fragment)
                    }
                }
            }
        }
    }

    companion object{
        const val NONE = 0
    }
}
