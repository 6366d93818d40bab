// Stand-in for a Bluetooth LE lock of a light box or a blue door (a device; a plain stand-in, not
// its firmware). It offers service 6e400001-… with write 6e400002-… and notify 6e400003-…, and
// answers the frames of the app's bleLightLock/BleManager. A frame is "fe", a command byte, a
// 2-byte payload length, the payload and a CRC-16/MODBUS (high byte first) of all after "fe";
// one longer than 20 bytes comes in several writes. The lock answers with one frame:
//   11 handshake 1, payload 12 random bytes: its lock number (12 bytes, all 'f' when no key is
//      in the lock core), then 01 (handshake 2 comes in plain writes).
//   12 handshake 2, payload random XOR lock number, 4-byte time, key, 4 bytes: 01 when the random
//      and the key are right (the key is the lockPass the platform keeps for this lock), else 00;
//      then 00 and the time it got.
//   20 open: 01, and the lock opens, when this connection passed handshake 2; else 00.
// A frame with a wrong CRC gets no answer.
package standin.lock;

public class StandInLock extends StandInBleDevice {

    private final String lockNo;
    private final String key;
    private String buffer = "";
    private String random;
    private boolean authorised;
    private boolean open;

    public StandInLock(String address, String name, String lockNo, String key) {
        super(address, name, "6e400001-b5a3-f393-e0a9-e50e24dcca9e",
                "6e400002-b5a3-f393-e0a9-e50e24dcca9e", "6e400003-b5a3-f393-e0a9-e50e24dcca9e");
        this.lockNo = lockNo;
        this.key = key;
    }

    public boolean isOpen() {
        return open;
    }

    @Override
    protected byte[] received(byte[] written) {
        String hex = hex(written);
        if (buffer.isEmpty() && !hex.startsWith("fe")) {
            return null;
        }
        buffer += hex;
        if (buffer.length() < 8 || buffer.length() < 12 + 2 * Integer.parseInt(buffer.substring(4, 8), 16)) {
            return null;
        }
        String frame = buffer.substring(0, 12 + 2 * Integer.parseInt(buffer.substring(4, 8), 16));
        buffer = "";
        String body = frame.substring(2, frame.length() - 4);
        if (!crc(body).equals(frame.substring(frame.length() - 4))) {
            return null;
        }
        String answer = answer(body.substring(0, 2), body.substring(6));
        return answer == null ? null : bytes(answer);
    }

    /** The answer frame (hex) to one command and its payload, or null for none. */
    protected String answer(String command, String payload) {
        switch (command) {
            case "11":
                random = payload;
                authorised = false;
                return frame("11", lockNo + "01");
            case "12":
                authorised = random != null && payload.length() > 40
                        && payload.substring(0, 24).equals(xor(random, lockNo))
                        && payload.substring(32, payload.length() - 8).equals(key);
                return frame("12", (authorised ? "01" : "00") + "00" + payload.substring(24, 32));
            case "20":
                open = authorised;
                return frame("20", open ? "01" : "00");
            default:
                return null;
        }
    }

    protected static String frame(String command, String payload) {
        String body = command + String.format("%04x", payload.length() / 2) + payload;
        return "fe" + body + crc(body);
    }

    private static String crc(String hex) {
        int crc = 0xFFFF;
        for (byte b : bytes(hex)) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return String.format("%04x", crc);
    }

    private static String xor(String a, String b) {
        byte[] x = bytes(a);
        byte[] y = bytes(b);
        for (int i = 0; i < x.length; i++) {
            x[i] ^= y[i];
        }
        return hex(x);
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xFF));
        }
        return hex.toString();
    }

    private static byte[] bytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
