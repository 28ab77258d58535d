package app.callback;

/**
 * What an upload body (FileProgressRequestBody) reports its progress to.
 */
public interface ProgressCallback {
}
