package loader;

/** Makes the queue that load tasks wait in. */
public interface LoadEventInfo {
    Object newTaskQueue();
}
