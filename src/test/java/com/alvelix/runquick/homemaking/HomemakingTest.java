/*
 * Drives the homemaking screens end to end against the test server: each booking test opens its
 * screen, fills the form through the real views, submits, then reads the one booking the server
 * stored. The static helpers share a pattern: a click opens something, either a picker dialog or
 * the community screen, and the helper answers it. So each helper must be called right after the
 * click that opens what it answers. pick works on the latest dialog, community on the next started
 * activity, and booked expects the server store to hold exactly one booking, so each test submits
 * only once.
 */
package com.alvelix.runquick.homemaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.ServerTestBase;
import com.alvelix.runquick.activity.homemaking.AppointmentMoveHouseActivity;
import com.alvelix.runquick.activity.homemaking.ChooseCommunityActivity;
import com.alvelix.runquick.activity.homemaking.HelperActivity;
import com.alvelix.runquick.activity.homemaking.HelperChooseActivity;
import com.alvelix.runquick.activity.homemaking.HelperDetailActivity;
import com.alvelix.runquick.activity.homemaking.HelperOrderActivity;
import com.alvelix.runquick.activity.homemaking.HomeMakingIndexActivity;
import com.alvelix.runquick.activity.homemaking.HomemakingCleanActivity;
import com.alvelix.runquick.activity.homemaking.HomemakingReservationCleaningActivity;
import com.alvelix.runquick.activity.homemaking.MoveHouseActivity;
import com.alvelix.runquick.activity.homemaking.RepairActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;

/** Job 33: the homemaking bookings, each from the screen the app opens it from, and the community pick. */
public class HomemakingTest extends ServerTestBase {

    /** Taps row pos of the picker dialog's list column (0-2). */
    static void pick(int column, int pos) {
        // Always the most recently shown dialog, so calling pick before the picker's click would
        // tap a stale dialog or fail on null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Maps column 0, 1 and 2 to the three list ids; a column of 3 or more throws
        // ArrayIndexOutOfBoundsException.
        int[] lists = {R.id.select_list_1, R.id.select_list_2, R.id.select_list_3};
        ListView list = (ListView) dialog.findViewById(lists[column]);
        // A null view is enough; position and id are both the row index. In the bookings, column 0
        // picks the day, column 1 the hour and column 2 the minute, as the doorTime assertions
        // show.
        list.performItemClick(null, pos, pos);
    }

    /** Taps the view, which opens the community screen for a result, and answers with a pick. */
    static void community(Activity form, int viewId, String picked) {
        form.findViewById(viewId).performClick();
        // Takes the intent the click started, so the result below answers that very request.
        Intent intent = started(form, ChooseCommunityActivity.class);
        // Result code 5 is what ChooseCommunityActivity itself sets when a row is tapped, as
        // communityIsPickedOnTheMapAndSentBack asserts. The "community" extra carries the full
        // address text, which the bookings store unchanged.
        shadowOf(form).receiveResult(intent, 5, new Intent().putExtra("community", picked));
    }

    /**
     * Formats today plus offset days as yyyy-MM-dd, the date part of doorTime. Calendar.add rolls
     * over month and year ends, so day(1) on a month's last day gives the first of the next month.
     */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * Polls until the store holds exactly one booking, then returns it; a second booking in the
     * same test would keep the condition false.
     */
    Map<String, Object> booked() {
        waitFor(() -> server.store().bookings().size() == 1);
        return server.store().bookings().get(0);
    }

    /** The list inside a pull-to-refresh view. */
    static ListView listIn(ViewGroup refresh) {
        // Scans children from index 0 with no upper bound and returns the first ListView, so the
        // given view must hold one.
        for (int i = 0; ; i++) if (refresh.getChildAt(i) instanceof ListView) return (ListView) refresh.getChildAt(i);
    }

