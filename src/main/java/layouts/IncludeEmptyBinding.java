package layouts;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Binding of the included empty-state layout; only its root is used.
 */
public final class IncludeEmptyBinding {
    public final LinearLayoutCompat root;

    public IncludeEmptyBinding(LinearLayoutCompat root) {
        this.root = root;
    }
}
