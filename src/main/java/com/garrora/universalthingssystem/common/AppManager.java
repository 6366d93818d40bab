/*
 * Keeps a process-wide stack of live activities, filled and emptied by BaseApplication's lifecycle
 * callbacks, so code can finish either the newest activity or all of them.
 */
package com.garrora.universalthingssystem.common;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Activity 栈管理：BaseApplication 登记每个 Activity。
 */
public class AppManager {

    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束当前（最后登记的）Activity
     */
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            // lastElement is the most recently created activity that is still registered.
            activityStack.lastElement().finish();
        }
    }

    /**
     * 结束所有 Activity 并退出
     */
    public void AppExit(Context context) {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        // The stack is cleared at once; the later destroy callbacks then find nothing to remove,
        // which Stack.remove tolerates.
        activityStack.clear();
    }
}
