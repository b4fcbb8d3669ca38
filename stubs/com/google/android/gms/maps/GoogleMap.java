// Stand-in for Google Play services' map (no map is drawn): it keeps its camera position, and a
// tap on the map reports that position to the click listener.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {
    private LatLng cameraPosition = new LatLng(0, 0);
    private OnMapClickListener onMapClickListener;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public void clear() {
    }

    public MarkerOptions addMarker(MarkerOptions options) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("marker position is not set");
        }
        return options;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.target;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    void tap() {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(cameraPosition);
        }
    }
}
