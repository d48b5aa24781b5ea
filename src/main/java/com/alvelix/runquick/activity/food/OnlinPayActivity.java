/*
 * Shows an order's number and amount and pays it by one of two paths, chosen by the radio button.
 * For Alipay, the pay button is disabled and AlipayTask runs on a worker thread with an order-info
 * string. For WeChat, UnifiedOrderTask runs on a worker thread. These workers and PayHandler share
 * the package-visible fields payStatus, orderButton, wxApi, payRequest and params.
 * requestPrepayId, signParams, generateNonce and md5 build a signed unified-order XML, postJson
 * POSTs a body over HTTP, and parseXml reads an XML reply into a map; leaving before payStatus is
 * 9000 asks for confirmation first.
 */
package com.alvelix.runquick.activity.food;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Xml;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alvelix.runquick.R;
import com.alvelix.runquick.activity.MainActivity;
import com.alvelix.runquick.activity.base.BaseActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.StringReader;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParser;

/**
 * Pays an order online with Alipay or WeChat. Extras: singleNumber, singleMoney, and mode 1 when
 * started from the order list or detail (request 4), which get result 4 once it is paid.
 */
public class OnlinPayActivity extends BaseActivity implements View.OnClickListener {

    private static final String WECHAT_API_KEY = "YOUR_WECHAT_API_KEY";

    private Button backButton;
    private TextView titleView;
    private TextView orderNumberText;
    private TextView moneyText;
    private RadioButton alipayRadio;
    Button orderButton;

    String orderNumber;
    private String orderMoney;
    private int mode;

    /**
     * 9000 once Alipay has answered paid.
     */
    int payStatus;

    Handler handler = new PayHandler(this);
    IWXAPI wxApi;
    PayReq payRequest = new PayReq();
    Map<String, String> params;

