/*
 * Drives the address list and the address editor against the test server, and checks both the
 * screens and the member's stored addresses in server.store. Each test logs in a fresh phone
 * number and sometimes seeds addresses directly through call. It opens AddressActivity with a form
 * extra and follows the Intent that activity starts into a separately built EditAddressActivity. A
 * save is detected by the editor finishing, and the list is refreshed by cycling its controller
 * through pause, stop, restart, start and resume. A refusal is detected by the latest toast text
 * and by the stored data staying unchanged.
 */
package com.zendeza.petmall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zendeza.petmall.Person.AddressActivity;
import com.zendeza.petmall.Person.EditAddressActivity;
import com.zendeza.petmall.Tools.SharePreferenceUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AddressActivity / EditAddressActivity against the stand-in (and its CityPicker and geocoder stand-ins). */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends ShopRobolectric {

    /**
     * Builds AddressActivity through the full setup with the given form extra. With form 0,
     * tapping a row finishes the list and returns that address, as
     * pickerReturnsChosenAddressAndBackReturnsNothing shows; the other tests use form 1.
     */
    static ActivityController<AddressActivity> addresses(int form) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class).putExtra("form", form);
        return Robolectric.buildActivity(AddressActivity.class, i).setup();
    }

    /**
     * Rows are bound only after the list's request is answered, so this waits until a holder
     * exists at the adapter position before returning its item view.
     */
    static View row(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.addressRecy);
        idleUntil("address row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /**
     * Seeds an address without the UI by sending address_add with a fixed phone, region text and
     * area_adcode 310101. It then reads the new id from datas.address_id of the JSON answer; an
     * answer without that field makes org.json throw and fails the test.
     */
    String addAddress(String key, String name) throws Exception {
        String answer = call("act=member_address&op=address_add&key=" + key + "&true_name=" + enc(name)
                + "&mob_phone=13800000299&area_info=" + enc("上海市上海市黄浦区") + "&address=" + enc("南京东路1号")
                + "&area_adcode=310101");
        return new JSONObject(answer).getJSONObject("datas").getString("address_id");
    }

    /**
     * Percent-encodes the Chinese names and region text as UTF-8 so they survive in the query
     * string; URLEncoder also turns spaces into plus signs.
     */
    static String enc(String s) {
        return java.net.URLEncoder.encode(s, java.nio.charset.StandardCharsets.UTF_8);
    }

    @Test
    public void addAddressWithCityPickerAndGeocoder() throws Exception {
        // The member record is kept so the saved address can be read back from server.store after
        // the editor finishes.
        Store.Member m = server.store.memberByKey(logIn("13800000201"));
        ActivityController<AddressActivity> c = addresses(1);
        c.get().findViewById(R.id.addressAdd).performClick();
        Intent edit = shadowOf(c.get()).getNextStartedActivity();
        // Adding passes the literal string "null" as addressId, while editing passes a real id.
        assertEquals("null", edit.getStringExtra("addressId"));
        EditAddressActivity e = Robolectric.buildActivity(EditAddressActivity.class, edit).setup().get();
        type(e, R.id.editAddressName, "张三");
        type(e, R.id.editAddressPhone, "13800000201");
        type(e, R.id.editAddressDetail, "建国路1号");
        e.findViewById(R.id.editAddressCity).performClick();
        // Pressing 确定 with no selection made is expected to fill the info field with 北京市北京市东城区.
        // The button is found by that text inside the latest dialog's window.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.ArrayList<View> confirm = new java.util.ArrayList<>();
        picker.findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        assertEquals("北京市北京市东城区", ((TextView) e.findViewById(R.id.editAddressInfo)).getText().toString());
        ((Switch) e.findViewById(R.id.editAddressIsDefult)).setChecked(true);
        e.findViewById(R.id.editAddressSave).performClick();
        // Saving goes through the network, so the test waits for the editor to finish instead of
        // checking at once.
        idleUntil("saved", e::isFinishing);
        JsonObject a = m.addresses.get(0);
        // area_id is never typed: the saved 110101 comes from geocoding the picked region, and
        // is_default is "1" because the switch was turned on.
        assertEquals("110101", a.get("area_id").getAsString());
        assertEquals("建国路1号", a.get("address").getAsString());
        assertEquals("1", a.get("is_default").getAsString());

        // Cycling the controller makes the list load again, so the new address is shown.
        c.pause().stop().restart().start().resume();
        View row = row(c.get(), 0);
        // The row joins the region text and the street into one string, and itemAddressM is
        // expected to be visible for this default address.
        assertTrue(texts(row).contains("北京市北京市东城区建国路1号"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.itemAddressM).getVisibility());
    }

    @Test
    public void editAndDeleteAddress() throws Exception {
        String key = logIn("13800000202");
        Store.Member m = server.store.memberByKey(key);
        String id = addAddress(key, "李四");
        ActivityController<AddressActivity> c = addresses(1);
        // itemAddressEt on row 0 starts the editor with that row's real id, unlike the add button.
        row(c.get(), 0).findViewById(R.id.itemAddressEt).performClick();
        Intent edit = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(id, edit.getStringExtra("addressId"));
        EditAddressActivity e = Robolectric.buildActivity(EditAddressActivity.class, edit).setup().get();
        EditText name = e.findViewById(R.id.editAddressName);
        // The editor fetches the existing address asynchronously, so the test waits until the
        // stored name appears before changing it.
        idleUntil("address loaded", () -> name.getText().toString().equals("李四"));
        name.setText("李小四");
        e.findViewById(R.id.editAddressSave).performClick();
        idleUntil("edited", e::isFinishing);
        assertEquals("李小四", m.addresses.get(0).get("true_name").getAsString());
        // Only the name changed, so the region code 310101 given by addAddress must survive the
        // save.
        assertEquals("310101", m.addresses.get(0).get("area_id").getAsString());

        c.pause().stop().restart().start().resume();
        idleUntil("edited row", () -> texts(row(c.get(), 0)).contains("李小四"));
        // No dialog is clicked: the delete button alone empties both the list and the member's
        // stored addresses.
        row(c.get(), 0).findViewById(R.id.itemAddressdel).performClick();
        RecyclerView list = c.get().findViewById(R.id.addressRecy);
        idleUntil("deleted", () -> list.getAdapter().getItemCount() == 0);
        assertTrue(m.addresses.isEmpty());
    }

    @Test
    public void pickerReturnsChosenAddressAndBackReturnsNothing() throws Exception {
        String key = logIn("13800000203");
        addAddress(key, "王五");
        String second = addAddress(key, "赵六");
        // Row 1 holds the second address added, so tapping it must finish with RESULT_OK and that
        // id under address_id.
        AddressActivity a = addresses(0).get();
        row(a, 1).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(second, shadowOf(a).getResultIntent().getStringExtra("address_id"));

        AddressActivity back = addresses(0).get();
        // Leaving through addressBack sets no result, so the default RESULT_CANCELED and a null
        // result intent remain.
        back.findViewById(R.id.addressBack).performClick();
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
        assertNull(shadowOf(back).getResultIntent());
    }

    @Test
    public void refusedGoneOrUnlistedAddressesAreShownAsSuch() throws Exception {
        String key = logIn("13800000205");
        Store.Member m = server.store.memberByKey(key);
        String id = addAddress(key, "周八");
        EditAddressActivity e = Robolectric.buildActivity(EditAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditAddressActivity.class).putExtra("addressId", id)).setup().get();
        EditText phone = e.findViewById(R.id.editAddressPhone);
        // Waits for the seeded phone 13800000299 to load so the loaded value cannot replace the
        // bad one typed next.
        idleUntil("address loaded", () -> phone.getText().toString().equals("13800000299"));
        // A seven-digit phone is refused with 请填写正确的手机号码: the editor stays open and the stored
        // mob_phone keeps its seeded value.
        phone.setText("1380000");
        e.findViewById(R.id.editAddressSave).performClick();
        idleUntil("refusal", () -> "请填写正确的手机号码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(e.isFinishing());
        assertEquals("13800000299", m.addresses.get(0).get("mob_phone").getAsString());

        // an address deleted elsewhere loads nothing; saving saves nothing
        String gone = addAddress(key, "吴九");
        // The address is deleted on the server before the editor opens, so its load finds nothing
        // and the fields stay empty.
        call("act=member_address&op=address_del&key=" + key + "&address_id=" + gone);
        EditAddressActivity g = Robolectric.buildActivity(EditAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditAddressActivity.class).putExtra("addressId", gone)).setup().get();
        idleUntilAnswered();
        g.findViewById(R.id.editAddressSave).performClick();
        // The toast is read right after the click without idling, so the incomplete-form check
        // must run synchronously, before any request.
        assertEquals("请完善地址信息", ShadowToast.getTextOfLatestToast());
        assertFalse(g.isFinishing());

        // a login the server no longer knows: the list says so
        SharePreferenceUtil.put(RuntimeEnvironment.getApplication(), "key", "expired" + key);
        addresses(1);
        idleUntil("list refusal", () -> "请登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void incompleteOrUnknownAddressIsNotSaved() throws Exception {
        Store.Member m = server.store.memberByKey(logIn("13800000204"));
        Intent add = new Intent(RuntimeEnvironment.getApplication(), EditAddressActivity.class).putExtra("addressId", "null");
        EditAddressActivity e = Robolectric.buildActivity(EditAddressActivity.class, add).setup().get();
        type(e, R.id.editAddressName, "孙七");
        type(e, R.id.editAddressPhone, "13800000204");
        type(e, R.id.editAddressDetail, "某路1号");
        e.findViewById(R.id.editAddressSave).performClick();
        // With no region chosen the form is incomplete and is refused at once; the toast is read
        // without idling.
        assertEquals("请完善地址信息", ShadowToast.getTextOfLatestToast());
        // a region the geocoder does not know (the real picker offers more than the stand-in's table)
        type(e, R.id.editAddressInfo, "西藏自治区拉萨市城关区");
        e.findViewById(R.id.editAddressSave).performClick();
        // The geocoder failure shows as 地址解析失败 and nothing is saved, so the member still has no
        // addresses.
        idleUntil("geocoder answer", () -> "地址解析失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(e.isFinishing());
        assertTrue(m.addresses.isEmpty());
    }
}
