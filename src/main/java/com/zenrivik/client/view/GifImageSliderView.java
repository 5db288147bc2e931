/*
 * A slider page that plays an animated GIF. The constructor asks the app object to inject
 * mDownloader, and getView inflates the GIF layout, registers its GifImageView as the slider's
 * image view and starts a background task for the page URL. The task downloads the URL through the
 * injected downloader into a temporary cache file, then on the main thread hides the progress bar,
 * remembers the file in mGifFile and plays it as a GifDrawable. saveImage works from that file, so
 * it only succeeds after a download has finished.
 */
package com.zenrivik.client.view;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.utils.CapturePhotoUtils;
import com.google.common.base.Strings;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.OkHttpDownloader;
import com.zenrivik.client.app.R;
import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.client.utils.CacheManager;
import com.zenrivik.client.utils.Utility;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import timber.log.Timber;

public class GifImageSliderView extends BaseSliderView {

    @Inject
    OkHttpDownloader mDownloader;


    /**
     * Set only after a download succeeds, so saveImage returns false until then; each getView call
     * starts another download that replaces it.
     */
    File mGifFile;

    public GifImageSliderView(Context context) {
        super(context);
        ZenriVikApp.getInstance().inject(this);
    }



    @Override
    public View getView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.render_type_gif, null);
        GifImageView target = (GifImageView) v.findViewById(R.id.giv_view);
        setImageView(target);
        progressBar = v.findViewById(R.id.loading_bar);
        // With a null or empty URL no task starts and the progress bar keeps whatever visibility
        // the layout gives it.
        if (!Strings.isNullOrEmpty(mUrl)) {
            Timber.i("mUrl: %s", mUrl);
            new DownloadFilesTask(mDownloader, target, progressBar).execute(Uri.parse(mUrl));
        }

        bindClickEvent(v);
        return v;
    }

    private class DownloadFilesTask extends AsyncTask<Uri, Integer, File>{

        OkHttpDownloader downloader;

        GifImageView target;

        View progressBar;

        private DownloadFilesTask(OkHttpDownloader downloader, GifImageView target, View progressBar) {
            this.downloader = downloader;
            this.target = target;
            this.progressBar = progressBar;
        }

        @Override
        protected File doInBackground(Uri... params) {
            File outFile = null;
            // With no URI or no injected downloader, the task returns null and onPostExecute only
            // hides the progress bar.
            if(params.length > 0 && downloader != null) {
                try {
                    Downloader.Response response = downloader.load(params[0], false);
                    File cacheFile = CacheManager.createTempCacheFile(getContext(), "gif", ".gif");

                    // If no temporary file could be created, control falls through and null is
                    // returned.
                    if (cacheFile != null) {
                        Timber.i("outFile: " + cacheFile.getAbsolutePath());
                        Utility.copyStream(new BufferedInputStream(response.getInputStream()), new FileOutputStream(cacheFile));
                        return cacheFile;
                    }


                } catch (IOException e) {
                    e.printStackTrace();

                }


            }
            return outFile;

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        /**
         * Runs on the main thread; the progress bar is hidden whether or not the download worked.
         */
        @Override
        protected void onPostExecute(File outFile) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (outFile != null) {
                // The file is recorded before decoding, so saveImage can still use it even if
                // building the GifDrawable fails.
                mGifFile = outFile;
                try {
                    GifDrawable gifFromStream = new GifDrawable(outFile);
                    // TODO will gifFromStream be recycled automatically ?
                    target.setImageDrawable(gifFromStream);
                    gifFromStream.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }



    @Override
    public boolean saveImage() {

        boolean fileSavedSuccess = false;
        String uriString = null;


        if (mGifFile != null) {
            uriString = CapturePhotoUtils.b(getContext().getContentResolver(), mGifFile, "", "");

        }

        // Success means only that a non-null, non-empty string came back; with no downloaded file
        // the result is false.
        fileSavedSuccess = !Strings.isNullOrEmpty(uriString);


        return fileSavedSuccess;
    }
}
