package databinding;

import android.widget.ImageView;
import android.widget.TextView;

/** Views of the title bar include (back, share and filter buttons, title). */
public final class PlaceholderBinding {

    public final ImageView backButton;
    public final ImageView shareButton;
    public final ImageView filterButton;
    public final TextView titleView;

    public PlaceholderBinding(ImageView backButton, ImageView shareButton, ImageView filterButton, TextView titleView) {
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.filterButton = filterButton;
        this.titleView = titleView;
    }
}
