package app.upload;

/**
 * An upload that is told its outcome: the returned string on success, the exception on failure.
 * Its Callback carries the task the result belongs to.
 */
public interface UploadTask {

    void onSuccess(String result);

    void onFailure(Exception exception);

    class Callback {
        public final UploadTask uploadTask;

        public Callback(UploadTask uploadTask) {
            this.uploadTask = uploadTask;
        }
    }
}
