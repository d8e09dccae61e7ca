/*
 * Fetches one location for a caller. getLocation stores the callback and LocationManager in
 * fields, registers one listener with each enabled provider and arms a timeout on a Handler; the
 * first fix or the timeout then reaches deliver, which cancels both and reports. The fields are
 * shared by every call, so one instance serves one request at a time.
 */
package nl.elderel.allerfre.helpers;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;

/**
 * Vraagt de GPS- en netwerkprovider om een locatie. De eerste fix gaat naar het LocationResult;
 * komt er binnen TIMEOUT geen, dan de laatst bekende locatie, of null. Alles loopt op de thread
 * die getLocation aanroept.
 */
public class LocationGrabber {
	/**
	 * Milliseconds before falling back, here 20 seconds.
	 */
	private static final long TIMEOUT = 20000;

	private LocationManager lm;
	private LocationResult locationResult;
	private Handler handler;
	private boolean gpsEnabled, networkEnabled;

	public static abstract class LocationResult {
		public abstract void gotLocation(Location location);
	}

	/**
	 * Geeft false als geen van beide providers aan staat.
	 */
	public boolean getLocation(Context context, LocationResult result) {
		locationResult = result;
		lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

		if (!gpsEnabled && !networkEnabled) {
			return false;
		}

		if (gpsEnabled) {
			// Zero minimum time and distance ask for the earliest possible update.
			lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, listener);
		}
		if (networkEnabled) {
			lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, listener);
		}

		// new Handler() binds to the calling thread's Looper and fails on a thread without one.
		handler = new Handler();
		handler.postDelayed(timeout, TIMEOUT);
		return true;
	}

	private final LocationListener listener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			deliver(location);
		}
	};

	private final Runnable timeout = new Runnable() {
		@Override
		public void run() {
			deliver(lastKnownLocation());
		}
	};

	private void deliver(Location location) {
		handler.removeCallbacks(timeout);
		lm.removeUpdates(listener);
		locationResult.gotLocation(location);
	}

	/**
	 * De nieuwste van de laatst bekende locaties van de providers die aan staan.
	 */
	private Location lastKnownLocation() {
		Location gps = gpsEnabled ? lm.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
		Location net = networkEnabled ? lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) : null;

		// Prefers net when gps is null or net is newer, e.g. gps at time 1000 and net at 2000
		// gives net; both null gives null.
		if (gps == null || (net != null && net.getTime() > gps.getTime())) {
			return net;
		}
		return gps;
	}
}
