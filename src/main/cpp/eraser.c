/*
 * The cut-out editor's native pixel tools (library "eraser"), called through
 * com.valdaza.minebex.r.ImageToolsEras and com.valdaza.minebex.r.ImageToolsFeath.
 *
 * Pixels are Android's non-premultiplied ARGB ints, row by row (Bitmap.getPixels with
 * stride = width). A pixel is erased when its alpha is 0. Where two arrays are passed,
 * data is the edited cut-out (changed in place) and mData the same area of the untouched
 * photo, read only: colours are compared on it, and pixels given back take its colour.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#define ALPHA(p) (((unsigned int) (p)) >> 24)
#define CH(p, s) ((((unsigned int) (p)) >> (s)) & 0xff)

/* Every channel of a and b differs by at most tolerance. */
static int similar(jint a, jint b, int tolerance) {
    return abs((int) CH(a, 16) - (int) CH(b, 16)) <= tolerance
        && abs((int) CH(a, 8) - (int) CH(b, 8)) <= tolerance
        && abs((int) CH(a, 0) - (int) CH(b, 0)) <= tolerance;
}

/*
 * Erases the 4-connected area around (x, y) of pixels whose colour in ref is within tolerance of
 * ref's colour at (x, y). With through_erased the area also runs through pixels erased already
 * (ref is then the photo); without it, it stops at them. Returns whether any pixel was erased.
 */
static jboolean flood_erase(jint *data, const jint *ref, int width, int height, int x, int y, int tolerance, int through_erased) {
    if (x < 0 || y < 0 || x >= width || y >= height) return JNI_FALSE;
    if (!through_erased && ALPHA(data[y * width + x]) == 0) return JNI_FALSE;
    int count = width * height;
    int *stack = malloc(sizeof(int) * (size_t) count);
    unsigned char *seen = calloc((size_t) count, 1);
    if (stack == NULL || seen == NULL) {
        free(stack);
        free(seen);
        return JNI_FALSE;
    }
    jint seed = ref[y * width + x];
    int top = 0;
    jboolean changed = JNI_FALSE;
    stack[top++] = y * width + x;
    seen[y * width + x] = 1;
    while (top > 0) {
        int i = stack[--top];
        if (ALPHA(data[i]) != 0) changed = JNI_TRUE;
        data[i] = 0;
        int px = i % width, py = i / width;
        int next[4] = { px > 0 ? i - 1 : -1, px < width - 1 ? i + 1 : -1,
                        py > 0 ? i - width : -1, py < height - 1 ? i + width : -1 };
        for (int k = 0; k < 4; k++) {
            int n = next[k];
            if (n >= 0 && !seen[n] && (through_erased || ALPHA(data[n]) != 0) && similar(ref[n], seed, tolerance)) {
                seen[n] = 1;
                stack[top++] = n;
            }
        }
    }
    free(stack);
    free(seen);
    return changed;
}

/*
 * Number of the 4 neighbours of (x, y) that are not erased. The image's border is no edge: a
 * neighbour off the image counts as border, the state of (x, y) itself.
 */
static int opaque_neighbours(const jint *a, int width, int height, int x, int y) {
    int i = y * width + x, n = 0, border = ALPHA(a[i]) != 0;
    n += x == 0 ? border : ALPHA(a[i - 1]) != 0;
    n += x == width - 1 ? border : ALPHA(a[i + 1]) != 0;
    n += y == 0 ? border : ALPHA(a[i - width]) != 0;
    n += y == height - 1 ? border : ALPHA(a[i + width]) != 0;
    return n;
}

/* Copies data, so that a pass reads the state from before it. */
static jint *snapshot(const jint *data, int count) {
    jint *copy = malloc(sizeof(jint) * (size_t) count);
    if (copy != NULL) memcpy(copy, data, sizeof(jint) * (size_t) count);
    return copy;
}

/* Auto: erases the connected area of the cut-out's own colour at (x, y). */
JNIEXPORT jboolean JNICALL Java_com_valdaza_minebex_r_ImageToolsEras_nativeAuto(
        JNIEnv *env, jobject thiz, jintArray data, jint width, jint height, jint x, jint y, jint tolerance) {
    if (data == NULL || width <= 0 || height <= 0 || (*env)->GetArrayLength(env, data) < width * height) return JNI_FALSE;
    jint *pixels = (*env)->GetIntArrayElements(env, data, NULL);
    jboolean changed = flood_erase(pixels, pixels, width, height, x, y, tolerance, 0);
    (*env)->ReleaseIntArrayElements(env, data, pixels, changed ? 0 : JNI_ABORT);
    return changed;
}

/*
 * Magic: within the area passed (the brush), erases the connected area of the photo's colour at
 * (x, y), also where the cut-out is erased already.
 */
