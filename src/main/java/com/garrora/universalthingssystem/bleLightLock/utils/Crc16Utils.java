package com.garrora.universalthingssystem.bleLightLock.utils;

/**
 * CRC16 校验（CRC-16/MODBUS：多项式 0xA001 反序，初值 0xFFFF）
 */
public class Crc16Utils {

    /**
     * 计算十六进制字符串的 CRC16
     *
     * @param hex 命令 + 长度 + 数据 的十六进制字符串
     * @return 4位十六进制（2字节，高字节在前）
     */
    public static String calcCrc16(String hex) {
        byte[] bytes = HexUtils.hexStringToByteArray(hex);
        int crc = 0xFFFF;
        for (byte b : bytes) {
            crc ^= (b & 0xFF);
            for (int i = 0; i < 8; i++) {
                if ((crc & 0x0001) != 0) {
                    crc = (crc >>> 1) ^ 0xA001;
                } else {
                    crc >>>= 1;
                }
            }
        }
        return HexUtils.addZeroForNum(Integer.toHexString(crc & 0xFFFF), 4);
    }
}
