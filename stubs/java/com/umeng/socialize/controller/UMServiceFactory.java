// Stand-in for the Umeng social SDK's service factory (for the module that provides
// UMSocialService): hands out a stand-in service.
package com.umeng.socialize.controller;

public final class UMServiceFactory {

    private UMServiceFactory() {
    }

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService();
    }
}
