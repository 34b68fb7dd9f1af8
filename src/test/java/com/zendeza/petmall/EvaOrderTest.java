/*
 * Drives the order evaluation screen under Robolectric against the stub server. Each test builds a
 * received order through the server's own order calls and opens the screen for it. It then fills
 * stars, text, the anonymous box and photos through a faked system picker, submits, and reads what
 * the server recorded. The helpers run in that order: receivedOrder logs in and leaves the key in
 * shared preferences, open needs the id it returns, pick needs a bound goods row, and awaitUploads
 * compares against an upload count taken before picking. Upload and evaluation checks read the
 * server's store directly.
 */
package com.zendeza.petmall;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zendeza.petmall.Person.EvaOrderActivity;
import com.zendeza.petmall.Tools.SharePreferenceUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static com.zendeza.petmall.OrderTest.paidOrder;
import static com.zendeza.petmall.OrderTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Evaluating a received order (EvaOrderActivity): stars, text, anonymous, photos through the picker, submit. */
@RunWith(RobolectricTestRunner.class)
public class EvaOrderTest extends ShopRobolectric {
    /** A 1x1 PNG. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /**
     * Defaults to one unit of goods 110, which gives a one-line order and so a single row on the
     * evaluation screen.
     */
    String receivedOrder(String phone) throws Exception {
        return receivedOrder(phone, "110|1");
    }

    /** An order of those goods ("goods_id|num,..."), paid, shipped (every package) and received. */
    String receivedOrder(String phone, String goods) throws Exception {
        // logIn returns the member key that every following call needs; paidOrder, shared with
        // OrderTest, creates and pays the order with it and returns the order id.
        String key = logIn(phone);
        String id = paidOrder(this, key, goods);
        // Shipping and then receiving through the server brings the order to the state where it
        // may be evaluated; the receive call's answer is ignored here.
        server.ship(id);
        server.ship(id); // a second package, for an order of two or more goods lines
        call("act=member_order&op=order_receive&key=" + key + "&order_id=" + id);
        return id;
    }

