/*
 * Builds in code an eight-column grid of the fixed emoji list inside this frame. Tapping a cell
 * inserts that emoji into the EditText given to bindContentView, replacing any selection. show,
 * hide and isShow only switch this view between VISIBLE and GONE.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

/**
 * A panel of faces (emoji); a tapped face goes into the bound text at its cursor. Hidden until
 * show().
 */
public class FaceLayout extends FrameLayout {

    static final String[] FACES = {"😀", "😂", "😊", "😍", "😘", "😜", "😎", "😭", "😡", "😱",
            "👍", "👏", "🙏", "💪", "🌹", "🎉", "❤", "💔", "☀", "🌙", "⛄", "🍉", "🍺", "🎂"};

    EditText contentV;

    public FaceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        GridView grid = new GridView(context);
        grid.setNumColumns(8);
        // Resource id 0 is passed because getView is overridden and never inflates; every cell is
        // a TextView built here.
        grid.setAdapter(new ArrayAdapter<String>(context, 0, FACES) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells can be cast to TextView because this adapter creates no other
                // kind of cell.
                TextView faceV = convertView != null ? (TextView) convertView : new TextView(getContext());
                faceV.setText(getItem(position));
                faceV.setTextSize(24);
                faceV.setGravity(Gravity.CENTER);
                // This padding is in pixels, not dp.
                faceV.setPadding(0, 12, 0, 12);
                return faceV;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes FACES directly because the adapter was built on the same
                // array.
                insert(FACES[position]);
            }
        });
        addView(grid);
    }

    public void bindContentView(EditText contentV) {
        this.contentV = contentV;
    }

    void insert(String face) {
        // Taps do nothing until bindContentView has been called.
        if (contentV != null) {
            // The selection is -1 when the field has no cursor, so clamping to 0 puts the face at
            // the start. The end is kept at least equal to start, so a plain caret inserts the
            // face, and a selection from 3 to 7 is replaced by it.
            int start = Math.max(contentV.getSelectionStart(), 0);
            contentV.getText().replace(start, Math.max(contentV.getSelectionEnd(), start), face);
        }
    }

    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
