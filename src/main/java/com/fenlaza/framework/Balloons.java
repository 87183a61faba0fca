package com.fenlaza.framework;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.fenlaza.wordpuzzlegame.AssetsFileLoader;

import java.io.IOException;

/**
 * Animates image views across the screen. Tapping one hides it.
 */
public class Balloons {
    protected final static String folder = "balls";

    /**
     * Set up balls
     *
     * @param btnMainLayout = ViewGroup, to add at the end
     * @param balls         = ImageViews array
     */
    public static void setupBalls(ViewGroup btnMainLayout, ImageView[] balls) {
        // Property animation through View.TRANSLATION_Y needs API 14. Older devices fall back to a
        // TranslateAnimation.
        if (Build.VERSION.SDK_INT >= 14) {
            setupBallsAfterV14(btnMainLayout, balls);
        } else {
            setupBallsBeforeV14(btnMainLayout, balls);
        }
    }

    /**
     * Set up fishes, only on API 14 and later
     *
     * @param index  = not used
     * @param fishes = ImageViews array
     */
    public static void setupFish(int index, ImageView[] fishes) {
        if (Build.VERSION.SDK_INT >= 14) {
            setupHorizontalAfterV14(index, fishes);
        }
    }

    /**
     * Set up balls rising, only on API 14 and later
     *
     * @param index = not used
     * @param balls = ImageViews array
     */
    public static void setupFishBall(int index, ImageView[] balls) {
        if (Build.VERSION.SDK_INT >= 14) {
            setupVerticalAfterV14(index, balls);
        }
    }

    /**
     * Return int value for animation
     *
     * @param from = first value
     * @param to   = width of the random range added to from
     * @return int value
     */
    private static int getRendomeTime(int from, int to) {
        // The result lies in [from, from+to), so (2500, 4500) gives 2500 to 6999, not 2500 to
        // 4500.
        return from + (int) (Math.random() * to);
    }

    /**
     * Return ImageView
     *
     * @param context = parge context
     * @param folder  file from assets folder
     * @return ImageViews: Balls etc
     * @throws IOException
     */
    public static ImageView[] getImageViews(final Context context, final String folder) throws IOException {
        // The 7 slots are filled before the array is returned, so none is null unless an asset
        // fails to load.
        final String[] filesPath = new AssetsFileLoader(context).getNameFiles(folder);
        final ImageView[] imageViews = new ImageView[7];
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < imageViews.length; i++) {
                        // Each slot gets a randomly chosen asset from the folder, so images can
                        // repeat.
                        Bitmap bitmap = BitmapFactory.decodeStream(context.getAssets().open(folder + "/" + filesPath[getRendomeTime(0, filesPath.length)]));
                        imageViews[i] = new ImageView(context);
                        Log.d("Loading", "NEW");
                        imageViews[i].setImageBitmap(bitmap);
                        Log.d("Loading", "POST");
                    }
                } catch (IOException e) {
                    // An IOException stops the loop, and the remaining slots stay null.
                    e.printStackTrace();
                }
            }
        });
        thread.run();
        Log.d("Loading", "BITMAPS ALL READY");

        return imageViews;
    }

    /**
     * Setup animation before API 14
     *
     * @param btnMainLayout = View Group, to add at the end
     * @param balls         = ImageViews array
     */
    public static void setupBallsBeforeV14(ViewGroup btnMainLayout, ImageView[] balls) {
        for (ImageView ball : balls) {
            // Starts height+500 px below the view's place and moves up to it.
            Animation move = new TranslateAnimation(0, 0, DisplayConfiguration.height + 500, 0);
            move.setRepeatMode(Animation.REVERSE);
            // Duration is 2500 to 6999 ms.
            move.setDuration(getRendomeTime(2500, 4500));
            move.setInterpolator(AnimationUtils.loadInterpolator(btnMainLayout.getContext(), android.R.anim.linear_interpolator));

            // Each ball is added to the layout here. Adding a view that already has a parent
            // throws IllegalStateException, so the same views cannot be passed twice.
            btnMainLayout.addView(ball);
            ball.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setVisibility(View.GONE);
                }
            });
            DisplayConfiguration.setSizeViewScale(ball, 250, 250);
            DisplayConfiguration.setPositionScale(ball, getRendomeTime(0, 650), -500, 0, 0);
            ball.setAnimation(move);
            ball.startAnimation(move);
        }
    }

    /**
     * Setup animation after API 14
     *
     * @param btnMainLayout = View Group, to add at the end
     * @param balls         = ImageViews array
     */
    protected static void setupBallsAfterV14(ViewGroup btnMainLayout, ImageView[] balls) {
        for (ImageView ball : balls) {
            btnMainLayout.addView(ball);
            ObjectAnimator animation;
            // Moves once from the screen height to -750, that is, from below the bottom to above
            // the top.
            animation = ObjectAnimator.ofFloat(ball, View.TRANSLATION_Y, DisplayConfiguration.height, -750);
            animation.setRepeatCount(0);
            // Duration is 3000 to 9499 ms.
            animation.setDuration(getRendomeTime(3000, 6500));

            ball.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the tapped view, but its animator keeps running.
                    v.setVisibility(View.GONE);
                }
            });

            DisplayConfiguration.setSizeViewScale(ball, 250, 250);
            DisplayConfiguration.setPositionScale(ball, getRendomeTime(0, 650), 0, 0, 0);

            animation.start();
        }
    }

    /**
     * Setup horizontal animation, only API 14 and later (fishes)
     *
     * @param index = not used
     * @param balls = ImageViews array
     */
    protected static void setupHorizontalAfterV14(final int index, final ImageView[] balls) {
        for (ImageView ball : balls) {
            // The views are not added to any layout here, so they must already have a parent.
            ball.setVisibility(View.VISIBLE);
            ObjectAnimator animation;
            // Moves once from -450 to the screen width, left to right.
            animation = ObjectAnimator.ofFloat(ball, View.TRANSLATION_X, -450, DisplayConfiguration.width);
            animation.setRepeatCount(0);
            // Duration is 1800 to 4099 ms. The vertical position below is 200 to 699.
            animation.setDuration(getRendomeTime(1800, 2300));
            ball.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setVisibility(View.GONE);
                }
            });

            DisplayConfiguration.setSizeViewScale(ball, 150, 250);
            DisplayConfiguration.setPositionScale(ball, 0, getRendomeTime(200, 500), 0, 0);
            animation.start();
        }
    }

    /**
     * Setup vertical animation, only API 14 and later
     *
     * @param index = not used
     * @param balls = ImageViews array
     */
    protected static void setupVerticalAfterV14(final int index, final ImageView[] balls) {
        for (ImageView ball : balls) {
            // The views must already be in a layout, as in setupHorizontalAfterV14.
            ball.setVisibility(View.VISIBLE);
            ObjectAnimator animation;

            animation = ObjectAnimator.ofFloat(ball, View.TRANSLATION_Y, DisplayConfiguration.height, -750);

            animation.setRepeatCount(0);
            // Duration is 2000 to 4299 ms. The horizontal position below is 50 to 349.
            animation.setDuration(getRendomeTime(2000, 2300));

            ball.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setVisibility(View.GONE);
                }
            });

            DisplayConfiguration.setSizeViewScale(ball, 250, 300);
            DisplayConfiguration.setPositionScale(ball, getRendomeTime(50, 300), 0, 0, 0);
            animation.start();
        }
    }
}
