/*
 * Builds a Volley HurlStack whose HTTPS connections are set up by auth mode. In that mode a
 * connection is left unchanged, given a socket factory built from the context, or given a pinned
 * socket factory and a pinning hostname verifier. PinningHostnameVerifier first defers to the
 * connection's existing verifier. Only then does it require that some certificate in the peer
 * chain has a Base64 public key equal to a pin.
 */
package com.beltera.mcs;

import android.content.Context;
import android.util.Base64;

import com.android.volley.toolbox.HurlStack;
import com.beltera.mcs.exception.OndotRuntimeException;
import com.beltera.mcs.http.HttpAuthModeEnum;
import com.beltera.mcs.http.hurlstack.HurlStackFactory$ParseException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

public class PinnedHurlStackFactory {

	/**
	 * The anonymous stack captures authMode and pins and applies them to every connection it
	 * opens; pins are used only in pinning mode.
	 */
	public HurlStack createPinnedStack(final Context context, final int authMode, final String[] pins) {
		
		try
		{
			HurlStack hurlStack = new HurlStack() {
		
				@Override
				protected HttpURLConnection createConnection(URL url) throws IOException {
					try
					{		
						HttpURLConnection httpConnection = super.createConnection(url);
						
						if(httpConnection instanceof HttpsURLConnection) {
							
							SSLSocketFactory socketFactory = null;
							
							HttpsURLConnection httpsConnection = (HttpsURLConnection) httpConnection;
							
							if(authMode == HttpAuthModeEnum.NONE.getValue()) {
								return httpConnection;
							}else if(authMode == HttpAuthModeEnum.NETWORK.getValue()) {
								socketFactory = SslSocketFactories.createDefaultFactory(context);
							}else if(authMode == HttpAuthModeEnum.PUBLIC_KEY_PINNING.getValue()) {
								socketFactory = SslSocketFactories.createPinnedFactory(pins);
								HostnameVerifier hostnameVerifier = httpsConnection.getHostnameVerifier();
								httpsConnection.setHostnameVerifier(new PinningHostnameVerifier(hostnameVerifier, pins));
							}
							
							// An auth mode matching none of the three values leaves socketFactory
							// null, so the connection keeps its default factory.
							if(socketFactory != null) {
								httpsConnection.setSSLSocketFactory(socketFactory);
							}						
						}
						return httpConnection;
					}catch(HurlStackFactory$ParseException e)
					{
						
					}
					// Reached only after HurlStackFactory$ParseException is caught, so the caller
					// then gets a null connection.
					return null;
				}
		
			};
			return hurlStack;
		}catch(HurlStackFactory$ParseException e)
		{
		
		}
		return null;	
	}

	public static class PinningHostnameVerifier implements
			HostnameVerifier {
		private final HostnameVerifier delegate;
		private final String[] pins;

		private PinningHostnameVerifier(HostnameVerifier delegate, String[] pins) {
			this.delegate = delegate;
			this.pins = pins;
		}

		@Override
		public boolean verify(String hostname, SSLSession session) {
			// Pins are checked only after the wrapped verifier accepts the host name; on a name
			// mismatch this returns false without reading certificates.
			boolean matchesHostNames = delegate.verify(hostname, session);
			
			if (matchesHostNames) {
				try {
					Certificate[] certificates = session.getPeerCertificates();
					
					checkPins(certificates, pins);
					return true;
				} catch (SSLException e) {
					
					// A pin mismatch is raised as the unchecked OndotRuntimeException rather than
					// returned as false.
					throw new OndotRuntimeException(e);
				}
			}else
				return false;
		}

		// Returns when any certificate's Base64 public key is one of the pins, otherwise throws
		private static void checkPins(Certificate[] certificates,
				String[] pins) throws SSLException {
			
			Set<String> pinSet = new HashSet<String>(Arrays.asList(pins));
			
			StringBuilder failureMessage = new StringBuilder();

			for (Certificate cert : certificates) {
				
				// Flag 0 is Base64.DEFAULT, which inserts line breaks, so they are removed before
				// the comparison with the pins.
				String base64 = Base64.encodeToString(cert.getPublicKey().getEncoded(), 0);
				String actualPin = base64.replaceAll("\n", "");
				
				failureMessage.append(StringDecryptor.decrypt(61,""))
						.append(actualPin).append(StringDecryptor.decrypt(611/185,""))
						.append(cert.getPublicKey().toString()).append("\n");

				if (pinSet.contains(actualPin)) {
					return;
				}
			}
			// Also reached when the chain is empty, since the loop then never runs.
			throw new SSLPeerUnverifiedException(StringDecryptor.decrypt(119,"") + failureMessage);
		}
	}
}
