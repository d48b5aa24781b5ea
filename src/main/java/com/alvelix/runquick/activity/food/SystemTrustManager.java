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

  SystemTrustManager(SystemTrustSSLSocketFactory paramFactory)
    throws NoSuchAlgorithmException, KeyStoreException
  {
    this.factory = paramFactory;
    TrustManagerFactory localFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    localFactory.init((KeyStore)null);
    X509TrustManager localManager = null;
    for (TrustManager localTrustManager : localFactory.getTrustManagers())
    {
      if (localTrustManager instanceof X509TrustManager)
      {
        localManager = (X509TrustManager)localTrustManager;
        break;
      }
    }
    if (localManager == null)
      throw new KeyStoreException("No X509TrustManager available");
    this.defaultTrustManager = localManager;
  }

  @Override
  public void checkClientTrusted(X509Certificate[] paramArrayOfX509Certificate, String paramString)
    throws CertificateException
  {
    this.defaultTrustManager.checkClientTrusted(paramArrayOfX509Certificate, paramString);
  }

  @Override
  public void checkServerTrusted(X509Certificate[] paramArrayOfX509Certificate, String paramString)
    throws CertificateException
  {
    this.defaultTrustManager.checkServerTrusted(paramArrayOfX509Certificate, paramString);
  }

  @Override
  public X509Certificate[] getAcceptedIssuers()
  {
    return this.defaultTrustManager.getAcceptedIssuers();
  }
}
