package com.alvelix.runquick.homemaking;

import com.alvelix.runquick.ServerTestBase;
import com.alvelix.runquick.activity.homemaking.ChooseCommunityActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

public class MapProbeTest extends ServerTestBase {
    @Test
    public void probe() throws Exception {
        final ProxySelector def = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override public List<Proxy> select(URI uri) {
                System.out.println("PROBE connect " + uri + " from " + Thread.currentThread().getName());
                return def == null ? Collections.singletonList(Proxy.NO_PROXY) : def.select(uri);
            }
            @Override public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
                System.out.println("PROBE failed " + uri + " " + ioe);
            }
        });
        Robolectric.buildActivity(ChooseCommunityActivity.class).setup();
        for (int i = 0; i < 50; i++) { waitFor(() -> true); Thread.sleep(100); }
        for (Thread t : Thread.getAllStackTraces().keySet()) System.out.println("PROBE thread " + t.getName());
    }
}
