/*
 * Links a RelationAdapter to one person, so that a character tap in CharacterAdapter can write its
 * id and icon into that person as relation id and icon.
 */
package app.ui.misc;

import com.fentedex.baselib.entities.ExtractPersonEntity;

public final class CharacterSelectListener implements CharacterAdapter.OnCharacterSelectListener {
    public final RelationAdapter adapter;
    public final ExtractPersonEntity.ResultBean.PeopleListBean character;

    public CharacterSelectListener(RelationAdapter relationAdapter, ExtractPersonEntity.ResultBean.PeopleListBean peopleListBean) {
        this.adapter = relationAdapter;
        this.character = peopleListBean;
    }
}
