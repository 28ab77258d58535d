package viewmodel;

/**
 * Resets its owner's state: UiCaseRunnable case 12 updates it to null.
 */
public class ResetCallback {
    public final Owner owner;

    public ResetCallback(Owner owner) {
        this.owner = owner;
    }

    public static class Owner {
        public final State state = new State();
    }

    public static class State {
        public Object value;

        public void update(Object value) {
            this.value = value;
        }
    }
}
