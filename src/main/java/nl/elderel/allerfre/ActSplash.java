/*
 * Startup screen that finds the user's location, downloads the pollen feed, computes each place's
 * distance to the user and hands the sorted list to ActMain. LocationGrabber calls locationResult,
 * which saves a found location as "lat"/"lng" in the ALLERFRE preferences. A background thread
 * then runs parseFeed, and back on the UI thread LoadLocationData is started. That task caches
 * coordinates per place, fills distance, sorts, stores the list in Global.plaatsen and opens
 * ActMain. If no location is found, the lookup cannot start, or no feed list is parsed, the
 * activity finishes.
 */
package nl.elderel.allerfre;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import nl.elderel.allerfre.comparators.LocationSorter;
import nl.elderel.allerfre.helpers.Global;
import nl.elderel.allerfre.helpers.LocationGrabber;
import nl.elderel.allerfre.helpers.RestClient;
import nl.elderel.allerfre.helpers.XMLHandler;
import nl.elderel.allerfre.models.GeoName;
import nl.elderel.allerfre.models.PolData;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ActSplash extends Activity {
	private String statustext;
	/**
	 * Keeps the download from starting twice if gotLocation fires again; it is never reset.
	 */
	private boolean working = false;	
	private TextView status;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_splash);
		
		status = (TextView) findViewById(R.id.status);
		statustext = "Finding your location...";
		updateStatus.run();
		
		LocationGrabber locationGrabber = new LocationGrabber();
		// A false return ends the screen at once with a toast.
		if (!locationGrabber.getLocation(this, locationResult)) {
			Toast.makeText(ActSplash.this, "Kan de locatie niet bepalen. Zet GPS aan voor een betere locatie bepaling", Toast.LENGTH_LONG).show();
			ActSplash.this.finish();
		}
	}
	
	/**
	 * The text is read when the Runnable runs, not when it is posted, so a later write to
	 * statustext may show instead.
	 */
	private Runnable updateStatus = new Runnable() {
		public void run() {
			status.setText(statustext);
		}
	};
	
	/**
	 * callback method to handle location result
	 */
	public LocationGrabber.LocationResult locationResult = new LocationGrabber.LocationResult() {
		@Override
		public void gotLocation(final Location location) {
			// A null location shows a toast and closes the screen without touching preferences.
			if (location != null) {
				statustext = "Locatie gevonden...";
				runOnUiThread(updateStatus);
				
				SharedPreferences prefs = getSharedPreferences("ALLERFRE", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				// Stored as floats; getUserLocation reads them back with 0 as the default.
				editor.putFloat("lat", (float)location.getLatitude());
				editor.putFloat("lng", (float)location.getLongitude());
				
				// commit writes synchronously, so the values are in place before calcDistance
				// reads them in the background task.
				editor.commit();				
				if (!working) {
					working = true;
					statustext = "Data ophalen...";
					runOnUiThread(updateStatus);
					
					// The feed is fetched off the UI thread; AsyncTask.execute must be called from
					// the UI thread, so the task is started inside the inner Runnable.
					new Thread(new Runnable() {
						public void run() {
							// Network and parsing run off the UI thread; a null result means any
							// failure and leads to finish().
							final List<PolData> plaatsen = parseFeed();
							
							runOnUiThread(new Runnable() {
								public void run() {
									if (plaatsen != null) {
										new LoadLocationData(ActSplash.this, plaatsen).execute();
									} else {
										ActSplash.this.finish();
									}
								}
							});
						}
					}).start();
				}
			} else {
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(ActSplash.this, "Kan de locatie niet bepalen. Zet GPS aan voor een betere locatie bepaling", Toast.LENGTH_LONG).show();
					}
				});
				
				ActSplash.this.finish();
			}
		}
	};
	
	private List<PolData> parseFeed() {
		List<PolData> data = null;
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			// externe entities niet laden
			try {
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException ignored) {
				// feature niet ondersteund door deze parser
			}

			XMLHandler dataHandler = new XMLHandler();
			xr.setContentHandler(dataHandler);
			
			URL url = new URL("http://pollenfeed.example/hooikoortsverwachting_nl.xml");
			InputStream is = (InputStream) url.getContent();
			// A null stream returns null, which makes the caller finish the activity.
			if(is == null) {
				return null;
			}
			
			statustext = "Data is binnen...";
			runOnUiThread(updateStatus);
			try {
				xr.parse(new InputSource(is));
			} finally {
				is.close();
			}
			data = dataHandler.getData();
		} catch (ParserConfigurationException pce) {
			Log.e("SAX XML", "sax parse error", pce);
		} catch (SAXException se) {
			Log.e("SAX XML", "sax error", se);
		} catch (IOException e1) {
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(ActSplash.this, "Geen internetverbinding", Toast.LENGTH_LONG).show();
				}
			});

			
			statustext = "ERROR bij ophalen van data...";
			runOnUiThread(updateStatus);
		}

		return data;
	}
	
	/**
	 * Berekent per plaats de afstand tot de gebruiker en sorteert de plaatsen daarop.
	 * De coordinaten van de plaatsen worden via Geonames opgehaald en in de preferences bewaard.
	 */
	private class LoadLocationData extends AsyncTask<Void, Void, Boolean> {
		private List<PolData> plaatsen;
		private Context context;
		
		public LoadLocationData(Context context, List<PolData> plaatsen) {
			this.context = context;
			this.plaatsen = plaatsen;
		}		
		
		@Override
		protected Boolean doInBackground(Void... params) {
			statustext = "Afstand tot plaatsen berekenen...";
			runOnUiThread(updateStatus);
			
			// Lat Long van de plaatsen ophalen
			// met een Geonames call
			for(PolData data : plaatsen) {
				setLatLong(data.plaats);
				data.distance = calcDistance(data);
			}
			
			statustext = "Plaatsen sorteren...";
			runOnUiThread(updateStatus);
			Collections.sort(plaatsen, new LocationSorter());
			
			// The result is always true and onPostExecute does not read it.
			return true;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			// ActMain's fetchData reads Global.plaatsen before any intent extra.
			Global.plaatsen = plaatsen;
			statustext = "Pol info weergeven...";
			runOnUiThread(updateStatus);
			Intent i = new Intent(ActSplash.this, ActMain.class);
			startActivity(i);
			ActSplash.this.finish();
			
			plaatsen = null;
		}
		
		private void setLatLong(String plaatsnaam) {
			try {
				// The cache key uses the encoded name; for example, "Den Haag" becomes "Den+Haag",
				// stored as "Den+Haag_lat". getPlaceLocation encodes the same way so the keys
				// match.
				plaatsnaam = URLEncoder.encode(plaatsnaam, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			SharedPreferences prefs = context.getSharedPreferences("ALLERFRE", Context.MODE_PRIVATE);
			
			float lat = prefs.getFloat(plaatsnaam + "_lat", 0);
			// 0 is the default when the key is absent, so each place is queried once and then read
			// from the cache. A stored latitude of exactly 0 would be queried again.
			if(lat == 0) {
				String url = String.format("http://api.geonames.org/searchJSON?q=%s&maxRows=1&startRow=0&lang=&isNameRequired=true&style=FULL&username=YOUR_GEONAMES_USERNAME", plaatsnaam);
				RestClient client = new RestClient(url, null);
				client.execute("GET");
						
				String response = client.getResponse();
				GeoName geo = new Gson().fromJson(response, GeoName.class);

				// Gson returns null for a null response; with no result nothing is cached, the
				// place reads as 0,0 and is looked up again on the next start.
				if(geo != null && geo.totalResultsCount > 0) {
					SharedPreferences.Editor editor = prefs.edit();					
					Log.i("GEO", String.format("Found %s - %s for: %s", geo.geonames.get(0).lat, geo.geonames.get(0).lng, plaatsnaam));
					editor.putFloat(plaatsnaam + "_lat", geo.geonames.get(0).lat);
					editor.putFloat(plaatsnaam + "_lng", geo.geonames.get(0).lng);
					
					editor.commit();
				}
			}
		}

		private double calcDistance(PolData data) {
			float user[] = getUserLocation();
			float place[] = getPlaceLocation(data.plaats);
			
			float tmp[] = new float[1];
			// distanceBetween writes the distance in metres into tmp[0]; an uncached place gives
			// the distance to 0,0.
			Location.distanceBetween(user[0], user[1], place[0], place[1], tmp);

			return tmp[0];
		}

		public float[] getUserLocation() {
			SharedPreferences prefs = getSharedPreferences("ALLERFRE", Context.MODE_PRIVATE);			
			// Both default to 0 if no location was ever saved.
			float lat = prefs.getFloat("lat", 0);
			float lng = prefs.getFloat("lng", 0);
			
			return new float[] {lat, lng};
		}
		
		public float[] getPlaceLocation(String plaatsnaam) {
			// zelfde sleutel als waaronder setLatLong de coordinaten bewaart
			try {
				// Must encode like setLatLong, or the lookup key misses and 0,0 comes back.
				plaatsnaam = URLEncoder.encode(plaatsnaam, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			SharedPreferences prefs = getSharedPreferences("ALLERFRE", Context.MODE_PRIVATE);			
			float lat = prefs.getFloat(plaatsnaam + "_lat", 0);
			float lng = prefs.getFloat(plaatsnaam + "_lng", 0);
			
			return new float[] {lat, lng};
		}
	}
}
