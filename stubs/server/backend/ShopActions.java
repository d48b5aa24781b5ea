// Part of the stand-in for the app's backend, which can't be had (see StubServer and the README).
package backend;

import backend.StubServer.Action;
import backend.StubServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.StubServer.apply;
import static backend.StubServer.list;
import static backend.StubServer.map;
import static backend.StubServer.none;
import static backend.StubServer.num;
import static backend.StubServer.ok;
import static backend.StubServer.page;
import static backend.StubServer.pick;
import static backend.StubServer.refuse;
import static backend.StubServer.str;

/** Stand-in backend: open cities (dqcxAction) and the takeaway shops, menus and reviews (dpsjAction). */
final class ShopActions {

    private ShopActions() {
    }

    static void register(Map<String, Action> m) {
        m.put("dqcxAction/cityDistrict.do", ShopActions::cities);
        m.put("dpsjAction/dhcx.do", r -> ok("data", StubServer.groups(list(r.store.seed.get("shopGroups")))));
        m.put("dpsjAction/cxdpxxFl.do", ShopActions::shops);
        m.put("dpsjAction/cxCdxx.do", ShopActions::menu);
        m.put("dpsjAction/cxSpGkpj.do", ShopActions::appraisals);
        m.put("dpsjAction/cxImages.do", ShopActions::images);
        m.put("dpsjAction/csDpxxAndCpxx.do", ShopActions::search);
    }

    static Object cities(Req r) {
        List<Object> data = new ArrayList<Object>();
        for (Map<String, Object> c : list(r.store.seed.get("cities")))
            if (Boolean.TRUE.equals(c.get("open"))) data.add(pick(c, "cityCode cityName", "id"));
        return ok("data", data);
    }

    /** A shop as the lists read it; Score, SoldNumber and isCollect are worked out. */
    static Map<String, Object> shopView(Req r, Map<String, Object> s, String userId) {
        Map<String, Object> v = pick(s, "ID DPXXID DPName ADRESS DESCRIPTION Phone SHOPMAIN TIMEOPEN TIMEOUT"
                + " ActivityNewText ActivityLessText ActivityGiftText ActivityPayText",
                "PRICE SHIPMENT VAGMONEY VAGTIME Flag isRest ActivityNew ActivityLess ActivityGift ActivityPay");
        v.put("DPXXSRC", r.img(s.get("DPXXSRC")));
        v.put("Score", score(s));
        int sold = 0;
        for (Map<String, Object> d : list(s.get("dishes"))) sold += (int) num(d.get("SoldNumber"));
        v.put("SoldNumber", sold);
        v.put("isCollect", favourite(r, userId, str(s.get("DPXXID")), "1"));
        return v;
    }

    /** A dish with its shop's keys, as collect.do and the search answer it. */
    static Map<String, Object> dishWithShop(Req r, Map<String, Object> d, Map<String, Object> shop) {
        Map<String, Object> v = shopView(r, shop, null);
        v.remove("isCollect");
        v.put("ID", d.get("ID"));
        v.put("DISHNAME", str(d.get("NAME")));
        v.put("DishClass", d.get("type"));
        v.put("Money", d.get("Money"));
        v.put("SaleStop", 0);
        v.put("SoldNumber", d.get("SoldNumber"));
        v.put("ImagesSrc", r.imgs(d.get("images")));
        return v;
    }

    /** Average of the review stars, one decimal; 0 without reviews. */
    static double score(Map<String, Object> s) {
        double sum = 0;
        List<Map<String, Object>> cs = list(s.get("comments"));
        for (Map<String, Object> c : cs) sum += num(c.get("Stars"));
        return cs.isEmpty() ? 0 : Math.round(sum / cs.size() * 10) / 10.0;
    }

    static int favourite(Req r, String userId, String key, String type) {
        for (Map<String, Object> f : r.store.favourites)
            if (f.get("userId").equals(userId) && f.get("collect").equals(key) && f.get("type").equals(type)) return 1;
        return 0;
    }

