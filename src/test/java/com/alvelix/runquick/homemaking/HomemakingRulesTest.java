/*
 * Checks the rules behind the homemaking screens against the backend: helper lists narrowed by a
 * filter, and booking forms that stop at their first missing or wrong field. It also covers tabs
 * that switch between booking and price pages, cleaning hours kept within a range, and a community
 * chosen from suggestions or the current location. The last two tests report server failures by
 * repointing AppConfig.baseUrl. The list, picker and community helpers come from HomemakingTest.
 */
package com.alvelix.runquick.homemaking;

import static com.alvelix.runquick.homemaking.HomemakingTest.count;
import static com.alvelix.runquick.homemaking.HomemakingTest.listIn;
import static com.alvelix.runquick.homemaking.HomemakingTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.ServerTestBase;
import com.alvelix.runquick.activity.homemaking.AppointmentMoveHouseActivity;
import com.alvelix.runquick.activity.homemaking.ChooseCommunityActivity;
import com.alvelix.runquick.activity.homemaking.HelperActivity;
import com.alvelix.runquick.activity.homemaking.HelperChooseActivity;
import com.alvelix.runquick.activity.homemaking.HomeMakingIndexActivity;
import com.alvelix.runquick.activity.homemaking.HomemakingCleanActivity;
import com.alvelix.runquick.activity.homemaking.HomemakingReservationCleaningActivity;
import com.alvelix.runquick.activity.homemaking.MoveHouseActivity;
import com.alvelix.runquick.activity.homemaking.RepairActivity;
import com.alvelix.runquick.config.AppConfig;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The rules the homemaking bookings rest on: list filters, form checks, the map's searches, failures. */
public class HomemakingRulesTest extends ServerTestBase {

    @Test
    public void helperListIsFilteredByTheChosenCondition() {
        // With classId 4 the screen lists helper kinds, which the backend gives as three.
        HelperActivity helpers = open(HelperActivity.class, new Intent().putExtra("classId", "4"));
        ListView kinds = (ListView) helpers.findViewById(R.id.helper_lv_type);
        waitFor(() -> count(kinds) == 3);
        kinds.performItemClick(null, 0, 0);
        HelperChooseActivity choose = next(helpers, HelperChooseActivity.class);
        // listIn gets the ListView inside the pull-to-refresh view, so rows and header views can
        // be counted.
        ListView list = listIn((PullToRefreshListView) choose.findViewById(R.id.lv_helper_choose));
        TextView filterTab = (TextView) choose.findViewById(R.id.public_sort_rb_sort);
        // The wait needs both a known helper in the list and the filter tab's default label, so
        // the list and the filter options have both loaded.
        waitFor(() -> visibleTexts(list).contains("陈阿姨") && filterTab.getText().toString().equals("筛选"));

        filterTab.performClick();
        ((ListView) choose.findViewById(R.id.lv)).performItemClick(null, 2, 2);
        waitFor(() -> !visibleTexts(list).contains("陈阿姨"));
        assertEquals("3000元以上", filterTab.getText().toString());
        // Header views are taken off the count, which leaves the two helpers in that band.
        assertEquals(2, count(list) - list.getHeaderViewsCount());
    }

    @Test
    public void formsNameTheFirstMissingOrWrongField() {
        MoveHouseActivity move = open(MoveHouseActivity.class, new Intent().putExtra("classId", "1"));
        ListView trucks = (ListView) move.findViewById(R.id.movehouse_lv_cartype);
        waitFor(() -> count(trucks) == 2);
        trucks.performItemClick(null, 0, 0);
        AppointmentMoveHouseActivity moveForm = next(move, AppointmentMoveHouseActivity.class);
        // The truck form is sent untouched, so the first check, the move time, is the one that
        // fails.
        moveForm.findViewById(R.id.btn_movehouse_sure_order).performClick();
        assertEquals("请选择搬家时间", toast());

        HomemakingReservationCleaningActivity cleanForm = open(HomemakingReservationCleaningActivity.class,
                new Intent().putExtra("extraId", "1"));
        // Only the door number is filled in, so the form stops at the service time, its first
        // empty field; note the toast text starts with a space.
        type(cleanForm, R.id.select_mengpaihao_edit, "1号");
        cleanForm.findViewById(R.id.save_order_button1).performClick();
        assertEquals(" 请选择服务时间", toast());

        RepairActivity repair = open(RepairActivity.class, new Intent().putExtra("typeIndex", 4));
        // The repair type view is only enabled once its types have loaded, so opening it earlier
        // would have nothing to pick.
        waitFor(() -> repair.findViewById(R.id.repair_type).isEnabled());
        repair.findViewById(R.id.repair_time).performClick();
        // These picks set the time picker that the click above opened.
        pick(0, 0);
        pick(1, 9);
        pick(2, 0);
        HomemakingTest.community(repair, R.id.repair_address, "成都金牛区北城大道66号（北城新居）");
        type(repair, R.id.repair_number, "2号");
        repair.findViewById(R.id.repair_type).performClick();
        pick(0, 0);
        type(repair, R.id.et_name, "周先生");
        // Every field is filled, and the phone value is the one the form rejects, so the toast
        // names the phone.
        type(repair, R.id.et_phone, "12345678901");
        repair.findViewById(R.id.repair_submit).performClick();
        assertEquals("请输入正确的联系人电话", toast());
        waitFor(() -> true);
        // No booking reached the store from any of the three forms.
        assertEquals(0, server.store().bookings().size());
    }

