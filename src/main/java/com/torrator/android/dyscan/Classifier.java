/*
 * Base for a TensorFlow Lite model wrapper. The constructor builds an Interpreter over the given
 * model buffer with the shared options, reads class labels from an asset, keeps the callback, and
 * allocates a direct input buffer in native byte order.
 */
package com.torrator.android.dyscan;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.view.WindowInsetsControllerCompat$1;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;

import kotlinx.coroutines.AwaitKt$1;

import org.tensorflow.lite.Interpreter;

public abstract class Classifier {
    public final String[] labels;
    public final ByteBuffer inputBuffer;
    /**
     * Holds 326880 ints, while inputBuffer holds 980640 bytes, exactly three bytes for each entry
     * here.
     */
    public final int[] pixelValues = new int[326880];
    public final DeviceInfoCollector callback;
    public final Interpreter.Options interpreterOptions = new Interpreter.Options();

    public Interpreter interpreter;
    public ByteBuffer modelBuffer;
    public final HashMap cache = new HashMap();

    public Classifier(Context context, ByteBuffer modelBuffer, DeviceInfoCollector callback) throws IOException {
        this.modelBuffer = modelBuffer;
        interpreter = new Interpreter(modelBuffer, interpreterOptions);
        labels = loadLabels(context.getResources());

        this.callback = callback;

        final int len = 980640;
        inputBuffer = ByteBuffer.allocateDirect(len);
        // Native order is set on the direct buffer because the interpreter reads direct input
        // buffers in native byte order.
        inputBuffer.order(ByteOrder.nativeOrder());
    }

    /**
     * Each line of the asset becomes one label in file order, blank lines included. An IOException
     * from opening or reading propagates out of the constructor.
     */
    public static String[] loadLabels(Resources resources) throws IOException {
        ArrayList list = new ArrayList();
        // The asset name is stored encoded and decoded at runtime.
        int seed = WindowInsetsControllerCompat$1.split();
        String labelsName = WindowInsetsControllerCompat$1.split(3,
                seed * 5 % seed == 0 ? "" : AwaitKt$1.substring("", 64));
        BufferedReader reader = new BufferedReader(new InputStreamReader(resources.getAssets().open(labelsName)));

        String line;
        while ((line = reader.readLine()) != null) {
            list.add(line);
        }

        reader.close();
        return (String[]) list.toArray(new String[list.size()]);
    }
}
