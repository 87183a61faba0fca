/*
 * Holds process-wide screen metrics, plus helpers that map layouts written for a 480x800 portrait
 * grid onto the real display. Constructing with a Context, or calling setDisplayMetrics, fills the
 * static size, scale factors and border sizes; every helper and other class reads these
 * afterwards. Until then both factors stay 1.0. The helpers set view sizes and margins in scaled
 * pixels, clamp dragged views to the screen, and rotate or resize bitmaps.
 */
package com.fenlaza.framework;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class DisplayConfiguration {


    /**
     * Real screen size in pixels, stored portrait-oriented with width as the shorter side.
     */
    public static  int width = 480;
    public static  int height = 800;

    public static int borderForCheckPosition;
    public static int borderReclama;

    public static   int xWidth = 480;
    public static   int xHeight = 800;

    public static float scaleX = 1.0f;
    public static float scaleY = 1.0f;

    public DisplayConfiguration(){

    }

    public DisplayConfiguration(Context context){

        setDisplayMetrics(context);
    }

    public  void setDisplayMetrics(Context context){

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A zero width leaves the previous or default size in place, so on a fresh start the
        // scales stay 1.0.
        if (metrics.widthPixels > 0) {
            // Landscape metrics are swapped, so a 1920x1080 report is stored as 1080x1920 and the
            // scales come out the same in either orientation.
            if(metrics.widthPixels > metrics.heightPixels){
                width = metrics.heightPixels;
                height = metrics.widthPixels;
            }

            else {
                width = metrics.widthPixels;
                height =  metrics.heightPixels;
            }

        }

        Log.d("SiZE",  "" + width +  "x"   + height);

        scaleX = (float)width/ xWidth;
        scaleY = (float)height/ xHeight;

        Log.d("scale",  "" +scaleX +  "x"   + scaleY);
        // With width 1080, scaleX is 2.25, which gives a 45-pixel position border and (int)146.25
        // = 146 pixels reserved for the ad band.
        borderForCheckPosition  = (int)(20*scaleX);
        borderReclama  = (int)(65*scaleX);
    }



    public static void setSizeView(View view, int size){

        view.getLayoutParams().height= size;
        view.getLayoutParams().width = size;
    }

    public static void setSizeView(View view, int width, int height){

        view.getLayoutParams().height= height;
        view.getLayoutParams().width = width;
    }

    /**
     * Uses scaleX for both dimensions so images keep their designed aspect ratio whatever the
     * screen height.
     */
    public static void setSizeViewScale(View view, int width, int height){

        view.getLayoutParams().height= (int)(height*scaleX);
        view.getLayoutParams().width = (int)(width*scaleX);
    }



    /**
     * Each margin helper casts the current layout params to MarginLayoutParams, so the view must
     * already sit in a parent whose params support margins.
     */
    public static void setPosition(View view, int x, int y, int r, int b){

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        lp.setMargins(x, y, r, b);
        view.setLayoutParams(lp);
    }

    /**
     * Ignores r and b, sets the right and bottom margins to 0, and scales both x and y by scaleX.
     */
    public static void setPositionScale(View view, int x, int y, int r, int b){
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.setMargins( (int)(x*scaleX), (int)(y*scaleX), 0, 0);


        view.setLayoutParams(lp);
    }


    public static void setPositionScaleX(View view, int x, int y, int r, int b){
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.setMargins((int)(x*scaleX), (int)(y*scaleY), r, b);


        view.setLayoutParams(lp);
    }

    public static void setPositionScaleXY(View view, int x, int y){


        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.setMargins( (int)(x*scaleX), (int)(y*scaleX), 0, 0);



        view.setLayoutParams(lp);
    }

    public static void setPositionScaleXNotY(View view, int x, int y){
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.setMargins( (int)(x*scaleX), (int)(y*scaleY), 0, 0);



        view.setLayoutParams(lp);
    }

    public static void move(View view, MotionEvent motion, int xCenter, int yCenter){

        int leftMargin =0;
        int topMargin = 0;

        // The left margin is the touch x minus the grab offset xCenter, kept at 0 on the left and
        // capped at width minus the view's width on the right. Example: width 1080, view 200,
        // touch 1000 and offset 100 give 1100, which overflows and pins the margin at 880.
        if(	view.getWidth() + motion.getX()  -  xCenter < width  ){

            if( motion.getX()  -  xCenter >0  ){
                leftMargin = (int)motion.getX() - xCenter;
            }
        }
        else {
            leftMargin =  width - view.getWidth();
        }

        if(	view.getHeight() + motion.getY()  -  yCenter <  height ){

            if(motion.getY() - yCenter>0){
                topMargin = (int)motion.getY() - yCenter;
            }
        }
        else {
            topMargin =  height - view.getHeight();
        }


        int right  = view.getWidth() + (int)motion.getX() + 1;
        int bottom = view.getHeight()+ (int)motion.getY() + 1;

        // Right and bottom margins are 5 while the view's far edge stays inside the screen;
        // otherwise they take the full screen size.
        right = (right <  width ) ? 5 : width;

        bottom = (bottom <  height ) ? 5 : height;

        DisplayConfiguration.setPosition(view, leftMargin, topMargin,   right ,bottom );

    }


    public static void setPositionW(View view, int x, int y, int r, int b){

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        lp.setMargins(x, y, r, b);
        view.setLayoutParams(lp);
    }



    /**
     * Clamps like move, but the vertical limit sits borderReclama pixels above the bottom so the
     * view stays out of the ad band, and the inside-screen right and bottom margin is 0 instead of
     * 5.
     */
    public static void moveWord(View view, MotionEvent motion, int xCenter, int yCenter){

        int leftMargin =0;
        int topMargin = 0;

        if(	view.getWidth() + motion.getX()  -  xCenter < width  ){

            if( motion.getX()  -  xCenter >0  ){
                leftMargin = (int)motion.getX() - xCenter;
            }
        }
        else {
            leftMargin =  width - view.getWidth();
        }

        if(	view.getHeight() + motion.getY()  -  yCenter <  height - borderReclama ){

            if(motion.getY() - yCenter>0){
                topMargin = (int)motion.getY() - yCenter;
            }
        }
        else {
            topMargin =  height - view.getHeight()- borderReclama;
        }

        int right  = view.getWidth() + (int)motion.getX() + 1;
        int bottom = view.getHeight()+ (int)motion.getY() + 1;

        right = (right <  width ) ? 0 : width;

        bottom = (bottom <  height ) ? 0 : height;

        DisplayConfiguration.setPositionW(view, leftMargin, topMargin,   right ,bottom );

    }

    public static void rotate( ImageView view, int degrees){


        Matrix mat = new Matrix();
        mat.postRotate( degrees );
        // Requires the current drawable to be a BitmapDrawable. Because the rotated bitmap
        // replaces it, calls accumulate: two calls with 90 leave the image at 180 degrees.
        Bitmap bmBg = ((BitmapDrawable)view.getDrawable()).getBitmap();
        Bitmap bmpRotated = Bitmap.createBitmap(bmBg, 0, 0, bmBg.getWidth(), bmBg.getHeight(), mat, true);
        view.setImageBitmap(bmpRotated );


    }

    public static  Drawable resizeImage(Context context, int resourceId, int newWidth, int newHeight) {

        // load the origial Bitmap
        Bitmap bitmapOrg = BitmapFactory.decodeResource(context.getResources(),
                resourceId);

        int width = bitmapOrg.getWidth();
        int height = bitmapOrg.getHeight();
        // Separate factors let the aspect ratio change: a 200x100 bitmap resized to 100x100 scales
        // by 0.5 horizontally and 1.0 vertically. These local width and height hide the static
        // screen fields.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // create a matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the Bitmap
        matrix.postScale(scaleWidth, scaleHeight);

        // recreate the new Bitmap
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0,
                width, height, matrix, true);

        // make a Drawable from Bitmap to allow to set the BitMap
        // to the ImageView, ImageButton or what ever
        return new BitmapDrawable(resizedBitmap);
    }

}
