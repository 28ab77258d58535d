/*
 * Holds a RelativeLayout container with a WebView, an image view and a text view from one layout.
 * The WebView is stored in a field typed as View, so calling WebView methods needs a cast.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import binding.LayoutBinding;

public final class WebViewBinding implements LayoutBinding {

  public final ViewGroup container;

  public final View webView;

  public final ImageView imageView;

  public final TextView textView;

  public WebViewBinding(
      RelativeLayout container,
      WebView webView,
      ImageView imageView,
      TextView textView) {
    this.container = container;
    this.webView = webView;
    this.imageView = imageView;
    this.textView = textView;
  }

}
