// Part of the stand-in for the app's backend, which can't be had (see StubServer and the README).
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.StubServer.list;
import static backend.StubServer.map;
import static backend.StubServer.str;

/**
 * State of the stand-in backend: the seed (parsed from seed.json, changed as orders sell dishes and
 * reviews come in) and every record the app has sent. Records are maps with the keys the replies
 * use. The public methods are for tests; the server thread and tests synchronize on this object.
 */
public final class Store {

    final Map<String, Object> seed;
    final List<Map<String, Object>> users = new ArrayList<Map<String, Object>>();
    final List<Map<String, Object>> addresses = new ArrayList<Map<String, Object>>();
    final List<Map<String, Object>> favourites = new ArrayList<Map<String, Object>>();
    final List<Map<String, Object>> orders = new ArrayList<Map<String, Object>>();
    final List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();
    final List<Map<String, Object>> suggestions = new ArrayList<Map<String, Object>>();
    final List<Map<String, Object>> bookings = new ArrayList<Map<String, Object>>();
    final List<Map<String, Object>> afterSales = new ArrayList<Map<String, Object>>();
    final List<Map<String, Object>> courierRatings = new ArrayList<Map<String, Object>>();
    final List<Map<String, Object>> prepays = new ArrayList<Map<String, Object>>();
    /** Uploaded pictures by path ("img/up/N.jpg"). */
    final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    private int next = 1;

    Store(Map<String, Object> seed) {
        this.seed = seed;
        for (Map<String, Object> u : list(seed.get("users"))) {
            Map<String, Object> user = addUser(str(u.get("LoginName")), str(u.get("password")), "");
            user.put("UserName", str(u.get("UserName")));
            user.put("Email", str(u.get("Email")));
            List<Map<String, Object>> coupons = list(user.get("coupons"));
            coupons.clear();
            for (Map<String, Object> c : list(u.get("coupons"))) coupons.add(coupon(c, str(c.get("EndTime")), str(c.get("FkTime"))));
        }
    }

    static Map<String, Object> loadSeed() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return map(Json.parse(new String(out.toByteArray(), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    int nextId() {
        return next++;
    }

    /** A new account with the welcome coupons of the seed. */
    Map<String, Object> addUser(String loginName, String password, String thirdParty) {
        int id = users.size() + 1;
        String now = now("yyyy-MM-dd HH:mm:ss");
        Map<String, Object> u = Json.obj("Id", id, "UserId", String.valueOf(id), "LoginName", loginName,
                "Password", hash(password), "Phones", thirdParty.length() > 0 ? "" : loginName,
                "UserName", "用户" + loginName.substring(Math.max(0, loginName.length() - 4)), "Photo", "", "Email", "",
                "CreateTime", now, "LastTime", now, "LoginCount", 0, "thirdParty", thirdParty);
        List<Map<String, Object>> coupons = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> c : list(seed.get("welcomeCoupons"))) {
            Calendar end = Calendar.getInstance();
            end.add(Calendar.DAY_OF_MONTH, (int) StubServer.num(c.get("days")));
            coupons.add(coupon(c, new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()), ""));
        }
        u.put("coupons", coupons);
        users.add(u);
        return u;
    }

    private Map<String, Object> coupon(Map<String, Object> c, String endTime, String usedTime) {
        return Json.obj("CouponsId", String.valueOf(nextId()), "Money", str(c.get("Money")), "Explain", str(c.get("Explain")),
                "EndTime", endTime, "FkTime", usedTime);
    }

    Map<String, Object> userById(String userId) {
        for (Map<String, Object> u : users) if (u.get("UserId").equals(userId)) return u;
        return null;
    }

    Map<String, Object> userByLogin(String loginName) {
        for (Map<String, Object> u : users) if (u.get("LoginName").equals(loginName)) return u;
        return null;
    }

    Map<String, Object> findOrder(String singleNumber) {
        for (Map<String, Object> o : orders) if (o.get("SingleNumber").equals(singleNumber)) return o;
        return null;
    }

    /** A shop of the seed by its DPXXID or its ID. */
    Map<String, Object> shop(String key) {
        for (Map<String, Object> s : list(seed.get("shops")))
            if (str(s.get("DPXXID")).equals(key) || str(s.get("ID")).equals(key)) return s;
        return null;
    }

    /** A dish by its ID, with the shop holding it under "shop". */
    Map<String, Object> dish(String id) {
        for (Map<String, Object> s : list(seed.get("shops")))
            for (Map<String, Object> d : list(s.get("dishes")))
                if (str(d.get("ID")).equals(id)) {
                    Map<String, Object> m = new LinkedHashMap<String, Object>(d);
                    m.put("shop", s);
                    return m;
                }
        return null;
    }

    /** Stores comma-joined Base64 pictures; returns their paths. */
    List<Object> saveImages(String base64List, String ext) {
        List<Object> paths = new ArrayList<Object>();
        if (base64List == null) return paths;
        for (String part : base64List.split(",")) {
            if (part.trim().length() == 0) continue;
            String path = "img/up/" + nextId() + "." + ext;
            uploads.put(path, Base64.getMimeDecoder().decode(part));
            paths.add(path);
        }
        return paths;
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new java.util.Date());
    }

