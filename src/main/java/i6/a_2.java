package i6;

import android.webkit.WebView;

/** Holds the WebView that query results are posted to. */
public class a_2 {
    public WebView b;
}
