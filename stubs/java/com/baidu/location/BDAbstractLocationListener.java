// Stand-in for the Baidu location SDK's BDAbstractLocationListener: what LocationClient hands
// its fixes to; not the real library.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
