/*
 * Shows one web page under a title, both taken from the starting Intent. onCreate sets the title
 * bar from the "title" extra, hooks a WebViewClient that hides the progress indicator, and only
 * then loads the "url" extra, so the first page's onPageFinished is caught.
 */
package nl.elderel.allerfre;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * toont de pagina uit de extra "url" onder de titel uit de extra "title"
 */
public class ActWebview extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_webview);

        ((TextView) findViewById(R.id.titlebar)).setText(getIntent().getStringExtra("title"));

        // Final because the anonymous WebViewClient below reads it.
        final View progress = findViewById(R.id.progressBar1);
        WebView webView = (WebView) findViewById(R.id.webview);
        // The progress bar stays until the page has loaded.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progress.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
