/*
 * Performs a blocking HTTP call. execute opens the connection, copies every header, reads the
 * whole body as UTF-8 text and stores it, and getResponse returns whatever the last execute
 * stored.
 */
package nl.elderel.allerfre.helpers;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Eenvoudige HTTP-client: execute doet de request, getResponse geeft de body, of null na een fout.
 */
public class RestClient {
	private String url;
	private Map<String, String> headers;
	private String response;

	public RestClient(String url, Map<String, String> headers) {
		this.url = url;
		this.headers = headers;
	}

	public void execute(String method) {
		// Cleared first so that a failed call leaves null and not the previous body.
		response = null;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod(method);
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					conn.setRequestProperty(header.getKey(), header.getValue());
				}
			}

			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			StringBuilder body = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// readLine drops line endings, and each line gets a '\n' back, so a non-empty body
				// always ends with one.
				body.append(line).append('\n');
			}
			reader.close();
			response = body.toString();
		} catch (IOException e) {
			Log.e("RestClient", method + " " + url, e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public String getResponse() {
		return response;
	}
}
