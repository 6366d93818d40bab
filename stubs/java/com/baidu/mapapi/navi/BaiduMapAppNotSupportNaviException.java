// Stand-in for the Baidu map SDK's BaiduMapAppNotSupportNaviException: unchecked here; thrown
// when no Baidu map app can navigate. Not the real library.
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends RuntimeException {

    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
