/*
 * Covers city selection. With no saved city, MainActivity starts SelectCityActivity; the open
 * cities come from the server and are enabled cells, while unopened ones are disabled. Picking a
 * city finishes the screen with result code 100 and a City extra, which the test hands back to
 * MainActivity and finds saved in PrefsStore. The GPS row accepts only an open city, and leaving
 * with nothing chosen is refused by a dialog.
 */
package com.alvelix.runquick.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.GridView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.MainActivity;
import com.alvelix.runquick.activity.SelectCityActivity;
import com.alvelix.runquick.model.City;
import com.alvelix.runquick.utils.PrefsStore;

import org.junit.Test;

/** Job 5: with no city saved the app asks for one; the open cities come from the server, the one picked shows on home. */
public class SelectCityTest extends StartTestBase {

    /** Cell i of a city grid, laid out. */
    static Button cell(SelectCityActivity a, int grid, int i) {
        GridView g = (GridView) a.findViewById(grid);
        // Uses laid-out children, so loaded() must have run first; an index past the children
        // count makes getChildAt return null and the call throws.
        return (Button) g.getChildAt(i).findViewById(R.id.tv_city);
    }

    /** The city screen with its list loaded and the GPS city located. */
    static SelectCityActivity loaded(SelectCityActivity a) {
        // Loaded means both grids have had cells added and the GPS row no longer shows its
        // locating text.
        waitFor(() -> ((GridView) a.findViewById(R.id.city_open_grid)).getChildCount() > 0
                && !"定位中...".equals(text(a, R.id.city_gps)));
        return a;
    }

    @Test
    public void pickedOpenCityIsSavedAndShownOnHome() {
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        // With no city saved, the main screen's first action is to start the city screen.
        Intent ask = shadowOf(main).getNextStartedActivity();
        SelectCityActivity city = loaded(open(SelectCityActivity.class, ask));

        assertEquals("成都市", cell(city, R.id.city_open_grid, 0).getText().toString());
        assertEquals("重庆市", cell(city, R.id.city_open_grid, 1).getText().toString());
        assertTrue(cell(city, R.id.city_open_grid, 1).isEnabled());
        assertEquals("绵阳", cell(city, R.id.city_unopened_grid, 2).getText().toString());
        // An unopened city's cell is disabled, so it cannot be picked.
        assertFalse(cell(city, R.id.city_unopened_grid, 2).isEnabled());

        cell(city, R.id.city_open_grid, 1).performClick();
        assertTrue(city.isFinishing());
        assertEquals(100, shadowOf(city).getResultCode());
        // The result has to be passed back by hand for the main screen to update its title.
        shadowOf(main).receiveResult(ask, 100, shadowOf(city).getResultIntent());
        assertEquals("重庆市", text(main, R.id.tv_title));
        City saved = PrefsStore.getCity(app());
        assertEquals("500100", saved.getCode());
        // Both code and id of the picked city are saved.
        assertEquals(2, saved.getId());
    }

    @Test
    public void gpsCityRowReturnsTheLocatedOpenCity() {
        SelectCityActivity city = loaded(open(SelectCityActivity.class, new Intent(app(), SelectCityActivity.class)));
        // the stand-in device is in 成都, which the server has open as 成都市
        assertEquals("成都市", text(city, R.id.city_gps));
        city.findViewById(R.id.city_gps).performClick();
        assertEquals(100, shadowOf(city).getResultCode());
        City picked = (City) shadowOf(city).getResultIntent().getSerializableExtra("city");
        assertEquals("510100", picked.getCode());
    }

    @Test
    public void locatedCityNotOpenIsRefused() {
        // The property changes the located city for this test only; the finally block clears it so
        // other tests see the default.
        System.setProperty("runquick.city", "绵阳");
        try {
            SelectCityActivity city = loaded(open(SelectCityActivity.class, new Intent(app(), SelectCityActivity.class)));
            assertEquals("绵阳", text(city, R.id.city_gps));
            city.findViewById(R.id.city_gps).performClick();
            assertEquals("当前城市还未定位成功，或者还未开放，请选择开放城市", toast());
            // A refused GPS city leaves the screen open.
            assertFalse(city.isFinishing());
        } finally {
            System.clearProperty("runquick.city");
        }
    }

    @Test
    public void noLeavingWithoutACityAndBlankCellsDoNothing() {
        SelectCityActivity city = loaded(open(SelectCityActivity.class, new Intent(app(), SelectCityActivity.class)));
        // two open cities fill a row of three with one blank cell
        cell(city, R.id.city_open_grid, 2).performClick();
        assertFalse(city.isFinishing());
        city.findViewById(R.id.btn_back).performClick();
        // The back button does not leave; it shows this dialog instead.
        assertEquals("你还没有选择城市！", shownDialogTitle());
        assertFalse(city.isFinishing());
        // The dialog's right button closes it, and the test then checks the back key in the same
        // way.
        clickDialog(R.id.tv_msg_right);
        // the back key as well
        city.onBackPressed();
        assertEquals("你还没有选择城市！", shownDialogTitle());
        assertFalse(city.isFinishing());
        // Nothing is saved after all these refusals.
        assertNull(PrefsStore.getCity(app()));
    }
}
