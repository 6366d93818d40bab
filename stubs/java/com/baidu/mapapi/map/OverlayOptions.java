// Stand-in for the Baidu map SDK's OverlayOptions: a description from which BaiduMap builds an
// Overlay; not the real library.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay newOverlay();
}
