/*
 * Picasso transformation that copies the loaded bitmap onto a new bitmap of the same size and
 * draws the R.drawable.gif badge over its bottom-right corner, smaller when compact is set. The
 * key includes the compact flag, so Picasso caches the two badge sizes as separate results.
 */
package com.zenrivik.client.utils.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.squareup.picasso.Transformation;
import com.zenrivik.client.app.R;

public class GifTransformation implements Transformation {

    private Context context;
    private boolean compact = false;

    public GifTransformation(Context context, boolean compact) {
        this.context = context;
        this.compact = compact;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap.Config config = source.getConfig();
        // Some bitmaps report no config, so ARGB_8888 is used to give createBitmap a valid one.
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), config);
        Canvas canvas = new Canvas(output);
        //draw source bitmap to canvas,现在cavas就有一个原图来画了
        canvas.drawBitmap(source, 0, 0, null);

        int width = compact ? 30 : 50;
        int height = compact ? 20 : 32;
        // The badge rect sits in the bottom-right corner and is sized in raw pixels with no
        // density scaling; for a 200x100 source in non-compact mode it spans (150,68) to
        // (200,100).
        final Rect rect = new Rect(source.getWidth() - width, source.getHeight() - height, source.getWidth(), source.getHeight());
        //画帧
        Bitmap play = BitmapFactory.decodeResource(context.getResources(), R.drawable.gif);
        Paint picpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        picpaint.setDither(true);
        picpaint.setAntiAlias(true);

        // With a null source rect, the whole badge image is scaled into rect.
        canvas.drawBitmap(play, null, rect, picpaint);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        // Picasso expects a transformation to recycle its input when it returns a different
        // bitmap.
        if (output != source) {
            source.recycle();
        }
        return output;
    }

    @Override
    public String key() {
        return "gif(compact=" + compact + ")";
    }
}
