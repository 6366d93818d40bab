/*
 * Wraps one TextToSpeech engine per instance. speak either plays text at once or queues it until
 * the engine's init callback runs. On success that callback flushes the queue; on failure it drops
 * the queue and blocks all later calls.
 */
package com.garrora.universalthingssystem.common;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.garrora.universalthingssystem.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 语音播报操作结果（系统 TextToSpeech，中文）。
 * 通用设置中的“消息播报”（SP "messageTalk"，默认开启）关闭时不播报。
 * 引擎初始化完成前调用 speak 的文本会先排队，初始化完成后依次播报。
 */
public class SpeechManager {

    private static final String TAG = "SpeechManager";

    private TextToSpeech textToSpeech;
    private boolean isReady = false;
    private boolean isLanguageSet = false;
    private boolean isInitFailed = false;
    private final List<String> pending = new ArrayList<>();

    public SpeechManager(Context context) {
        // 用 ApplicationContext，避免引擎持有 Activity
        textToSpeech = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.SUCCESS) {
                    Log.e(TAG, "TextToSpeech init failed: " + status);
                    // Once init has failed, every later speak returns early, so nothing builds up
                    // in pending.
                    isInitFailed = true;
                    pending.clear();
                    return;
                }
                isReady = true;
                for (String text : pending) {
                    speakNow(text);
                }
                pending.clear();
            }
        });
    }

    /**
     * 播报一段文字
     */
    public void speak(String text) {
        // The setting is read on every call, so switching it off affects the next call; texts
        // already queued are still played when init finishes.
        if (!SPUtils.getBoolean("messageTalk", true) || text == null || isInitFailed) {
            return;
        }
        if (isReady) {
            speakNow(text);
        } else {
            pending.add(text);
        }
    }

    @SuppressWarnings("deprecation")
    private void speakNow(String text) {
        if (!isLanguageSet) {
            // The language is set once, on the first actual playback. If Chinese is unavailable
            // this is only logged, and speech still goes ahead.
            isLanguageSet = true;
            int result = textToSpeech.setLanguage(Locale.CHINESE);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e(TAG, "Chinese is not supported by the TTS engine");
            }
        }
        // QUEUE_ADD appends to the engine's queue instead of cutting off a message that is still
        // playing.
        textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null);
    }
}
