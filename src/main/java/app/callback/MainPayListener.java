package app.callback;

/** The main screen, told by the pay pages when a payment went through. */
public interface MainPayListener {
}
