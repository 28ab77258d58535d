package includes;

import android.view.View;
import android.widget.ImageView;

/**
 * The goods card included in the VIP pay pages (id 2131362601): it flies into the goods list in
 * the intro, and its action image opens the retain step.
 */
public final class LayoutInspirationBinding {
    public final View rootView;
    public final ImageView ivAction;

    public LayoutInspirationBinding(View rootView, ImageView ivAction) {
        this.rootView = rootView;
        this.ivAction = ivAction;
    }

    public static LayoutInspirationBinding bind(View rootView) {
        ImageView ivAction = rootView.findViewById(com.fentedex.yijianchengpian.R.id.iv_action);
        if (ivAction == null) {
            String name = rootView.getResources().getResourceName(com.fentedex.yijianchengpian.R.id.iv_action);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return new LayoutInspirationBinding(rootView, ivAction);
    }

    public View getRoot() {
        return rootView;
    }
}
