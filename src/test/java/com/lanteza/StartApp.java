/*
 * Boots the app under Robolectric with native graphics, after starting a BankServer that is loaded
 * from stubs/bank/bank.json and listens on the port named by the app's session_url string, so the
 * app's first requests reach it. It resolves the launcher activity through the package manager,
 * drives it through setup, and renders its decor view to target/start.png. It then prints every
 * visible, non-empty text by walking the view tree with printTexts. A throw during setup is
 * printed instead of failing the test, so the picture and texts still show the state reached, and
 * the finally block stops the server.
 */
package com.lanteza;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bristolcountysavings.imobile.R;
import com.google.gson.JsonParser;

import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.List;

import bank.BankServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host (README: "Start"): the Application that the manifest names, then its
 * launcher activity, with the bank's stand-in server answering at session_url. Writes
 * target/start.png and prints the texts shown; where the start throws, it prints the exception and
 * still writes what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The key store is installed before the launcher activity is built, so the activity's
        // start finds the host's in-memory Android key store.
        HostKeyStore.install();
        BankServer bank = new BankServer(JsonParser.parseReader(new FileReader("stubs/bank/bank.json")).getAsJsonObject());
        bank.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.session_url)).getPort());
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        try {
            // This is the query a home screen makes: MAIN plus LAUNCHER, limited by setPackage so
            // that only this app's activities can match.
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
            // The return still passes through the finally block, so the server is stopped on this
            // path too.
            if (found.isEmpty()) {
                System.out.println("The manifest names no launcher activity.");
                return;
            }
            // Only the first resolved match is started. The cast is unchecked because
            // Class.forName yields Class<?>.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
            System.out.println("Launcher: " + activityClass.getName());
            // The launcher intent, now given an explicit class, becomes the activity's
            // getIntent(), so the activity sees the same action and category as a start from the
            // home screen.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass,
                    launcher.setClassName(RuntimeEnvironment.getApplication(), activityClass.getName()));
            try {
                // Throwable is caught so that a failure anywhere in create, start, resume or
                // visible still leaves a screen to capture.
                controller.setup();
            } catch (Throwable t) {
                System.out.println("The start threw:");
                t.printStackTrace(System.out);
            }
            View root = controller.get().getWindow().getDecorView();
            // A zero width means the window was never laid out, for example when setup threw
            // early. Laying it out at 1080x1920 keeps Bitmap.createBitmap from getting a zero
            // size, which it rejects.
            if (root.getWidth() == 0) {
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
            }
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: target/start.png; texts shown:");
            printTexts(root);
        } finally {
            bank.stop();
        }
    }

    /**
     * Walks the tree depth first in pre-order. A view that is INVISIBLE or GONE is skipped
     * together with its whole subtree, even when its children are marked visible. Buttons and edit
     * fields are TextViews too, so their labels and contents print.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
