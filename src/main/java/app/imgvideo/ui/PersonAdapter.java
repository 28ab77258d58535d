/*
 * Shows person entries as text labels carrying their k value. Tapping a label runs
 * PersonClickListener, which writes the entry's v text into the fragment's quateTorPrinter.
 */
package app.imgvideo.ui;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belmevel.libimgvideo.R;
import com.belmevel.libimgvideo.entities.ImgToVideoConfigResultEntity;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ItemViewHolder;

public final class PersonAdapter extends BaseRecyclerAdapter {
    /**
     * May be null, which makes taps do nothing. A non-null value is cast to PelleTorFragment on
     * click.
     */
    public final PersonListener listener;

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    /**
     * Declares no methods; the click handler casts the listener to PelleTorFragment.
     */
    public interface PersonListener {
    }

    public PersonAdapter(FragmentActivity fragmentActivity, PersonListener personListener) {
        super(fragmentActivity);
        this.listener = personListener;
    }

    @Override
    public final void onBindItem(ItemViewHolder itemViewHolder, Object obj, int i) {
        ImgToVideoConfigResultEntity.Person person = (ImgToVideoConfigResultEntity.Person) obj;
        TextView textView = (TextView) itemViewHolder.getView(R.id.tv_muse_name);
        textView.setText(person.k);
        // A new listener per bind ties the click to the entry this row currently shows.
        textView.setOnClickListener(new PersonClickListener(this, person));
    }

    @Override
    public final int getLayoutId(int i) {
        return R.layout.people_muse_item;
    }
}
