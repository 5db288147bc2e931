/*
 * Builds the Dagger object graph for the app. The application object becomes the shared Context,
 * and from it come singleton Gson, EventBus, greenDAO session, Picasso image loader and Retrofit
 * adapters. The Gson, with the app's date, Uri and model adapters, becomes the converter of the
 * main REST adapter, which creates every API interface proxy except the location one. Every
 * service is built from the same Context, Gson, EventBus and DaoSession, so they share one
 * database session and one bus. The server address, client credential and keys are Java system
 * properties with local defaults, and the module also injects FeedCardUtils' static fields.
 */
package com.zenrivik.client.app;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Base64;

import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.path.android.jobqueue.JobManager;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.zenrivik.client.model.DaoMaster;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.net.BDLocationService;
import com.zenrivik.client.net.FriendshipService;
import com.zenrivik.client.net.LbsService;
import com.zenrivik.client.net.LoadTokenService;
import com.zenrivik.client.net.MeetService;
import com.zenrivik.client.net.MessageService;
import com.zenrivik.client.net.MultiMediaService;
import com.zenrivik.client.net.OAuthService;
import com.zenrivik.client.net.PublicService;
import com.zenrivik.client.net.SearchService;
import com.zenrivik.client.net.StatusService;
import com.zenrivik.client.net.SuggestionService;
import com.zenrivik.client.net.TimelineService;
import com.zenrivik.client.net.TopicService;
import com.zenrivik.client.net.UserService;
import com.zenrivik.client.sdk.net.BDLocationInterface;
import com.zenrivik.client.sdk.net.FavoriteInterface;
import com.zenrivik.client.sdk.net.FriendshipInterface;
import com.zenrivik.client.sdk.net.InviteInterface;
import com.zenrivik.client.sdk.net.LBSInterface;
import com.zenrivik.client.sdk.net.MeetInterface;
import com.zenrivik.client.sdk.net.MessageInterface;
import com.zenrivik.client.sdk.net.MultiMediaInterface;
import com.zenrivik.client.sdk.net.OAuthInterface;
import com.zenrivik.client.sdk.net.PublicInterface;
import com.zenrivik.client.sdk.net.SearchInterface;
import com.zenrivik.client.sdk.net.SettingsInterface;
import com.zenrivik.client.sdk.net.StatusInterface;
import com.zenrivik.client.sdk.net.SuggestionInterface;
import com.zenrivik.client.sdk.net.TagsInterface;
import com.zenrivik.client.sdk.net.TimeLineInterface;
import com.zenrivik.client.sdk.net.TopicInterface;
import com.zenrivik.client.sdk.net.UnreadInterface;
import com.zenrivik.client.sdk.net.UserInterface;
import com.zenrivik.client.utils.FeedCardUtils;
import com.zenrivik.client.utils.Utility;
import com.zenrivik.client.utils.YoungJobManager;
import com.zenrivik.client.utils.gson.FeedTypeAdapterFactory;
import com.zenrivik.client.utils.gson.GMT8DateAdapter;
import com.zenrivik.client.utils.gson.StatusTypeAdapterFactory;
import com.zenrivik.client.utils.gson.UriDeserializer;
import com.zenrivik.client.utils.gson.UriSerializer;
import com.zenrivik.client.utils.gson.UserTypeAdapterFactory;
import com.zenrivik.client.utils.gson.YoungGsonConverter;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Date;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import de.greenrobot.event.EventBus;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.mime.TypedString;
import timber.log.Timber;

/**
 * The application graph. The server address and the client credential are settings (Java system
 * properties), so a build can point the app at any backend; by default it is this machine.
 */
@Module(staticInjections = {FeedCardUtils.class}, complete = true, library = true)
public class DaggerModule {

    /** Base URL of the REST API, read when the graph is built. */
    public static String apiEndpoint() {
        // Re-read on each call, but provideRestAdapter and provideBDLocationInterface are
        // singletons, so a change to the property after the first of them runs is not seen. With
        // the property unset, both resolve to port 8089 on the device itself.
        return System.getProperty("zenrivik.api.endpoint", "http://127.0.0.1:8089");
    }

