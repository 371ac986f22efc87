package com.lanteza;

import android.content.SharedPreferences;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.core.view.WindowInsetsControllerCompat$1;
import com.google.android.gms.security.ProviderInstaller;
import com.lanteza.features.fingerprint.FingerprintContract;
import com.lanteza.features.payrailz.PayrailzWebViewConnect;
import com.lanteza.features.pushnotification.firebase.FirebaseContract;
import com.lanteza.features.rdc.ImageCaptureCompleteListener;
import com.lanteza.view.Interaction;
import com.lanteza.view.Interactions;
import com.lanteza.web.PortalWebViewClientHandler;
import dagger.hilt.android.AndroidEntryPoint;
import java.security.PrivateKey;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import javax.inject.Inject;

import kotlinx.coroutines.AwaitKt$1;

@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity implements ImageCaptureCompleteListener, FingerprintContract.View, ProviderInstaller.ProviderInstallListener, FirebaseContract.View, PayrailzWebViewConnect.Listener, SharedPreferences.OnSharedPreferenceChangeListener
{
	static final String TAG;

	private final Interactions interactions = new Interactions();

	@Inject PortalWebViewClientHandler mPortalWebViewClientHandler;

	private WebView mMainWebView;

	private X509Certificate[] mCertificates;

	private PrivateKey mPrivateKey;

	private boolean mLoadingWebPage;

	//WebViewClient to implement WebView feature to prevent from accessing web pages via the SSL pinning
	private class SecureWebViewClient extends PortalWebViewClient
	{

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
		{
			//SSL Pinning
			String message = "";
			switch (error.getPrimaryError())
			{
				case SslError.SSL_NOTYETVALID:
				{
					int seed = WindowInsetsControllerCompat$1.split();
					message = WindowInsetsControllerCompat$1.split(135, seed * 5 % seed != 0 ? WindowInsetsControllerCompat$1.split(57, "") : "");

					if (Build.VERSION.SDK_INT >= 29)
					{
						// Certificate details are assembled but not written anywhere.
						StringBuilder notBeforeDetails = new StringBuilder();
						int notBeforeSeed = WindowInsetsControllerCompat$1.split();
						notBeforeDetails.append(WindowInsetsControllerCompat$1.split(-79, notBeforeSeed * 5 % notBeforeSeed != 0 ? WindowInsetsControllerCompat$1.split(73, "") : ""));
						notBeforeDetails.append(error.getCertificate().getX509Certificate().getNotBefore().toString());

						StringBuilder notAfterDetails = new StringBuilder();
						int notAfterSeed = WindowInsetsControllerCompat$1.split();
						notAfterDetails.append(WindowInsetsControllerCompat$1.split(6, notAfterSeed * 3 % notAfterSeed != 0 ? WindowInsetsControllerCompat$1.split(86, "") : ""));
						notAfterDetails.append(error.getCertificate().getX509Certificate().getNotAfter().toString());
					}
					break;
				}
				case SslError.SSL_EXPIRED:
				{
					int seed = WindowInsetsControllerCompat$1.split();
					message = WindowInsetsControllerCompat$1.split(3135, seed * 4 % seed != 0 ? AwaitKt$1.substring("", 54) : "");

					if (Build.VERSION.SDK_INT >= 29)
					{
						// Certificate details are assembled but not written anywhere.
						StringBuilder notBeforeDetails = new StringBuilder();
						int notBeforeSeed = WindowInsetsControllerCompat$1.split();
						notBeforeDetails.append(WindowInsetsControllerCompat$1.split(6, notBeforeSeed * 3 % notBeforeSeed != 0 ? AwaitKt$1.substring("", 116) : ""));
						notBeforeDetails.append(error.getCertificate().getX509Certificate().getNotBefore().toString());

						StringBuilder notAfterDetails = new StringBuilder();
						int notAfterSeed = WindowInsetsControllerCompat$1.split();
						notAfterDetails.append(WindowInsetsControllerCompat$1.split(44, notAfterSeed * 4 % notAfterSeed == 0 ? "" : AwaitKt$1.substring("", 37)));
						notAfterDetails.append(error.getCertificate().getX509Certificate().getNotAfter().toString());
					}
					break;
				}
				case SslError.SSL_IDMISMATCH:
				{
					int seed = WindowInsetsControllerCompat$1.split();
					message = WindowInsetsControllerCompat$1.split(167, seed * 4 % seed != 0 ? AwaitKt$1.substring("", 103) : "");

					if (Build.VERSION.SDK_INT >= 29)
					{
						// Certificate details are assembled but not written anywhere.
						try
						{
							StringBuilder alternativeNames = new StringBuilder();
							int namesSeed = WindowInsetsControllerCompat$1.split();
							alternativeNames.append(WindowInsetsControllerCompat$1.split(4, namesSeed * 2 % namesSeed == 0 ? "" : AwaitKt$1.substring("", 112)));
							alternativeNames.append(error.getCertificate().getX509Certificate().getSubjectAlternativeNames().toString());
						}
						catch (CertificateParsingException ignored)
						{
						}

						StringBuilder issuerDetails = new StringBuilder();
						int issuerSeed = WindowInsetsControllerCompat$1.split();
						issuerDetails.append(WindowInsetsControllerCompat$1.split(473, issuerSeed * 3 % issuerSeed == 0 ? "" : WindowInsetsControllerCompat$1.split(119, "")));
						issuerDetails.append(error.getCertificate().getX509Certificate().getIssuerDN().toString());

						StringBuilder subjectDetails = new StringBuilder();
						int subjectSeed = WindowInsetsControllerCompat$1.split();
						subjectDetails.append(WindowInsetsControllerCompat$1.split(-96, subjectSeed * 2 % subjectSeed != 0 ? WindowInsetsControllerCompat$1.split(17, "") : ""));
						subjectDetails.append(error.getCertificate().getX509Certificate().getSubjectDN().toString());
					}
					break;
				}
				case SslError.SSL_UNTRUSTED:
				{
					int seed = WindowInsetsControllerCompat$1.split();
					message = WindowInsetsControllerCompat$1.split(43, seed * 3 % seed == 0 ? "" : AwaitKt$1.substring("", 50));

					if (Build.VERSION.SDK_INT >= 29)
					{
						// Certificate details are assembled but not written anywhere.
						StringBuilder issuerDetails = new StringBuilder();
						int issuerSeed = WindowInsetsControllerCompat$1.split();
						issuerDetails.append(WindowInsetsControllerCompat$1.split(903, issuerSeed * 2 % issuerSeed != 0 ? WindowInsetsControllerCompat$1.split(73, "") : ""));
						issuerDetails.append(error.getCertificate().getX509Certificate().getIssuerDN().toString());

						StringBuilder subjectDetails = new StringBuilder();
						int subjectSeed = WindowInsetsControllerCompat$1.split();
						subjectDetails.append(WindowInsetsControllerCompat$1.split(146, subjectSeed * 5 % subjectSeed == 0 ? "" : AwaitKt$1.substring("", 61)));
						subjectDetails.append(error.getCertificate().getX509Certificate().getSubjectDN().toString());

						StringBuilder constraintDetails = new StringBuilder();
						int constraintSeed = WindowInsetsControllerCompat$1.split();
						constraintDetails.append(WindowInsetsControllerCompat$1.split(6, constraintSeed * 2 % constraintSeed != 0 ? WindowInsetsControllerCompat$1.split(62, "") : ""));
						constraintDetails.append(error.getCertificate().getX509Certificate().getBasicConstraints());
						constraintDetails.toString();
					}
					break;
				}
			}

			if (mLoadingWebPage || mMainWebView.getVisibility() == View.VISIBLE)
			{
				handleSslPinningError(view, message);
			}

			// Always cancel the request.
			handler.cancel();
		}

		@Override
		public void onReceivedClientCertRequest(WebView view, ClientCertRequest request)
		{
			if (mCertificates == null || mPrivateKey == null)
			{
				// If the variables are inaccessible, attempt to reload them.
				loadCertificateAndPrivateKey();
			}

			// Request details are assembled but not written anywhere.
			StringBuilder requestDetails = new StringBuilder();
			int seed = WindowInsetsControllerCompat$1.split();
			requestDetails.append(WindowInsetsControllerCompat$1.split(-15, seed * 5 % seed != 0 ? AwaitKt$1.substring("", 39) : ""));
			requestDetails.append(view.getUrl());

			request.proceed(mPrivateKey, mCertificates);
		}
	}

	private class PortalWebViewClient extends WebViewClient
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
		{
			if (mPortalWebViewClientHandler.shouldOverrideUrlLoading(request))
			{
				interactions.track(new Interaction.OnLoad(request.getUrl()));
				return true;
			}
			return super.shouldOverrideUrlLoading(view, request);
		}
	}
}
