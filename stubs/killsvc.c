/* Stand-in for the native helper that ships in the feature folder: stops the service and preload processes. */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT void JNICALL Java_com_ibm_superodc_installhandler_SodcInstallHandler_killSvc(JNIEnv *env, jclass cls) {
	system("pkill -x sodcsvc");
}

JNIEXPORT void JNICALL Java_com_ibm_superodc_installhandler_SodcInstallHandler_killPreload(JNIEnv *env, jclass cls) {
	system("pkill -x sodcpreload");
}
