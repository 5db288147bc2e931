package com.zenrivik.client.app;

import retrofit.RequestInterceptor;

/**
 * Stateless interceptor, so one shared instance serves every request; each request goes to
 * DaggerModule.lambda$provideRestAdapter$2.
 */
final class DaggerModule$$Lambda$1 implements RequestInterceptor {
    private static final DaggerModule$$Lambda$1 instance = new DaggerModule$$Lambda$1();

    private DaggerModule$$Lambda$1() {
    }

    public static RequestInterceptor lambdaFactory$() {
        return instance;
    }

    @Override
    public void intercept(RequestInterceptor.RequestFacade requestFacade) {
        DaggerModule.lambda$provideRestAdapter$2(requestFacade);
    }
}
