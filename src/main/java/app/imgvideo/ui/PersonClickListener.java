/*
 * Click handler that copies a person entry's v text into the quateTorPrinter view of the
 * PelleTorFragment that acts as the adapter's listener.
 */
package app.imgvideo.ui;

import android.view.View;

import pelletor.PelleTorFragment;
import com.belmevel.libimgvideo.entities.ImgToVideoConfigResultEntity;

public final class PersonClickListener implements View.OnClickListener {
    public final PersonAdapter owner;
    public final ImgToVideoConfigResultEntity.Person person;

    /**
     * Keeps the adapter, to reach its listener at click time, and the entry whose v text gets
     * written.
     */
    public PersonClickListener(PersonAdapter personAdapter, ImgToVideoConfigResultEntity.Person person) {
        this.owner = personAdapter;
        this.person = person;
    }

    @Override
    public final void onClick(View view) {
        PersonAdapter.PersonListener personListener = this.owner.listener;
        // With a null listener the tap does nothing. Otherwise the listener must be an
        // PelleTorFragment.
        if (personListener != null) {
            ImgToVideoConfigResultEntity.Person person = this.person;
            ((PelleTorFragment) personListener).binding.quateTorPrinter.setText(person.v);
        }
    }
}
