// Part of the stand-in for the app's backend, which can't be had (see StubServer and the README).
package backend;

import backend.StubServer.Action;
import backend.StubServer.Req;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.StubServer.list;
import static backend.StubServer.none;
import static backend.StubServer.num;
import static backend.StubServer.ok;
import static backend.StubServer.pick;
import static backend.StubServer.refuse;
import static backend.StubServer.str;

/**
 * Stand-in backend: delivery addresses and food orders (OrderAction/*), the user's order list and
 * what is done with an order (userOrderAction/*), and the WeChat unified order, which answers with a
 * prepay id and leaves the order unpaid.
 */
final class OrderActions {

    private static final String ORDER_TEXT = "ConsigneeName ConsigneeTel DemoFlag SingleTime DeviveryMoney MarkiId Payments Province City"
            + " DdxqId Name District SingleMoney SingleNumber Address DemoFlagStr ID MarkiName MarkiPhone";

    private OrderActions() {
    }

    static void register(Map<String, Action> m) {
        m.put("OrderAction/cxShr.do", OrderActions::addresses);
        m.put("OrderAction/saveShr.do", OrderActions::saveAddress);
        m.put("OrderAction/updateShr.do", OrderActions::updateAddress);
        m.put("OrderAction/deleteShr.do", OrderActions::deleteAddress);
        m.put("OrderAction/queryCityDistrict.do", OrderActions::cityDistricts);
        m.put("OrderAction/saveOrder.do", OrderActions::saveOrder);
        m.put("OrderAction/payments.do", OrderActions::payments);
        m.put("userOrderAction/queryUserOrder.do", OrderActions::orders);
        m.put("userOrderAction/insertOrder.do", r -> setStatus(own(r), 0, "receivedTime"));
        m.put("userOrderAction/cancelOrder.do", OrderActions::cancel);
        m.put("userOrderAction/deleteOrder.do", r -> setStatus(own(r), -1, "deleted"));
        m.put("userOrderAction/evaluationOrder.do", OrderActions::evaluate);
        m.put("userOrderAction/evaluationMarki.do", OrderActions::rateCourier);
        m.put("userOrderAction/aftermarket.do", OrderActions::afterSale);
        m.put("pay/unifiedorder", OrderActions::unifiedOrder);
    }

    static Object addresses(Req r) {
        String userId = str(r.user("param").get("UserId"));
        List<Object> data = new ArrayList<Object>();
        for (Map<String, Object> a : r.store.addresses)
            if (str(a.get("SingleId")).equals(userId))
                data.add(pick(a, "ConsigneeID Address ConsigneeName ConsigneeTel Province City District", "ID SingleId"));
        return data.isEmpty() ? none("无数据", "data", data) : ok("data", data);
    }

    static Object saveAddress(Req r) {
        Map<String, Object> u = r.user("singleId");
        Map<String, Object> a = Json.obj("SingleId", u.get("Id"));
        fill(r, a, true);
        int id = r.store.nextId();
        a.put("ID", id);
        a.put("ConsigneeID", String.valueOf(id));
        r.store.addresses.add(a);
        return ok("data", Json.obj("consigneeId", a.get("ConsigneeID")));
    }

    static Object updateAddress(Req r) {
        fill(r, ownAddress(r), false);
        return ok("message", "修改成功");
    }

    static Object deleteAddress(Req r) {
        r.store.addresses.remove(ownAddress(r));
        return ok("message", "删除成功");
    }

    private static Map<String, Object> ownAddress(Req r) {
        String consigneeId = r.need("consigneeId");
        String owner = r.need("singleId");
        for (Map<String, Object> a : r.store.addresses)
            if (a.get("ConsigneeID").equals(consigneeId) && str(a.get("SingleId")).equals(owner)) return a;
        throw refuse("地址不存在");
    }

    private static void fill(Req r, Map<String, Object> a, boolean create) {
        String[][] keys = {{"consigneeName", "ConsigneeName"}, {"consigneeTel", "ConsigneeTel"}, {"address", "Address"},
                {"province", "Province"}, {"city", "City"}, {"district", "District"}};
        for (int k = 0; k < keys.length; k++) {
            String v = create && k < 3 ? r.need(keys[k][0]) : r.param(keys[k][0]);
            if (v != null || create) a.put(keys[k][1], str(v));
        }
    }

    /** Provinces, open cities and their open districts, for choosing a delivery address. */
    static Object cityDistricts(Req r) {
        Map<String, List<Object>> provinces = new LinkedHashMap<String, List<Object>>();
        for (Map<String, Object> c : list(r.store.seed.get("cities"))) {
            if (!Boolean.TRUE.equals(c.get("open"))) continue;
            List<Object> districts = new ArrayList<Object>();
            for (Map<String, Object> d : list(c.get("districts")))
                if (Boolean.TRUE.equals(d.get("open"))) districts.add(pick(d, "district", "id"));
            if (!provinces.containsKey(str(c.get("province")))) provinces.put(str(c.get("province")), new ArrayList<Object>());
            provinces.get(str(c.get("province"))).add(Json.obj("city", c.get("cityName"), "data", districts));
        }
        List<Object> data = new ArrayList<Object>();
        for (Map.Entry<String, List<Object>> e : provinces.entrySet()) data.add(Json.obj("province", e.getKey(), "data", e.getValue()));
        return data.isEmpty() ? none("无数据") : ok("data", data);
    }

