/*
 * Shows content from the intent extras in a WebView, under a toolbar titled from the "title"
 * extra. onCreate first runs the AppGate check, which also reads the extras and logs the screen
 * name from bk_event_key; it then inflates the layout and configures the WebView. When bk_has_file
 * is true, "url" is loaded as an address; otherwise its text is loaded as HTML markup.
 */
package cc.seltavik.com.dorbeno.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.utils.AnalyticsTracker;
import cc.seltavik.com.dorbeno.utils.AppGate;
import cc.seltavik.com.dorbeno.utils.AppUtils;

import com.seltavik.cc.potatoRecipes.R;

import app.ui.BaseActivity;

import app.binding.HtmlOpenerBinding;

public class HtmlOpener extends BaseActivity {
    private HtmlOpenerBinding binding;
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops when the gate finished the activity. Past this point, extras are used without null
        // checks, so the intent must carry them.
        if(verifyAppStateAndReadExtras()) return;
        initBinding();
        setupWebView();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.html_opener_layout);
    }

    private void setupWebView() {
        AppUtils.applyAppLocale(getBaseContext());
        setToolbarTitle(extras.getString("title"));
        // The banner is requested only when the app is not ad-free. Any exception from
        // loadBannerAd is printed and the page still loads.
        if (!GlobalApplication.isAdFree(getAppPreferences(this))) {
            try {
                loadBannerAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        binding.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        try {
            // setLayerType is called through reflection with a software layer and a null Paint. A
            // missing method is ignored, and any other exception is printed.
            binding.webView.getClass()
                    .getMethod("setLayerType", int.class, Paint.class)
                    .invoke(binding.webView, View.LAYER_TYPE_SOFTWARE, null);
        } catch (NoSuchMethodException ignored) {
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.webView.setBackgroundColor(Color.TRANSPARENT);
        binding.webView.getSettings().setAllowContentAccess(true);
        binding.webView.getSettings().setAllowFileAccess(true);
        boolean hasFile = extras.getBoolean("bk_has_file", false);
        String url = extras.getString("url");
        // With no base URL, markup loaded as data cannot resolve relative links.
        if (hasFile) binding.webView.loadUrl(url);
        else binding.webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
    }

    private boolean verifyAppStateAndReadExtras() {
        AppGate.refresh();
        if(AppGate.state == 0){
            AppGate.start(this);
            finish();
            return true;
        }
        extras = getIntent().getExtras();
        AnalyticsTracker.getInstance(this).logScreen(extras.getString("bk_event_key"));
        return false;
    }
}
