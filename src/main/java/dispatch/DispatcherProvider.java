package dispatch;

/**
 * A provider of the main-thread dispatcher, as listed by EmojiLogUtils.loadDispatcherProviders.
 */
public interface DispatcherProvider {
}
