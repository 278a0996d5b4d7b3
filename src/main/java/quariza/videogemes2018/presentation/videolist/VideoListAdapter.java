/*
 * Turns a list of Video items into RecyclerView rows. Each row shows the title and a thumbnail
 * loaded by Picasso, with a fallback drawable when loading fails, and forwards taps to the
 * VideoItemListener. The list is held by reference, not copied.
 */
package quariza.videogemes2018.presentation.videolist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

import quariza.videogemes2018.R;
import quariza.videogemes2018.domain.model.Video;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {

    private List<Video> mVideos;
    private final VideoListFragment.VideoItemListener mVideoItemListener;
    private Context mContext;

    public VideoListAdapter(Context context, VideoListFragment.VideoItemListener videoItemListener, List<Video> videos) {
        mVideoItemListener = videoItemListener;
        mVideos = videos;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks onBindViewHolder for a position
        // in a null list.
        return mVideos != null ? mVideos.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.video_list_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final Video video = mVideos.get(position);
        holder.videoTitle.setText(video.getVideoTitle());

        // Every "1.jpg" in the thumbnail URL is replaced with "0.jpg" before loading, so
        // ".../1.jpg" becomes ".../0.jpg", and ".../21.jpg" also becomes ".../20.jpg".
        Picasso.with(mContext)
                .load(video.getVideoThumbnail().replace("1.jpg", "0.jpg"))
                .into(holder.videoThumbnail, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {
                        // Only the failure case sets an image; on success Picasso has already put
                        // the loaded image into the view.
                        holder.videoThumbnail.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_thumb));
                    }
                });

        // The listener is set on every bind because holders are recycled; the captured video is
        // the one for this position, so a reused row never reports its previous item.
        holder.videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoItemListener.onVideoClick(video);
            }
        });
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        public View videoLayout;
        public ImageView videoThumbnail;
        public TextView videoTitle;

        public ViewHolder(View view) {
            super(view);

            // The whole row view is the click target, not just the thumbnail or the title.
            videoLayout = view;
            videoThumbnail = itemView.findViewById(R.id.image_video_thumbnail);
            videoTitle = itemView.findViewById(R.id.text_video_title);
        }
    }
}
