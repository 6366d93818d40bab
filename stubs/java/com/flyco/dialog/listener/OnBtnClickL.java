// Small working replacement for FlycoDialog's OnBtnClickL: not the real library.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