    /** The client credential sent as HTTP Basic auth on the token requests. */
    public static final String CLIENT_ID = System.getProperty("zenrivik.client.id", "zenrivik-android");
    // Unlike apiEndpoint, both constants are read once, when the class is initialized; setting the
    // properties later has no effect on them or on provideBasicAuthString.
    public static final String CLIENT_SECRET = System.getProperty("zenrivik.client.secret", "zenrivik-android-secret");

    // File name handed to the open helper; changing it makes the app open a different, new
    // database file.
    private static final String DB_NAME = "zenrivik-db";

    // Root of the graph: provideApp, provideApplicationContext, the DaoMaster helper and the
    // LocationClient are all built on this one instance.
    private final ZenriVikApp app;

    public DaggerModule(ZenriVikApp app) {
        this.app = app;
    }

    // Static and stateless so provideRestAdapter can pass it as a method reference; it adds one
    // Accept header per request and nothing else.
    static void addJsonAcceptHeader(RequestInterceptor.RequestFacade request) {
        request.addHeader("Accept", "application/json");
    }

    @Provides @Singleton ZenriVikApp provideApp() {
        return app;
    }

    // The same object as provideApp, bound under Context. Singletons that hold this Context hold
    // the application, not an activity, so they keep no screen alive.
    @Provides @Singleton Context provideApplicationContext() {
        return app;
    }

    // Takes ZenriVikApp from the graph, which is the same object as the field, so resources are
    // those of the application context.
    @Provides @Singleton Resources provideResources(ZenriVikApp app) {
        return app.getResources();
    }