    /** Shops of a city (its id or code), by category dpflId, activity hdId and order pxId, ten a page. */
    static Object shops(Req r) {
        String city = r.param("cityId");
        Map<String, Object> c = null;
        for (Map<String, Object> x : list(r.store.seed.get("cities")))
            if (str(x.get("id")).equals(city) || str(x.get("cityCode")).equals(city)) c = x;
        if (c == null || !Boolean.TRUE.equals(c.get("open"))) return none("该城市还未开放", "data", new ArrayList<Object>());
        int category = r.intParam("dpflId", 0);
        List<Map<String, Object>> views = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> s : list(r.store.seed.get("shops")))
            if (str(s.get("cityId")).equals(str(c.get("id"))) && (category == 0 || num(s.get("FLID")) == category))
                views.add(shopView(r, s, r.param("userId")));
        List<Map<String, Object>> groups = list(r.store.seed.get("shopGroups"));
        views = apply(views, condition(groups.get(2), r.intParam("hdId", 0)));
        views = apply(views, condition(groups.get(1), r.intParam("pxId", 0)));
        List<Map<String, Object>> page = page(views, r.intParam("pageNumber", 1), 10);
        return page.isEmpty() ? none("无数据", "data", page) : ok("data", page);
    }

    static Map<String, Object> condition(Map<String, Object> group, int id) {
        for (Map<String, Object> it : list(group.get("data"))) if (num(it.get("ID")) == id) return it;
        return map(null);
    }

    /** A shop's dishes grouped by dish type. */
    static Object menu(Req r) {
        Map<String, Object> s = r.store.shop(r.need("param"));
        if (s == null) throw refuse("店铺不存在");
        List<Object> data = new ArrayList<Object>();
        for (Map<String, Object> t : list(s.get("types"))) {
            List<Object> dishes = new ArrayList<Object>();
            for (Map<String, Object> d : list(s.get("dishes"))) {
                if (num(d.get("type")) != num(t.get("id"))) continue;
                Map<String, Object> v = pick(d, "Description NAME", "ID Money SoldNumber");
                v.put("DPXXID", s.get("DPXXID"));
                v.put("DishClass", d.get("type"));
                v.put("DISHNAME", str(d.get("NAME")));
                v.put("isCollect", favourite(r, r.param("userId"), str(d.get("ID")), "0"));
                v.put("ImageSrc", r.imgs(d.get("images")));
                dishes.add(v);
            }
            if (!dishes.isEmpty()) data.add(Json.obj("dishName", t.get("name"), "data", dishes));
        }
        return data.isEmpty() ? none("该商铺没有商品") : ok("data", data);
    }

    /** A shop's reviews, newest first, rowNumber (default 10) a page. */
    static Object appraisals(Req r) {
        Map<String, Object> s = r.store.shop(r.need("param"));
        if (s == null) throw refuse("店铺不存在");
        List<Object> all = new ArrayList<Object>();
        for (Map<String, Object> c : list(s.get("comments"))) {
            Map<String, Object> v = pick(c, "Appraiser PjData Message", "Stars");
            v.put("ImageSrc", r.imgs(c.get("images")));
            all.add(0, v);
        }
        List<Object> page = page(all, r.intParam("pageNumber", 1), r.intParam("rowNumber", 10));
        return page.isEmpty() ? none("无数据", "data", page) : ok("avgStars", score(s), "data", page);
    }

    /** Banners: param "0" home page, "1" takeaway page. */
    static Object images(Req r) {
        Object banners = map(r.store.seed.get("banners")).get(r.need("param"));
        if (banners == null) return none("无数据");
        List<Object> data = new ArrayList<Object>();
        for (Object src : (List<?>) banners) data.add(Json.obj("ImagesSrc", r.img(src)));
        return ok("data", data);
    }

    /** Shops whose name, main dishes or description hold the keyword, and dishes named by it. */
    static Object search(Req r) {
        String key = r.need("param");
        List<Object> shops = new ArrayList<Object>(), dishes = new ArrayList<Object>();
        for (Map<String, Object> s : list(r.store.seed.get("shops"))) {
            if ((str(s.get("DPName")) + str(s.get("SHOPMAIN")) + str(s.get("DESCRIPTION"))).contains(key))
                shops.add(shopView(r, s, null));
            for (Map<String, Object> d : list(s.get("dishes")))
                if (str(d.get("NAME")).contains(key)) dishes.add(dishWithShop(r, d, s));
        }
        return ok("dpxx", shops, "cpxx", dishes);
    }
}