    static String hash(String password) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- for tests ----

    public synchronized List<Map<String, Object>> users() {
        return new ArrayList<Map<String, Object>>(users);
    }

    public synchronized Map<String, Object> user(String loginName) {
        return userByLogin(loginName);
    }

    public synchronized boolean checkPassword(String loginName, String password) {
        Map<String, Object> u = userByLogin(loginName);
        return u != null && u.get("Password").equals(hash(password));
    }

    public synchronized List<Map<String, Object>> addresses() {
        return new ArrayList<Map<String, Object>>(addresses);
    }

    public synchronized List<Map<String, Object>> favourites() {
        return new ArrayList<Map<String, Object>>(favourites);
    }

    /** Every order, cancelled and deleted ones included (flags "cancelled", "deleted"). */
    public synchronized List<Map<String, Object>> orders() {
        return new ArrayList<Map<String, Object>>(orders);
    }

    public synchronized Map<String, Object> order(String singleNumber) {
        return findOrder(singleNumber);
    }

    /** Reviews of shops and dishes sent by the app. */
    public synchronized List<Map<String, Object>> comments() {
        return new ArrayList<Map<String, Object>>(comments);
    }

    public synchronized List<Map<String, Object>> suggestions() {
        return new ArrayList<Map<String, Object>>(suggestions);
    }

    /** Homemaking bookings (homeAction/order.do), with the parameters as sent. */
    public synchronized List<Map<String, Object>> bookings() {
        return new ArrayList<Map<String, Object>>(bookings);
    }

    public synchronized List<Map<String, Object>> afterSales() {
        return new ArrayList<Map<String, Object>>(afterSales);
    }

    public synchronized List<Map<String, Object>> courierRatings() {
        return new ArrayList<Map<String, Object>>(courierRatings);
    }

    /** WeChat unified orders asked for: out_trade_no, the prepay_id answered, the XML body sent. */
    public synchronized List<Map<String, Object>> prepays() {
        return new ArrayList<Map<String, Object>>(prepays);
    }

    /** A picture the app uploaded, by its path or URL ending in "img/up/N.ext". */
    public synchronized byte[] upload(String pathOrUrl) {
        int at = pathOrUrl.indexOf("img/up/");
        return at < 0 ? null : uploads.get(pathOrUrl.substring(at));
    }

    /** What the payment provider would report: the order is paid and now awaits delivery. */
    public synchronized void markPaid(String singleNumber) {
        Map<String, Object> o = findOrder(singleNumber);
        if (o == null) throw new IllegalArgumentException("no order " + singleNumber);
        o.put("paid", Boolean.TRUE);
        if (((Number) o.get("SingleStatus")).intValue() == 1) o.put("SingleStatus", 3);
    }

    /** Moves an order on as the shop and courier would (e.g. 4 delivering, 5 signed for). */
    public synchronized void setOrderStatus(String singleNumber, int status) {
        Map<String, Object> o = findOrder(singleNumber);
        if (o == null) throw new IllegalArgumentException("no order " + singleNumber);
        o.put("SingleStatus", status);
    }

    /** Publishes a newer app version; force makes the update compulsory. */
    public synchronized void addVersion(String versions, String description, boolean force) {
        list(seed.get("versions")).add(Json.obj("versions", versions, "versionsName", versions, "description", description,
                "versionsTime", now("yyyy-MM-dd"), "downloadSrc", "download/app-" + versions + ".apk", "force", force));
    }
}