    /**
     * The camera permission is granted before the activity is built, so any permission check in
     * the screen already sees it granted; setup() runs create, start and resume, and callers close
     * the controller with try-with-resources.
     */
    static ActivityController<EvaOrderActivity> open(String orderId) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EvaOrderActivity.class).putExtra("orderId", orderId);
        return Robolectric.buildActivity(EvaOrderActivity.class, i).setup();
    }

    /** Taps the add-photo tile and answers the system picker with those Uris. */
    static void pick(EvaOrderActivity a, View goodsRow, Uri... uris) {
        // The tile click must launch the picker; getNextStartedActivityForResult takes the
        // recorded launch off the list, so each pick call expects its own fresh launch.
        goodsRow.findViewById(R.id.evaOrderBitamp).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        // The screen must ask with ACTION_GET_CONTENT and request code 1, and the answer below is
        // delivered against that same request.
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        assertEquals(1, asked.requestCode);
        Intent answer = new Intent();
        // One Uri comes back as the intent's data and several as a uri-list ClipData, the two
        // shapes a picker can answer with, so both are covered.
        if (uris.length == 1) {
            answer.setData(uris[0]);
        } else {
            ClipData clip = new ClipData("images", new String[]{ClipDescription.MIMETYPE_TEXT_URILIST}, new ClipData.Item(uris[0]));
            for (int i = 1; i < uris.length; i++) clip.addItem(new ClipData.Item(uris[i]));
            answer.setClipData(clip);
        }
        // receiveResult hands the answer to the activity as the result of the recorded request,
        // with RESULT_OK.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, answer);
    }

    /** Waits until the stand-in holds n more uploads and their answers reached the app. */
    void awaitUploads(int before, int n) {
        // Uploads are answered asynchronously, so this polls: with before 3 and n 2 it waits until
        // the store's upload list holds at least 5 entries.
        idleUntil("uploads", () -> server.store.uploads.size() >= before + n);
    }

    /** The evaluations the stand-in recorded for that order, one per goods in the order's goods order. */
    List<JsonObject> evaluations(String orderId) {
        // Evaluations are kept per member, so every member is scanned and matched on order_id;
        // each member's list keeps insertion order, which the tests read as the order's goods
        // order.
        List<JsonObject> all = new ArrayList<>();
        for (Store.Member m : server.store.members.values()) {
            for (JsonObject e : m.evaluations) if (orderId.equals(e.get("order_id").getAsString())) all.add(e);
        }
        return all;
    }

    /** The evaluation the stand-in recorded for that order. */
    JsonObject evaluation(String orderId) {
        // Returns the first match, or null when nothing was recorded, in which case the caller's
        // next get fails with an exception.
        for (Store.Member m : server.store.members.values()) {
            for (JsonObject e : m.evaluations) if (orderId.equals(e.get("order_id").getAsString())) return e;
        }
        return null;
    }

    @Test
    public void evaluateWithStarsTextAnonymousAndPhoto() throws Exception {
        String id = receivedOrder("13900082001");
        // The photo is written as a real file in the app's cache directory so the file Uri handed
        // to the screen can be opened.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Files.write(png.toPath(), PNG);
        try (ActivityController<EvaOrderActivity> c = open(id)) {
            EvaOrderActivity a = c.get();
            RecyclerView goods = a.findViewById(R.id.evaOrderRecy);
            // Goods load from the server, so the test waits for the single row to be bound before
            // touching it.
            idleUntil("goods to evaluate", () -> goods.getAdapter().getItemCount() == 1);
            View row = row(goods, 0);
            assertTrue(texts(row).contains("宠乐 洁齿磨牙棒 狗零食 20支"));
            // Clicking the fourth star is what later arrives as score 4, and it changes the label
            // under the stars at once.
            row.findViewById(R.id.evaOrderFour).performClick();
            assertEquals("很好", ((TextView) row.findViewById(R.id.evaOrderEva)).getText().toString());
            ((EditText) row.findViewById(R.id.evaOrderInfo)).setText("狗狗很爱吃");
            // Ticking the anonymous box is what arrives as geval_isanonymous 1.
            row.findViewById(R.id.evaOrderIs).performClick();
            // Counted before picking so the wait below is for exactly this photo's upload.
            int before = server.store.uploads.size();
            pick(a, row, Uri.fromFile(png));
            // The thumbnail is listed at once, before its upload has answered.
            assertEquals(1, ((RecyclerView) row.findViewById(R.id.evaOrderImgRecy)).getAdapter().getItemCount());
            // Waiting for the upload lets the submitted evaluation carry the image that
            // geval_image_1024 is checked for below.
            awaitUploads(before, 1);

            a.findViewById(R.id.evaOrderupData).performClick();
            // A successful save closes the screen, so isFinishing marks the end of the save round
            // trip.
            idleUntil("saved and closed", a::isFinishing);
        }
        JsonObject e = evaluation(id);
        assertEquals("4", e.get("geval_scores").getAsString());
        assertEquals("狗狗很爱吃", e.get("geval_content").getAsString());
        assertEquals("1", e.get("geval_isanonymous").getAsString());
        assertEquals(1, e.getAsJsonArray("geval_image_1024").size());
        // The key logIn stored in shared preferences is read back to query the order as its owner.
        String key = (String) SharePreferenceUtil.get(RuntimeEnvironment.getApplication(), "key", "");
        JSONObject info = new JSONObject(call("act=member_order&op=order_info&key=" + key + "&order_id=" + id))
                .getJSONObject("datas").getJSONObject("order_info");
        // Once evaluated, the order reports if_evaluation false.
        assertFalse(info.getBoolean("if_evaluation"));
    }

    @Test
    public void atMostFivePhotosDefaultsAndSecondSaveRefused() throws Exception {
        String id = receivedOrder("13900082002");
        // Six photos, one more than the five the screen keeps, each served by the shadow content
        // resolver from the PNG bytes.
        Uri[] uris = new Uri[6];
        for (int i = 0; i < 6; i++) {
            uris[i] = Uri.parse("content://media/external/images/media/" + (900 + i));
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uris[i], new ByteArrayInputStream(PNG));
        }
        try (ActivityController<EvaOrderActivity> c = open(id)) {
            EvaOrderActivity a = c.get();
            RecyclerView goods = a.findViewById(R.id.evaOrderRecy);
            idleUntil("goods to evaluate", () -> goods.getAdapter().getItemCount() == 1);
            View row = row(goods, 0);
            RecyclerView photos = row.findViewById(R.id.evaOrderImgRecy);
            int before = server.store.uploads.size();
            // Two and then four are picked: only 5 of the 6 are kept, and with 5 shown the add
            // tile is hidden.
            pick(a, row, uris[0], uris[1]);
            assertEquals(2, photos.getAdapter().getItemCount());
            pick(a, row, uris[2], uris[3], uris[4], uris[5]);
            assertEquals(5, photos.getAdapter().getItemCount());
            assertEquals(View.GONE, row.findViewById(R.id.evaOrderBitamp).getVisibility());
            // Waits for the uploads of the five kept photos before deleting one.
            awaitUploads(before, 5);
            // Deleting a photo drops the count to 4 and brings the add tile back.
            row(photos, 0).findViewById(R.id.item_refundUpBitDel).performClick();
            assertEquals(4, photos.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, row.findViewById(R.id.evaOrderBitamp).getVisibility());
            // No star was clicked, so the saved score 5 and anonymous 0 below are the screen's
            // defaults.
            a.findViewById(R.id.evaOrderupData).performClick();
            idleUntil("saved and closed", a::isFinishing);
        }
        JsonObject e = evaluation(id);
        assertEquals("5", e.get("geval_scores").getAsString());
        assertEquals("0", e.get("geval_isanonymous").getAsString());
        assertEquals(4, e.getAsJsonArray("geval_image_1024").size());
        // Reopening the already evaluated order: the server refuses the second save, the refusal
        // toast shows and the screen stays open.
        try (ActivityController<EvaOrderActivity> c = open(id)) {
            c.get().findViewById(R.id.evaOrderupData).performClick();
            idleUntil("refused", () -> "该订单已评价或不能评价".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(c.get().isFinishing());
        }
    }

    @Test
    public void photosBelongToTheirGoodsAndADeletedOneIsNotSent() throws Exception {
        // Two goods lines, which is why receivedOrder ships twice.
        String id = receivedOrder("13900082003", "101|1,107|1");
        Uri[] uris = new Uri[3];
        for (int i = 0; i < 3; i++) {
            uris[i] = Uri.parse("content://media/external/images/media/" + (910 + i));
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uris[i], new ByteArrayInputStream(PNG));
        }
        try (ActivityController<EvaOrderActivity> c = open(id)) {
            EvaOrderActivity a = c.get();
            RecyclerView goods = a.findViewById(R.id.evaOrderRecy);
            idleUntil("goods to evaluate", () -> goods.getAdapter().getItemCount() == 2);
            int before = server.store.uploads.size();
            RecyclerView photos;
            // the first photo deleted before the uploads have answered (the stand-in kept busy meanwhile)
            synchronized (server.store) {
                pick(a, row(goods, 0), uris[0], uris[1]);
                photos = row(goods, 0).findViewById(R.id.evaOrderImgRecy);
                assertEquals(2, photos.getAdapter().getItemCount());
                // Photos go only to the row they were picked from; the second goods row stays
                // empty.
                assertEquals(0, ((RecyclerView) row(goods, 1).findViewById(R.id.evaOrderImgRecy)).getAdapter().getItemCount());
                row(photos, 0).findViewById(R.id.item_refundUpBitDel).performClick();
            }
            assertEquals(1, photos.getAdapter().getItemCount());
            // Both uploads still arrive, the deleted photo's included, so two are awaited, yet the
            // deleted photo must not be sent with the evaluation.
            awaitUploads(before, 2);
            pick(a, row(goods, 1), uris[2]);
            assertEquals(1, ((RecyclerView) row(goods, 1).findViewById(R.id.evaOrderImgRecy)).getAdapter().getItemCount());
            awaitUploads(before, 3);
            a.findViewById(R.id.evaOrderupData).performClick();
            idleUntil("saved and closed", a::isFinishing);
        }
        // One evaluation per goods line, each with one image: the first row's surviving photo and
        // the second row's own.
        List<JsonObject> e = evaluations(id);
        assertEquals(1, e.get(0).getAsJsonArray("geval_image_1024").size());
        assertEquals(1, e.get(1).getAsJsonArray("geval_image_1024").size());
    }

    @Test
    public void reusedRowShowsAndKeepsItsOwnGoodsRating() throws Exception {
        // Six goods make the list taller than the 470-pixel viewport, so rows get recycled while
        // scrolling.
        String id = receivedOrder("13900082004", "101|1,105|1,110|1,111|1,113|1,115|1");
        try (ActivityController<EvaOrderActivity> c = open(id)) {
            EvaOrderActivity a = c.get();
            RecyclerView goods = a.findViewById(R.id.evaOrderRecy);
            idleUntil("goods to evaluate", () -> goods.getAdapter().getItemCount() == 6);
            // The list is measured and laid out by hand to a 320 by 470 viewport, so only the
            // first rows are attached and a later scroll reuses their views.
            goods.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
            goods.layout(0, 0, 320, 470);
            View first = goods.findViewHolderForAdapterPosition(0).itemView;
            ((EditText) first.findViewById(R.id.evaOrderInfo)).setText("第一件很好");
            // The first goods gets two stars, text and anonymous.
            first.findViewById(R.id.evaOrderXTwo).performClick();
            first.findViewById(R.id.evaOrderIs).performClick();
            // scrolled down until the first row's view shows another goods
            for (int i = 0; i < 100 && (first.getParent() != goods || goods.getChildAdapterPosition(first) <= 0); i++) {
                goods.scrollBy(0, 50);
            }
            // at is the adapter position the reused view now shows; it also indexes the
            // evaluations list, which follows goods order.
            int at = goods.getChildAdapterPosition(first);
            assertTrue(at > 0);
            // The reused view must show that goods' own state (empty text, the default five-star
            // label, anonymous unticked) and not the first goods' values.
            assertEquals("", ((EditText) first.findViewById(R.id.evaOrderInfo)).getText().toString());
            assertEquals("非常好", ((TextView) first.findViewById(R.id.evaOrderEva)).getText().toString());
            assertFalse(((CheckBox) first.findViewById(R.id.evaOrderIs)).isChecked());
            ((EditText) first.findViewById(R.id.evaOrderInfo)).setText("这件一般");
            a.findViewById(R.id.evaOrderupData).performClick();
            idleUntil("saved and closed", a::isFinishing);
            List<JsonObject> e = evaluations(id);
            // The first goods keeps what was entered before its view was reused, and the goods at
            // position at gets the text typed into the same view afterwards, with the default
            // score and no anonymity.
            assertEquals("第一件很好", e.get(0).get("geval_content").getAsString());
            assertEquals("2", e.get(0).get("geval_scores").getAsString());
            assertEquals("1", e.get(0).get("geval_isanonymous").getAsString());
            assertEquals("这件一般", e.get(at).get("geval_content").getAsString());
            assertEquals("5", e.get(at).get("geval_scores").getAsString());
            assertEquals("0", e.get(at).get("geval_isanonymous").getAsString());
        }
    }
}
