/*
 * Builds an X509 trust manager that defers client checks, server checks and the accepted-issuer
 * list to the first X509TrustManager of the default TrustManagerFactory.
 * SystemTrustSSLSocketFactory installs one of these as the only trust manager of its TLS context.
 * Sockets from that factory are therefore judged by what the device itself trusts.
 */
package com.alvelix.runquick.activity.food;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Delegates certificate checks to the platform's default trust store.
 */
class SystemTrustManager
  implements X509TrustManager
{
  final SystemTrustSSLSocketFactory factory;
  private final X509TrustManager defaultTrustManager;

  SystemTrustManager(SystemTrustSSLSocketFactory factory)
    throws NoSuchAlgorithmException, KeyStoreException
  {
    this.factory = factory;
    TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    // A null KeyStore makes the factory load the platform's default trust anchors instead of a
    // supplied store.
    trustManagerFactory.init((KeyStore)null);
    X509TrustManager x509TrustManager = null;
    // The first X509TrustManager found is used and any others are ignored.
    for (TrustManager trustManager : trustManagerFactory.getTrustManagers())
    {
      if (trustManager instanceof X509TrustManager)
      {
        x509TrustManager = (X509TrustManager)trustManager;
        break;
      }
    }
    // Failing here makes construction throw, so the owning socket factory's constructor fails too
    // instead of running without a delegate.
    if (x509TrustManager == null)
      throw new KeyStoreException("No X509TrustManager available");
    this.defaultTrustManager = x509TrustManager;
  }

  @Override
  public void checkClientTrusted(X509Certificate[] chain, String authType)
    throws CertificateException
  {
    this.defaultTrustManager.checkClientTrusted(chain, authType);
  }

  @Override
  public void checkServerTrusted(X509Certificate[] chain, String authType)
    throws CertificateException
  {
    this.defaultTrustManager.checkServerTrusted(chain, authType);
  }

  @Override
  public X509Certificate[] getAcceptedIssuers()
  {
    return this.defaultTrustManager.getAcceptedIssuers();
  }
}
