package bytes;

import resource.ResourceHolder;

/** A resource holding a byte array. */
public class ResourceWrapper implements ResourceHolder {
    public final byte[] bytes;

    public ResourceWrapper(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public Object get() {
        return bytes;
    }
}
