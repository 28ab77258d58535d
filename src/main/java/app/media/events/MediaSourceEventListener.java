/*
 * Defines the callbacks for media load events and a dispatcher that fans each event out to
 * registered listeners. The load* helpers build a MediaLoadData from a load's start and end times,
 * converted by adjustMediaTime, and pass it to the matching dispatch* method. Each dispatch*
 * method walks the listener list and posts one Runnable per listener through that listener's
 * handler. Each event type uses its own Runnable class, which calls back into this interface with
 * the dispatcher's windowIndex and mediaPeriodId.
 */
package app.media.events;

import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaSource;

import android.os.Handler;

import androidx.media3.common.util.Util;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public interface MediaSourceEventListener {
    void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled);

    void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData);

    /**
     * One dispatcher is bound to one window index and media period id, and both are final, so
     * events for another period need another dispatcher.
     */
    final class EventDispatcher {
        public final int windowIndex;
        public final MediaSource.MediaPeriodId mediaPeriodId;
        /**
         * Holds the handler-listener pairs. The copy-on-write list lets dispatch iterate over a
         * snapshot, so listeners added or removed during a dispatch do not disturb the loop.
         */
        public final CopyOnWriteArrayList<ListenerHolder> listeners;
        /**
         * Every constructor sets this to zero, so adjustMediaTime only converts units.
         */
        public final long mediaTimeOffsetUs;

        public EventDispatcher() {
            // Starts with an empty listener list, window 0 and no media period id.
            this(new CopyOnWriteArrayList(), 0, null);
        }

        public EventDispatcher(CopyOnWriteArrayList listenersList, int windowIndex,
                               MediaSource.MediaPeriodId mediaPeriodId) {
            // The given list is stored, not copied, so any code holding it shares the same
            // listeners.
            this.listeners = listenersList;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
            this.mediaTimeOffsetUs = 0L;
        }

        public final long adjustMediaTime(long timeMs) {
            long timeUs = Util.msToUs(timeMs);
            // Example: 1500 ms becomes 1,500,000 µs, and adding the zero offset leaves 1,500,000.
            // The sentinel value is returned as is, so an unset time is never shifted by the
            // offset.
            return timeUs == -9223372036854775807L ? -9223372036854775807L : this.mediaTimeOffsetUs + timeUs;
        }

        public final void dispatchUpstreamDiscarded(MediaLoadData mediaLoadData) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ListenerHolder listenerHolder = (ListenerHolder) it.next();
                MediaSourceEventListener mediaSourceEventListener = listenerHolder.listener;
                Util.postOrRun(listenerHolder.handler, new androidx.emoji2.text.TripleArgCaseRunnable(this, mediaSourceEventListener, mediaLoadData, 2));
            }
        }

        public final void loadCompleted(LoadEventInfo loadEventInfo, long startMs, long endMs) {
            // The fixed leading arguments match loadStarted and loadCanceled, except that no
            // format is passed here.
            MediaLoadData mediaLoadData = new MediaLoadData(1, -1, null, 0, null,
                adjustMediaTime(startMs),
                adjustMediaTime(endMs));
            dispatchLoadCompleted(loadEventInfo, mediaLoadData);
        }

        public final void dispatchLoadCompleted(LoadEventInfo loadEventInfo,
                                                MediaLoadData mediaLoadData) {
            Iterator listenersIter = this.listeners.iterator();
            while (listenersIter.hasNext()) {
                ListenerHolder listenerHolder = (ListenerHolder) listenersIter.next();
                MediaSourceEventListener mediaSourceEventListener = listenerHolder.listener;
                // postOrRun runs the task at once when called on the handler's thread and posts it
                // otherwise, so each listener is called on its own thread. MediaTaskRunnable with
                // type 0 ends in onLoadCompleted.
                Util.postOrRun(listenerHolder.handler, new MediaTaskRunnable(this, mediaSourceEventListener, loadEventInfo, mediaLoadData, 0));
            }
        }

        public final void loadStarted(LoadEventInfo loadEventInfo,
                                      androidx.media3.common.Format loadTaskId, long startMs, long endMs) {
            MediaLoadData mediaLoadData = new MediaLoadData(1, -1, loadTaskId, 0, null,
                    adjustMediaTime(startMs),
                    adjustMediaTime(endMs));
            dispatchLoadStarted(loadEventInfo, mediaLoadData);
        }

        public final void dispatchLoadStarted(LoadEventInfo loadEventInfo,
                                              MediaLoadData mediaLoadData) {
            Iterator listenersIter = this.listeners.iterator();
            while (listenersIter.hasNext()) {
                ListenerHolder listenerHolder = (ListenerHolder) listenersIter.next();
                MediaSourceEventListener mediaSourceEventListener = listenerHolder.listener;
                // ScriptTaskRunnable with type 0 ends in onLoadStarted for this listener.
                Util.postOrRun(listenerHolder.handler, new ScriptTaskRunnable(this, mediaSourceEventListener, loadEventInfo, mediaLoadData, 0));
            }
        }

        public final void loadError(LoadEventInfo loadEventInfo,
                                    int dataType, androidx.media3.common.Format loadTaskId, long startMs, long endMs, IOException error, boolean wasCanceled) {
            // Unlike the other load helpers, this one takes the data type from the caller.
            MediaLoadData mediaLoadData = new MediaLoadData(dataType, -1, loadTaskId, 0, null,
                adjustMediaTime(startMs),
                adjustMediaTime(endMs));
            dispatchLoadError(loadEventInfo, mediaLoadData, error, wasCanceled);
        }

        public final void dispatchLoadError(LoadEventInfo loadEventInfo,
                                            MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
            Iterator listenersIter = this.listeners.iterator();
            while (listenersIter.hasNext()) {
                ListenerHolder listenerHolder = (ListenerHolder) listenersIter.next();
                MediaSourceEventListener mediaSourceEventListener = listenerHolder.listener;
                // One LoadErrorRunnable is posted per listener, and each carries the same error
                // and cancel flag.
                Util.postOrRun(listenerHolder.handler, new LoadErrorRunnable(this, mediaSourceEventListener, loadEventInfo, mediaLoadData, error, wasCanceled));
            }
        }

        public final void loadCanceled(LoadEventInfo loadEventInfo,
                                      androidx.media3.common.Format loadTaskId, long startMs, long endMs) {
            MediaLoadData mediaLoadData = new MediaLoadData(1, -1, loadTaskId, 0, null,
                adjustMediaTime(startMs),
                adjustMediaTime(endMs));
            dispatchLoadCanceled(loadEventInfo, mediaLoadData);
        }

        public final void dispatchLoadCanceled(LoadEventInfo loadEventInfo,
                                               MediaLoadData mediaLoadData) {
            Iterator listenersIter = this.listeners.iterator();
            while (listenersIter.hasNext()) {
                ListenerHolder listenerHolder = (ListenerHolder) listenersIter.next();
                MediaSourceEventListener mediaSourceEventListener = listenerHolder.listener;
                // DownloadTaskRunnable with type 0 ends in onLoadCanceled.
                Util.postOrRun(listenerHolder.handler, new DownloadTaskRunnable(this, mediaSourceEventListener, loadEventInfo, mediaLoadData, 0));
            }
        }

        /**
         * Pairs a listener with the handler whose thread it should be called on. The fields are
         * mutable, so changing them affects later dispatches.
         */
        public static final class ListenerHolder {
            public Handler handler;
            public MediaSourceEventListener listener;

            public ListenerHolder(Handler handler, MediaSourceEventListener listener) {
                this.handler = handler;
                this.listener = listener;
            }
        }
    }
}
