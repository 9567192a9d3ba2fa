/*
 * Exercises the interactive segmentation delegate across both AIDL layers. A creator binder hands
 * out a delegate binder, and every call then crosses it through a Proxy so the parcels are written
 * and read. After initialize is given a model folder, process and memorize turn a seed in a SIZE
 * by SIZE mask into a full mask over a bitmap. segment then applies the memorized seed to a later
 * raw RGBA frame. The remaining tests cover destroy, calls before initialization, null frames and
 * bad model folders, which are refused with a RemoteException message or a -1 result.
 */
package com.huawei.hms.videoeditor.ai.interactiveseg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.RemoteException;

import com.huawei.hms.videoeditor.ai.interactiveseg.common.IRemoteInteractiveSegCreator;
import com.huawei.hms.videoeditor.ai.interactiveseg.common.IRemoteInteractiveSegDelegate;
import com.huawei.hms.videoeditor.ai.interactiveseg.common.InteractiveSegCreator;
import com.huawei.hms.videoeditor.ai.interactiveseg.common.InteractiveSegFrameParcel;
import com.huawei.hms.videoeditor.ai.interactiveseg.common.InteractiveSegOptionsParcel;
import com.huawei.hms.videoeditor.ai.interactiveseg.common.InteractiveSegParcel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** The AI segmentation delegate, as the AI engine reaches it: creator binder -> delegate binder -> native stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InteractiveSegImplTest {
    /**
     * Masks are square grids of SIZE by SIZE bytes, one byte per cell, indexed as row times SIZE
     * plus column.
     */
    private static final int SIZE = InteractiveSegImpl.FIXED_SIZE;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Both binders are crossed through their Proxy, so onTransact and the parcels run too. */
    private static IRemoteInteractiveSegDelegate delegate() throws RemoteException {
        IRemoteInteractiveSegCreator creator = IRemoteInteractiveSegCreator.Stub.asInterface(new InteractiveSegCreator());
        // For a binder in the same process, asInterface returns the local object itself, so
        // building the Proxy directly is what forces each call through transact and onTransact.
        IRemoteInteractiveSegDelegate local = new IRemoteInteractiveSegCreator.Stub.Proxy(creator.asBinder())
                .newRemoteInteractiveSegDelegate();
        return new IRemoteInteractiveSegDelegate.Stub.Proxy(local.asBinder());
    }

    private IRemoteInteractiveSegDelegate initialized() throws Exception {
        File folder = tmp.newFolder("model");
        // The folder must hold a file named FILE_NAME for initialize to return 0 here; three bytes
        // of content are enough for that.
        Files.write(new File(folder, InteractiveSegImpl.FILE_NAME).toPath(), new byte[] {1, 2, 3});
        IRemoteInteractiveSegDelegate seg = delegate();
        assertEquals(0, seg.initialize(new InteractiveSegOptionsParcel(folder.getPath())));
        return seg;
    }

    @Test
    public void creatorToMask() throws Exception {
        IRemoteInteractiveSegDelegate seg = initialized();
        assertEquals(1, seg.getModelLevel());
        // left half white, right half black; the seed marks a white spot
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 4; x++) {
                bitmap.setPixel(x, y, Color.WHITE);
            }
        }
        InteractiveSegFrameParcel frame = new InteractiveSegFrameParcel();
        frame.bitmap = bitmap;
        frame.mask = new byte[SIZE * SIZE];
        // Sets one seed cell at row 100, column 20, a left-hand cell, so it falls on the white
        // half of the 8 by 8 bitmap.
        frame.mask[SIZE * 100 + 20] = 1;
        // process and memorize must give the same answer; memorize also keeps the seed that
        // segment uses on the next frame.
        for (List<InteractiveSegParcel> out : Arrays.asList(seg.process(frame), seg.memorize(frame))) {
            assertEquals(1, out.size());
            assertEquals(0, out.get(0).resultCode);
            // Row 300, column 10 is on the white left side and comes back as 255. It is compared
            // as (byte) 255 because Java bytes are signed and the stored value reads as -1. Column
            // 500 on the same row is on the black side and stays 0.
            assertEquals((byte) 255, out.get(0).mask[SIZE * 300 + 10]);
            assertEquals(0, out.get(0).mask[SIZE * 300 + 500]);
        }
        // next frame (RGBA, 2x1): black then white; the memorized seed is white
        InteractiveSegFrameParcel next = new InteractiveSegFrameParcel();
        // Four bytes per pixel in red, green, blue, alpha order: 0, 0, 0 and -1 give black at full
        // alpha, and four -1 bytes give white.
        next.byteBuffer = new byte[] {0, 0, 0, -1, -1, -1, -1, -1};
        next.width = 2;
        next.height = 1;
        InteractiveSegParcel segmented = seg.segment(next).get(0);
        assertEquals(0, segmented.resultCode);
        // Index 10 is row 0, column 10, over the black left pixel, so it is 0; the last index is
        // the bottom-right cell over the white pixel, which matches the memorized white seed and
        // is 255.
        assertEquals(0, segmented.mask[10]);
        assertEquals((byte) 255, segmented.mask[SIZE * SIZE - 1]);
        assertEquals(0, seg.destroy());
        // Once destroyed, the delegate refuses frames again with a RemoteException.
        assertThrows(RemoteException.class, () -> seg.process(frame));
    }

    @Test
    public void notInitializedFramesAreRefused() throws Exception {
        IRemoteInteractiveSegDelegate seg = delegate();
        // destroy on a delegate that was never initialized does not throw, and all three frame
        // calls are then refused with the same message.
        seg.destroy();
        InteractiveSegFrameParcel frame = new InteractiveSegFrameParcel();
        assertEquals("Argument: not initialized", assertThrows(RemoteException.class, () -> seg.process(frame)).getMessage());
        assertEquals("Argument: not initialized", assertThrows(RemoteException.class, () -> seg.memorize(frame)).getMessage());
        assertEquals("Argument: not initialized", assertThrows(RemoteException.class, () -> seg.segment(frame)).getMessage());
    }

    @Test
    public void nullFrameIsRefused() throws Exception {
        IRemoteInteractiveSegDelegate seg = initialized();
        // An initialized delegate still rejects a null frame from all three calls, with this exact
        // text.
        String expected = "Argument:frame must be mandatory";
        assertEquals(expected, assertThrows(RemoteException.class, () -> seg.process(null)).getMessage());
        assertEquals(expected, assertThrows(RemoteException.class, () -> seg.memorize(null)).getMessage());
        assertEquals(expected, assertThrows(RemoteException.class, () -> seg.segment(null)).getMessage());
        seg.destroy();
    }

    @Test
    public void badFolderFailsToInitialize() throws Exception {
        IRemoteInteractiveSegDelegate seg = delegate();
        // Both an empty path and a folder that does not exist make initialize return -1 instead of
        // throwing.
        assertEquals(-1, seg.initialize(new InteractiveSegOptionsParcel("")));
        assertEquals(-1, seg.initialize(new InteractiveSegOptionsParcel(new File(tmp.getRoot(), "none").getPath())));
    }
}
