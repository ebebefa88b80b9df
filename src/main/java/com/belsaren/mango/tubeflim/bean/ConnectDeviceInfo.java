/*
 * Describes a discovered device by seven text fields (id, address, names, model, service id) and
 * keeps the ConnectableDevice object next to them. Equality, hashing and the string form use only
 * the seven text fields.
 */
package com.belsaren.mango.tubeflim.bean;

import com.connectsdk.device.ConnectableDevice;

import java.io.Serializable;
import java.util.Objects;

public class ConnectDeviceInfo implements Serializable {

    public String id;
    public String ipAddress;
    public String friendlyName;
    public String connectedServiceNames;
    public String modelName;
    public String modelNumber;
    public String serviceId;

    public ConnectableDevice mConnectableDevice;

    @Override
    public String toString() {
        return "ConnectDeviceInfo{" +
                "id='" + id + '\'' +
                ", ipAddress='" + ipAddress + '\'' +
                ", friendlyName='" + friendlyName + '\'' +
                ", connectedServiceNames='" + connectedServiceNames + '\'' +
                ", modelName='" + modelName + '\'' +
                ", modelNumber='" + modelNumber + '\'' +
                ", serviceId='" + serviceId + '\'' +
                '}';
    }

    /**
     * Uses getClass, so a subclass instance never equals a ConnectDeviceInfo. Objects.equals
     * treats two null fields as equal. Two infos with the same seven strings are equal even if
     * mConnectableDevice differs, so a HashSet keeps only the first.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ConnectDeviceInfo that = (ConnectDeviceInfo) o;
        return Objects.equals(id, that.id) && Objects.equals(ipAddress, that.ipAddress) && Objects.equals(
                friendlyName, that.friendlyName) && Objects.equals(connectedServiceNames, that.connectedServiceNames)
				&& Objects.equals(modelName, that.modelName) && Objects.equals(modelNumber, that.modelNumber)
				&& Objects.equals(serviceId, that.serviceId);
    }

    /**
     * Hashes the same seven fields that equals compares, which keeps equal objects at equal hash
     * codes. Change both methods together.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, ipAddress, friendlyName, connectedServiceNames, modelName, modelNumber,
                serviceId);
    }
}
