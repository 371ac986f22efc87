package com.pridalia.cardhub;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.pridalia.cardhub";
  public static final String BUILD_TYPE = "release";
  public static final boolean CARDHUB_ENABLED = false;
  public static final String CARDHUB_ENDPOINT = "https://cardhub.example/service/";
  public static final String CARDHUB_DEPLOYMENT_TOKEN = "YOUR_DEPLOYMENT_TOKEN";
  public static final String CARDHUB_APP_TOKEN = "YOUR_APP_TOKEN";
  public static final String CARDHUB_PUBLIC_KEY = "TkhKQUppQk1DZmxwaWpqRjp2MUFCUEZFQkBQQkJQOUBOSEpBRGZMQkJQRkB2eWdNT015NmI3bnhiSURzVG1ZLlNxcGdEZmpNOlFtVHpldkgzLlB0OWlySWxTeTU2cHRGSGx3T3NCNG5ZZmxqU0txaG5tOFZwNWkqNUVTMEpAWHJWS2ZiWndxck5Ne2BJd253Mnc4ZDBjZ2Z6NFRDTzU4ckkvT040V3RyMXExdHFSMGpyYWpzUHNUWXFLWms3WXVxQkZEUlpPOk9KVGxYOjFmUHIxRkZvSDB4dnRuLzdZSnhiNll5VyppY0g3M0xJYHZVQ0lXSTl5VnNtdE9JY2MyMjUudUlUNlRyV1Bmb2s0WHl1QlA2VUYyRTlPYm90b1Z2dU8yTFdYeG1Ua2RUZ0hMY3tXUFIxd1tKQ2Z6TFZNSE9JZm4qRzVJbEpiczhoKlZQd0hQa0RyU21MT1t5R0FSOFNtY0Npd1RJSlNTTXN2OkVFSltJcGFyNm9MWHdOM05vaVBKQ0JQQkE=";
  public static final String CARDHUB_FI_TOKEN = "YOUR_FI_TOKEN";
}
