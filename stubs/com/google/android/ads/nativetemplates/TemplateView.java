/*
 * Stand-in for com.google.android.ads.nativetemplates.TemplateView (Google's native ad templates,
 * not served by any registry): the view that would show a native ad. No ad is ever shown, so it
 * stays an empty frame.
 */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        // Inflates no template layout, unlike the real view.
        super(context, attrs);
    }
}
