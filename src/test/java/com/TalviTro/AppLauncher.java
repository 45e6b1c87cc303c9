/*
 * Resolves the launcher activity the manifest declares for the app's package and starts it through
 * Robolectric, against the test API server the base class brings up. It then prints each visible,
 * non-empty text on that first screen and draws the screen into a PNG file. Native graphics mode
 * is what lets the decor view paint real pixels into the bitmap.
 */
package com.TalviTro;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of a start, run from the README: the API stand-in, then the manifest's launcher
 * activity; prints the texts the first screen shows and saves it as target/first-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends ApiTestBase {

    @Test
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match; if the package declares no launcher activity the list is
        // empty and this throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // The launch intent goes to the activity, so the activity sees ACTION_MAIN with the
        // launcher category, as on a real start.
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        System.out.println("API stand-in: " + api.baseUrl());
        System.out.println("Started " + type.getSimpleName() + ", which shows:");
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's laid-out size. PNG is lossless, so the quality of 100
        // passed below has no effect.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream cannot open.
        try (FileOutputStream out = new FileOutputStream("target/first-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/first-screen.png");
    }

    /**
     * Walks the tree depth first. A view that is not VISIBLE is skipped together with all of its
     * children, so hidden text is never printed. A TextView that is also a ViewGroup is both
     * printed and descended into.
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
