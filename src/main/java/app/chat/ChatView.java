package app.chat;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * A chat screen's state views: loading, content, empty, and the error text that EventRunnable
 * fills when a chat request fails.
 */
public class ChatView {
    public final Context context;
    public final Binding binding;

    public ChatView(Context context, Binding binding) {
        this.context = context;
        this.binding = binding;
    }

    public static class Binding {
        public final View loadingView;
        public final View contentView;
        public final View emptyView;
        public final TextView errorText;

        public Binding(View loadingView, View contentView, View emptyView, TextView errorText) {
            this.loadingView = loadingView;
            this.contentView = contentView;
            this.emptyView = emptyView;
            this.errorText = errorText;
        }
    }
}
