/*
 * Holds a TextView and a WebView as final public fields, which a subclass sets once through the
 * protected constructor after the base class has been initialised, and callers then work on those
 * two views directly.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

/** The views of R.layout.html_opener_layout that HtmlOpener uses; HtmlOpenerLayoutBinding finds them. */
public abstract class HtmlOpenerBinding extends StaticLayoutBinding {
    public final TextView contentText;
    public final WebView webView;

    protected HtmlOpenerBinding(Object bindingComponent, View root, int localFieldCount,
            TextView contentText,
            WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.contentText = contentText;
        this.webView = webView;
    }
}
