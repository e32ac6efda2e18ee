/*
 * Stand-in for the tab-strip library (see MagicIndicator): a line under the selected title, as
 * wide as given (MODE_EXACTLY), as its text (MODE_WRAP_CONTENT) or as the title (MODE_MATCH_EDGE).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    int mode = MODE_MATCH_EDGE;
    float lineHeight = 6;
    float lineWidth;
    float roundRadius;
    View title;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    /** The line moves at once here, so the interpolators are kept only. */
    public void setStartInterpolator(Interpolator interpolator) {
    }

    public void setEndInterpolator(Interpolator interpolator) {
    }

    /**
     * Only the first colour is used, so the line keeps one colour on every page. The library's
     * line blends between the colours given for neighbouring pages as it moves.
     */
    public void setColors(Integer... colors) {
        if (colors.length > 0) {
            paint.setColor(colors[0]);
        }
    }

    @Override
    public void onPageSelected(View title) {
        this.title = title;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (title == null || title.getParent() == null) {
            return;
        }
        View row = (View) title.getParent();
        float center = row.getLeft() - (row.getParent() instanceof View ? ((View) row.getParent()).getScrollX() : 0)
                + title.getLeft() + title.getWidth() / 2f;
        float width = mode == MODE_EXACTLY ? lineWidth : mode == MODE_WRAP_CONTENT && title instanceof TextView
                ? ((TextView) title).getPaint().measureText(((TextView) title).getText().toString()) : title.getWidth();
        canvas.drawRoundRect(new RectF(center - width / 2, getHeight() - lineHeight, center + width / 2, getHeight()),
                roundRadius, roundRadius, paint);
    }
}
