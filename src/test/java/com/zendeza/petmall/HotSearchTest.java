/*
 * Drives the hot-search screen under Robolectric and checks what it shows and what it writes to
 * the stored search history. Each scenario opens a fresh screen through open and acts on it. It
 * then reads back the launched search through searched, which also pauses and stops the screen
 * before history reads the stored list. The "listHistory" preference is the state shared by the
 * screens opened one after another in a test. It is kept oldest first, while the screen lists it
 * newest first.
 */
package com.zendeza.petmall;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.zendeza.petmall.Search.HotSearchActivity;
import com.zendeza.petmall.Search.SearchActivity;
import com.zendeza.petmall.Tools.SharePreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hot search (HotSearchActivity) as the home tab opens it: hot keywords, history (newest first, tap, clear), typed terms. */
@RunWith(RobolectricTestRunner.class)
public class HotSearchTest extends ShopRobolectric {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The "serch" extra is put only when non-null, and the first scenario shows it pre-filling the
     * search field; null opens the screen with the field empty. setup() runs create, start and
     * resume before returning.
     */
    private ActivityController<HotSearchActivity> open(String serch) {
        Intent i = new Intent(app, HotSearchActivity.class);
        if (serch != null) i.putExtra("serch", serch);
        return Robolectric.buildActivity(HotSearchActivity.class, i).setup();
    }

    /**
     * Returns the stored history, oldest entry first, which is the order the assertions below
     * compare against.
     */
    private List<String> history() {
        return SharePreferenceUtil.getListData(app, "listHistory", String.class);
    }

    /** The search the screen opened (key, gc_id), after the screen has stopped. */
    private String searched(ActivityController<HotSearchActivity> c) {
        // Takes and removes the last intent the screen started. It must target SearchActivity with
        // an empty gc_id, and the screen must already be finishing.
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", next.getStringExtra("gc_id"));
        assertTrue(c.get().isFinishing());
        // The history assertions that follow come after this pause and stop, so any history the
        // screen writes during those callbacks is in the preference before it is read.
        c.pause().stop();
        return next.getStringExtra("key");
    }

    /**
     * Works only for a position that has been laid out; otherwise there is no view holder and
     * reading itemView throws.
     */
    private static void tap(RecyclerView rv, int pos) {
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    @Test
    public void hotKeywordsHistoryAndTypedSearch() {
        // Seeds two older entries; the screen displays them reversed, with the later one first.
        SharePreferenceUtil.putListData(app, "listHistory", Arrays.asList("磨牙棒", "冻干"));
        List<String> hot = new ArrayList<>();
        // The expected hot keywords come from the store's "hot_words" list in order, which is the
        // list the screen's adapter must end up showing.
        for (JsonElement w : server.store.list("hot_words")) hot.add(w.getAsString());

        // hot keywords; history newest first; tap a hot keyword
        ActivityController<HotSearchActivity> c = open(hot.get(0));
        RecyclerView hotRecy = c.get().findViewById(R.id.search_hotRecy);
        // Polls until the adapter holds every hot keyword, since they arrive from the server after
        // setup.
        idleUntil("hot keywords", () -> hotRecy.getAdapter().getItemCount() == hot.size());
        assertEquals(hot.get(0), ((EditText) c.get().findViewById(R.id.searchHis_et)).getText().toString());
        assertEquals(hot, texts(hotRecy));
        assertEquals(Arrays.asList("冻干", "磨牙棒"), texts(c.get().findViewById(R.id.search_HistoryRecy)));
        // Taps the third hot keyword; it is appended at the end of the stored list, the newest
        // slot.
        tap(hotRecy, 2);
        assertEquals(hot.get(2), searched(c));
        assertEquals(Arrays.asList("磨牙棒", "冻干", hot.get(2)), history());

        // tap a history entry: it is searched and becomes the newest
        c = open(hot.get(0));
        // The displayed history is now [third hot keyword, second seed, first seed], so position 2
        // is the first seed. Searching it moves it from the front of the stored list to the end.
        tap(c.get().findViewById(R.id.search_HistoryRecy), 2);
        assertEquals("磨牙棒", searched(c));
        assertEquals(Arrays.asList("冻干", hot.get(2), "磨牙棒"), history());

        // type a term and press the keyboard's search key
        c = open(null);
        EditText et = c.get().findViewById(R.id.searchHis_et);
        et.setText("牵引绳");
        // Fires the search action directly on the field, as the keyboard's search key would.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("牵引绳", searched(c));
        assertEquals("牵引绳", history().get(history().size() - 1));

        // clear the history (the field left empty): it stays cleared
        c = open(null);
        // Clears while the field is empty (the screen was opened with null), and the history
        // section is hidden at once.
        c.get().findViewById(R.id.searchHistoryCacel).performClick();
        assertEquals(View.GONE, c.get().findViewById(R.id.search_lineHistory).getVisibility());
        // Leaving with back and stopping the screen must not write the old history back, so the
        // stored list stays empty.
        c.get().findViewById(R.id.searchBack).performClick();
        c.pause().stop();
        assertEquals(0, history().size());
    }

    /** At most 10 entries: the oldest goes. */
    @Test
    public void historyKeepsTheTenNewest() {
        // Ten seeds 词0..词9 fill the list. The new term would make eleven, so the oldest, 词0, is
        // dropped, leaving 词1..词9 followed by the new term.
        List<String> ten = new ArrayList<>();
        for (int i = 0; i < 10; i++) ten.add("词" + i);
        SharePreferenceUtil.putListData(app, "listHistory", ten);
        ActivityController<HotSearchActivity> c = open("新词");
        // The search button searches the field's current text, here the term pre-filled from the
        // extra.
        c.get().findViewById(R.id.searchBt).performClick();
        assertEquals("新词", searched(c));
        List<String> expected = new ArrayList<>(ten.subList(1, 10));
        expected.add("新词");
        assertEquals(expected, history());
    }
}
