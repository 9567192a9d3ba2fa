// Stand-in for the AI engine's native libvos (not served by any registry): VosJNI's memory of the seed, memorize() and segment().
#include "seg_common.h"

typedef struct { int memorized; int seedLuma; } VosState; /* held by VosJNI.vosInst */

JNIEXPORT jint JNICALL Java_com_huawei_hms_videoeditor_ai_interactiveseg_VosJNI_init(JNIEnv *env, jobject thiz, jstring modelPath) {
    if (modelPath == NULL) return -1;
    const char *path = (*env)->GetStringUTFChars(env, modelPath, NULL);
    struct stat st;
    int ok = stat(path, &st) == 0 && S_ISDIR(st.st_mode) && access(path, R_OK | X_OK) == 0;
    (*env)->ReleaseStringUTFChars(env, modelPath, path);
    if (!ok) return -1;
    free((void *) (intptr_t) getHandle(env, thiz, "vosInst"));
    setHandle(env, thiz, "vosInst", calloc(1, sizeof(VosState)));
    return 0;
}

JNIEXPORT jint JNICALL Java_com_huawei_hms_videoeditor_ai_interactiveseg_VosJNI_memorize(JNIEnv *env, jobject thiz, jobject bitmap, jbyteArray maskBuff) {
    VosState *vos = (VosState *) (intptr_t) getHandle(env, thiz, "vosInst");
    int seed;
    if (vos == NULL) return -1;
    jint result = maskFromBitmap(env, bitmap, maskBuff, &seed);
    if (result == 0) { vos->seedLuma = seed; vos->memorized = 1; }
    return result;
}

/* A frame of width x height pixels: RGB(A) when it holds 3+ bytes a pixel, else its first plane is brightness (NV21's Y). */
JNIEXPORT jint JNICALL Java_com_huawei_hms_videoeditor_ai_interactiveseg_VosJNI_segment(JNIEnv *env, jobject thiz, jbyteArray frame, jbyteArray maskBuff, jint width, jint height) {
    VosState *vos = (VosState *) (intptr_t) getHandle(env, thiz, "vosInst");
    if (vos == NULL || !vos->memorized) return -1;
    if (frame == NULL || maskBuff == NULL || width <= 0 || height <= 0) return -1;
    jsize len = (*env)->GetArrayLength(env, frame);
    if (len < (jsize) width * height || (*env)->GetArrayLength(env, maskBuff) < SIZE * SIZE) return -1;
    int bpp = len / (width * height) >= 3 ? (len / (width * height) >= 4 ? 4 : 3) : 1;
    jbyte *bytes = (*env)->GetByteArrayElements(env, frame, NULL);
    jbyte *mask = (*env)->GetByteArrayElements(env, maskBuff, NULL);
    for (int y = 0; y < SIZE; y++) {
        for (int x = 0; x < SIZE; x++) {
            const unsigned char *p = (const unsigned char *) bytes + ((long) (y * height / SIZE) * width + x * width / SIZE) * bpp;
            int l = bpp == 1 ? p[0] : luma((p[0] << 16) | (p[1] << 8) | p[2]);
            mask[y * SIZE + x] = (jbyte) (abs(l - vos->seedLuma) <= TOLERANCE ? 255 : 0);
        }
    }
    (*env)->ReleaseByteArrayElements(env, frame, bytes, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, maskBuff, mask, 0);
    return 0;
}

JNIEXPORT void JNICALL Java_com_huawei_hms_videoeditor_ai_interactiveseg_VosJNI_free(JNIEnv *env, jobject thiz) {
    free((void *) (intptr_t) getHandle(env, thiz, "vosInst"));
    setHandle(env, thiz, "vosInst", NULL);
}
