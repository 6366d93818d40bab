// Stand-in for an outer-cover Bluetooth key (a device; a plain stand-in, not its firmware). It
// offers service 0000ff00-… with write ff01 and notify ff02. The app writes 10-byte frames
// FE 01 00 00 00 00 <minutes, 2 bytes> <command> EF: command 02 asks for the key's ID, answered as
// its 16 ASCII characters; command 01 authorises the key to open locks for the minutes given,
// answered as the ASCII text "FE01", the minutes left (4 hex digits), "00" (done) and "EF".
package standin.lock;

import java.nio.charset.StandardCharsets;

public class StandInCoverKey extends StandInBleDevice {

    private final String keyId;
    private int minutes;

    public StandInCoverKey(String address, String name, String keyId) {
        super(address, name, "0000ff00-0000-1000-8000-00805f9b34fb",
                "0000ff01-0000-1000-8000-00805f9b34fb", "0000ff02-0000-1000-8000-00805f9b34fb");
        this.keyId = keyId;
    }

    /** Minutes the key may open locks for, 0 before it is authorised. */
    public int authorisedMinutes() {
        return minutes;
    }

    @Override
    protected byte[] received(byte[] w) {
        if (w.length != 10 || (w[0] & 0xFF) != 0xFE || (w[9] & 0xFF) != 0xEF) {
            return null;
        }
        String time = String.format("%02x%02x", w[6] & 0xFF, w[7] & 0xFF);
        if (w[8] == 2) {
            return keyId.getBytes(StandardCharsets.US_ASCII);
        }
        if (w[8] == 1) {
            minutes = Integer.parseInt(time, 16);
            return ("FE01" + time + "00EF").getBytes(StandardCharsets.US_ASCII);
        }
        return null;
    }
}
