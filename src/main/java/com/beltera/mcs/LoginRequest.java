package com.beltera.mcs;

/** What the user signs in with; the state machine puts it into the sign-in state's parameters. */
public class LoginRequest {
    private final String userName;
    private final String password;
    private final String authCode;
    private final String loginId;

    public LoginRequest(String userName, String password, String authCode, String loginId) {
        this.userName = userName;
        this.password = password;
        this.authCode = authCode;
        this.loginId = loginId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getLoginId() {
        return loginId;
    }
}