    static int count(AdapterView<?> list) {
        // A list whose adapter is not set yet counts as 0, so waitFor can poll before the screen's
        // data arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    @Test
    public void indexShowsServicesAndRoutesEachCell() {
        HomeMakingIndexActivity index = open(HomeMakingIndexActivity.class, null);
        AdapterView<?> grid = (AdapterView<?>) index.findViewById(R.id.homemaking_type_grid);
        // The grid is filled from the server, so the test waits for all nine cells before reading
        // any of them.
        waitFor(() -> count(grid) == 9);
        assertEquals("家政", text(index, R.id.tv_title));
        assertNotNull(((ViewPager) index.findViewById(R.id.pager_ad)).getAdapter());
        assertTrue(visibleTexts(grid).containsAll(Arrays.asList("搬家", "保洁", "月嫂/保姆/护工", "水电维修")));

        // Cells route by position: 0 passes classId "1", 3 opens HelperActivity with classId "4",
        // 1 opens HomemakingCleanActivity, and 6 passes typeIndex 3. Each click's intent is read
        // before the next click, so the queue holds one at a time.
        grid.performItemClick(null, 0, 0);
        assertEquals("1", shadowOf(index).getNextStartedActivity().getStringExtra("classId"));
        grid.performItemClick(null, 3, 3);
        Intent helper = started(index, HelperActivity.class);
        assertEquals("4", helper.getStringExtra("classId"));
        grid.performItemClick(null, 1, 1);
        started(index, HomemakingCleanActivity.class);
        grid.performItemClick(null, 6, 6);
        assertEquals(3, shadowOf(index).getNextStartedActivity().getIntExtra("typeIndex", -1));
    }

    @Test
    public void moveHouseIsBooked() {
        // classId "1" is what index cell 0 passes, so the screen opens the way the index would
        // open it.
        MoveHouseActivity move = open(MoveHouseActivity.class, new Intent().putExtra("classId", "1"));
        ListView trucks = (ListView) move.findViewById(R.id.movehouse_lv_cartype);
        // Waits for both truck types; row 1 is the one booked, and the server records it as
        // screeningId "2".
        waitFor(() -> count(trucks) == 2);
        trucks.performItemClick(null, 1, 1);
        AppointmentMoveHouseActivity form = next(move, AppointmentMoveHouseActivity.class);
        LinearLayout extras = (LinearLayout) form.findViewById(R.id.ll_extra_server);
        // The extra services arrive from the server as check boxes; the third is checked below and
        // comes back as extraServiceId.
        waitFor(() -> extras.getChildCount() == 3);

        form.findViewById(R.id.tv_move_time).performClick();
        // Day row 1, hour row 9 and minute row 30 give day(1) + " 09:30".
        pick(0, 1);
        pick(1, 9);
        pick(2, 30);
        // The first address becomes setAdress in the booking and the second becomes address.
        community(form, R.id.tv_move_from, "成都金牛区桂香路18号（桂香苑小区）");
        community(form, R.id.tv_move_to, "成都武侯区南湖路12号（南湖小区）");
        type(form, R.id.et_name, "王先生");
        type(form, R.id.et_phone, "13912345678");
        ((CheckBox) extras.getChildAt(2)).setChecked(true);
        form.findViewById(R.id.btn_movehouse_sure_order).performClick();

        Map<String, Object> b = booked();
        assertEquals(day(1) + " 09:30", b.get("doorTime"));
        assertEquals("成都金牛区桂香路18号（桂香苑小区）", b.get("setAdress"));
        assertEquals("成都武侯区南湖路12号（南湖小区）", b.get("address"));
        assertEquals("212", b.get("extraServiceId"));
        assertEquals("2", b.get("screeningId"));
        // On success the screen shows a dialog with the success text; waiting for it proves the
        // reply was handled, not only sent.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("下单成功 等待工作人员上门"));
    }

    @Test
    public void cleaningIsBooked() {
        HomemakingCleanActivity clean = open(HomemakingCleanActivity.class, null);
        TextView price = (TextView) clean.findViewById(R.id.homemaking_ceal_price_text);
        // The price text comes from the server, so its expected value doubles as the sign that
        // loading finished.
        waitFor(() -> price.getText().toString().equals("￥30.0/小时"));
        clean.findViewById(R.id.Immediate_reservation_button).performClick();
        HomemakingReservationCleaningActivity form = next(clean, HomemakingReservationCleaningActivity.class);

        form.findViewById(R.id.sever_time_linearlayout).performClick();
        // Here hour row 2 gives 11:00:00, with seconds, so this picker's hours do not start at
        // zero and no minute column is used.
        pick(0, 1);
        pick(1, 2);
        community(form, R.id.select_xiaoqu_text, "成都青羊区翠竹巷7号（翠竹园）");
        type(form, R.id.select_mengpaihao_edit, "3栋2单元101");
        // This single tap on time_add_button is what brings timeLone to the asserted 4小时.
        form.findViewById(R.id.time_add_button).performClick();
        type(form, R.id.et_name, "李女士");
        type(form, R.id.et_phone, "13812345678");
        ((CheckBox) form.findViewById(R.id.add_sever_radioButton)).setChecked(true);
        form.findViewById(R.id.save_order_button1).performClick();

        Map<String, Object> b = booked();
        assertEquals(day(1) + " 11:00:00", b.get("doorTime"));
        assertEquals("成都青羊区翠竹巷7号（翠竹园）", b.get("address"));
        assertEquals("3栋2单元101", b.get("street"));
        assertEquals("4小时", b.get("timeLone"));
        assertEquals("1,2,3,", b.get("extraServiceId"));
        assertEquals("8", b.get("flId"));
    }

    @Test
    public void helperIsBooked() {
        HelperActivity helpers = open(HelperActivity.class, new Intent().putExtra("classId", "4"));
        ListView kinds = (ListView) helpers.findViewById(R.id.helper_lv_type);
        // Waits for the three helper kinds; row 0 leads to the helper list.
        waitFor(() -> count(kinds) == 3);
        kinds.performItemClick(null, 0, 0);
        HelperChooseActivity choose = next(helpers, HelperChooseActivity.class);
        // The list sits inside the pull-to-refresh view, so listIn finds it among that view's
        // children.
        ListView list = listIn((PullToRefreshListView) choose.findViewById(R.id.lv_helper_choose));
        waitFor(() -> visibleTexts(list).contains("陈阿姨"));
        // Position 2 is the row whose detail screen then shows 陈阿姨; the booking later records it
        // as ryxxId "2".
        list.performItemClick(null, 2, 2);
        HelperDetailActivity detail = next(choose, HelperDetailActivity.class);
        assertEquals("陈阿姨", text(detail, R.id.helper_detail_name));
        detail.findViewById(R.id.helper_detail_btn).performClick();
        HelperOrderActivity form = next(detail, HelperOrderActivity.class);
        // The order screen first shows its own dialog. Waiting for it to close keeps pick from
        // tapping that dialog instead of the picker opened next.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        form.findViewById(R.id.interview_mode_linear).performClick();
        // The interview mode picker uses only column 0; row 1 is chosen.
        pick(0, 1);
        form.findViewById(R.id.booking_time_linear).performClick();
        // Day row 0 is today, so hour row 8 and minute row 0 give day(0) + " 08:00".
        pick(0, 0);
        pick(1, 8);
        pick(2, 0);
        community(form, R.id.select_interview_mode_linear, "成都锦江区东篱路8号（东篱花园）");
        type(form, R.id.et_name, "赵先生");
        type(form, R.id.et_phone, "13712345678");
        form.findViewById(R.id.repair_submit).performClick();

        Map<String, Object> b = booked();
        assertEquals(day(0) + " 08:00", b.get("doorTime"));
        assertEquals("2", b.get("typeId"));
        assertEquals("2", b.get("ryxxId"));
        assertEquals("4", b.get("screeningId"));
        assertEquals("成都锦江区东篱路8号（东篱花园）", b.get("address"));
    }

    @Test
    public void repairIsBooked() {
        RepairActivity form = open(RepairActivity.class, new Intent().putExtra("typeIndex", 0));
        // repair_type becomes enabled only once the screen has loaded, so the form is filled after
        // that.
        waitFor(() -> form.findViewById(R.id.repair_type).isEnabled());
        assertEquals("电脑维修", text(form, R.id.tv_title));
        form.findViewById(R.id.repair_time).performClick();
        // Day row 2, hour row 14 and minute row 5 give day(2) + " 14:05"; minute rows step by one
        // here, unlike the cleaning form.
        pick(0, 2);
        pick(1, 14);
        pick(2, 5);
        community(form, R.id.repair_address, "成都金牛区西苑路3号（西苑住宅）");
        type(form, R.id.repair_number, "5号");
        form.findViewById(R.id.repair_type).performClick();
        // Row 1 of the type picker is stored as typeId "112", with flId "11" coming from typeIndex
        // 0.
        pick(0, 1);
        type(form, R.id.repair_info, "开不了机");
        type(form, R.id.et_name, "孙先生");
        type(form, R.id.et_phone, "13612345678");
        form.findViewById(R.id.repair_submit).performClick();

        Map<String, Object> b = booked();
        assertEquals(day(2) + " 14:05", b.get("doorTime"));
        assertEquals("112", b.get("typeId"));
        assertEquals("11", b.get("flId"));
        assertEquals("5号", b.get("street"));
        assertEquals("开不了机", b.get("describe"));
    }

    @Test
    public void lockRepairIsBookedWithoutAType() {
        // typeIndex 3 is booked without waiting for repair_type or picking a type, and the server
        // gets flId "13" with no typeId at all.
        RepairActivity form = open(RepairActivity.class, new Intent().putExtra("typeIndex", 3));
        form.findViewById(R.id.repair_time).performClick();
        pick(0, 1);
        pick(1, 9);
        pick(2, 0);
        community(form, R.id.repair_address, "成都金牛区西苑路3号（西苑住宅）");
        type(form, R.id.repair_number, "8号");
        type(form, R.id.et_name, "孙先生");
        type(form, R.id.et_phone, "13612345678");
        form.findViewById(R.id.repair_submit).performClick();

        Map<String, Object> b = booked();
        assertEquals("13", b.get("flId"));
        assertEquals(null, b.get("typeId"));
    }

    @Test
    public void bookingWithAnEmptyFieldIsRefused() {
        // Every field but the door number and the contact is filled; submitting is refused with
        // the toast that asks for the door number.
        RepairActivity form = open(RepairActivity.class, new Intent().putExtra("typeIndex", 5));
        waitFor(() -> form.findViewById(R.id.repair_type).isEnabled());
        form.findViewById(R.id.repair_time).performClick();
        pick(0, 0);
        pick(1, 10);
        pick(2, 0);
        community(form, R.id.repair_address, "成都金牛区西苑路3号（西苑住宅）");
        form.findViewById(R.id.repair_submit).performClick();
        assertEquals("请输入门牌号", toast());
        waitFor(() -> true);
        // The store must still be empty: the check on the screen stops the request before anything
        // is sent.
        assertEquals(0, server.store().bookings().size());
    }

    @Test
    public void communityIsPickedOnTheMapAndSentBack() {
        RepairActivity form = open(RepairActivity.class, new Intent().putExtra("typeIndex", 1));
        form.findViewById(R.id.repair_address).performClick();
        // Opens the community screen with the very intent the form started, so the result can be
        // handed back to that request.
        Intent intent = shadowOf(form).getNextStartedActivity();
        ChooseCommunityActivity choose = open(ChooseCommunityActivity.class, intent);
        ListView near = (ListView) choose.findViewById(R.id.lv_near_community);
        // Before any search, the nearby list shows 桂香苑小区 but not 南湖小区.
        waitFor(() -> visibleTexts(near).contains("桂香苑小区"));
        assertEquals("成都", text(choose, R.id.item_tv_community));
        assertTrue(!visibleTexts(near).contains("南湖小区"));

        type(choose, R.id.et_search_address, "南湖");
        choose.findViewById(R.id.tv_sure).performClick();
        // The search narrows the list to exactly the one match.
        waitFor(() -> visibleTexts(near).equals(Arrays.asList("南湖小区")));
        // Tapping the row finishes with result 5 and the full address, which the form then shows
        // in repair_address.
        near.performItemClick(near.getChildAt(0), 0, 0);
        assertEquals(5, shadowOf(choose).getResultCode());
        Intent picked = shadowOf(choose).getResultIntent();
        assertEquals("成都武侯区南湖路12号（南湖小区）", picked.getStringExtra("community"));
        shadowOf(form).receiveResult(intent, 5, picked);
        assertEquals("成都武侯区南湖路12号（南湖小区）", text(form, R.id.repair_address));
    }
}
