/*
 * Stand-in for the app's native library "native-lib", whose msia(), isia() and london() hold the
 * timetable server's address. This one returns the address of the stand-in timetable server from
 * the Java system property "jadwal.server", which points at this machine (loopback) by default.
 */
#include <jni.h>

static jstring server_address(JNIEnv *env) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get_property = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, "jadwal.server");
    jstring fallback = (*env)->NewStringUTF(env, "http://127.0.0.1:8089/");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get_property, key, fallback);
}

JNIEXPORT jstring JNICALL
Java_com_oblatra_jadwalsholatindonesia_fragment_WaktuSolatFragment_msia(JNIEnv *env, jobject self) {
    return server_address(env);
}

JNIEXPORT jstring JNICALL
Java_com_oblatra_jadwalsholatindonesia_fragment_WaktuSolatFragment_isia(JNIEnv *env, jobject self) {
    return server_address(env);
}

JNIEXPORT jstring JNICALL
Java_com_oblatra_jadwalsholatindonesia_fragment_WaktuSolatFragment_london(JNIEnv *env, jobject self) {
    return server_address(env);
}
