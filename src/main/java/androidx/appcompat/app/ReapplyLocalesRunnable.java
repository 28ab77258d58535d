package androidx.appcompat.app;

import android.content.Context;

/**
 * Runs one posted action on a context, chosen by code. Code 1 applies the app's stored
 * per-app locales again (AppCompatDelegate keeps and applies them).
 */
public final class ReapplyLocalesRunnable implements Runnable {
    public final Context context;
    public final int code;

    public ReapplyLocalesRunnable(Context context, int code) {
        this.context = context;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 1) {
            AppCompatDelegate.setApplicationLocales(AppCompatDelegate.getApplicationLocales());
        }
    }
}