    // The Date adapter is registered for Date exactly, while the Uri serializer and deserializer
    // are hierarchy adapters, so subclasses of Uri use them too. The three factories supply the
    // custom status, user and feed handling used by the REST converter.
    @Provides @Singleton Gson provideGson() {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, new GMT8DateAdapter())
                .registerTypeHierarchyAdapter(Uri.class, new UriSerializer())
                .registerTypeHierarchyAdapter(Uri.class, new UriDeserializer())
                .registerTypeAdapterFactory(new StatusTypeAdapterFactory())
                .registerTypeAdapterFactory(new UserTypeAdapterFactory())
                .registerTypeAdapterFactory(new FeedTypeAdapterFactory())
                .create();
    }

    // One bus for the whole app; every service gets this instance, so an event a service posts
    // reaches any subscriber registered on it.
    @Provides @Singleton EventBus provideBus() {
        return new EventBus();
    }

    // The writable database is opened when the DaoMaster is first provided, on whichever thread
    // first asks for it.
    @Provides @Singleton DaoMaster provideDaoMaster() {
        return new DaoMaster(new DaoMaster.DevOpenHelper(app, DB_NAME, null).getWritableDatabase());
    }

    // A single session, shared by every service and by each BaseDao subclass through injection.
    @Provides @Singleton DaoSession provideDaoSession(DaoMaster daoMaster) {
        return daoMaster.newSession();
    }

    @Provides @Singleton OkHttpDownloader provideOkHttpDownloader(Context context) {
        OkHttpClient client = new OkHttpClient();
        // 50L * 1024 * 1024 is 52,428,800 bytes, a 50 MiB response cache in the picasso-cache
        // folder under the app's cache directory.
        client.setCache(new Cache(new File(context.getCacheDir(), "picasso-cache"), 50L * 1024 * 1024));
        // Connections come from the superclass built on client, which load otherwise reads only in its
        // first log line.
        return new OkHttpDownloader(client) {
            // Returns the body stream for 2xx (and 1xx) codes and throws ResponseException for any
            // code of 300 or more. A response that declares a zero Content-Length is fetched once
            // more with caching switched off.
            @Override
            public Downloader.Response load(Uri uri, boolean localCacheOnly) throws IOException {
                Timber.i("Downloading picture" + client.getCache());
                HttpURLConnection connection = openConnection(uri);
                Timber.i("connection: " + connection + " uri: " + uri);
                connection.setUseCaches(true);
                if (localCacheOnly) {
                    Timber.i("localCacheOnly: " + localCacheOnly);
                    // max-age of Integer.MAX_VALUE seconds treats any stored copy as fresh, and
                    // only-if-cached forbids the network. On a cache miss the reply is 504, which
                    // falls through to the ResponseException below.
                    connection.setRequestProperty("Cache-Control", "only-if-cached,max-age=2147483647");
                }
                int retCode = connection.getResponseCode();
                Timber.i("Response code is: " + retCode);
                Timber.i("Response message is: " + connection.getResponseMessage());
                // Anything from 300 up, including redirects, counts as a failure here.
                if (retCode < 300) {
                    String responseSource = connection.getHeaderField("OkHttp-Response-Source");
                    if (responseSource == null) {
                        responseSource = connection.getHeaderField("X-Android-Response-Source");
                    }
                    Timber.i("responseSource :  " + responseSource);
                    // getHeaderFieldInt returns -1 when the header is absent, for example on a
                    // chunked body, and that does not trigger the retry; only an explicit 0 does.
                    long contentLength = connection.getHeaderFieldInt("Content-Length", -1);
                    Timber.i("contentLength :  " + contentLength);
                    if (contentLength == 0) {
                        // Empty body: retry once without the HTTP cache
                        Timber.e("conL0");
                        connection.disconnect();
                        // The new connection does not carry the only-if-cached header, so the
                        // retry goes to the network even when localCacheOnly was true.
                        connection = openConnection(uri);
                        Timber.i("reconnection: " + connection + " uri: " + uri);
                        connection.setUseCaches(false);
                        retCode = connection.getResponseCode();
                        Timber.i("reResponse code is: " + retCode);
                        Timber.i("reResponse message is: " + connection.getResponseMessage());
                        if (retCode < 300) {
                            contentLength = connection.getHeaderFieldInt("Content-Length", -1);
                            Timber.i("reContentLength :  " + contentLength);
                            // Only logged: a body that is still empty, or of unknown length, is
                            // returned anyway.
                            if (contentLength <= 0) {
                                Timber.e("reConL0");
                            }
                            // The cached flag comes from the OkHttp-Response-Source header alone,
                            // as interpreted by Utility.isCacheHeader; the X-Android fallback read
                            // above is only logged.
                            return new Downloader.Response(connection.getInputStream(), Utility.isCacheHeader(connection.getHeaderField("OkHttp-Response-Source")), contentLength);
                        }
                        connection.disconnect();
                        // Example: the retry answers 404, so the connection is closed and
                        // ResponseException carries "404" plus the server's message.
                        throw new Downloader.ResponseException(retCode + " " + connection.getResponseMessage());
                    }
                    return new Downloader.Response(connection.getInputStream(), Utility.isCacheHeader(connection.getHeaderField("OkHttp-Response-Source")), contentLength);
                }
                connection.disconnect();
                throw new Downloader.ResponseException(retCode + " " + connection.getResponseMessage());
            }
        };
    }

    // The failure listener only logs the Uri and prints the stack trace; Picasso still reports the
    // failure through its normal error handling.
    @Provides @Singleton Picasso providePicasso(Context context, OkHttpDownloader downloader) {
        return new Picasso.Builder(context).downloader(downloader).listener(new Picasso.Listener() {
            @Override
            public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                Timber.i("uri: " + uri);
                exception.printStackTrace();
            }
        }).build();
    }

    // The endpoint is fixed when this singleton is built, and each API interface created from it
    // shares its client, converter and interceptor.
    @Provides @Singleton RestAdapter provideRestAdapter(Gson gson) {
        return new RestAdapter.Builder()
                .setEndpoint(apiEndpoint())
                .setClient(new OkClient() {
                    // OkHttp 2.7 refuses a POST without a body; some interfaces POST query values only.
                    @Override
                    public Response execute(Request request) throws java.io.IOException {
                        // Trace: a GET, or a POST with a body, passes through unchanged; a POST
                        // whose body is null is rebuilt with the same method, URL and headers and
                        // an empty TypedString body.
                        return super.execute(request.getBody() != null || !"POST".equals(request.getMethod()) ? request
                                : new Request(request.getMethod(), request.getUrl(), request.getHeaders(), new TypedString("")));
                    }
                })
                .setConverter(new YoungGsonConverter(gson))
                // Stateless interceptor, so one shared instance serves every request; each request goes to
                // DaggerModule.addJsonAcceptHeader.
                .setRequestInterceptor(DaggerModule::addJsonAcceptHeader)
                .build();
    }

    // Example: an id of "a" and a secret of "b" give "Basic YTpi". NO_WRAP keeps Base64 from
    // adding a line break, which would corrupt the header value. getBytes uses the platform
    // default charset.
    @Provides @Singleton @Named("basicAuth") String provideBasicAuthString() {
        String auth = CLIENT_ID + ":" + CLIENT_SECRET;
        return "Basic " + Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
    }

    // Singleton, so the property is read once, when this string is first injected.
    @Provides @Singleton @Named("ipaddr") String provideIpAddr() {
        return System.getProperty("zenrivik.ipaddr", "127.0.0.1");
    }

    // Also read once; the same string is injected wherever the baidu-geo-key name is requested.
    @Provides @Singleton @Named("baidu-geo-key") String provideBDGeoKey() {
        return System.getProperty("zenrivik.geo.key", "");
    }

    // Each create call returns a Retrofit proxy; as a singleton, one proxy per interface serves
    // the whole app.
    @Provides @Singleton UserInterface provideUserInterface(RestAdapter restAdapter) {
        return restAdapter.create(UserInterface.class);
    }

    @Provides @Singleton OAuthInterface provideOAuthInterface(RestAdapter restAdapter) {
        return restAdapter.create(OAuthInterface.class);
    }

    @Provides @Singleton MessageInterface provideMessageInterface(RestAdapter restAdapter) {
        return restAdapter.create(MessageInterface.class);
    }

    @Provides @Singleton StatusInterface provideStatuseInterface(RestAdapter restAdapter) {
        return restAdapter.create(StatusInterface.class);
    }

    @Provides @Singleton TimeLineInterface provideTimeLineInterface(RestAdapter restAdapter) {
        return restAdapter.create(TimeLineInterface.class);
    }

    @Provides @Singleton LBSInterface provideLBSInterface(RestAdapter restAdapter) {
        return restAdapter.create(LBSInterface.class);
    }

    @Provides @Singleton MultiMediaInterface provideMultiMediaInterface(RestAdapter restAdapter) {
        return restAdapter.create(MultiMediaInterface.class);
    }

    @Provides @Singleton InviteInterface provideInviteInterface(RestAdapter restAdapter) {
        return restAdapter.create(InviteInterface.class);
    }

    @Provides @Singleton UnreadInterface provideRemindInterface(RestAdapter restAdapter) {
        return restAdapter.create(UnreadInterface.class);
    }

    @Provides @Singleton SearchInterface provideSearchInterface(RestAdapter restAdapter) {
        return restAdapter.create(SearchInterface.class);
    }

    @Provides @Singleton SettingsInterface provideSettingsInterface(RestAdapter restAdapter) {
        return restAdapter.create(SettingsInterface.class);
    }

    @Provides @Singleton TagsInterface provideTagsInterface(RestAdapter restAdapter) {
        return restAdapter.create(TagsInterface.class);
    }

    @Provides @Singleton MeetInterface provideMeetInterface(RestAdapter restAdapter) {
        return restAdapter.create(MeetInterface.class);
    }

    @Provides @Singleton FavoriteInterface privideFavoriteInterface(RestAdapter restAdapter) {
        return restAdapter.create(FavoriteInterface.class);
    }

    @Provides @Singleton PublicInterface prividePublicInterface(RestAdapter restAdapter) {
        return restAdapter.create(PublicInterface.class);
    }

    @Provides @Singleton TopicInterface privideTopicInterface(RestAdapter restAdapter) {
        return restAdapter.create(TopicInterface.class);
    }

    @Provides @Singleton FriendshipInterface provideFriendshipInterface(RestAdapter restAdapter) {
        return restAdapter.create(FriendshipInterface.class);
    }

    @Provides @Singleton SuggestionInterface provideSuggestionInterface(RestAdapter restAdapter) {
        return restAdapter.create(SuggestionInterface.class);
    }

    // Built on its own adapter: the endpoint is the zenrivik.geo.endpoint property, falling back
    // to apiEndpoint. It sets no converter and no interceptor, so it uses Retrofit's default
    // converter instead of YoungGsonConverter and sends no Accept header.
    @Provides @Singleton BDLocationInterface provideBDLocationInterface() {
        return new RestAdapter.Builder().setEndpoint(System.getProperty("zenrivik.geo.endpoint", apiEndpoint())).setClient(new OkClient()).build()
                .create(BDLocationInterface.class);
    }

    // Bound to the application context; the same client is handed to BDLocationService below.
    @Provides @Singleton LocationClient provideBDLocationClient() {
        return new LocationClient(app);
    }

    // Each service provider passes the same four singletons, so a service built by hand elsewhere
    // would not share the graph's bus or session unless given these instances.
    @Provides @Singleton StatusService provideStatusService(Context context, Gson gson, EventBus bus, DaoSession daoSession) {
        return new StatusService(context, gson, bus, daoSession);
    }

    @Provides @Singleton LoadTokenService provideLoadTokenService(Context context, Gson gson, EventBus bus, DaoSession daoSession) {
        return new LoadTokenService(context, gson, bus, daoSession);
    }

    @Provides @Singleton TimelineService provideTimelineService(Context context, Gson gson, EventBus bus, DaoSession daoSession) {
        return new TimelineService(context, gson, bus, daoSession);
    }

    @Provides @Singleton SearchService provideSearchService(Context context, Gson gson, EventBus bus, DaoSession daoSession) {
        return new SearchService(context, gson, bus, daoSession);
    }

    @Provides @Singleton SuggestionService provideSuggestionService(Context context, Gson gson, EventBus bus, DaoSession daoSession) {
        return new SuggestionService(context, gson, bus, daoSession);
    }

    @Provides @Singleton MessageService provideMessageService(Context context, Gson gson, EventBus bus, DaoSession daoSession) {
        return new MessageService(context, gson, bus, daoSession);
    }

    @Provides @Singleton FriendshipService provideFriendshipService(Context context, Gson gson, EventBus bus, DaoSession daoSession) {
        return new FriendshipService(context, gson, bus, daoSession);
    }

    @Provides @Singleton OAuthService provideOAuthService(Context context, Gson gson, EventBus bus, DaoSession daoSession) {
        return new OAuthService(context, gson, bus, daoSession);
    }

    @Provides @Singleton TopicService provideTopicService(Context context, Gson gson, EventBus bus, DaoSession daoSession) {
        return new TopicService(context, gson, bus, daoSession);
    }

    @Provides @Singleton MeetService provideMeetService(Context context, Gson gson, EventBus bus, DaoSession daoSession) {
        return new MeetService(context, gson, bus, daoSession);
    }

    @Provides @Singleton LbsService provideLbsService(Context context, Gson gson, EventBus bus, DaoSession daoSession) {
        return new LbsService(context, gson, bus, daoSession);
    }

    @Provides @Singleton PublicService providePublicService(Context context, Gson gson, EventBus bus, DaoSession daoSession) {
        return new PublicService(context, gson, bus, daoSession);
    }

    @Provides @Singleton MultiMediaService provideMultiMediaService(Context context, Gson gson, EventBus bus, DaoSession daoSession) {
        return new MultiMediaService(context, gson, bus, daoSession);
    }

    @Provides @Singleton BDLocationService provideBDLocationService(Context context, Gson gson, EventBus bus, DaoSession daoSession,
                                                                    LocationClient locationClient) {
        // The only service that also takes the LocationClient.
        return new BDLocationService(context, gson, bus, daoSession, locationClient);
    }

    @Provides @Singleton UserService provideUserService(Context context, Gson gson, EventBus bus, DaoSession daoSession) {
        return new UserService(context, gson, bus, daoSession);
    }

    @Provides @Singleton JobManager provideJobManager(Context context) {
        // Calls provideGson directly instead of taking the graph's Gson, so the job manager gets
        // its own instance, with the same adapters, apart from the singleton.
        return new YoungJobManager(context, provideGson());
    }

    @Provides @Singleton UMSocialService provideUMSocialService() {
        // One social service for the app; share content set on it, as BaseShareActivity does
        // before sharing, is held on this shared instance.
        return UMServiceFactory.getUMSocialService("com.umeng.share");
    }
}
