/*
 * Lifecycle contract shared by the presenters: create, start, pause and stop hooks, plus methods
 * to attach a view and an incoming intent.
 */
package com.garrora.universalthingssystem.http.presenter;

import android.content.Intent;

import com.garrora.universalthingssystem.http.view.View;

public interface Presenter {

    void onStart();

    void onCreate();

    void onStop();

    void pause();

    void attachView(View view);

    void attachIncomingIntent(Intent intent);

}
