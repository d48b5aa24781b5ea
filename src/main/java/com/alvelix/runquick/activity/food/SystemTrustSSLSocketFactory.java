/*
 * Supplies TLS sockets to the Apache HTTP client from its own SSLContext, whose only trust manager
 * is SystemTrustManager. The sockets made here are checked against the platform's default trust
 * store, not the truststore handed to the constructor.
 */
package com.alvelix.runquick.activity.food;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

class SystemTrustSSLSocketFactory extends SSLSocketFactory
{
  /**
   * Created when the instance is built; the constructor body must run init on it before either
   * createSocket can be used.
   */
  SSLContext sslContext = SSLContext.getInstance("TLS");

  public SystemTrustSSLSocketFactory(KeyStore truststore)
    throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException
  {
    super(truststore);
    this.sslContext.init(null, new TrustManager[] { new SystemTrustManager(this) }, null);
  }

  @Override
  public Socket createSocket()
    throws IOException
  {
    return this.sslContext.getSocketFactory().createSocket();
  }

  @Override
  public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
    throws IOException
  {
    SSLSocket sslSocket = (SSLSocket)this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    // The base factory checks the host name on the sockets it layers; so does this one.
    getHostnameVerifier().verify(host, sslSocket);
    return sslSocket;
  }
}
