package com.zendeza.petmall;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.zendeza.petmall.Main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The app's start (README): runs Main.MainActivity, the launcher, under Robolectric against the
 * stand-in server, lets it load and writes what a user would see to target/screenshots/:
 * the first-run agreement dialog, then (agreed) the home tab, as PNG and as text.
 * Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends ShopRobolectric {

    @Test
    public void start() throws Exception {
        File dir = new File("target/screenshots");
        dir.mkdirs();
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = c.get();
            idleUntil("the agreement dialog", () -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            save(dialog.getWindow().getDecorView(), new File(dir, "agreement_dialog"));
            ((TextView) dialog.findViewById(R.id.dialogTure)).performClick();
            View root = activity.getWindow().getDecorView();
            idleUntil("the home sections and hot word", () -> {
                String all = String.join("\n", texts(root));
                return ((TextView) activity.findViewById(R.id.homeSerch)).getText().length() > 0
                        && activity.findViewById(R.id.acHome_gratiaRe) != null
                        && ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.acHome_gratiaRe))
                        .getAdapter().getItemCount() > 0 && !all.isEmpty();
            });
            // let the images arrive
            idleUntil("images", () -> true);
            Thread.sleep(1500);
            idleUntil("images", () -> true);
            save(root, new File(dir, "main_activity"));
        }
    }

    private static void save(View root, File base) throws Exception {
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(base.getPath() + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Files.write(new File(base.getPath() + ".txt").toPath(),
                String.join("\n", texts(root)).getBytes(StandardCharsets.UTF_8));
        System.out.println("wrote " + base + ".png and .txt");
    }
}
