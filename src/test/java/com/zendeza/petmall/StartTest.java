package com.zendeza.petmall;

import android.app.Dialog;


import com.zendeza.petmall.Main.MainActivity;
import com.zendeza.petmall.Tools.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The launcher's first-run agreement dialog (the home tab's loading is HomeTabTest's). */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends ShopRobolectric {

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
