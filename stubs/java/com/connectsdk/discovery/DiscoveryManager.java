// Stand-in for Connect SDK (com.connectsdk): only the members this app calls; written from the app's callers.
// A plain stand-in for a TV device: there is no TV here, so it loads nothing and discovery finds no device.
package com.connectsdk.discovery;

import android.os.Handler;
import android.os.Looper;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one device discovery for the app. A search finds no TV here: start() keeps the device map
 * empty and tells every listener, on the main thread, that discovery failed.
 */
public class DiscoveryManager {
    private static DiscoveryManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, ConnectableDevice> devices = new LinkedHashMap<>();
    private boolean deviceTypesRegistered;
    private PairingLevel pairingLevel = PairingLevel.OFF;
    private boolean serviceIntegration;

    public enum PairingLevel {
        OFF
    }

    /**
     * Creates the manager on first call; Connect SDK's getInstance instead throws unless
     * DiscoveryManager.init(Context) was called first.
     */
    public static synchronized DiscoveryManager getInstance() {
        if (instance == null) {
            instance = new DiscoveryManager();
        }
        return instance;
    }

    /**
     * Only sets a flag that start() uses to pick its error message; Connect SDK registers its
     * device service classes for discovery here.
     */
    public void registerDefaultDeviceTypes() {
        deviceTypesRegistered = true;
    }

    public void setPairingLevel(PairingLevel pairingLevel) {
        this.pairingLevel = pairingLevel;
    }

    public void setServiceIntegration(boolean serviceIntegration) {
        this.serviceIntegration = serviceIntegration;
    }

    /** Searches for devices; none can be found, which every listener hears as a failure. */
    public void start() {
        String message = deviceTypesRegistered
                ? "No TV device found: this build has no cast device support"
                : "No device types registered";
        ServiceCommandError error = new ServiceCommandError(message);
        mainHandler.post(() -> {
            for (DiscoveryManagerListener listener : listeners) {
                listener.onDiscoveryFailed(this, error);
            }
        });
    }

    /** Adds a listener and tells it about the devices already known. */
    public void addListener(DiscoveryManagerListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        for (ConnectableDevice device : getAllDevices().values()) {
            listener.onDeviceAdded(this, device);
        }
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    /** A copy of the devices found, keyed by device id; always empty here. */
    public synchronized Map<String, ConnectableDevice> getAllDevices() {
        return new LinkedHashMap<>(devices);
    }
}
