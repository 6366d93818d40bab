/*
 * Turns a Chinese label for a manual light action into an Em_ManualType value, stored for later
 * reading through getManualType. For the all-on and all-off labels, isPolling chooses the all
 * variant over the plain one; the odd, even and interval labels ignore it. Any label not listed
 * falls back to light.
 */
package com.garrora.universalthingssystem.ui.entity;

//手动控制时的操作类型
public class Manual {

    /**
     * Stays null until setManualType is first called.
     */
    private Em_ManualType manualType;


    public Em_ManualType getManualType() {
        return manualType;
    }

    /**
     * Example: "全部灯关闭" with isPolling true gives allDestroy and with false gives destroy, while an
     * unknown label gives light. A null label throws NullPointerException, because switch on a
     * String dereferences it.
     */
    public void setManualType(String manual,boolean isPolling) {
        switch (manual) {
            case "全部灯开启":
                this.manualType = isPolling?Em_ManualType.allLight:Em_ManualType.light;
                break;
            case "全部灯关闭":
                this.manualType = isPolling?Em_ManualType.allDestroy:Em_ManualType.destroy;
                break;
            case "奇数灯开启":
                this.manualType = Em_ManualType.oddLight;
                break;
            case "偶数灯开启":
                this.manualType = Em_ManualType.evenLight;
                break;
            case "间隔两个灯开启":
                this.manualType = Em_ManualType.interval2Light;
                break;
            case "间隔三个灯开启":
                this.manualType = Em_ManualType.interval3Light;
                break;
            default:
                this.manualType = Em_ManualType.light;
                break;
        }

    }

    /**
     * The first four values carry their own names, and the last four carry the same Chinese labels
     * that setManualType matches.
     */
    public enum Em_ManualType {
        light("light"),
        destroy("destroy"),

        allLight("allLight"),
        allDestroy("allDestroy"),

        oddLight("奇数灯开启"),
        evenLight("偶数灯开启"),
        interval2Light("间隔两个灯开启"),
        interval3Light("间隔三个灯开启");

        Em_ManualType(String value) {
            this.value = value;
        }

        private String value;

        public String getValue() {
            return value;
        }

    }
}
