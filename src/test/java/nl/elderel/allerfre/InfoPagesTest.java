/*
 * Tests the information screens reached from a page of ActMain. Product info loads a page bundled
 * in the app's assets, while disclaimer and privacy each open ActWebview with their own title and
 * address. Setup gives main one place so that page 0 exists in every test.
 */
package nl.elderel.allerfre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import nl.elderel.allerfre.helpers.Global;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {
	private ActMain main;
	private View page;

	@Before
	public void setUp() {
		Global.plaatsen = Host.places("Amsterdam");
		main = Robolectric.buildActivity(ActMain.class).setup().visible().get();
		page = Host.page(main, 0);
	}

	@Test
	public void productInfoShowsBundledPage() throws Exception {
		page.findViewById(R.id.productinfo).performClick();
		// getNextStartedActivity only returns the Intent the click recorded; the screen is not
		// started, so the test builds it next.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(ActProduct.class.getName(), next.getComponent().getClassName());

		ActProduct product = Robolectric.buildActivity(ActProduct.class, next).setup().get();
		WebView web = (WebView) product.findViewById(R.id.webview);
		assertEquals("file:///android_asset/allefre.html", shadowOf(web).getLastLoadedUrl());
		// Checks that the asset itself exists and holds the expected heading, since the shadow
		// WebView only records the URL.
		try (InputStream in = product.getAssets().open("allefre.html")) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Productinformatie"));
		}
	}

	@Test
	public void disclaimerAndPrivacyOpenTheirUrlUnderTheirTitle() {
		int[] buttons = {R.id.disclaimer, R.id.privacy};
		String[][] expected = {{"Disclaimer", "http://legal.example/NL/TermsandConditions.htm"},
				{"Privacy", "http://legal.example/NL/PrivacyStatement.htm"}};
		// Both buttons are clicked on the same page in turn, and each click's Intent is taken
		// before the next click.
		for (int i = 0; i < buttons.length; i++) {
			page.findViewById(buttons[i]).performClick();
			Intent next = shadowOf(main).getNextStartedActivity();
			assertEquals(ActWebview.class.getName(), next.getComponent().getClassName());

			ActWebview web = Robolectric.buildActivity(ActWebview.class, next).setup().get();
			assertEquals(expected[i][0], Host.text(web.getWindow().getDecorView(), R.id.titlebar));
			assertEquals(expected[i][1], shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
		}
	}
}
