// Small working replacement for FlycoTabLayout's CustomTabEntity: not the real library.
// One tab of a CommonTabLayout: title plus drawable resource ids for the selected and unselected icon.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
