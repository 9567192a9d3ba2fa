// Stand-in for the AI engine's native libinteractivate_seg (not served by any registry): InteractiveSegJNI's model handle and process().
#include "seg_common.h"

typedef struct { long modelBytes; } SegModel; /* held by InteractiveSegJNI.interSegHandle */

JNIEXPORT jint JNICALL Java_com_huawei_hms_videoeditor_ai_interactiveseg_InteractiveSegJNI_create(JNIEnv *env, jobject thiz, jstring modelPath) {
    if (modelPath == NULL) return -1;
    const char *path = (*env)->GetStringUTFChars(env, modelPath, NULL);
    struct stat st;
    int ok = stat(path, &st) == 0 && S_ISREG(st.st_mode) && access(path, R_OK) == 0;
    (*env)->ReleaseStringUTFChars(env, modelPath, path);
    if (!ok) return -1;
    free((void *) (intptr_t) getHandle(env, thiz, "interSegHandle"));
    SegModel *model = malloc(sizeof(SegModel));
    model->modelBytes = (long) st.st_size;
    setHandle(env, thiz, "interSegHandle", model);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_huawei_hms_videoeditor_ai_interactiveseg_InteractiveSegJNI_process(JNIEnv *env, jobject thiz, jobject bitmap, jbyteArray maskBuff) {
    int seed;
    if (getHandle(env, thiz, "interSegHandle") == 0) return -1;
    return maskFromBitmap(env, bitmap, maskBuff, &seed);
}

JNIEXPORT void JNICALL Java_com_huawei_hms_videoeditor_ai_interactiveseg_InteractiveSegJNI_destroy(JNIEnv *env, jobject thiz) {
    free((void *) (intptr_t) getHandle(env, thiz, "interSegHandle"));
    setHandle(env, thiz, "interSegHandle", NULL);
}