    /**
     * A takeaway order: the lines cpId/copies priced from the shop's menu plus its delivery fee.
     * payments "1" (online) waits for payment (status 1); cash goes on to await delivery (status 3).
     */
    static Object saveOrder(Req r) {
        Map<String, Object> u = r.user("singleId");
        Map<String, Object> shop = r.store.shop(r.need("dpxxId"));
        if (shop == null) throw refuse("店铺不存在");
        Map<String, Object> address = null;
        for (Map<String, Object> a : r.store.addresses)
            if (a.get("ConsigneeID").equals(r.need("shrId")) && a.get("SingleId").equals(u.get("Id"))) address = a;
        if (address == null) throw refuse("收货地址不存在");
        String[] ids = r.need("cpId").split(","), copies = r.need("copies").split(",");
        if (ids.length != copies.length) throw refuse("商品与份数不符");
        List<Map<String, Object>> dishes = new ArrayList<Map<String, Object>>();
        for (int k = 0; k < ids.length; k++) {
            Map<String, Object> dish = null;
            for (Map<String, Object> d : list(shop.get("dishes"))) if (str(d.get("ID")).equals(ids[k].trim())) dish = d;
            if (dish == null || num(copies[k].trim()) < 1) throw refuse("商品不存在：" + ids[k]);
            dishes.add(dish);
        }
        List<Object> lines = new ArrayList<Object>();
        double goods = 0;
        for (int k = 0; k < ids.length; k++) {
            Map<String, Object> dish = dishes.get(k);
            int n = (int) num(copies[k].trim());
            dish.put("SoldNumber", (long) num(dish.get("SoldNumber")) + n);
            goods += num(dish.get("Money")) * n;
            lines.add(Json.obj("Money", str(dish.get("Money")), "MoneyUnit", "份", "SpxxId", str(dish.get("ID")),
                    "Namexq", dish.get("NAME"), "Copies", String.valueOf(n), "images", dish.get("images")));
        }
        int id = r.store.nextId();
        String number = Store.now("yyyyMMddHHmmss") + String.format("%04d", id);
        List<Map<String, Object>> couriers = list(r.store.seed.get("couriers"));
        Map<String, Object> courier = couriers.get(r.store.orders.size() % couriers.size());
        boolean online = "1".equals(r.param("payments"));
        String demoFlag = r.param("demoFlag") != null ? r.param("demoFlag") : "1";
        Map<String, Object> o = Json.obj("ID", String.valueOf(id), "DdxqId", String.valueOf(id), "SingleNumber", number,
                "userId", u.get("UserId"), "DPXXID", shop.get("DPXXID"), "Name", shop.get("DPName"),
                "DemoFlag", demoFlag, "DemoFlagStr", demoName(demoFlag), "SingleTime", Store.now("yyyy-MM-dd HH:mm"),
                "singleMode", str(r.param("singleMode")), "doomTime", str(r.param("doomTime")), "message", str(r.param("message")),
                "Payments", online ? "1" : "0", "SingleStatus", online ? 1 : 3, "paid", Boolean.FALSE,
                "DeviveryMoney", str(num(shop.get("SHIPMENT"))), "SingleMoney", str(goods + num(shop.get("SHIPMENT"))),
                "lines", lines);
        o.putAll(pick(address, "ConsigneeName ConsigneeTel Province City District Address", ""));
        o.putAll(pick(courier, "MarkiId MarkiName MarkiPhone", ""));
        r.store.orders.add(o);
        return ok("singleMoney", o.get("SingleMoney"), "singleNumber", number, "message", "下单成功");
    }

    private static String demoName(String flag) {
        int k = "1 2 4 6 7".indexOf(flag);
        return k < 0 || k % 2 != 0 || flag.length() != 1 ? "" : new String[] {"餐饮", "生鲜配送", "家政", "超市", "药品"}[k / 2];
    }

    /** Whether the order is paid; paying itself is the payment provider's (tests: Store.markPaid). */
    static Object payments(Req r) {
        Map<String, Object> o = r.store.findOrder(r.need("singleNumber"));
        if (o == null) throw refuse("订单不存在");
        return ok("singleNumber", o.get("SingleNumber"), "paid", Boolean.TRUE.equals(o.get("paid")) ? "1" : "0");
    }

