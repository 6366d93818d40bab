/*
 * Holder for the second handshake step's reply, passed to HandTwoCallback.onSuccess. Its values
 * are fixed at construction, and only the result code has a getter.
 */
package com.garrora.universalthingssystem.bleLightLock.data;

/**
 * 握手阶段二的结果
 */
public class HandTwoResult {

    /**
     * 结果码，1 表示验证通过
     */
    private int resultNum;
    /**
     * 回复中结果码后的1字节（十六进制）
     */
    private String byteOne;
    /**
     * 回复中其后的4字节（十六进制）
     */
    private String byteFour;

    public HandTwoResult(int resultNum, String byteOne, String byteFour) {
        this.resultNum = resultNum;
        this.byteOne = byteOne;
        this.byteFour = byteFour;
    }

    public int getResultNum() {
        return resultNum;
    }
}
