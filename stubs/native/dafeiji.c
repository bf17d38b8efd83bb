/*
 * Stand-in for the native game libdafeiji.so (cocos2d-x C++, which can't be had). Each native
 * method that the Java side calls reports the call and its arguments through android.util.Log
 * with the tag "dafeiji", e.g. "nativePayResult(true, 2, order-1)".
 */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *name, const char *before, jstring arg)
{
    const char *text = arg ? (*env)->GetStringUTFChars(env, arg, NULL) : "";
    char line[1024];
    snprintf(line, sizeof line, "%s(%s%s)", name, before, text);
    if (arg)
        (*env)->ReleaseStringUTFChars(env, arg, text);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "dafeiji"),
                                (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_util_game_DeviceUtil_nativeFangKaResult(JNIEnv *env, jclass c, jstring roomId)
{
    report(env, "nativeFangKaResult", "", roomId);
}

JNIEXPORT void JNICALL Java_com_util_game_DeviceUtil_nativeInviteResult(JNIEnv *env, jclass c, jstring inviteId)
{
    report(env, "nativeInviteResult", "", inviteId);
}

JNIEXPORT void JNICALL Java_com_util_game_DeviceUtil_nativeScanOpenResult(JNIEnv *env, jclass c, jstring result)
{
    report(env, "nativeScanOpenResult", "", result);
}

JNIEXPORT void JNICALL Java_com_util_game_DeviceUtil_nativeLoginResult(JNIEnv *env, jclass c, jboolean result, jstring info)
{
    report(env, "nativeLoginResult", result ? "true, " : "false, ", info);
}

JNIEXPORT void JNICALL Java_com_util_game_DeviceUtil_ReCheckPay(JNIEnv *env, jclass c)
{
    report(env, "ReCheckPay", "", NULL);
}

JNIEXPORT void JNICALL Java_com_util_game_ThirdPlatImpl_nativePayResult(JNIEnv *env, jclass c, jboolean result, jint kind, jstring order)
{
    char before[32];
    snprintf(before, sizeof before, "%s, %d, ", result ? "true" : "false", (int) kind);
    report(env, "nativePayResult", before, order);
}
