package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;
import java.util.Map;

public class EventReporter
{
  private ErrorLogger helper = new ErrorLogger();

  public void sendEventWithContext(String paramString, Context paramContext, ResponseListener paramResponseListener, Map<String, Object> paramMap)
  {
    ConnectorRequest request = createRequest(XorStringDecoder.decodeString("", 81), XorStringDecoder.decodeString("", 164), paramString, paramMap, paramContext);
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append(buildUrl(paramContext)).append(XorStringDecoder.decodeString("", 6)).append(XorStringDecoder.decodeString("", 61));
    dispatch(request, localStringBuilder.toString(), paramContext, paramResponseListener, XorStringDecoder.decodeString("", 28));
  }

  public void sendEventWithActivityA(String paramString, Activity paramActivity, ResponseListener paramResponseListener, Map<String, Object> paramMap)
  {
    ConnectorRequest request = createRequest(XorStringDecoder.decodeString("", 86), XorStringDecoder.decodeString("", 125), paramString, paramMap, paramActivity);
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append(buildUrl(paramActivity)).append(XorStringDecoder.decodeString("", 119)).append(XorStringDecoder.decodeString("", 158));
    dispatch(request, localStringBuilder.toString(), paramActivity, paramResponseListener, XorStringDecoder.decodeString("", 60));
  }

  public void sendEventWithActivityB(String paramString, Activity paramActivity, ResponseListener paramResponseListener, Map<String, Object> paramMap)
  {
    ConnectorRequest request = createRequest(XorStringDecoder.decodeString("", 125), XorStringDecoder.decodeString("", 4), paramString, paramMap, paramActivity);
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append(buildUrl(paramActivity)).append(XorStringDecoder.decodeString("", 102)).append(XorStringDecoder.decodeString("", 180));
    dispatch(request, localStringBuilder.toString(), paramActivity, paramResponseListener, XorStringDecoder.decodeString("", 693));
  }

  public void sendEventWithActivityC(String paramString, Activity paramActivity, ResponseListener paramResponseListener, Map<String, Object> paramMap)
  {
    ConnectorRequest request = createRequest(XorStringDecoder.decodeString("", 8), XorStringDecoder.decodeString("", 1323), paramString, paramMap, paramActivity);
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append(buildUrl(paramActivity)).append(XorStringDecoder.decodeString("", 25)).append(XorStringDecoder.decodeString("", 11));
    dispatch(request, localStringBuilder.toString(), paramActivity, paramResponseListener, XorStringDecoder.decodeString("", -91));
  }

  public void sendEventWithActivityD(String paramString, Activity paramActivity, ResponseListener paramResponseListener, Map<String, Object> paramMap)
  {
    ConnectorRequest request = createRequest(StringDecoder.decode(899, ""), StringDecoder.decode(13, ""), paramString, paramMap, paramActivity);
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append(buildUrl(paramActivity)).append(StringDecoder.decode(-9, "")).append(StringDecoder.decode(5, ""));
    dispatch(request, localStringBuilder.toString(), paramActivity, paramResponseListener, StringDecoder.decode(3, ""));
  }

  public void sendEventWithActivityE(String paramString, Activity paramActivity, ResponseListener paramResponseListener, Map<String, Object> paramMap)
  {
    ConnectorRequest request = createRequest(XorStringDecoder.decodeString("", 4), XorStringDecoder.decodeString("", 99), paramString, paramMap, paramActivity);
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append(buildUrl(paramActivity)).append(XorStringDecoder.decodeString("", 59)).append(XorStringDecoder.decodeString("", 51));
    dispatch(request, localStringBuilder.toString(), paramActivity, paramResponseListener, XorStringDecoder.decodeString("", -2));
  }

  public void sendEventWithActivityF(String paramString, Activity paramActivity, ResponseListener paramResponseListener, Map<String, Object> paramMap)
  {
    ConnectorRequest request = createRequest(StringDecoder.decode(119, ""), StringDecoder.decode(84, ""), paramString, paramMap, paramActivity);
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append(buildUrl(paramActivity)).append(StringDecoder.decode(4, "")).append(StringDecoder.decode(94, ""));
    dispatch(request, localStringBuilder.toString(), paramActivity, paramResponseListener, StringDecoder.decode(-78, ""));
  }
}
