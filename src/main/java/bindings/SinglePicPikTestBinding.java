/*
 * Holds one screen's root layout, submit button and three text inputs in final fields that the
 * constructor sets once; nothing here looks the views up or checks them for null.
 */
package bindings;

import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.LinearLayoutCompat;

/** Views of the single-picture test page (layout 2131558466). */
public final class SinglePicPikTestBinding {
    public final LinearLayoutCompat root;
    public final Button btnSubmit;
    public final EditText etInput;
    public final EditText etSecond;
    public final EditText etThird;

    public SinglePicPikTestBinding(LinearLayoutCompat root, Button btnSubmit, EditText etInput, EditText etSecond,
            EditText etThird) {
        this.root = root;
        this.btnSubmit = btnSubmit;
        this.etInput = etInput;
        this.etSecond = etSecond;
        this.etThird = etThird;
    }
}
