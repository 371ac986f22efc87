package com.beltera.mcs;

public class AppSettings extends WebViewController {


    private static AppSettings instance;

    /**
     * get the single instance of AppSettings class
     *
     * @return instance AppSettings instance
     */

    public static AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }


    /**
     *
     * Constructor AppSettings
     */
    public AppSettings() {

		failureMessage=
				StringDecryptor.decrypt(361-177, "");
    }

}
