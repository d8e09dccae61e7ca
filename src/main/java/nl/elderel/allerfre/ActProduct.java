package nl.elderel.allerfre;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * toont de productinformatie
 */
public class ActProduct extends Activity {
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_productinfo);

        /**
         * er wordt een html file in een WebView geladen
         */
        WebView webView = (WebView) findViewById(R.id.webview);
        // The page is a bundled asset, so no network is needed.
        webView.loadUrl("file:///android_asset/allefre.html");
        // The layout background shows through the WebView.
        webView.setBackgroundColor(Color.TRANSPARENT);
    }
    
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	overridePendingTransition(R.anim.in_left, R.anim.out_right);
    }
}
