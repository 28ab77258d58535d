package media;

import app.media.events.MediaRequest;

/**
 * A unit of media loading; its RequestHandler is asked to continue a request's loading.
 */
public final class MediaUnit {

    public interface RequestHandler {
        void onContinueRequested(MediaRequest request);
    }
}