    /**
     * The user's orders, newest first. param: "1" all, "2" under way (status 1-4), "3" after-sales
     * (status 6), "4"-"8" one service (DemoFlag 1, 2, 4, 6, 7).
     */
    static Object orders(Req r) {
        String userId = str(r.user("userId").get("UserId"));
        String param = str(r.param("param"));
        List<Object> data = new ArrayList<Object>();
        for (Map<String, Object> o : r.store.orders) {
            int status = (int) num(o.get("SingleStatus"));
            if (!o.get("userId").equals(userId) || o.containsKey("cancelled") || o.containsKey("deleted")) continue;
            if (param.equals("2") && (status < 1 || status > 4) || param.equals("3") && status != 6) continue;
            int k = "45678".indexOf(param);
            if (param.length() == 1 && k >= 0 && !o.get("DemoFlag").equals("12467".substring(k, k + 1))) continue;
            Map<String, Object> v = pick(o, ORDER_TEXT, "SingleStatus");
            List<Object> items = new ArrayList<Object>();
            for (Map<String, Object> line : list(o.get("lines"))) {
                Map<String, Object> item = pick(line, "Money MoneyUnit SpxxId Namexq Copies", "");
                item.put("ImageSrc", r.imgs(line.get("images")));
                items.add(item);
            }
            v.put("Spxq", items);
            data.add(0, v);
        }
        return data.isEmpty() ? none("无数据", "data", data) : ok("data", data);
    }

    /** The order named by singleNumber, which must belong to userId. */
    private static Map<String, Object> own(Req r) {
        Map<String, Object> o = r.store.findOrder(r.need("singleNumber"));
        Map<String, Object> u = r.user("userId");
        if (o == null || !o.get("userId").equals(u.get("UserId")) || o.containsKey("deleted")) throw refuse("订单不存在");
        return o;
    }

    private static Object setStatus(Map<String, Object> o, int status, String flag) {
        if (status >= 0) o.put("SingleStatus", status);
        o.put(flag, Store.now("yyyy-MM-dd HH:mm:ss"));
        return ok("message", "操作成功");
    }

    /** Only an order still waiting for payment can be cancelled. */
    static Object cancel(Req r) {
        Map<String, Object> o = own(r);
        if (num(o.get("SingleStatus")) != 1 || o.containsKey("cancelled")) throw refuse("订单不能取消");
        return setStatus(o, -1, "cancelled");
    }

    /** A review of a dish (dpxxId: its SpxxId) of the order, shown among its shop's reviews. */
    static Object evaluate(Req r) {
        Map<String, Object> o = own(r);
        Map<String, Object> u = r.user("userId");
        Map<String, Object> shop = r.store.shop(str(o.get("DPXXID")));
        Map<String, Object> c = Json.obj("Appraiser", u.get("UserName"), "PjData", Store.now("yyyy-MM-dd"),
                "Message", str(r.param("message")), "Stars", (int) num(r.need("stars")),
                "images", r.store.saveImages(r.param("images"), "jpg"), "dish", str(r.param("dpxxId")),
                "singleNumber", o.get("SingleNumber"), "userId", u.get("UserId"), "shop", shop.get("DPXXID"));
        list(shop.get("comments")).add(c);
        r.store.comments.add(c);
        o.put("evaluated", Boolean.TRUE);
        return ok("message", "评价成功");
    }

    static Object rateCourier(Req r) {
        Map<String, Object> o = own(r);
        r.store.courierRatings.add(Json.obj("markiId", r.need("markiId"), "singleNumber", o.get("SingleNumber"),
                "userId", o.get("userId"), "serviceStars", (int) num(r.param("serviceStars")), "speedStars", (int) num(r.param("speedStars"))));
        return ok("message", "评价成功");
    }

    /** An after-sales request with its photos; the order goes to status 6. */
    static Object afterSale(Req r) {
        Map<String, Object> o = own(r);
        r.store.afterSales.add(Json.obj("singleNumber", o.get("SingleNumber"), "userId", o.get("userId"),
                "aftermarketType", r.need("aftermarketType"), "dpxxId", str(r.param("dpxxId")), "message", str(r.param("message")),
                "numbers", str(r.param("numbers")), "demoFlag", str(r.param("demoFlag")),
                "images", r.store.saveImages(r.param("imageSrc"), "jpg")));
        o.put("SingleStatus", 6);
        return ok("message", "申请成功");
    }

    /** WeChat's unified order, answered in its XML: a prepay id, the order stays unpaid. */
    static Object unifiedOrder(Req r) {
        // Only out_trade_no is read from the XML body; unlike WeChat Pay's unified order, no sign,
        // amount or other required field is checked, so any body naming an order gets a prepay id.
        Matcher m = Pattern.compile("<out_trade_no>(?:<!\\[CDATA\\[)?([^<\\]]*)").matcher(r.body);
        if (!m.find()) return "<xml><return_code>FAIL</return_code><return_msg>out_trade_no missing</return_msg></xml>";
        String prepay = "wx" + Store.now("yyyyMMddHHmmss") + r.store.nextId();
        r.store.prepays.add(Json.obj("out_trade_no", m.group(1), "prepay_id", prepay, "body", r.body));
        // WeChat Pay's reply also carries appid, mch_id, nonce_str, sign and trade_type, and this
        // one has none of them; it adds trade_state, which WeChat gives in an order query rather
        // than here.
        return "<xml><return_code>SUCCESS</return_code><result_code>SUCCESS</result_code><prepay_id>" + prepay
                + "</prepay_id><trade_state>NOTPAY</trade_state></xml>";
    }
}
