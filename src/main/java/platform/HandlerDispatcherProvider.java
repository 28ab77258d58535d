package platform;

import dispatch.DispatcherProvider;

/**
 * The DispatcherProvider of the Android main looper.
 */
public final class HandlerDispatcherProvider implements DispatcherProvider {
}
