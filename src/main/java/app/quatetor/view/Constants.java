package app.quatetor.view;

import java.util.ArrayList;

public final class Constants {

    public static final int ZERO;

    static {
        // Always 0; nothing in this class changes it.
        ZERO = 0;
        // The list is created and discarded.
        new ArrayList<>();
    }
}