JNIEXPORT jboolean JNICALL Java_com_valdaza_minebex_r_ImageToolsEras_nativeMagic(
        JNIEnv *env, jobject thiz, jintArray data, jintArray mData, jint width, jint height, jint x, jint y, jint tolerance) {
    if (data == NULL || mData == NULL || width <= 0 || height <= 0
        || (*env)->GetArrayLength(env, data) < width * height || (*env)->GetArrayLength(env, mData) < width * height) return JNI_FALSE;
    jint *pixels = (*env)->GetIntArrayElements(env, data, NULL);
    jint *origin = (*env)->GetIntArrayElements(env, mData, NULL);
    jboolean changed = flood_erase(pixels, origin, width, height, x, y, tolerance, 1);
    (*env)->ReleaseIntArrayElements(env, mData, origin, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, data, pixels, changed ? 0 : JNI_ABORT);
    return changed;
}

/* Clip 1 px: erases every kept pixel that touches an erased one, so the edge moves in by one pixel. */
JNIEXPORT void JNICALL Java_com_valdaza_minebex_r_ImageToolsFeath_nativeClip1Px(
        JNIEnv *env, jobject thiz, jintArray data, jintArray mData, jint width, jint height) {
    if (data == NULL || width <= 0 || height <= 0 || (*env)->GetArrayLength(env, data) < width * height) return;
    jint *pixels = (*env)->GetIntArrayElements(env, data, NULL);
    jint *before = snapshot(pixels, width * height);
    if (before != NULL) {
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++)
                if (ALPHA(before[y * width + x]) != 0 && opaque_neighbours(before, width, height, x, y) < 4)
                    pixels[y * width + x] = 0;
        free(before);
    }
    (*env)->ReleaseIntArrayElements(env, data, pixels, 0);
}

/*
 * Remove spike: a kept pixel with at most one kept neighbour (a spike or a lone dot) is erased,
 * and an erased pixel with at least three kept neighbours (a notch or a pinhole) gets the photo's
 * pixel back.
 */
JNIEXPORT void JNICALL Java_com_valdaza_minebex_r_ImageToolsFeath_nativeRemoveSpike(
        JNIEnv *env, jobject thiz, jintArray data, jintArray mData, jint width, jint height) {
    if (data == NULL || mData == NULL || width <= 0 || height <= 0
        || (*env)->GetArrayLength(env, data) < width * height || (*env)->GetArrayLength(env, mData) < width * height) return;
    jint *pixels = (*env)->GetIntArrayElements(env, data, NULL);
    jint *origin = (*env)->GetIntArrayElements(env, mData, NULL);
    jint *before = snapshot(pixels, width * height);
    if (before != NULL) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x, n = opaque_neighbours(before, width, height, x, y);
                if (ALPHA(before[i]) != 0 && n <= 1) pixels[i] = 0;
                else if (ALPHA(before[i]) == 0 && n >= 3) pixels[i] = origin[i];
            }
        }
        free(before);
    }
    (*env)->ReleaseIntArrayElements(env, mData, origin, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, data, pixels, 0);
}

/*
 * Smooth: softens the edge. Each pixel whose 3x3 neighbourhood holds both kept and erased pixels
 * takes the mean alpha of that neighbourhood; a pixel that was erased takes the photo's colour.
 */
JNIEXPORT void JNICALL Java_com_valdaza_minebex_r_ImageToolsFeath_nativeSmooth(
        JNIEnv *env, jobject thiz, jintArray data, jintArray mData, jint width, jint height) {
    if (data == NULL || mData == NULL || width <= 0 || height <= 0
        || (*env)->GetArrayLength(env, data) < width * height || (*env)->GetArrayLength(env, mData) < width * height) return;
    jint *pixels = (*env)->GetIntArrayElements(env, data, NULL);
    jint *origin = (*env)->GetIntArrayElements(env, mData, NULL);
    jint *before = snapshot(pixels, width * height);
    if (before != NULL) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int sum = 0, cells = 0, kept = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int nx = x + dx, ny = y + dy;
                        if (nx < 0 || ny < 0 || nx >= width || ny >= height) continue;
                        unsigned int a = ALPHA(before[ny * width + nx]);
                        sum += (int) a;
                        cells++;
                        if (a != 0) kept++;
                    }
                }
                if (kept == 0 || kept == cells) continue;
                int i = y * width + x;
                unsigned int rgb = (unsigned int) (ALPHA(before[i]) != 0 ? before[i] : origin[i]) & 0xffffffu;
                pixels[i] = (jint) (((unsigned int) (sum / cells) << 24) | rgb);
            }
        }
        free(before);
    }
    (*env)->ReleaseIntArrayElements(env, mData, origin, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, data, pixels, 0);
}
