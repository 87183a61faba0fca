/*
 * Shows one alphabet page inside a pager. The page number, passed in the arguments bundle, picks
 * an entry of ImagesAdapter.LetterCards, which supplies the letter image, picture, caption and
 * sounds. Tapping the letter or the picture restarts a scale animation and plays that entry's
 * sound. Pressing inside a fixed region of the page shows a smile icon while a clip plays. One
 * MediaPlayer field is shared by all these paths; each path releases the old player before
 * creating the next, and onDestroyView releases the last one.
 */
package com.fenlaza;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenlaza.framework.DisplayConfiguration;
import com.fenlaza.framework.ImagesAdapter;

public class ScreenSlidePageFragmentG extends Fragment {
    /**
     * Bundle key under which create stores the page number and onCreate reads it back.
     */
    public static final String ARG_PAGE = "Alphabet";
    private int mPageNumber;
    private MediaPlayer mPlayer;
    ImageView letter;
    Animation animAlpha;
    ViewGroup rootView;
    ImageView pic;
    TextView text;
    ImageView destroy;
    ImageView next;
    ImageView back;
    ImageView smile;

    /**
     * Passing the page through setArguments rather than a constructor lets the system recreate the
     * fragment with the same page.
     */
    public static ScreenSlidePageFragmentG create(int pageNumber) {
        ScreenSlidePageFragmentG fragment = new ScreenSlidePageFragmentG();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNumber);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPageNumber indexes LetterCards throughout, so it must lie between 0 and
        // LetterCards.length - 1.
        mPageNumber = getArguments().getInt(ARG_PAGE);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = (ViewGroup) inflater.inflate(R.layout.activity_page_fragments, container, false);
        // The layout's own slide_letter and slide_pic views are hidden and replaced by these new
        // ImageViews. They are appended as the last children of rootView, so they are drawn above
        // the earlier children.
        letter = new ImageView(getContext());
        rootView.findViewById(R.id.slide_letter).setVisibility(View.GONE);
        pic = new ImageView(getContext());
        rootView.findViewById(R.id.slide_pic).setVisibility(View.GONE);

        rootView.addView(letter);
        rootView.addView(pic);

        text = (TextView) rootView.findViewById(R.id.slide_text);


         destroy = (ImageView) rootView.findViewById(R.id.imageDestroy);
         next = (ImageView) rootView.findViewById(R.id.imageNext2);
         back = (ImageView) rootView.findViewById(R.id.imageBack2);
        smile = (ImageView) rootView.findViewById(R.id.smile);


        pic.setImageResource(ImagesAdapter.LetterCards[mPageNumber].getImg());
        letter.setImageResource(ImagesAdapter.LetterCards[mPageNumber].getLetter());
        DisplayConfiguration.setSizeViewScale(letter,180,180);

        DisplayConfiguration.setSizeViewScale(pic,210,210);
        DisplayConfiguration.setSizeViewScale(smile,53,46);
        DisplayConfiguration.setPositionScale(letter,53,433,0,0);

        DisplayConfiguration.setPositionScale(pic,228,415,0,0);
        DisplayConfiguration.setPositionScaleXNotY(smile,216,305);

        text.setText(ImagesAdapter.LetterCards[mPageNumber].getNamePic());

        animAlpha = AnimationUtils.loadAnimation(rootView.getContext(), R.anim.scale_letter);
        // Every playback path below releases this player and replaces it with a new one from
        // MediaPlayer.create.
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        letter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both views share animAlpha, so any running animation is cleared before one view
                // starts it again.
                clearAll();
                v.startAnimation(animAlpha);

                playMedia(ImagesAdapter.LetterCards[mPageNumber].getSoundLetter());

            }
        });
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAll();
                v.startAnimation(animAlpha);
                playMedia(ImagesAdapter.LetterCards[mPageNumber].getSoundPic());

            }
        });

        rootView.setOnTouchListener(new OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Divides by the scale factors to turn screen pixels into the layout units used
                // elsewhere; with scaleX 2, a touch at x 400 becomes 200, which lies inside the
                // 100 to 360 band.
                int x = (int) (event.getX()/DisplayConfiguration.scaleX);
                int y = (int) (event.getY()/DisplayConfiguration.scaleY);
                // Only a press inside 100 < x < 360 and 200 < y < 450 reacts. The bounds are
                // exclusive, so x exactly 100 does nothing.
                if (event.getAction() == MotionEvent.ACTION_DOWN && 200 < y && y < 450 && 100 < x && x < 360) {
                	mPlayer.release();
                    smile.setVisibility(View.VISIBLE);
                	mPlayer = MediaPlayer.create(rootView.getContext(), R.raw.smile2);
                    mPlayer.start();
                    // The smile is hidden again only when this clip finishes.
                    mPlayer.setOnCompletionListener(new OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            smile.setVisibility(View.GONE);
                        }
                    });
                }
                // Returns true for every event, so the root view consumes all touches that reach
                // it.
                return true;
            }
        });

        return rootView;

    }

    @Override
    public void onDestroyView() {
        // Releases whichever player is current when the view goes away.
        mPlayer.release();
        super.onDestroyView();
    }

    public int getPageNumber() {
        return mPageNumber;
    }

    /**
     * Sets width and height to the same value; the view must already have layout params.
     */
    private void setSizeView(View v, int size) {

        v.getLayoutParams().height = size;
        v.getLayoutParams().width = size;
    }


    /**
     * Exceptions from clearing animations are ignored.
     */
    private void clearAll() {
        try {
            letter.clearAnimation();
            pic.clearAnimation();
        } catch (Exception e) {
        }
    }

    /**
     * Releases the current player before creating one for the given raw resource and starting it.
     */
    private void playMedia(int id) {
        mPlayer.release();
        mPlayer = MediaPlayer.create(rootView.getContext(), id);
        mPlayer.start();
    }

    /**
     * Plays id, and when it completes plays id2 through playMedia, which releases this first
     * player; exceptions are logged with the app name as the tag.
     */
    private void playSong(int id, final int id2) {
        try {
            mPlayer.release();
            mPlayer = MediaPlayer.create(rootView.getContext(), id);
            mPlayer.start();
            mPlayer.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playMedia(id2);
                }
            });
        } catch (Exception e) {
            Log.v(getString(R.string.app_name), e.getMessage());
        }
    }
}
