// Part of the stand-in for the app's backend, which can't be had (see StubServer and the README).
package backend;

import backend.StubServer.Action;
import backend.StubServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.StubServer.apply;
import static backend.StubServer.groups;
import static backend.StubServer.list;
import static backend.StubServer.map;
import static backend.StubServer.none;
import static backend.StubServer.ok;
import static backend.StubServer.page;
import static backend.StubServer.pick;
import static backend.StubServer.sortBy;
import static backend.StubServer.str;

/**
 * Stand-in backend for the other services: supermarket (shopAction), dispatch of fresh goods
 * (psAction), homemaking (homeAction) and medicine (drugsAction). Lists come ten a page.
 */
final class ServiceActions {

    private ServiceActions() {
    }

    static void register(Map<String, Action> m) {
        m.put("shopAction/queryShop.do", ServiceActions::supermarkets);
        m.put("shopAction/querySpxx.do", ServiceActions::supermarketGoods);
        m.put("psAction/queryClass.do", r -> classes(r, "dispatch"));
        m.put("psAction/queryCommodity.do", ServiceActions::commodities);
        m.put("psAction/conditionalQuery.do", ServiceActions::conditions);
        m.put("homeAction/queryClass.do", r -> classes(r, "homemaking"));
        m.put("homeAction/querySort.do", ServiceActions::sorts);
        m.put("homeAction/queryMatron.do", ServiceActions::helpers);
        m.put("homeAction/queryType.do", ServiceActions::types);
        m.put("homeAction/order.do", ServiceActions::book);
        m.put("drugsAction/queryType.do", ServiceActions::drugTypes);
        m.put("drugsAction/queryDrugs.do", ServiceActions::drugs);
    }

    private static Map<String, Object> part(Req r, String name) {
        return map(r.store.seed.get(name));
    }

    private static List<Object> images(Req r, String name) {
        List<Object> l = new ArrayList<Object>();
        for (Object src : r.imgs(part(r, name).get("images"))) l.add(Json.obj("ImagesSrc", src));
        return l;
    }

    /** sales=0: best sellers first; money=1: cheapest first, money=0: dearest first. */
    private static void order(Req r, List<Map<String, Object>> items) {
        if (r.param("sales") != null) sortBy(items, "Sales", "0".equals(r.param("sales")));
        if (r.param("money") != null) sortBy(items, "Money", "0".equals(r.param("money")));
    }

    private static Object pageOf(Req r, List<Map<String, Object>> items, String empty) {
        List<Map<String, Object>> page = page(items, r.intParam("pageNumber", 1), 10);
        return page.isEmpty() ? none(empty, "data", page) : ok("data", page);
    }

    static Object supermarkets(Req r) {
        List<Object> data = new ArrayList<Object>();
        for (Map<String, Object> shop : list(part(r, "supermarket").get("shops"))) {
            List<Object> types = new ArrayList<Object>();
            for (Map<String, Object> t : list(shop.get("data"))) types.add(Json.obj("flName", t.get("flName"), "Images", r.img(t.get("Images")), "ID", t.get("ID")));
            data.add(Json.obj("title", shop.get("title"), "data", types));
        }
        return ok("images", images(r, "supermarket"), "data", data);
    }