    @Test
    public void tabsSwitchBetweenBookingAndPrices() {
        // Three screens with a booking tab and a price tab; HomemakingCleanActivity is opened with
        // a null intent.
        android.app.Activity[] screens = {
                open(MoveHouseActivity.class, new Intent().putExtra("classId", "1")),
                open(HelperActivity.class, new Intent().putExtra("classId", "4")),
                open(HomemakingCleanActivity.class, null)};
        // Each price text belongs to the screen at the same index and is expected only on tab 2.
        String[] prices = {"附加服务在预约搬家时勾选。", "下单后工作人员会与您联系，确认面试方式和到岗时间。", "每次服务时长3至8小时，下单时选择。"};
        for (int i = 0; i < 3; i++) {
            android.view.View root = screens[i].findViewById(android.R.id.content);
            // Copied into a local because the lambda needs an effectively final value, which the
            // loop's i is not.
            String price = prices[i];
            screens[i].findViewById(R.id.rb_tab_2).performClick();
            waitFor(() -> visibleTexts(root).contains(price));
            screens[i].findViewById(R.id.rb_tab_1).performClick();
            // Back on tab 1, the price text must be gone again.
            waitFor(() -> !visibleTexts(root).contains(price));
        }
    }

    @Test
    public void cleaningHoursStayFromThreeToEight() {
        HomemakingReservationCleaningActivity form = open(HomemakingReservationCleaningActivity.class,
                new Intent().putExtra("extraId", "1"));
        TextView hours = (TextView) form.findViewById(R.id.selcct_time_xiaoshi);
        // A reduce leaves 3 hours, the lower bound.
        form.findViewById(R.id.time_reduce_button).performClick();
        assertEquals("3小时", hours.getText().toString());
        // Six adds from 3 would make 9 without a cap; the label stops at 8.
        for (int i = 0; i < 6; i++) form.findViewById(R.id.time_add_button).performClick();
        assertEquals("8小时", hours.getText().toString());
    }

    @Test
    public void communityComesFromSuggestionsOrTheCurrentLocation() {
        // The current address is supplied through a system property, which the finally block
        // clears so later tests never see it.
        System.setProperty("runquick.address", "成都市金牛区人民北路1号");
        try {
            // type 2 gives the destination hint that is checked below.
            ChooseCommunityActivity choose = open(ChooseCommunityActivity.class, new Intent().putExtra("type", 2));
            AutoCompleteTextView input = (AutoCompleteTextView) choose.findViewById(R.id.et_search_address);
            assertEquals("输入目的地", input.getHint().toString());
            TextView here = (TextView) choose.findViewById(R.id.item_tv_community);
            waitFor(() -> here.getText().toString().equals("成都市金牛区人民北路1号"));

            input.setText("北城");
            // Typing the keyword fills the suggestion adapter with exactly one match.
            waitFor(() -> input.getAdapter() != null && input.getAdapter().getCount() == 1);
            assertEquals("北城新居", input.getAdapter().getItem(0));
            // The suggestion's click listener is called directly, with a new ListView as its
            // parent and position 0.
            input.getOnItemClickListener().onItemClick(new ListView(choose), null, 0, 0);
            ListView near = (ListView) choose.findViewById(R.id.lv_near_community);
            // Choosing the suggestion makes it the only nearby community listed.
            waitFor(() -> visibleTexts(near).equals(Arrays.asList("北城新居")));

            choose.findViewById(R.id.local_address_relative).performClick();
            // Tapping the current location sets result code 5, with the address in the community
            // extra.
            assertEquals(5, shadowOf(choose).getResultCode());
            assertEquals("成都市金牛区人民北路1号", shadowOf(choose).getResultIntent().getStringExtra("community"));
        } finally {
            System.clearProperty("runquick.address");
        }
    }

    @Test
    public void aFailedCleaningOrderIsReported() {
        HomemakingReservationCleaningActivity form = open(HomemakingReservationCleaningActivity.class,
                new Intent().putExtra("extraId", "1"));
        form.findViewById(R.id.sever_time_linearlayout).performClick();
        pick(0, 0);
        pick(1, 3);
        HomemakingTest.community(form, R.id.select_xiaoqu_text, "成都青羊区翠竹巷7号（翠竹园）");
        type(form, R.id.select_mengpaihao_edit, "1号");
        type(form, R.id.et_name, "李女士");
        type(form, R.id.et_phone, "13812345678");
        // baseUrl is changed only after the form is filled, so the submit is the request that
        // fails to connect.
        AppConfig.baseUrl = "http://127.0.0.1:1/";
        form.findViewById(R.id.save_order_button1).performClick();
        waitFor(() -> "链接服务器失败".equals(toast()));
        // After the failure, no loading dialog may be left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unreachableServerIsReported() {
        // Set before the screen opens, so its very first requests already fail.
        AppConfig.baseUrl = "http://127.0.0.1:1/";
        open(HomeMakingIndexActivity.class, null);
        waitFor(() -> "链接服务器失败".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The screen asks for its classes twice: both failures come before the next screen opens.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        // Toasts are cleared so the next screen's failure cannot be confused with this one's.
        ShadowToast.reset();
        open(HomemakingCleanActivity.class, null);
        waitFor(() -> "链接服务器失败".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
