// Part of the stand-in for the app's backend, which can't be had (see StubServer and the README).
package backend;

import backend.StubServer.Action;
import backend.StubServer.Req;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static backend.StubServer.list;
import static backend.StubServer.none;
import static backend.StubServer.ok;
import static backend.StubServer.pick;
import static backend.StubServer.refuse;
import static backend.StubServer.str;

/** Stand-in backend: accounts (userAction/*), coupons and favourites (userCollectAction/*). */
final class UserActions {

    private UserActions() {
    }

    static void register(Map<String, Action> m) {
        m.put("userAction/login.do", UserActions::login);
        m.put("userAction/registered.do", UserActions::register);
        m.put("userAction/versions", UserActions::versions);
        m.put("userAction/opinion.do", UserActions::opinion);
        m.put("userAction/userModify.do", UserActions::modify);
        m.put("userAction/updateUser.do", UserActions::updateUser);
        m.put("userAction/queryCoupons.do", UserActions::coupons);
        m.put("userCollectAction/collect.do", UserActions::collect);
        m.put("userCollectAction/collectAdd.do", UserActions::collectAdd);
        m.put("userCollectAction/collectOff.do", UserActions::collectOff);
    }

    /** loginName + password, or thirdParty (a first third-party login opens an account). */
    static Object login(Req r) {
        Map<String, Object> u = null;
        String third = r.param("thirdParty");
        if (third != null) {
            for (Map<String, Object> x : r.store.users) if (third.equals(x.get("thirdParty"))) u = x;
            if (u == null) u = r.store.addUser(third, "", third);
        } else {
            String name = r.need("loginName");
            String password = r.need("password");
            u = r.store.userByLogin(name);
            if (u == null) throw refuse("用户不存在");
            if (!u.get("Password").equals(Store.hash(password))) throw refuse("密码错误");
        }
        u.put("LoginCount", ((Number) u.get("LoginCount")).intValue() + 1);
        u.put("LastTime", Store.now("yyyy-MM-dd HH:mm:ss"));
        Map<String, Object> d = pick(u, "CreateTime Email LastTime LoginName Password Phones UserId UserName", "Id LoginCount");
        d.put("Photo", r.img(u.get("Photo")));
        List<Object> data = new ArrayList<Object>();
        data.add(d);
        return ok("data", data);
    }

    static Object register(Req r) {
        String name = r.need("loginName");
        String password = r.need("password");
        if (r.store.userByLogin(name) != null) throw refuse("该手机号已注册");
        r.store.addUser(name, password, "");
        return ok("message", "注册成功");
    }

