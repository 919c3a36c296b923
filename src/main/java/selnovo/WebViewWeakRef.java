/*
 * Weak reference to a WebView, so holding it does not keep the view from garbage collection.
 */
package selnovo;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewWeakRef extends WeakReference<WebView> {
	public WebViewWeakRef(WebView webView) {
		super(webView);
	}
}
