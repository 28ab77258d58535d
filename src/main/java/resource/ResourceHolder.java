package resource;

/** Holds one decoded resource. */
public interface ResourceHolder {
    Object get();
}
