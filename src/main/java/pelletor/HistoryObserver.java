/*
 * Parses each observed history JSON string into the fragment's historyItem, and applies it only
 * when the fragment's configResult is also present.
 */
package pelletor;

import androidx.lifecycle.Observer;

import com.fentedex.baselib.entities.pelletor.PelleTorHistoryEntity;

import json.JsonParser;

/** Receives history data refresh events in {@link PelleTorFragment}. */
public final class HistoryObserver implements Observer {
    public final PelleTorFragment owner;

    public HistoryObserver(PelleTorFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object object) {
        String historyJson = (String) object;
        PelleTorFragment f = owner;
        int defaultRequestId = PelleTorFragment.DEFAULT_MODE;
        f.historyItem = new JsonParser()
                .parse(PelleTorHistoryEntity.ListDTO.class, historyJson);
        // A failed parse stores null and stops here. Without a config the parsed item stays on the
        // fragment but is not applied.
        if (f.historyItem == null || f.configResult == null)
            return;
        owner.applyHistory();
    }
}
