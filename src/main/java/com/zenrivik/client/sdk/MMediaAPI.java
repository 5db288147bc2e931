/*
 * Uploads picture files through the injected MultiMediaInterface with the current access token.
 * uploadPic and uploadPicRx share the same preparation: find the MIME type, recompress non-GIF
 * images when possible, force image/gif for GIFs, and wrap the file as a TypedFile. They differ
 * only in returning the result through a callback or an Observable. sendPic skips the compression
 * and instead requires the file to exist.
 */
package com.zenrivik.client.sdk;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.zenrivik.client.model.MMediaSendPic;
import com.zenrivik.client.model.Token;
import com.zenrivik.client.sdk.net.MultiMediaInterface;
import com.zenrivik.client.utils.NFileUtils;
import com.zenrivik.client.utils.imageutility.ImageUtility;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.mime.TypedFile;

import rx.Observable;

import timber.log.Timber;

public class MMediaAPI extends BaseAPI {

    @Inject
    MultiMediaInterface mMultiMediaInterface;

    public MMediaAPI(Context context, Token token) {
        super(context, token);
    }




    public void uploadPic(File file, Callback<MMediaSendPic> cb) throws IOException, OutOfMemoryError {
        Preconditions.checkNotNull(file);
        // compress file first
        String mime = NFileUtils.getMimeType(file);

        // A file whose MIME type cannot be found is rejected with IllegalArgumentException before
        // any compression or upload.
        if(mime==null) throw new IllegalArgumentException("cant find mimeType of this file");
        if(mime.contains("image") && !NFileUtils.isGifFile(file)) {
            File compressFile = ImageUtility.compressImage(context, file);
            // compressImage may return null, in which case the original file is uploaded
            // unchanged.
            if(compressFile!=null) {
                file = compressFile;
            }
            Timber.i("pic file path: "+file.getAbsolutePath());
        }
        // The GIF check runs again on the possibly compressed file, so a GIF goes out labelled
        // image/gif whatever getMimeType reported.
        if(NFileUtils.isGifFile(file)) {
            mime = "image/gif";
        }
        Timber.i("mime type: "+mime);
        TypedFile tf = new TypedFile(mime, file);
        mMultiMediaInterface.sendMessageWithPic(currentToken.accessToken, tf, cb);
    }


    public void sendPic(File file, Callback<MMediaSendPic> cb) {
        Preconditions.checkNotNull(file);
        Preconditions.checkArgument(file.exists());

        String mime = NFileUtils.getMimeType(file);
        if(mime==null) throw new IllegalArgumentException("cant find mimeType of this file");
        TypedFile tf = new TypedFile(mime, file);
        mMultiMediaInterface.sendMessageWithPic(currentToken.accessToken, tf, cb);
    }

    /**
     * upload a pic with rx style
     * @param file
     * @return
     * @throws IOException
     */
    public Observable<MMediaSendPic> uploadPicRx(File file) throws IOException, OutOfMemoryError {
        Preconditions.checkNotNull(file);
        // compress file first
        String mime = NFileUtils.getMimeType(file);

        if(mime==null) throw new IllegalArgumentException("cant find mimeType of this file");
        if(mime.contains("image") && !NFileUtils.isGifFile(file)) {
            // Compression runs on the calling thread when uploadPicRx is called, not when the
            // returned Observable is subscribed. IOException or OutOfMemoryError therefore surface
            // from this call itself.
            File compressFile = ImageUtility.compressImage(context, file);
            if(compressFile!=null) {
                file = compressFile;
            }
            Timber.i("pic file path: "+file.getAbsolutePath());
        }

        if(NFileUtils.isGifFile(file)) {
            mime = "image/gif";
        }

        Timber.i("mime type: "+mime);
        TypedFile tf = new TypedFile(mime, file);
        return mMultiMediaInterface.uploadImgRx(currentToken.accessToken, tf);
    }

}