    @Override
    public void initData() {
        orderNumber = getIntent().getStringExtra("singleNumber");
        orderMoney = getIntent().getStringExtra("singleMoney");
        // mode is 0 when the extra is absent, and onBackPressed treats any value other than 1 as a
        // freshly submitted order.
        mode = getIntent().getIntExtra("mode", 0);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.online_pay);
    }

    @Override
    public void initView() {
        backButton = (Button) findViewById(R.id.btn_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        orderNumberText = (TextView) findViewById(R.id.tv_order_number);
        moneyText = (TextView) findViewById(R.id.tv_pay_money);
        alipayRadio = (RadioButton) findViewById(R.id.rb_alipay);
        orderButton = (Button) findViewById(R.id.btn_pay);

        backButton.setOnClickListener(this);
        orderButton.setOnClickListener(this);
    }

    @Override
    public void initListener() {
        // Uses orderNumber and orderMoney from initData and the views from initView, so both must
        // have run before this.
        titleView.setText("在线支付");
        orderNumberText.setText(orderNumber);
        moneyText.setText("￥ " + orderMoney);
        wxApi = WXAPIFactory.createWXAPI(this, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_pay:
                if (alipayRadio.isChecked()) {
                    // PayHandler enables the button again when Alipay has answered.
                    orderButton.setEnabled(false);
                    // Each value is wrapped in double quotes: order A1 for 9.9 gives
                    // out_trade_no="A1"&total_fee="9.9".
                    new Thread(new AlipayTask(this, "out_trade_no=\"" + orderNumber + "\"&total_fee=\"" + orderMoney + "\"")).start();
                } else {
                    // The WeChat path does not disable the pay button.
                    new Thread(new UnifiedOrderTask(this)).start();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Only 9000 counts as paid; any other status, including 8000, asks before leaving, and the
        // cancel button has no listener, so the screen stays open.
        if (payStatus != 9000) {
            new AlertDialog.Builder(this).setMessage("订单还未支付，确定离开吗？")
                    .setPositiveButton("确定", new FinishOnClickListener(this))
                    .setNegativeButton("取消", null).show();
            return;
        }
        // The result is set before closing so the order list or detail that started this screen
        // learns the order was paid.
        setResult(4);
        // Paid straight after submitting: the new order is shown in the order tab.
        if (mode != 1) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("toIndex", 1);
            startActivity(intent);
        }
        closeActivity();
    }

    String generateNonce() {
        // nextInt(10000) gives 0 to 9999, and the decimal text of that number, such as "42", is
        // hashed into 32 lowercase hex characters.
        return md5(String.valueOf(new Random().nextInt(10000)));
    }

    /**
     * WeChat's signature: the pairs as given joined into "k=v&...&key=API key", MD5, upper case.
     */
    static String signParams(OnlinPayActivity activity, List<NameValuePair> pairs) {
        StringBuilder sb = new StringBuilder();
        for (NameValuePair pair : pairs) {
            sb.append(pair.getName()).append('=').append(pair.getValue()).append('&');
        }
        // The key comes after the pairs with no trailing &, so appid=a and mch_id=b hash as
        // appid=a&mch_id=b&key= followed by WECHAT_API_KEY.
        sb.append("key=").append(WECHAT_API_KEY);
        return md5(sb.toString()).toUpperCase();
    }

    /**
     * The unified-order request for this order, as WeChat's XML; the amount in fen.
     */
    String requestPrepayId() {
        // The pairs are added in ascending name order and signParams joins them in list order, so
        // a new field belongs at its sorted place.
        List<NameValuePair> pairs = new LinkedList<NameValuePair>();
        pairs.add(new BasicNameValuePair("appid", "YOUR_WECHAT_APP_ID"));
        pairs.add(new BasicNameValuePair("mch_id", "YOUR_WECHAT_PARTNER_ID"));
        pairs.add(new BasicNameValuePair("nonce_str", generateNonce()));
        pairs.add(new BasicNameValuePair("out_trade_no", orderNumber));
        // Yuan to fen: "12.5" becomes 1250, and "0.1" gives 10.000000000000002, which Math.round
        // brings to 10; orderMoney must parse as a number or this throws.
        pairs.add(new BasicNameValuePair("total_fee", String.valueOf(Math.round(Double.parseDouble(orderMoney) * 100))));
        pairs.add(new BasicNameValuePair("trade_type", "APP"));
        // signParams runs before the sign pair is appended, so the signature covers the six fields
        // only and sign ends up last in the XML.
        pairs.add(new BasicNameValuePair("sign", signParams(this, pairs)));
        StringBuilder xml = new StringBuilder("<xml>");
        for (NameValuePair pair : pairs) {
            // Each pair becomes one element inside the root, such as <total_fee>1250</total_fee>,
            // with the value written as it is.
            xml.append('<').append(pair.getName()).append('>').append(pair.getValue()).append("</").append(pair.getName()).append('>');
        }
        return xml.append("</xml>").toString();
    }

    /**
     * POSTs body to url; https is checked against the system's trusted certificates. An empty
     * answer when the request fails.
     */
    static byte[] postJson(OnlinPayActivity activity, String url, String body) {
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // A KeyStore must be loaded before use; loading from null gives an empty store of the
            // default type.
            trustStore.load(null, null);
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", new SystemTrustSSLSocketFactory(trustStore), 443));
            HttpParams httpParams = new BasicHttpParams();
            // A new client and connection manager are built for every call; http goes to port 80
            // and https to 443 unless the URL names a port.
            DefaultHttpClient client = new DefaultHttpClient(new ThreadSafeClientConnManager(httpParams, registry), httpParams);
            HttpPost post = new HttpPost(url);
            post.setEntity(new StringEntity(body, "UTF-8"));
            HttpResponse response = client.execute(post);
            return EntityUtils.toByteArray(response.getEntity());
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, in the key store, the connection or reading the reply, yields a
            // zero-length array, never null.
            return new byte[0];
        }
    }

    /**
     * The child elements of WeChat's &lt;xml&gt; answer by name.
     */
    Map<String, String> parseXml(String content) {
        Map<String, String> map = new HashMap<String, String>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(content));
            // nextText leaves the parser on the element's end tag, so next() moves on to the
            // following element; each child is read as plain text.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && !"xml".equals(parser.getName())) {
                    // A repeated name keeps its last value;
                    // <xml><return_code>SUCCESS</return_code></xml> gives {return_code=SUCCESS}.
                    map.put(parser.getName(), parser.nextText());
                }
            }
        } catch (Exception e) {
            // After a parse error the map keeps the elements read up to that point, so an empty or
            // unreadable reply gives an empty map.
            e.printStackTrace();
        }
        return map;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // b & 0xff turns each byte into 0 to 255, and two hex digits per byte make the
                // result always 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // The checked exceptions of getInstance and getBytes are rethrown unchecked, so
            // callers need no try.
            throw new IllegalStateException(e);
        }
    }
}
