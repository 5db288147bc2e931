/*
 * Uploads images picked by the user to the media API and reports each outcome on the EventBus.
 * Event handlers take an upload request, turn the Uri into a local File, call MMediaAPI and post a
 * matching Done event with the result, the picture URL or an error message. Avatar and auth
 * pictures are first decoded, scaled and re-encoded as JPEG into fixed files on external storage,
 * then sent. The other upload paths send the existing file as it is. The token given to setToken
 * is passed on to the MMediaAPI instance, so it must be set before any authenticated upload.
 */
package com.zenrivik.client.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.google.gson.Gson;
import com.zenrivik.client.app.R;
import com.zenrivik.client.model.DaoSession;
import com.zenrivik.client.model.MMediaSendPic;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.net.event.UploadAvatarDoneEvent;
import com.zenrivik.client.net.event.UploadAvatarEvent;
import com.zenrivik.client.net.event.UploadImageDoneEvent;
import com.zenrivik.client.net.event.UploadImageEvent;
import com.zenrivik.client.net.event.UploadSingleImageDoneEvent;
import com.zenrivik.client.net.event.UploadSingleImageEvent;
import com.zenrivik.client.net.event.register.UploadAuthPicDoneEvent;
import com.zenrivik.client.net.event.register.UploadAuthPicEvent;
import com.zenrivik.client.net.utils.BaseCallback;
import com.zenrivik.client.sdk.MMediaAPI;
import com.zenrivik.client.utils.NFileUtils;
import com.zenrivik.client.utils.imageutility.ImageUtility;

import de.greenrobot.event.EventBus;

import hugo.weaving.DebugLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Observable;

import timber.log.Timber;

public class MultiMediaService extends BaseService {
    /**
     * Both files sit at the root of external storage under fixed names, so each avatar or auth
     * picture upload overwrites the previous copy.
     */
    private static final String AVATAR_FILE_NAME = "avatar.jpeg";
    private static final String AUTH_PIC_FILE_NAME = "auth_pic.jpeg";
    private MMediaAPI mediaApi;

    public MultiMediaService(Context context, Gson gson, EventBus eventBus,
                             DaoSession daoSession) {
        super(context, gson, eventBus, daoSession);
        mediaApi = new MMediaAPI(context, null);
    }

    @Override
    public void setToken(Token token) {
        super.setToken(token);
        // Forwards the token so requests made through mediaApi use the same credentials as the
        // service.
        mediaApi.setToken(token);
    }

