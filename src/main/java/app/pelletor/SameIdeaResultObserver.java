package app.pelletor;

import androidx.lifecycle.Observer;

import pelletor.PelleTorFragment;

import com.belmevel.libimgvideo.entities.InspirationListDTO;
import com.belmevel.libimgvideo.ui.PelleTorSameIdeaActivity;

import listener.SameIdeaListener;

public final class SameIdeaResultObserver implements Observer {
    public final PelleTorSameIdeaActivity activity;

    public SameIdeaResultObserver(PelleTorSameIdeaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        InspirationListDTO data = (InspirationListDTO) value;
        // The result is applied only if a pending listener is registered, and the activity
        // finishes either way. The cast requires sPendingData to be an PelleTorFragment.
        SameIdeaListener pendingData = PelleTorSameIdeaActivity.sPendingData;
        if (pendingData != null) {
            PelleTorFragment fragment = (PelleTorFragment) pendingData;
            fragment.applyInspiration(data);
        }
        activity.finish();
    }
}
