/*
 * Serializable value type whose equality covers all six fields, so a purchase counts as the same
 * entry only when nothing about it has changed.
 */
package com.evnovex.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * A purchase's order as cached after it was reported. Two entries are equal when every field is
 * equal, which is how a purchase is recognised as already reported.
 */
public class OrderInfo implements Serializable {

    public String orderId;

    public String packageName;

    public int purchaseState;

    public boolean autoRenewing;

    public boolean acknowledged;

    public String userId;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing classes rather than using instanceof means a subclass instance never equals an
        // OrderInfo.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OrderInfo that = (OrderInfo) o;
        // Objects.equals treats two null strings as equal and never throws on null.
        return purchaseState == that.purchaseState
                && autoRenewing == that.autoRenewing
                && acknowledged == that.acknowledged
                && Objects.equals(orderId, that.orderId)
                && Objects.equals(packageName, that.packageName)
                && Objects.equals(userId, that.userId);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields equals compares, so equal entries always share a hash and
        // HashSet or HashMap lookups agree with equals.
        return Objects.hash(orderId, packageName, purchaseState, autoRenewing, acknowledged, userId);
    }
}
