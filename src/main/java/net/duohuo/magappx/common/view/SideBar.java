/*
 * Draws LETTERS in equal slices of its height and maps a touch to the same slice. On a touch it
 * shows that entry in dialogText and scrolls listView to the first row CityAdapter gives for it.
 * Either view may be left unset; touches are still consumed.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import net.duohuo.magappx.sva.adapter.CityAdapter;

/**
 * The letters beside the city list: touching one shows it in the floating text view and jumps
 * the list to the first city of that initial (CityAdapter.getPositionForSection).
 */
public class SideBar extends View {

    /**
     * The count of entries sets both the drawn cell height and the touch mapping, so the two stay
     * aligned.
     */
    static final String[] LETTERS = {"定位", "★", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    TextView dialogText;
    ListView listView;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff666666);
        paint.setTextAlign(Paint.Align.CENTER);
        // Text size of 11 sp, turned into pixels.
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTextView(TextView dialogText) {
        this.dialogText = dialogText;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // E.g. a height of 560 px gives 28 cells of 20 px each.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // Adding a third of the text size lowers the baseline so the glyph sits roughly in the
            // middle of its cell.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // E.g. y = 250 on a 560 px bar gives 250 / 560 * 28 = 12.5, which is index 12, "K".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Clamps drags above or below the bar to the first or last entry.
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        // Lifting or cancelling only hides the floating text; the list does not move.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (dialogText != null) {
                dialogText.setVisibility(INVISIBLE);
            }
            return true;
        }
        if (dialogText != null) {
            dialogText.setText(LETTERS[index]);
            dialogText.setVisibility(VISIBLE);
        }
        ListAdapter adapter = listView == null ? null : listView.getAdapter();
        // A ListView with headers or footers wraps its adapter, so the CityAdapter is unwrapped
        // first.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof CityAdapter) {
            int position = ((CityAdapter) adapter).getPositionForSection(LETTERS[index]);
            // A result of -1 means no row for that entry, and the list stays where it is.
            if (position != -1) {
                listView.setSelection(position);
            }
        }
        // Returning true on the down event is what lets the view receive the moves that follow.
        return true;
    }
}
