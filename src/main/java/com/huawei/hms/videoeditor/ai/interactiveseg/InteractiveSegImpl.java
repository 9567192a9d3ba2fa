/*
 * Serves interactive segmentation requests arriving over a binder interface by handing images and
 * masks to two native engines. A single shared instance loads the native libraries when first
 * fetched. initialize must then succeed, finding the model file in a folder and starting both
 * engines, before memorize, process or segment will run. destroy releases both engines and clears
 * that state again. process sends a bitmap and a 512 by 512 mask to the first engine, while
 * memorize sends a bitmap with a mask, and segment sends raw frame bytes with their size, to the
 * second. Each of these three returns a one-element list holding the mask buffer and the native
 * result code.
 */
package com.huawei.hms.videoeditor.ai.interactiveseg;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.text.TextUtils;

import com.huawei.hms.videoeditor.ai.common.utils.KeepOriginal;
import com.huawei.hms.videoeditor.ai.common.utils.SmartLog;
import com.huawei.hms.videoeditor.ai.interactiveseg.common.IRemoteInteractiveSegDelegate;
import com.huawei.hms.videoeditor.ai.interactiveseg.common.InteractiveSegFrameParcel;
import com.huawei.hms.videoeditor.ai.interactiveseg.common.InteractiveSegOptionsParcel;
import com.huawei.hms.videoeditor.ai.interactiveseg.common.InteractiveSegParcel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InteractiveSegImpl extends IRemoteInteractiveSegDelegate.Stub {

    /**
     * Log tag, taken from the simple name of the native wrapper class rather than from this class.
     */
    public static final String TAG = InteractiveSegJNI.class.getSimpleName();

    /**
     * Name fragment matched by queryModelPath; any file whose name contains it counts as the model
     * file.
     */
    public static final String FILE_NAME = "interactiveSeg.ms";

    /**
     * Side length of the square mask; every mask buffer here holds FIXED_SIZE * FIXED_SIZE =
     * 262144 bytes.
     */
    public static final int FIXED_SIZE = 512;

    public static final int MODEL_LEVEL = 1;

    /**
     * Canonical path of the model file found by queryModelPath; stays empty if no matching file
     * has been found.
     */
    public String modelFilePath = "";

    /**
     * Set only when both native engines start in initialize, and cleared by destroy; memorize,
     * process and segment throw while it is false.
     */
    public boolean initialized = false;

    /**
     * Result of loading the native libraries in the constructor; if false, initialize returns -1
     * without calling either engine.
     */
    public boolean isLibraryLoaded = false;

    public InteractiveSegJNI interactiveSegJNI = null;

    public VosJNI vosJNI = null;

    /**
     * Holder class idiom: the instance is built when getInstance first touches Holder, so the
     * native libraries load once, on first use, and class loading prevents a second build.
     */
    public static final class Holder {
        @SuppressLint("StaticFieldLeak")
        public static final InteractiveSegImpl INTERACTIVE_SEG = new InteractiveSegImpl();
    }

    public static InteractiveSegImpl getInstance() {
        return Holder.INTERACTIVE_SEG;
    }

    /**
     * VosJNI needs no loading step of its own because InteractiveSegJNI.loadLibrary also loads the
     * vos library.
     */
    private InteractiveSegImpl() {
        interactiveSegJNI = new InteractiveSegJNI();
        isLibraryLoaded = interactiveSegJNI.loadLibrary();
        vosJNI = new VosJNI();
    }

    /**
     * Frees both native engines and clears initialized, so frame calls throw until initialize
     * succeeds again; any exception is rewrapped as a RemoteException that carries only its
     * message.
     */
    @KeepOriginal
    @Override
    public int destroy() throws RemoteException {
        try {
            if (interactiveSegJNI != null) {
                interactiveSegJNI.destroy();
            }
            if (vosJNI != null){
                vosJNI.free();
            }
            initialized = false;
            SmartLog.e(TAG, "destroy success!");
        } catch (Exception e) {
            throw new RemoteException(e.getMessage());
        }

        return 0;
    }

    /**
     * Returns 0 on success and -1 on any failure: an empty folder path, a failed lookup, unloaded
     * libraries, or a non-zero code from either engine.
     */
    @KeepOriginal
    @Override
    public int initialize(InteractiveSegOptionsParcel optionsParcel) {
        String modelFileDirPath = optionsParcel.folderPath;
        try{
            if (TextUtils.isEmpty(modelFileDirPath)) {
                return -1;
            }
            // A missing folder, or one without a matching file, is not an error here;
            // modelFilePath then keeps its previous value and is passed on to the native create
            // call.
            queryModelPath(modelFileDirPath);
        }catch (IOException e){
            SmartLog.e(TAG, "queryModelPath exception " + e.getMessage());
            return -1;
        }

        if (!isLibraryLoaded) {
            return -1;
        }
        try {
            // The first engine gets the exact model file path, while the second engine below gets
            // the folder instead.
            int interSegCreateResult = interactiveSegJNI.create(modelFilePath);
            if (interSegCreateResult != 0) {
                SmartLog.e(TAG, "interactiveSegJNI create Model failed");
                return -1;
            }

            // Runs only after the first engine was created; if it fails, initialized stays false
            // even though the first engine is already created.
            int vosInitResult = vosJNI.init(modelFileDirPath);
            if (vosInitResult != 0){
                SmartLog.e(TAG, "vosJNI init Model failed");
                return -1;
            }

            initialized = true;
        } catch (Exception e) {
            SmartLog.e(TAG, "Initialize failed " + e.getMessage());
            return -1;
        }
        SmartLog.i(TAG, "Initialize Success!");
        return 0;
    }

    /**
     * Copies the frame's bitmap into a mutable ARGB_8888 bitmap and its mask into a fresh buffer,
     * passes both to the second engine, and returns that buffer with the result code; a non-zero
     * code is logged and returned, not thrown.
     */
    @KeepOriginal
    @Override
    public List<InteractiveSegParcel> memorize(InteractiveSegFrameParcel frame) throws RemoteException {
        SmartLog.d(TAG, "memorize Enter!");
        if (!initialized) {
            SmartLog.e(TAG, "not initialized!");
            throw new RemoteException("Argument: not initialized");
        }
        if (frame == null) {
            SmartLog.e(TAG, "memorize frame is null");
            throw new RemoteException("Argument:frame must be mandatory");
        }
        // Native code receives this copy, not the caller's bitmap.
        Bitmap inputBitmap = frame.bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Takes exactly the first 262144 bytes: a shorter mask is padded with zeros by
        // copyOfRange, and a longer one is cut off.
        byte[] maskBuffer = Arrays.copyOfRange(frame.mask, 0, FIXED_SIZE * FIXED_SIZE);
        List<InteractiveSegParcel> interactiveSegParcelList = new ArrayList<>();
        long start = System.currentTimeMillis();
        int processResult = vosJNI.memorize(inputBitmap, maskBuffer);
        long aiTimeCost = System.currentTimeMillis() - start;
        SmartLog.i(TAG, "memorize aiTimeCost: " + aiTimeCost + "ms");

        if (processResult != 0) {
            SmartLog.e(TAG, "memorize error, processResult = " + processResult);
        }

        // The buffer handed to native code is the one returned, so whatever the engine writes into
        // it reaches the caller.
        InteractiveSegParcel interactiveSegParcel = new InteractiveSegParcel(maskBuffer, processResult);
        interactiveSegParcelList.add(interactiveSegParcel);
        return interactiveSegParcelList;
    }

    /**
     * Same steps as memorize, but the bitmap and mask go to the first engine, the one created from
     * the model file.
     */
    @KeepOriginal
    @Override
    public List<InteractiveSegParcel> process(InteractiveSegFrameParcel frame) throws RemoteException {
        SmartLog.d(TAG, "process Enter!");
        if (!initialized) {
            SmartLog.e(TAG, "not initialized!");
            throw new RemoteException("Argument: not initialized");
        }
        if (frame == null) {
            SmartLog.e(TAG, "process frame is null");
            throw new RemoteException("Argument:frame must be mandatory");
        }

        Bitmap inputBitmap = frame.bitmap.copy(Bitmap.Config.ARGB_8888, true);
        byte[] maskBuffer = Arrays.copyOfRange(frame.mask, 0, FIXED_SIZE * FIXED_SIZE);
        List<InteractiveSegParcel> interactiveSegParcelList = new ArrayList<>();
        long start = System.currentTimeMillis();
        int processResult = interactiveSegJNI.process(inputBitmap, maskBuffer);
        long aiTimeCost = System.currentTimeMillis() - start;
        SmartLog.i(TAG, "process aiTimeCost: " + aiTimeCost + "ms");

        if (processResult != 0) {
            SmartLog.e(TAG, "process error, processResult = " + processResult);
        }

        InteractiveSegParcel interactiveSegParcel = new InteractiveSegParcel(maskBuffer, processResult);
        interactiveSegParcelList.add(interactiveSegParcel);
        return interactiveSegParcelList;
    }

    /**
     * Unlike the other two, sends the frame's raw byte array with its width and height to the
     * second engine, and starts from a zero-filled mask rather than one supplied by the caller.
     */
    @KeepOriginal
    @Override
    public List<InteractiveSegParcel> segment(InteractiveSegFrameParcel frame) throws RemoteException {
        SmartLog.d(TAG, "segment Enter!");
        if (!initialized) {
            SmartLog.e(TAG, "not initialized!");
            throw new RemoteException("Argument: not initialized");
        }
        if (frame == null) {
            SmartLog.e(TAG, "segment frame is null");
            throw new RemoteException("Argument:frame must be mandatory");
        }

        byte[] maskBuffer = new byte[FIXED_SIZE * FIXED_SIZE];
        List<InteractiveSegParcel> interactiveSegParcelList = new ArrayList<>();
        long start = System.currentTimeMillis();
        int segmentResult = vosJNI.segment(frame.byteBuffer, maskBuffer, frame.width, frame.height);
        long aiTimeCost = System.currentTimeMillis() - start;
        SmartLog.i(TAG, "segment aiTimeCost: " + aiTimeCost + "ms");

        if (segmentResult != 0) {
            SmartLog.e(TAG, "segment error, segmentResult = " + segmentResult);
        }

        InteractiveSegParcel interactiveSegParcel = new InteractiveSegParcel(maskBuffer, segmentResult);
        interactiveSegParcelList.add(interactiveSegParcel);
        return interactiveSegParcelList;
    }

    /**
     * Always reports MODEL_LEVEL, which is 1.
     */
    @Override
    public int getModelLevel() throws RuntimeException {
        return MODEL_LEVEL;
    }

    /**
     * Looks for the model file in the given folder and stores its path.
     *
     * @param modelFolderPath folder that holds the model files
     */
    private void queryModelPath(String modelFolderPath) throws IOException {
        File file = new File(modelFolderPath);
        // Returns quietly for a missing path or a plain file, leaving modelFilePath unchanged.
        if (!file.exists() || !file.isDirectory()) {
            return;
        }
        File[] files = file.listFiles();
        if (files == null || files.length <= 0) {
            return;
        }
        // Scans only the folder's direct entries; if several names contain FILE_NAME, the last one
        // listed wins, and listFiles gives no fixed order.
        for (File f : files) {
            final String name = f.getName();
            // This is the only call here that throws IOException, which initialize turns into -1.
            final String path = f.getCanonicalPath();
            if (name.contains(FILE_NAME)) {
                modelFilePath = path;
            }
        }
    }
}
