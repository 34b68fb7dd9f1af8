package com.zendeza.petmall;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;
import com.zendeza.petmall.Main.MainActivity;
import com.zendeza.petmall.Tools.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The launcher: the home tab loads the stand-in's home sections; the first-run agreement dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends ShopRobolectric {

    @Test
    public void launcherShowsHomeSectionsAndHotWord() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity a = c.get();
            RecyclerView limited = a.findViewById(R.id.acHome_gratiaRe);
            TextView hotWord = a.findViewById(R.id.homeSerch);
            idleUntil("home sections", () -> limited.getAdapter().getItemCount() > 0 && hotWord.getText().length() > 0);
            String firstHotWord = server.store.list("hot_words").get(0).getAsString();
            assertEquals(firstHotWord, hotWord.getText().toString());
            Banner<?, ?> banner = a.findViewById(R.id.acHome_banner);
            assertEquals(server.store.catalogue.getAsJsonObject("home").getAsJsonArray("adv").size(),
                    banner.getRealCount());
            assertTrue(((android.widget.GridView) a.findViewById(R.id.acHome_gv)).getAdapter().getCount() > 0);
            List<String> shown = texts(a.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.contains("首页") && shown.contains("购物车"));
        }
    }

    @Test
    public void agreementDialogAgreeStoresItAndDeclineCloses() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            idleUntil("agreement dialog", () -> ShadowDialog.getLatestDialog() != null);
            Dialog d = ShadowDialog.getLatestDialog();
            d.findViewById(R.id.dialogTure).performClick();
            assertEquals("yes", SharePreferenceUtil.get(c.get(), "xieyi", "null"));
            assertTrue(!d.isShowing());
        }
        ShadowDialog.reset();
        SharePreferenceUtil.clear(org.robolectric.RuntimeEnvironment.getApplication());
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            idleUntil("agreement dialog", () -> ShadowDialog.getLatestDialog() != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.dialogCacel).performClick();
            assertTrue(c.get().isFinishing());
            assertEquals("null", SharePreferenceUtil.get(c.get(), "xieyi", "null"));
        }
    }
}
