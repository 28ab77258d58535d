package media;

/**
 * A piece of work kept for later and run by execute() (DispatchRunnable2 case 4).
 */
public interface PendingTask {
    void execute();
}
