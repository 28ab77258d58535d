package listener;

/**
 * Receiver of an inspiration chosen on the same-idea screen; the observer there casts it back to
 * PelleTorFragment.
 */
public interface SameIdeaListener {
}
