// Stand-in for the Baidu map SDK's UiSettings: gesture switches of a map that has no 3D tilt
// here; not the real library.
package com.baidu.mapapi.map;

public final class UiSettings {

    private boolean overlookingGesturesEnabled = true;

    UiSettings() {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlookingGesturesEnabled = enabled;
    }

    public boolean isOverlookingGesturesEnabled() {
        return overlookingGesturesEnabled;
    }
}
