package app.callback;

/**
 * Listener a voice button hands its recognized text to.
 */
public interface AudioRecognizeCallback {
    void onRecognize(String text);
}
