package app.analytics;

/** Receives a plain player event that carries no payload. */
public interface AnalyticsListener {
    void onEvent();
}
