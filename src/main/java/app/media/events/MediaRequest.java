package app.media.events;

import java.util.Collections;
import java.util.Map;

import media.MediaUnit;

/**
 * A media load request. Its handler is asked to continue loading until it is released;
 * checkPrepared marks it prepared once.
 */
public class MediaRequest {
    /** Headers sent with every load: ask the server for in-stream (ICY) metadata. */
    public static final Map<String, String> HEADERS = Collections.singletonMap("Icy-MetaData", "1");

    public MediaUnit.RequestHandler handler;
    public boolean released;
    public boolean prepared;

    public void checkPrepared() {
        if (!released && !prepared) {
            prepared = true;
        }
    }
}
