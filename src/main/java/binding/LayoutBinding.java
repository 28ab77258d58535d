package binding;

/** Marker of the generated-style view binding classes (each holds its root and child views). */
public interface LayoutBinding {
}