    /**
     * The onEventAsync name makes EventBus run this on a background thread, so resolving the file
     * and starting the upload never block the poster. A null Uri or a missing file posts no Done
     * event at all.
     */
    @DebugLog
    public void onEventAsync(final UploadSingleImageEvent event) {
        final Uri uri = event.getUri();
        Timber.i("uri: " + uri);
        if (uri != null) {
            File file = new File(NFileUtils.getPathFromUri(context, uri));
            Timber.i("file: " + uri.getPath() + "  exists: " + file.exists());
            if (file.exists()) {
                try {
                    mediaApi.uploadPic(file, new Callback<MMediaSendPic>() {
                        @Override
                        public void success(MMediaSendPic mPic,
                                            Response response) {
                            handleUploadResult(mPic, response);
                        }

                        public void handleUploadResult(MMediaSendPic mPic,
                                                       Response response) {
                            // A response that arrives but is not valid is still reported as a
                            // failure, with no URL.
                            if (mPic.isValid()) {
                                eventBus.post(new UploadSingleImageDoneEvent(true, uri, mPic
                                        .getPic_url()));
                            } else {
                                eventBus.post(new UploadSingleImageDoneEvent(false,
                                        uri, null));
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            eventBus.post(new UploadSingleImageDoneEvent(false, uri, null));
                        }
                    });
                } catch (IOException | OutOfMemoryError e) {
                    eventBus.post(new UploadSingleImageDoneEvent(false, uri, null));
                }
            }
        }
    }

    /**
     * Uploads each image in the list on its own, so every upload posts its own
     * UploadImageDoneEvent tagged with its Uri. A list of three images yields up to three events.
     */
    public void onEvent(final UploadImageEvent event) {
        List<Uri> uriList = event.getImageUriList();
        if (uriList != null) {
            for (final Uri uri : uriList) {
                // The path is taken straight from the Uri rather than resolved through NFileUtils.
                // Only Uris whose path names an existing file are uploaded; the rest are skipped
                // without any event.
                File file = new File(uri.getPath());
                if (file.exists()) {
                    try {
                        mediaApi.uploadPic(file,
                                new BaseCallback<MMediaSendPic>(
                                        UploadImageDoneEvent.class) {
                                    // Only the valid-data case is handled here; other outcomes are
                                    // left to BaseCallback, which is given UploadImageDoneEvent as
                                    // its event class.
                                    @Override
                                    public void handleValidData(MMediaSendPic mPic) {
                                        eventBus.post(new UploadImageDoneEvent(true, uri, mPic
                                                .getPic_url()));
                                    }
                                });
                    } catch (IOException | OutOfMemoryError e) {
                        eventBus.post(new UploadImageDoneEvent(false, uri, null));
                    }
                }
            }
        }
    }

    /**
     * Decodes the picked image with the arguments 600, 600, shrinks it with compressBitmapToSize,
     * writes it as JPEG to the fixed avatar file and only then uploads that file. Any failure
     * while preparing posts an UploadAvatarDoneEvent with the localized warn_get_pic_fail text and
     * stops before any request is made.
     */
    public void onEvent(final UploadAvatarEvent event) {

        Timber.d("onEvent in thread %s", Thread.currentThread().getId());
        Timber.d("this.toString: %s", this.toString());

        final File file = avatarFile();
        try {
            Bitmap bitmap = ImageUtility.decodeScaledBitmap(event.getAvatarUri(), 600, 600);

            // A null decode result is reported with the same message as an exception.
            if (bitmap == null) {
                Timber.d("cdecodeFileInSampleSize, result null:");
                eventBus.post(new UploadAvatarDoneEvent(context.getResources().getString(R.string.warn_get_pic_fail)));
                return;
            }

            bitmap = ImageUtility.compressBitmapToSize(bitmap, 200);
            // The stream is closed in finally so the file handle is released even when compress
            // throws; that exception then reaches the outer catch.
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            Timber.d("compressToFile Exception e:" + e.toString());
            eventBus.post(new UploadAvatarDoneEvent(context.getResources().getString(R.string.warn_get_pic_fail)));
            return;
        }

        // This runs only after the JPEG is written and its stream closed, so the file passed to
        // sendPic is complete.
        mediaApi.sendPic(file, new BaseCallback<MMediaSendPic>(
                UploadAvatarDoneEvent.class) {
            @Override
            public void handleValidData(MMediaSendPic mPic) {
                // The local file Uri is posted with the server result so the caller can refer to
                // the re-encoded copy.
                Uri uri = Uri.fromFile(file);
                eventBus.post(new UploadAvatarDoneEvent(true, mPic, uri));
            }
        });
    }

    private File avatarFile() {
        return new File(Environment.getExternalStorageDirectory(),
                AVATAR_FILE_NAME);
    }

    private File authPicFile() {
        return new File(Environment.getExternalStorageDirectory(),
                AUTH_PIC_FILE_NAME);
    }

    /**
     * Follows the same steps as the avatar handler, but with decode arguments 800, 0 and a
     * compressBitmapToSize limit of 1024. It uses its own fixed file and Done event type.
     */
    public void onEvent(final UploadAuthPicEvent event) {
        Timber.d("onEvent in thread %s", Thread.currentThread().getId());
        Timber.d("this.toString: %s", this.toString());

        final File file = authPicFile();
        try {
            Bitmap bitmap = ImageUtility.decodeScaledBitmap(event.getAvatarUri(), 800, 0);

            if (bitmap == null) {
                Timber.d("cdecodeFileInSampleSize, result null:");
                eventBus.post(new UploadAuthPicDoneEvent(context.getResources().getString(R.string.warn_get_pic_fail)));
                return;
            }

            bitmap = ImageUtility.compressBitmapToSize(bitmap, 1024);
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            Timber.d("compressToFile Exception e:" + e.toString());
            eventBus.post(new UploadAuthPicDoneEvent(context.getResources().getString(R.string.warn_get_pic_fail)));
            return;
        }

        mediaApi.sendPic(file, new BaseCallback<MMediaSendPic>(
                UploadAuthPicDoneEvent.class) {
            @Override
            public void handleValidData(MMediaSendPic mPic) {
                Uri uri = Uri.fromFile(file);
                Timber.d("UploadAuthPicDoneEvent success , url: %s", mPic.getPic_url());
                eventBus.post(new UploadAuthPicDoneEvent(true, mPic, uri));
            }
        });

    }

    /**
     * Writes an already decoded bitmap as JPEG to the auth picture file and uploads it. Write
     * failures and running out of memory are handled apart, and each posts an
     * UploadAuthPicDoneEvent with a different localized message.
     */
    private void saveAuthPicAndUpload(Bitmap bmpForSave) {
        try {
            bmpForSave.getByteCount();
            Timber.d("UploadAvatarEvent after get(): bmpForSave.getAllocationByteCount()\uff1a" + bmpForSave.getByteCount());
            final File file = authPicFile();
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bmpForSave.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            // Flushed and closed before sendPic so all buffered bytes are in the file when the
            // upload begins.
            bos.flush();
            bos.close();

            Timber.d("Picasso get bitmap success");

            mediaApi.sendPic(file, new BaseCallback<MMediaSendPic>(
                    UploadAuthPicDoneEvent.class) {
                @Override
                public void handleValidData(MMediaSendPic mPic) {
                    Uri uri = Uri.fromFile(file);
                    eventBus.post(new UploadAuthPicDoneEvent(true, mPic, uri));
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            Timber.d("Picasso get bitmap fail");
            UploadAuthPicDoneEvent event = new UploadAuthPicDoneEvent(context.getResources().getString(R.string.warn_get_pic_fail));
            eventBus.post(event);
        } catch (OutOfMemoryError error) {
            Timber.d("OutOfMemoryError fail");
            UploadAuthPicDoneEvent event = new UploadAuthPicDoneEvent(context.getResources().getString(R.string.warn_out_of_memory));
            eventBus.post(event);
        }
    }

    /**
     * Rx form of the single upload. It returns null, not an empty Observable, when the Uri is
     * null, the file does not exist or uploadPicRx throws IOException, so callers must check the
     * result before subscribing.
     */
    public Observable<MMediaSendPic> uploadSingleImage(Uri uri) {
        Timber.i("uri: " + uri);
        if (uri != null) {
            File file = new File(NFileUtils.getPathFromUri(context, uri));
            Timber.i("file: " + uri.getPath() + "  exists: " + file.exists());
            if (file.exists()) {
                try {
                    // Each emitted result is tagged with the source Uri so a subscriber can match
                    // it to the picked image.
                    return mediaApi.uploadPicRx(file).map(mMediaSendPic -> setPicUri(uri, mMediaSendPic));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Changes and returns the same object, so the mapped stream emits the instance the API
     * produced.
     */
    static MMediaSendPic setPicUri(Uri uri, MMediaSendPic mPic) {
        mPic.setUri(uri);
        return mPic;
    }
}
