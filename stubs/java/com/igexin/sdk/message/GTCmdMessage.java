// Stand-in for Getui's GTCmdMessage (result of a push command); this stand-in never sends one.
// Not the real library.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
