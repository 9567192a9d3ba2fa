// Stand-in for the AI engine's native segmentation core (not served by any registry): brightness mask around the marked seed.
#ifndef SEG_COMMON_H
#define SEG_COMMON_H

#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <sys/stat.h>
#include <unistd.h>

#define SIZE 512      /* InteractiveSegImpl.FIXED_SIZE: the mask is SIZE x SIZE */
#define TOLERANCE 40  /* brightness distance still counted as the seed's object */

static jlong getHandle(JNIEnv *env, jobject thiz, const char *field) {
    return (*env)->GetLongField(env, thiz, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, thiz), field, "J"));
}

static void setHandle(JNIEnv *env, jobject thiz, const char *field, void *p) {
    (*env)->SetLongField(env, thiz, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, thiz), field, "J"), (jlong) (intptr_t) p);
}

static int luma(int argb) {
    return (((argb >> 16) & 255) * 299 + ((argb >> 8) & 255) * 587 + (argb & 255) * 114) / 1000;
}

/* Reads an android.graphics.Bitmap's pixels through its Java methods; returns malloc'd ARGB or NULL. */
static jint *readBitmap(JNIEnv *env, jobject bitmap, int *w, int *h) {
    if (bitmap == NULL) return NULL;
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    *w = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getWidth", "()I"));
    *h = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getHeight", "()I"));
    if (*w <= 0 || *h <= 0) return NULL;
    jintArray arr = (*env)->NewIntArray(env, *w * *h);
    (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getPixels", "([IIIIIII)V"),
                           arr, 0, *w, 0, 0, *w, *h);
    if ((*env)->ExceptionCheck(env)) return NULL;
    jint *px = malloc(sizeof(jint) * *w * *h);
    (*env)->GetIntArrayRegion(env, arr, 0, *w * *h, px);
    (*env)->DeleteLocalRef(env, arr);
    return px;
}

/* Mean brightness of the pixels under the marked (non-zero) mask cells, or -1 if nothing is marked. */
static int seedLuma(const jint *px, int w, int h, const jbyte *mask) {
    long sum = 0, n = 0;
    for (int y = 0; y < SIZE; y++)
        for (int x = 0; x < SIZE; x++)
            if (mask[y * SIZE + x]) { sum += luma(px[(y * h / SIZE) * w + x * w / SIZE]); n++; }
    return n ? (int) (sum / n) : -1;
}

/* Marks every mask cell whose pixel is as bright as the seed (255) and clears the rest (0). */
static void fillMask(const jint *px, int w, int h, int seed, jbyte *mask) {
    for (int y = 0; y < SIZE; y++)
        for (int x = 0; x < SIZE; x++)
            mask[y * SIZE + x] = (jbyte) (abs(luma(px[(y * h / SIZE) * w + x * w / SIZE]) - seed) <= TOLERANCE ? 255 : 0);
}

/* Bitmap + seed mask in, computed mask out; the seed brightness is returned through *seedOut. */
static jint maskFromBitmap(JNIEnv *env, jobject bitmap, jbyteArray maskBuff, int *seedOut) {
    int w, h;
    if (maskBuff == NULL || (*env)->GetArrayLength(env, maskBuff) < SIZE * SIZE) return -1;
    jint *px = readBitmap(env, bitmap, &w, &h);
    if (px == NULL) return -1;
    jbyte *mask = (*env)->GetByteArrayElements(env, maskBuff, NULL);
    int seed = seedLuma(px, w, h, mask);
    if (seed >= 0) fillMask(px, w, h, seed, mask);
    (*env)->ReleaseByteArrayElements(env, maskBuff, mask, 0);
    free(px);
    *seedOut = seed;
    return seed >= 0 ? 0 : -2;
}

#endif
