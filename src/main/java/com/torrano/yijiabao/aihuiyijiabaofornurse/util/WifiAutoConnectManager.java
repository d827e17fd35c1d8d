/*
 * Wraps a WifiManager supplied by the caller. connect switches Wi-Fi on and builds a configuration
 * for the SSID and cipher. It then removes any saved network with the same quoted SSID, adds and
 * enables the new one and reconnects, all on a new thread with no callback, so the outcome is read
 * later through getSSID. getSSIDList reports the last scan's SSIDs, and nonNull turns null system
 * lists into empty ones.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.util;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Joins a Wi-Fi network by SSID and password, and reports the current and the visible networks.
 */
public class WifiAutoConnectManager {

    public enum WifiCipherType {
        /**
         * WIFICIPHER_NOPASS and WIFICIPHER_INVALID both fall to the open-network branch of
         * createConfig.
         */
        WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS, WIFICIPHER_INVALID
    }

    private WifiManager wifiManager;

    public WifiAutoConnectManager(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    public void openWifi() {
        // setWifiEnabled returns before the radio is fully on, so the steps that follow in connect
        // may run while Wi-Fi is still starting.
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    /**
     * Adds the network and enables it, off the main thread; the caller polls getSSID for the result.
     */
    public void connect(final String ssid, final String password, final WifiCipherType type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                openWifi();
                WifiConfiguration config = createConfig(ssid, password, type);
                // Both sides compare the quoted form, such as "\"Ward3\"", and removing saved
                // entries first keeps duplicate configurations of one SSID from building up.
                for (WifiConfiguration existing : nonNull(wifiManager.getConfiguredNetworks())) {
                    if (config.SSID.equals(existing.SSID)) {
                        wifiManager.removeNetwork(existing.networkId);
                    }
                }
                // addNetwork returns the new network id, or -1 when the system rejects the
                // configuration.
                int netId = wifiManager.addNetwork(config);
                // Passing true disables the other saved networks, so the phone tries this one.
                wifiManager.enableNetwork(netId, true);
                wifiManager.reconnect();
            }
        }).start();
    }

    private WifiConfiguration createConfig(String ssid, String password, WifiCipherType type) {
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration expects ASCII SSIDs and keys wrapped in double quotes, so Ward3 is
        // stored as "Ward3" with its quotes.
        config.SSID = "\"" + ssid + "\"";
        if (type == WifiCipherType.WIFICIPHER_WPA) {
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        } else if (type == WifiCipherType.WIFICIPHER_WEP) {
            // The WEP key goes in slot 0, which wepTxKeyIndex marks for sending, with no key
            // management and shared-key authentication.
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else {
            // An open network needs no key, only key management NONE.
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        return config;
    }

    /**
     * The SSID of the network the phone is on, as the system gives it (often in quotes).
     */
    public String getSSID() {
        // Null connection info yields "" instead of a NullPointerException.
        return wifiManager.getConnectionInfo() == null ? "" : wifiManager.getConnectionInfo().getSSID();
    }

    public Collection<String> getSSIDList() {
        List<String> list = new ArrayList<>();
        for (ScanResult result : nonNull(wifiManager.getScanResults())) {
            list.add(result.SSID);
        }
        return list;
    }

    private static <T> List<T> nonNull(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }
}
