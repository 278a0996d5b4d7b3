/*
 * Spaces list items using the spacing_large dimension, converted to pixels once in the
 * constructor.
 */
package quariza.videogemes2018.presentation.videolist;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import quariza.videogemes2018.R;

public class VideoListDecorator extends RecyclerView.ItemDecoration {
    private int mItemMargin;


    public VideoListDecorator(Context context) {
        mItemMargin = context.getResources().getDimensionPixelSize(R.dimen.spacing_large);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left, right and bottom get the margin and top gets none; with a 16 px margin,
        // consecutive rows end up 16 px apart.
        outRect.set(mItemMargin, 0, mItemMargin, mItemMargin);
    }
}