    static Object supermarketGoods(Req r) {
        String type = r.need("typeId");
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> g : list(part(r, "supermarket").get("goods"))) {
            if (!str(g.get("typeId")).equals(type)) continue;
            Map<String, Object> v = pick(g, "Describe Name MoneyUnit", "Stock Number Sales Id Money");
            v.put("Images", r.img(g.get("Images")));
            items.add(v);
        }
        order(r, items);
        return pageOf(r, items, "没有查询到商品");
    }

    static Object classes(Req r, String name) {
        List<Object> data = new ArrayList<Object>();
        for (Map<String, Object> c : list(part(r, name).get("classes"))) data.add(pick(c, "ClassId ClassName", ""));
        return ok("data", data, "images", images(r, name));
    }

    /** Goods of a class; param lists the IDs of the chosen conditions ("0": none), filters before sorts. */
    static Object commodities(Req r) {
        String classId = r.need("classId");
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> g : list(part(r, "dispatch").get("goods"))) {
            if (!str(g.get("classId")).equals(classId)) continue;
            Map<String, Object> v = pick(g, "Name Place Description DetailedDescription Company", "Id Money CompanyNumber");
            v.put("ImageSrc", r.imgs(g.get("images")));
            items.add(v);
        }
        List<Map<String, Object>> chosen = new ArrayList<Map<String, Object>>();
        for (String id : str(r.param("param")).split(","))
            for (Map<String, Object> g : list(map(r.store.seed.get("conditions")).get("dispatch")))
                for (Map<String, Object> it : list(g.get("data")))
                    if (str(it.get("ID")).equals(id.trim())) chosen.add(it.containsKey("sort") ? chosen.size() : 0, it);
        for (Map<String, Object> c : chosen) items = apply(items, c);
        return pageOf(r, items, "无数据");
    }

    /** Condition groups of a dispatch class, or of a helper kind (the DemoId of a homemaking sort). */
    static Object conditions(Req r) {
        String classId = r.need("classId");
        Map<String, Object> all = map(r.store.seed.get("conditions"));
        for (Map<String, Object> c : list(part(r, "dispatch").get("classes")))
            if (str(c.get("ClassId")).equals(classId)) return ok("data", groups(list(all.get("dispatch"))));
        for (Map<String, Object> s : list(part(r, "homemaking").get("sorts")))
            if (str(s.get("DemoId")).equals(classId)) return ok("data", groups(list(all.get("helper"))));
        return none("没有数据");
    }

    static Object sorts(Req r) {
        String classId = r.need("classId");
        List<Object> data = new ArrayList<Object>();
        for (Map<String, Object> s : list(part(r, "homemaking").get("sorts"))) {
            if (!str(s.get("classId")).equals(classId)) continue;
            Map<String, Object> v = pick(s, "Name Description Company", "DemoId Kilometers Exceed Id Money");
            v.put("ImagesSrc", r.img(s.get("ImagesSrc")));
            data.add(v);
        }
        return data.isEmpty() ? none("无数据") : ok("data", data);
    }

    /**
     * Helpers of a sort (classId: its Id); price and sort are the IDs of the chosen conditions in
     * the helper condition groups (group 0 filters, group 1 orders).
     */
    static Object helpers(Req r) {
        String sortId = r.need("classId");
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> h : list(part(r, "homemaking").get("helpers"))) {
            if (!str(h.get("sortId")).equals(sortId)) continue;
            Map<String, Object> v = pick(h, "Name City Street Province Degrees District Family Introduce Marriage MoneyRange Range Recruitment Specialty",
                    "Id Money Age Experience ScreeningTypeId Start");
            v.put("Photo", r.img(h.get("Photo")));
            items.add(v);
        }
        List<Map<String, Object>> groups = list(map(r.store.seed.get("conditions")).get("helper"));
        String[] params = {"price", "sort"};
        for (int g = 0; g < 2; g++)
            for (Map<String, Object> c : list(groups.get(g).get("data")))
                if (str(c.get("ID")).equals(r.param(params[g]))) items = apply(items, c);
        return pageOf(r, items, "无数据");
    }

    /** Extra services (extra) and kinds (type) of a homemaking service. */
    static Object types(Req r) {
        Map<String, Object> t = map(map(part(r, "homemaking").get("types")).get(r.need("classId")));
        if (t.isEmpty()) return none("获得信息失败");
        List<Object> extra = new ArrayList<Object>(), type = new ArrayList<Object>();
        for (Map<String, Object> e : list(t.get("extra"))) extra.add(pick(e, "Name", "Money Id"));
        for (Map<String, Object> e : list(t.get("type"))) type.add(pick(e, "Name", "Id"));
        return ok("extra", extra, "type", type);
    }

    /** A homemaking booking, kept with the parameters as sent. */
    static Object book(Req r) {
        r.need("phone");
        r.need("doorTime");
        Map<String, Object> b = Json.obj("id", r.store.nextId(), "time", Store.now("yyyy-MM-dd HH:mm:ss"));
        b.putAll(r.params);
        r.store.bookings.add(b);
        return ok("message", "订单提交成功");
    }

    static Object drugTypes(Req r) {
        List<Object> data = new ArrayList<Object>();
        for (Map<String, Object> t : list(part(r, "medicine").get("types"))) data.add(pick(t, "Name TypeName", "Id"));
        return ok("data", data, "images", images(r, "medicine"));
    }

    static Object drugs(Req r) {
        String type = r.need("typeId");
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> d : list(part(r, "medicine").get("drugs"))) {
            if (!str(d.get("TypeId")).equals(type)) continue;
            Map<String, Object> v = pick(d, "Producers Specifications GeneralName Attention Horse Prospectus LicenseNumber Name Function SpecificationsUnit",
                    "TypeId Lasts Sales Id Money");
            v.put("Images", r.imgs(d.get("Images")));
            items.add(v);
        }
        order(r, items);
        return pageOf(r, items, "没有查询到药物");
    }
}
