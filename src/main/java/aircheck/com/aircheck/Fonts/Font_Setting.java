/*
 * Applies typefaces bundled in the assets to a given widget and returns the same widget so calls
 * can be chained. Buttons and edit texts get the UltraBold face, text views get the rounded face,
 * and splash titles get the Oblique Expand face.
 */
package aircheck.com.aircheck.Fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class Font_Setting
{

    public Button button_font(Context context,@Nullable Button btn)
    {
        // Loads a new Typeface from the assets on every call instead of caching one.
        btn.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Walkway UltraBold.ttf"));
        return btn;
    }

    public EditText edt_font( Context context,@Nullable EditText edt)
    {
        edt.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Walkway UltraBold.ttf"));
        return edt;
    }


    public TextView tv_font(Context context,@Nullable TextView tv1)
    {
        tv1.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Walkway rounded.ttf"));
        return tv1;
    }

    public TextView SplashTitle(Context context,@Nullable TextView tv1)
    {
        tv1.setTypeface(Typeface.createFromAsset (context.getAssets(), "fonts/Walkway Oblique Expand"));
        return tv1;
    }
}
