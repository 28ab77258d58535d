package androidx.appcompat.app;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Runs one of several posted actions; {@code code} selects the action, {@code target} is the object it
 * works on and {@code arg} its argument.
 */
public final class ResultCaseRunnable implements Runnable {

    public final Object target;

    public final int code;

    public final Object arg;

    public ResultCaseRunnable(Object obj, int iKind, Object arg) {
        this.target = obj;
        this.code = iKind;
        this.arg = arg;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.code) {
            case 12:
                // DrawTaskRunnable: the illegal-text row joins the drawing list (as UiTask 11 does).
                new app.event.UiTask(this.target, 11, this.arg).run();
                break;
            case 11: {
                // InspirationFragment: the themes of its label arrived. The list adapter is made on
                // the first answer (taps go back to the fragment) and then takes the new items.
                com.fentedex.yijianchengpian.ui.fragments.InspirationFragment fragment = (com.fentedex.yijianchengpian.ui.fragments.InspirationFragment) this.target;
                if (fragment.themeAdapter == null) {
                    fragment.themeAdapter = new app.ui.misc.ThemeListAdapter(fragment.fragmentActivity);
                    fragment.themeAdapter.itemClickCallback = fragment;
                    fragment.recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(fragment.fragmentActivity));
                    fragment.recyclerView.setAdapter(fragment.themeAdapter);
                }
                fragment.themeAdapter.replaceItems((java.util.List) this.arg);
                break;
            }
            case 5: {
                // The history pager's delete button: confirm before deleting the selection.
                com.fentedex.baselib.pop.PopDeleteRemind pop = new com.fentedex.baselib.pop.PopDeleteRemind((android.app.Activity) this.target);
                pop.listener = (com.fentedex.baselib.pop.PopDeleteRemind.DeleteConfirmListener) this.arg;
                pop.showPopupWindow();
                break;
            }
            case 8: {
                // BgmVoiceManager: the voice list for the voice popup arrived. The popup's current
                // voice stays chosen when it is in the list, else the first one; its saved
                // parameters are applied and its emotions requested (they end the placeholder).
                com.fentedex.yijianchengpian.manage.BgmVoiceManager manager = (com.fentedex.yijianchengpian.manage.BgmVoiceManager) this.target;
                java.util.List list = (java.util.List) this.arg;
                com.fentedex.yijianchengpian.pop.PopVoiceConfigure pop = manager.voiceConfigure;
                if (pop == null) {
                    break;
                }
                if (list == null || list.isEmpty()) {
                    pop.showEmotions(null);
                    break;
                }
                pop.voiceAdapter.replaceItems(list);
                int index = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (pop.currentVoice != null && ((com.fentedex.baselib.entities.BgmVoiceEntity) list.get(i)).id == pop.currentVoice.id) {
                        index = i;
                        break;
                    }
                }
                pop.voiceAdapter.selectedIndex = index;
                com.fentedex.baselib.entities.BgmVoiceEntity voice = (com.fentedex.baselib.entities.BgmVoiceEntity) list.get(index);
                pop.applyVoiceParams(voice);
                manager.loadVoiceEmotions(voice);
                break;
            }
            case 13:
                // PopVoiceConfigure: the voice widget shows the voice just configured.
                ((com.fentedex.yijianchengpian.widgets.QuateTorBgmVoiceSelectWidget) this.target).voiceText
                        .setText(((com.fentedex.baselib.entities.BgmVoiceEntity) this.arg).description);
                break;
            case 9:
                // RenewalResultActivity: the renewal request failed; the server's message is shown.
                Toast.makeText((Activity) this.target, TextUtils.isEmpty((String) this.arg) ? "操作失败，请稍后重试" : (String) this.arg, Toast.LENGTH_SHORT).show();
                break;
            case 10:
                // VipPayActivity: the goods list did not load.
                Toast.makeText((Activity) this.target, TextUtils.isEmpty((String) this.arg) ? "获取商品失败，请稍后重试" : (String) this.arg, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
