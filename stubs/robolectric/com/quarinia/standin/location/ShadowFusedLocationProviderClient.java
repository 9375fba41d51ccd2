package com.quarinia.standin.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the fused location client of Play services, which is not on this host: every run of
 * the app under Robolectric registers it (robolectric.properties). It knows one fix, the phone's
 * location as the run sets it (none until then): it answers a request for the last location with
 * it, and hands it to a subscriber to location updates on the subscriber's looper.
 */
@Implements(FusedLocationProviderClient.class)
public class ShadowFusedLocationProviderClient {
    private static volatile Location lastLocation;

    /** The phone's last fix, as the run sets it. */
    public static void setLastLocation(Location location) {
        lastLocation = location;
    }

    @Implementation
    protected Task<Location> getLastLocation() {
        return Tasks.forResult(lastLocation);
    }

    @Implementation
    protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        Location location = lastLocation;
        if (location != null) {
            // The known fix is posted once and the request's interval and priority are ignored;
            // the real client keeps delivering fixes until the updates are removed.
            new Handler(looper).post(() -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location))));
        }
        return Tasks.forResult(null);
    }
}
