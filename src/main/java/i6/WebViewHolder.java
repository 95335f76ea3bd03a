package i6;

import android.webkit.WebView;

/** Holds the WebView that query results are posted to. */
public class WebViewHolder {
    public WebView webView;
}
