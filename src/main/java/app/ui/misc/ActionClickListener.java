/*
 * Handles taps for two unrelated screens, choosing the behaviour by the action code and casting
 * target and data to match. CharacterAdapter uses action 0 for an avatar tap. That branch records
 * the tapped character as selected, copies its id and icon into the person held by the adapter's
 * CharacterSelectListener, and rebinds the list. Any other code closes a PopReminder and switches
 * PersonalCenterActivity to its logged-out state with a short toast.
 */
package app.ui.misc;

import android.view.View;
import android.widget.Toast;

import com.fentedex.baselib.entities.ExtractPersonEntity;
import com.fentedex.baselib.pop.PopReminder;
import com.fentedex.yijianchengpian.ui.PersonalCenterActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object data;
    public final Object target;

    public ActionClickListener(Object target, int action, Object data) {
        this.action = action;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CharacterAdapter characterAdapter = (CharacterAdapter) this.target;
                ExtractPersonEntity.ResultBean.PeopleListBean.CharacterListBean characterListBean = (ExtractPersonEntity.ResultBean.PeopleListBean.CharacterListBean) this.data;
                int intValue = characterListBean.getId();
                String icon = characterListBean.getIcon();
                characterAdapter.selectedId = intValue;
                CharacterAdapter.OnCharacterSelectListener onCharacterSelectListener = characterAdapter.selectListener;
                if (onCharacterSelectListener != null) {
                    // The field is typed as the interface but cast here, so the adapter must be
                    // built with a CharacterSelectListener; any other implementation throws
                    // ClassCastException.
                    CharacterSelectListener characterSelectListener = (CharacterSelectListener) onCharacterSelectListener;
                    characterSelectListener.character.setRelationId(intValue);
                    characterSelectListener.character.setIcon(icon);
                }
                // Rebinding after selectedId changes lets CharacterAdapter.onBindItem move the
                // selected background to the tapped row.
                characterAdapter.notifyDataSetChangedOnMain();
                return;
            default:
                PersonalCenterActivity personalCenterActivity = (PersonalCenterActivity) this.target;
                int state = PersonalCenterActivity.DEFAULT_STATE;
                ((PopReminder) this.data).dismiss();
                personalCenterActivity.showLoggedOutState(true);
                Toast.makeText(personalCenterActivity, "账号注销成功", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
