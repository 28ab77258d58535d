package app.player;

import com.fentedex.yijianchengpian.pop.PopSelectPerson;

/** Person-selection callback: PopSelectPerson hands the chosen people to its target. */
public final class PersonSelectHost implements PopSelectPerson.PersonSelectCallback {
    public final int kind;
    public final Object target;

    public PersonSelectHost(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
