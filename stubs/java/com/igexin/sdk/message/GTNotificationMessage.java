// Stand-in for Getui's GTNotificationMessage (a notification shown by the push SDK); this
// stand-in never sends one. Not the real library.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