    /** The newest version; status "1" forced update, "2" optional update, "0" up to date. */
    static Object versions(Req r) {
        String client = r.param("versions") != null ? r.param("versions") : "0";
        List<Map<String, Object>> all = list(r.store.seed.get("versions"));
        Map<String, Object> latest = all.get(0);
        boolean force = false;
        for (Map<String, Object> v : all) {
            if (compare(str(v.get("versions")), str(latest.get("versions"))) > 0) latest = v;
            if (compare(str(v.get("versions")), client) > 0 && Boolean.TRUE.equals(v.get("force"))) force = true;
        }
        Map<String, Object> d = pick(latest, "versions versionsName description versionsTime", "");
        d.put("downloadSrc", r.img(latest.get("downloadSrc")));
        d.put("status", compare(str(latest.get("versions")), client) <= 0 ? "0" : force ? "1" : "2");
        List<Object> data = new ArrayList<Object>();
        data.add(d);
        return ok("data", data);
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int c = Double.compare(k < x.length ? StubServer.num(x[k]) : 0, k < y.length ? StubServer.num(y[k]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    static Object opinion(Req r) {
        String content = r.need("content");
        if (r.param("userId") != null) r.user("userId");
        r.store.suggestions.add(Json.obj("content", content, "phonesOrEmail", str(r.param("phonesOrEmail")),
                "userId", str(r.param("userId")), "time", Store.now("yyyy-MM-dd HH:mm:ss")));
        return ok("message", "提交成功");
    }

    /** New password; the old one is checked when sent (the reset after an SMS check sends none). */
    static Object modify(Req r) {
        Map<String, Object> u = r.store.userByLogin(r.need("loginName"));
        String newPassword = r.need("newPassword");
        if (u == null) throw refuse("用户不存在");
        if (r.param("password") != null && !u.get("Password").equals(Store.hash(r.param("password")))) throw refuse("原密码错误");
        u.put("Password", Store.hash(newPassword));
        return ok("message", "修改成功");
    }

    /** Nickname and/or avatar (Base64 PNG, kept and served under img/up/). */
    static Object updateUser(Req r) {
        Map<String, Object> u = r.user("userId");
        if (r.param("userName") == null && r.param("image") == null) throw refuse("缺少参数：userName 或 image");
        if (r.param("userName") != null) u.put("UserName", r.param("userName"));
        if (r.param("image") != null) u.put("Photo", r.store.saveImages(r.param("image"), "png").get(0));
        return ok("message", "修改成功");
    }

    /** The coupon list CouponRequest asks for: three arrays by state, each coupon as the app shows it. */
    static Object coupons(Req r) {
        Map<String, Object> u = r.user("userId");
        String today = Store.now("yyyy-MM-dd");
        List<Object> unused = new ArrayList<Object>(), used = new ArrayList<Object>(), pastdue = new ArrayList<Object>();
        for (Map<String, Object> c : list(u.get("coupons"))) {
            Map<String, Object> d = pick(c, "CouponsId Money Explain EndTime FkTime", "");
            boolean isUsed = str(c.get("FkTime")).length() > 0;
            d.put("TimeType", isUsed ? "2" : "1");
            (isUsed ? used : str(c.get("EndTime")).compareTo(today) < 0 ? pastdue : unused).add(d);
        }
        return ok("unused", unused, "used", used, "pastdue", pastdue);
    }

    /** Favourite shops (dpxx) and dishes with their shop (cpxx). */
    static Object collect(Req r) {
        String userId = str(r.user("userId").get("UserId"));
        List<Object> shops = new ArrayList<Object>(), dishes = new ArrayList<Object>();
        for (Map<String, Object> f : r.store.favourites) {
            if (!f.get("userId").equals(userId)) continue;
            if ("1".equals(f.get("type"))) {
                shops.add(ShopActions.shopView(r, r.store.shop(str(f.get("collect"))), userId));
            } else {
                Map<String, Object> d = r.store.dish(str(f.get("collect")));
                dishes.add(ShopActions.dishWithShop(r, d, StubServer.map(d.get("shop"))));
            }
        }
        if (shops.isEmpty() && dishes.isEmpty()) return none("您还没有收藏");
        return ok("dpxx", shops, "cpxx", dishes);
    }

    /** type "0": a dish by its ID; type "1": a shop by its DPXXID. */
    static Object collectAdd(Req r) {
        String userId = str(r.user("userId").get("UserId"));
        String key = r.need("collect");
        String type = r.need("type");
        if ("1".equals(type) ? r.store.shop(key) == null : r.store.dish(key) == null) throw refuse("收藏的内容不存在");
        for (Map<String, Object> f : r.store.favourites)
            if (f.get("userId").equals(userId) && f.get("collect").equals(key) && f.get("type").equals(type))
                return ok("message", "已收藏");
        r.store.favourites.add(Json.obj("userId", userId, "collect", key, "type", type, "time", Store.now("yyyy-MM-dd HH:mm:ss")));
        return ok("message", "收藏成功");
    }

    static Object collectOff(Req r) {
        String key = r.need("collect");
        String userId = str(r.user("userId").get("UserId"));
        boolean removed = false;
        for (Iterator<Map<String, Object>> it = r.store.favourites.iterator(); it.hasNext(); ) {
            Map<String, Object> f = it.next();
            if (f.get("userId").equals(userId) && f.get("collect").equals(key)) {
                it.remove();
                removed = true;
            }
        }
        if (!removed) throw refuse("没有这条收藏");
        return ok("message", "取消收藏成功");
    }
}
