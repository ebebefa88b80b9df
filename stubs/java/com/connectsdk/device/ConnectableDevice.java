// Stand-in for Connect SDK (com.connectsdk): only the members this app calls; written from the app's callers.
// A plain stand-in for a TV device: there is no TV here, so it loads nothing and discovery finds no device.
package com.connectsdk.device;

import android.os.Handler;
import android.os.Looper;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A TV found by discovery. No TV can be found here, so a device has no services and no
 * capabilities, and connecting fails through onConnectionFailed.
 */
public class ConnectableDevice {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, DeviceService> services = new LinkedHashMap<>();
    private final String id = UUID.randomUUID().toString();
    private String ipAddress;
    private String friendlyName;
    private String modelName;
    private String modelNumber;
    private String serviceId;
    private DeviceService.PairingType pairingType;

    public String getId() {
        return id;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public String getServiceId() {
        return serviceId;
    }

    /** Names of the services this device offers, comma separated. */
    public String getConnectedServiceNames() {
        return String.join(", ", services.keySet());
    }

    public DeviceService getServiceByName(String serviceName) {
        return services.get(serviceName);
    }

    public void addListener(ConnectableDeviceListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ConnectableDeviceListener listener) {
        listeners.remove(listener);
    }

    /** A null type lets the device choose how to pair. */
    public void setPairingType(DeviceService.PairingType pairingType) {
        this.pairingType = pairingType;
    }

    /** There is no TV to reach, so every listener is told the connection failed. */
    public void connect() {
        // In the real SDK, connect opens the device's services and ends in onDeviceReady or
        // onPairingRequired. Here the only callback is onConnectionFailed, posted to the main
        // looper, so it arrives after connect returns.
        failConnection("No TV device is reachable: this build has no cast device support");
    }

    /** Never connected, so there is nothing to disconnect. */
    public void disconnect() {
    }

    public boolean isConnected() {
        return false;
    }

    /** No pairing can be in progress, so the key is refused through onConnectionFailed. */
    public void sendPairingKey(String pairingKey) {
        failConnection("No pairing is in progress for this device");
    }

    /** A capability is available only from one of the device's services; this device has none. */
    public boolean hasCapability(String capability) {
        return false;
    }

    /** True when every given capability is available; never, as this device has no services. */
    public boolean hasCapabilities(String... capabilities) {
        for (String capability : capabilities) {
            if (!hasCapability(capability)) {
                return false;
            }
        }
        return capabilities.length > 0;
    }

    /** The service implementing the given capability interface, or null when none does. */
    public <T> T getCapability(Class<T> capabilityClass) {
        for (DeviceService service : services.values()) {
            if (capabilityClass.isInstance(service)) {
                return capabilityClass.cast(service);
            }
        }
        return null;
    }

    private void failConnection(String message) {
        ServiceCommandError error = new ServiceCommandError(message);
        mainHandler.post(() -> {
            for (ConnectableDeviceListener listener : listeners) {
                listener.onConnectionFailed(this, error);
            }
        });
    }

    @Override
    public String toString() {
        return "ConnectableDevice{id='" + id + "', friendlyName='" + friendlyName + "', ipAddress='"
                + ipAddress + "', pairingType=" + pairingType + "}";
    }
}
