/*
 * Carries one int argument and a target object, and on run performs one of five UI follow-ups
 * chosen by kind. These are: refreshing one adapter row, showing a failure toast on a history
 * activity, re-enabling a button after a compose callback, reporting a random-inspiration failure
 * on a draw fragment, or moving a history item to the top of its list. The target must match the
 * type the chosen kind casts to, or run throws ClassCastException.
 */
package app.adapter;

import android.util.Log;
import android.widget.Toast;

import app.belsano.callback.CompositeVideoCallback;
import app.pelletor.PelleTorHistoryFragment;
import app.model.ResultCode;
import com.fentedex.baselib.utils.CommonUtils;
import com.fentedex.yijianchengpian.ui.boardchange.AiChangeBoardHistoryActivity;
import com.fentedex.yijianchengpian.ui.fragments.AiDrawFragment;

import text.TextBuilder;

// 这个类用于包装需要执行的操作，kind 决定执行哪一种
public final class TaskRunnable implements Runnable {

	public final int kind;
	public final Object target;
	public final int arg;

	public TaskRunnable(int arg, Object target, int kind) {
		this.kind = kind;
		this.target = target;
		this.arg = arg;
	}

	@Override
	public final void run() {
		switch(kind) {
			case 0: {
				BaseRecyclerAdapter adapter = (BaseRecyclerAdapter)target;
				int itemId = arg;
				adapter.notifyItemChanged(itemId);
				break;
			}
			case 1: {
				AiChangeBoardHistoryActivity activity = (AiChangeBoardHistoryActivity)target; // 是Activity类型
				int resultCode = arg;
				boolean value;
				int ResultCodeLong = AiChangeBoardHistoryActivity.NO_FLAGS;
				// Result codes 0 and 1 make value true and show the new-picture message; 2 shows
				// the dynamic message; any other code, such as 5, shows the uploaded message.
				if (resultCode != 0 && resultCode != 1) {
					value = false;
				} else {
					value = true;
				}

				if (value) {
					Toast.makeText(activity, "新的画面应用失败，请稍后重试", Toast.LENGTH_SHORT).show();
				} else if (resultCode == 2) {
					Toast.makeText(activity, "动态画面应用失败，请稍后重试", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity, "上传的画面应用失败，请稍后重试", Toast.LENGTH_SHORT).show();
				}

				break;
			}
			case 2: {
				CompositeVideoCallback callback = (CompositeVideoCallback)target; // 是CompositeVideoCallback类型
				int resultCode = arg;
				if (resultCode == ResultCode.NetworkError.code) {
					Toast.makeText(callback.activity, "请检查网络后重试", Toast.LENGTH_SHORT).show();
				}

				// The action button is re-enabled for every result code, not only on a network
				// error.
				callback.activity.binding.actionButton.setEnabled(true);
				break;
			}
			case 3: {
				AiDrawFragment fragment = (AiDrawFragment)target;
				int resultCode = arg;
				int ResultCodeLong = AiDrawFragment.DEFAULT_INDEX;
				fragment.hideLoading();
				// The generic failure text appears only when the device reports a network and the
				// code is not NetworkError; if either condition fails, the network hint is shown.
				if (CommonUtils.isNetworkAvailable(fragment.fragmentActivity) && resultCode != ResultCode.NetworkError.code) {
					Toast.makeText(fragment.fragmentActivity, "随机灵感获取失败，请稍候重试", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(fragment.fragmentActivity, "请检查网络后重试", Toast.LENGTH_SHORT).show();
				}
				break;
			}
			default: {
				PelleTorHistoryFragment fragment = (PelleTorHistoryFragment)target;
				int itemId = arg;
				int pos = fragment.mAdapter.indexOfId(itemId);
				// An id the adapter cannot find leaves the list unchanged.
				if (pos < 0) {
					break;
				}
				BaseRecyclerAdapter adapter = fragment.mAdapter;
				Object ImgHistoryItem = adapter.items.get(pos);

				// At index 0 the item is already first, so only the set runs.
				if (pos == 0) {
					if (ImgHistoryItem != null) {
						adapter.items.set(0, ImgHistoryItem);
					}
				} else {
					if (ImgHistoryItem != null) {
						// Inserting at 0 shifts the original down one place, so it is then removed
						// at pos + 1; for example, pos 3 inserts the item at 0 and removes index
						// 4.
						adapter.items.add(0, ImgHistoryItem);
					}

					Log.i("tracelog", "移动条目到指定索引 = 0");
					if (pos < 0) {
						adapter.items.remove(pos);
					} else {
						StringBuilder startTime = TextBuilder.of("删除原条目 索引 = ");
						startTime.append(pos + 1);
						String logStamp = startTime.toString();
						Log.i("tracelog", logStamp);
						adapter.items.remove(pos + 1);
					}
				}

				// After the list changes, the whole list is refreshed and the view scrolls to the
				// moved item at the top.
				adapter.notifyDataSetChangedOnMain();
				fragment.mRecyclerView.smoothScrollToPosition(0);
				break;
			}
		}
	}
}
