/*
 * Describes the navigation action from the family subscription page to the family account page,
 * with its one argument isMaster. The static factory is the only way to make an action, so
 * isMaster is always in the argument map. getArguments copies it into the Bundle that
 * FamilyAccountFragment reads with requireArguments().getBoolean("isMaster"). equals and hashCode
 * cover the flag and the action id, so two actions with the same flag compare equal.
 */
package com.evnovex.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.evnovex.billing.R;

import java.util.HashMap;

public class SubscribeFamilyFragmentDirections {
    private SubscribeFamilyFragmentDirections() {
    }

    @NonNull
    public static ActionSubscribeFamilyFragmentToNavBillingFamilyAccount actionSubscribeFamilyFragmentToNavBillingFamilyAccount(
            boolean isMaster) {
        return new ActionSubscribeFamilyFragmentToNavBillingFamilyAccount(isMaster);
    }

    public static class ActionSubscribeFamilyFragmentToNavBillingFamilyAccount implements NavDirections {
        /**
         * A raw map from argument name to boxed value; it only ever holds the key isMaster with a
         * Boolean.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionSubscribeFamilyFragmentToNavBillingFamilyAccount(boolean isMaster) {
            arguments.put("isMaster", isMaster);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionSubscribeFamilyFragmentToNavBillingFamilyAccount setIsMaster(boolean isMaster) {
            // Returns the same action, so the call can be chained after the factory.
            this.arguments.put("isMaster", isMaster);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        public int getActionId() {
            return R.id.action_subscribeFamilyFragment_to_nav_billing_family_account;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("isMaster")) {
                // Unboxes into a primitive boolean under the same key the destination reads.
                __result.putBoolean("isMaster", (boolean) arguments.get("isMaster"));
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        public boolean getIsMaster() {
            return (boolean) arguments.get("isMaster");
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionSubscribeFamilyFragmentToNavBillingFamilyAccount that = (ActionSubscribeFamilyFragmentToNavBillingFamilyAccount) object;
            // Key presence is compared first, since getIsMaster would fail when unboxing a missing
            // value.
            if (arguments.containsKey("isMaster") != that.arguments.containsKey("isMaster")) {
                return false;
            }
            if (getIsMaster() != that.getIsMaster()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @SuppressWarnings("unchecked")
        @Override
        public int hashCode() {
            int result = 1;
            // With isMaster true this gives 31 * 1 + 1 = 32, then 31 * 32 + actionId = 992 +
            // actionId; false gives 961 + actionId.
            result = 31 * result + (getIsMaster() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        public String toString() {
            // Yields, for example,
            // ActionSubscribeFamilyFragmentToNavBillingFamilyAccount(actionId=<id>){isMaster=true}.
            return "ActionSubscribeFamilyFragmentToNavBillingFamilyAccount(actionId=" + getActionId() + "){"
                    + "isMaster=" + getIsMaster()
                    + "}";
        }
    }
}
