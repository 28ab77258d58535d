package imgcheck;

/**
 * The screen that queues images for checking; the save callbacks cast it back to
 * PelleTorFragment to continue the queue.
 */
public interface ImageCheckHost {
}
