// Stand-in for the solmera BLE lock library's HandOneResult: the lock's answer to handshake 1;
// not the real library.
package com.solmera.tech.bluetoothlibrary.data;

public class HandOneResult {

    private final String deviceNum;

    public HandOneResult(String deviceNum) {
        this.deviceNum = deviceNum;
    }

    /** The lock's number: 24 lower-case hex digits, all 'f' when no key is in the lock core. */
    public String getDeviceNum() {
        return deviceNum;
    }
}
