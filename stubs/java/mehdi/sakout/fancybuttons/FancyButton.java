// Stand-in for the FancyButtons button view: a horizontal LinearLayout holding an icon (ImageView)
// and a text (TextView). In layouts it takes android:text, android:textColor and android:src.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FancyButton extends LinearLayout {

    private ImageView iconView;
    private TextView textView;

    public FancyButton(Context context) {
        super(context);
        init(context, null);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setClickable(true);

        iconView = new ImageView(context);
        iconView.setVisibility(View.GONE);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (attrs == null) {
            return;
        }
        // Reads the platform's android:text, textColor and src rather than the library's own fb_
        // attributes, and draws none of the library's rounded, coloured background.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        CharSequence text = a.getText(0);
        a.recycle();
        if (text != null) {
            textView.setText(text);
        }
        a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.textColor});
        ColorStateList colors = a.getColorStateList(0);
        a.recycle();
        if (colors != null) {
            textView.setTextColor(colors);
        }
        a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.src});
        Drawable icon = a.getDrawable(0);
        a.recycle();
        if (icon != null) {
            iconView.setImageDrawable(icon);
            iconView.setVisibility(View.VISIBLE);
        }
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setIconResource(int resId) {
        iconView.setImageResource(resId);
        iconView.setVisibility(View.VISIBLE);
    }
}
