package com.garrora.universalthingssystem.http.view;

/**
 * A marker type that declares nothing, so extending it adds no required methods.
 */
public interface View {
    //其他页面到时候会继承这个View，可以在这里声明一些公共的View 如show dialog ,hideDialog
}
