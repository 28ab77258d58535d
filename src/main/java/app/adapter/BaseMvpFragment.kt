/*
 * Hosts a presenter-backed screen. onCreateView captures the host activity, asks the subclass for
 * its presenter and layout, then runs initView and initData in that order. onDestroyView undoes
 * this: it detaches the view from the presenter, cancels network calls, disposes the presenter's
 * subscriptions and drops rootView. Both lifecycle hooks are final, so subclasses work only
 * through the four abstract methods and the loading helpers.
 */
package app.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fentedex.baselib.base.BaseBindActivity
import com.fentedex.baselib.base.BasePresenter
import com.fentedex.baselib.net.DataService
import java.lang.ref.WeakReference

/**
 * 基础Fragment：创建View时创建Presenter和布局，销毁View时解除Presenter并取消网络请求。
 */
abstract class BaseMvpFragment <P : BasePresenter> : Fragment(), BaseView, View.OnClickListener {

    var rootView: View? = null
    /**
     * Reads fragmentActivity, so it throws if used before onAttach has set it.
     */
    val viewContext: Context
        get() = fragmentActivity

    lateinit var presenter: P
    lateinit var fragmentActivity: FragmentActivity

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentActivity = WeakReference<FragmentActivity?>( getActivity()).get()!!
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentActivity = WeakReference<FragmentActivity?>( getActivity()).get()!!
        // The presenter is created before createView, so createView, initView and initData may all
        // use it; onDestroyView also relies on it being set here.
        presenter = createPresenter()
        rootView = createView(inflater, container)
        initView()
        initData()
        return rootView
    }

    fun showLoading() {
        // Does nothing when the host activity is not a BaseBindActivity.
        if (fragmentActivity is BaseBindActivity<*>)
            (fragmentActivity as BaseBindActivity<*>).showLoading()
    }

    fun hideLoading() {
        if (fragmentActivity is BaseBindActivity<*>)
            (fragmentActivity as BaseBindActivity<*>).hideLoading()
    }

    override fun onClick(v: View) {

    }

    final override fun onDestroyView() {
        super.onDestroyView()
        val presenter = this.presenter
        presenter.view = null
        // Cancels every queued and running call on that client's dispatcher, not only calls
        // started by this fragment.
        DataService.getOkHttpClient().dispatcher.cancelAll()
        val disposables = presenter.disposables
        if (disposables != null) {
            disposables.dispose()
        }
        rootView = null
    }

    /**
     * 创建Fragment的布局View
     *
     * @param inflater inflater
     * @param container container
     * @return layout view
     */
    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?): View?

    /**
     * 创建对应的Presenter
     *
     * @return Presenter
     */
    abstract fun createPresenter(): P

    abstract fun initView()

    abstract fun initData()

}
